package app.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.app.common.UserGuideActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import app.collection.CollectionManager;
import app.config3.ConfigManager;
import app.config2.PortalConfig;
import app.player.config.PlayerConfig;
import app.player.config.StreamUrls;
import app.portal.util2.PortalApi;
import app.start.AppConfig;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;
import user.session.UserSession;

/** The start registers the terminal at the push base of config "501"; a pushed programme opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    private StubServers servers;
    private Application application;
    private String savedMain, savedBackup, savedHost, savedPort, savedUrl;
    private int savedUrlType;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        application = RuntimeEnvironment.getApplication();
        savedMain = AppConfig.mainPortalUrl;
        savedBackup = AppConfig.backupPortalUrl;
        savedHost = PortalConfig.serverHost;
        savedPort = PortalConfig.serverPort;
        savedUrl = PortalConfig.serverUrl;
        savedUrlType = PlayerConfig.urlType;
        CollectionManager.instance = null;
        CollectionManager.init(application);
        // A screen of an earlier test may have bound the portal requester to that test's application.
        ConfigManager.instance = null;
        launcher.FromStart.portalAt(servers);
        // A phone has an Android id, which the push server takes as the terminal's id.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        servers.stop();
        CollectionManager.instance = null;
        if (PushManager.instance != null) PushManager.eventBus.removeListener(PushManager.instance.logoutListener);
        PushManager.instance = null;
        ConfigManager.instance = null;
        UserSession.getInstance().setUserName("freeuser");
        AppConfig.mainPortalUrl = savedMain;
        AppConfig.backupPortalUrl = savedBackup;
        PortalConfig.serverHost = savedHost;
        PortalConfig.serverPort = savedPort;
        PortalConfig.serverUrl = savedUrl;
        app.config3.AppConfig.getInstance().serverUrl = null;
        PlayerConfig.urlType = savedUrlType;
    }

    @Test
    public void pushedProgrammeOpensItsDetail() throws Exception {
        // As the start runs them: the push base waits for the portal's configuration.
        PortalApi.initBaseUrl().subscribe(o -> { }, e -> { });
        PortalApi.authenticate("Guangzhou", "Tianhe").subscribe(o -> { }, e -> { });
        assertEquals("a1b2c3", await(() -> servers.push.terminals.isEmpty() ? null : servers.push.terminals.get(0)).get("deviceId"));

        // On a first run the push passes the guide, whose "go home" hands it on to the home screen.
        Intent push = new Intent(application, UserGuideActivity.class).putExtra("Jpush", "Jpush").putExtra("jpushJson", "{\"id\":\"vod:p1\"}");
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, push).setup().get();
        if (!guide.policyCheckBox.isChecked()) {
            launcher.FromStart.fingerTap(guide.policyCheckBox);
        }
        launcher.FromStart.fingerTap(guide.goMainButton);
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals("Jpush", home.getStringExtra("Jpush"));
        Robolectric.buildActivity(MainActivity.class, home).setup();
        Intent opened = await(() -> {
            Intent i = shadowOf(application).getNextStartedActivity();
            return i == null || StreamUrls.vodUrlPrefix.equals(i.getAction()) ? i : null;
        });

        assertEquals("vod:p1", servers.push.fetched.get(0));
        assertEquals(VodDetailNewActivity.class.getName(), application.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }

    @Test
    public void logoutPushSignsTheUserOut() throws Exception {
        UserSession.getInstance().setUserName("u1");
        PushManager.getInstance().setServerBase(servers.push.base());
        PushManager.getInstance().loadProgram(application, "logout");

        await(() -> UserSession.getInstance().isLoggedIn() ? null : true);
        assertEquals("logout", servers.push.fetched.get(0));
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
