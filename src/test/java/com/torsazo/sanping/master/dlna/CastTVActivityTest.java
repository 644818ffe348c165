package com.torsazo.sanping.master.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.app.common.UserGuideActivity;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.dlna.service.DLNAService;
import com.torsazo.sanping.master.views.PasswordView;

import app.config2.PortalConfig;
import app.dlna.registry.DeviceRegistry;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.cybergarage.net.HostInterface;
import org.cybergarage.upnp.Device;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.StubServers;
import stubs.server.UpnpRenderer;
import user.session.UserSession;

/**
 * Job 18 from the start: VOD tab → a series → its detail screen → cast. A guest signs in first; then the device
 * list shows the stand-in renderer, the one picked plays the episode, and a later cast opens the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTVActivityTest {
    private StubServers servers;
    private UpnpRenderer renderer;
    private final String[] saved = {AppConfig.mainPortalUrl, AppConfig.backupPortalUrl, PortalConfig.serverHost,
            PortalConfig.serverPort, PortalConfig.serverUrl, app.core.base.command.type.PacketTypes.broadcastAddress};
    private final int[] savedNumbers = {PlayerConfig.urlType, app.core.base.command.type.PacketTypes.DEFAULT_PORT,
            app.xmpp.config.XmppConfig.xmppPort};

    @Before
    public void setUp() throws Exception {
        HostInterface.setInterface("127.0.0.1");
        DeviceRegistry.getInstance().clear();
        servers = StubServers.start();
        renderer = new UpnpRenderer(servers.data, "Living room box", "GCABLE_LIVE");
        renderer.start();
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        // A statistics manager left by an earlier test holds that test's application.
        app.collection.CollectionManager.instance = null;
        app.collection.CollectionManager.init(RuntimeEnvironment.getApplication());
        // The README's start: the server settings point at the stand-ins, the start's permissions are granted.
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = servers.host();
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        app.core.base.command.type.PacketTypes.broadcastAddress = servers.host();
        app.core.base.command.type.PacketTypes.DEFAULT_PORT = servers.stb.port();
        app.xmpp.config.XmppConfig.xmppPort = servers.xmpp.port();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (dlna != null) dlna.destroy();
        renderer.stop();
        servers.stop();
        DeviceRegistry.getInstance().clear();
        media.sdk.link.state.LinkState.dlnaEnabled = false;
        app.ui.dlna.DlnaFlags.connected = false;
        UserSession.getInstance().clearSession();
        AppConfig.mainPortalUrl = saved[0];
        AppConfig.backupPortalUrl = saved[1];
        PortalConfig.serverHost = saved[2];
        PortalConfig.serverPort = saved[3];
        PortalConfig.serverUrl = saved[4];
        app.core.base.command.type.PacketTypes.broadcastAddress = saved[5];
        PlayerConfig.urlType = savedNumbers[0];
        app.core.base.command.type.PacketTypes.DEFAULT_PORT = savedNumbers[1];
        app.xmpp.config.XmppConfig.xmppPort = savedNumbers[2];
        app.config3.AppConfig.getInstance().serverUrl = null;
        app.collection.CollectionManager.instance = null;
        if (app.push.PushManager.instance != null) {
            app.push.PushManager.eventBus.removeListener(app.push.PushManager.instance.logoutListener);
        }
        app.push.PushManager.instance = null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Runs what the app started as Android would: each activity it opens, and the DLNA service. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().equals(expected.getName())) {
                next = shadowOf(from).getNextStartedActivity();
            }
            Thread.sleep(50);
        }
        assertNotNull(expected.getSimpleName() + " not opened", next);
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The DLNA service runs as on Android: started once, started again, stopped. */
    private ServiceController<DLNAService> dlna;

    private void runServices() {
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DLNAService.class.getName().equals(s.getComponent().getClassName())) {
                dlna = dlna != null ? dlna : Robolectric.buildService(DLNAService.class, s).create();
                dlna.startCommand(0, 1);
            }
        }
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            if (dlna != null && DLNAService.class.getName().equals(s.getComponent().getClassName())) {
                dlna.destroy();
                dlna = null;
            }
        }
    }

    /** The launcher intent, the privacy dialog accepted, the update offer "later", the guide passed. */
    private static MainActivity start() throws Exception {
        Activity current = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        long end = System.currentTimeMillis() + 60_000;
        while (!(current instanceof MainActivity) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (current instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                    if (f instanceof PrivacyPolicyDialog && f.isResumed()) {
                        ((PrivacyPolicyDialog) f).mPositionButton.performClick();
                    } else if ("update".equals(f.getTag()) && f.isResumed()) {
                        ((DialogFragment) f).getDialog().findViewById(app.main.ViewIds.btnCancel).performClick();
                        ((DialogFragment) f).dismiss();
                    }
                }
            }
            if (current instanceof UserGuideActivity && !((UserGuideActivity) current).policyCheckBox.isChecked()) {
                ((UserGuideActivity) current).policyCheckBox.performClick();
                ((UserGuideActivity) current).goMainButton.performClick();
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        assertTrue("start stopped at " + current, current instanceof MainActivity);
        return (MainActivity) current;
    }

    private static View shown(View root, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        // The list settles (its page is laid out) before the user taps.
        long settle = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > settle);
        await(() -> {
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !v.isShown());
            return !found.isEmpty();
        });
        View v = found.get(0);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void castFromTheDetailScreenPlaysTheEpisodeOnThePickedRenderer() throws Exception {
        MainActivity main = start();
        runServices();
        main.findViewById(R.id.ll_footer_vod).performClick();
        shown(main.getWindow().getDecorView(), "River Town").performClick();
        VodDetailNewActivity detail = follow(main, VodDetailNewActivity.class).get();

        // A guest is sent to sign in first.
        detail.findViewById(R.id.img_push_vod).performClick();
        MyLoginActivity login = follow(detail, MyLoginActivity.class).get();
        await(() -> !servers.portal.captchas.isEmpty());
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("13800000000");
        ((PasswordView) login.findViewById(R.id.password)).setText("demo1234");
        ((EditText) login.findViewById(R.id.image_captcha_input)).setText(servers.portal.captchas.values().iterator().next());
        login.findViewById(R.id.frg_mylogin_login).performClick();
        await(login::isFinishing);

        detail.findViewById(R.id.img_push_vod).performClick();
        ActivityController<CastTVActivity> castScreen = follow(detail, CastTVActivity.class);
        CastTVActivity cast = castScreen.get();
        runServices();
        ListView list = cast.listView;
        int[] renderers = {-1};
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof Device) renderers[0] = i;
            }
            return renderers[0] >= 0;
        });
        assertEquals(renderer.udn, ((Device) list.getAdapter().getItem(renderers[0])).getUDN());
        list.performItemClick(list.getAdapter().getView(renderers[0], null, list), renderers[0], 0);
        assertTrue(cast.isFinishing());
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(asked.intent, shadowOf(cast).getResultCode(), shadowOf(cast).getResultIntent());
        castScreen.pause().stop().destroy();
        runServices();

        // The renderer plays the programme's first episode; the screen shows the cast layout.
        await(() -> "PLAYING".equals(renderer.transportState));
        assertEquals(servers.data.vodUrl("p4e1"), renderer.currentUri);
        assertEquals(Arrays.asList("Stop", "SetAVTransportURI", "Play"), renderer.transportActions);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.RL_DLNA_play_flag).getVisibility());

        // The device list closed (its discovery stopped); casting is still offered.
        detail.findViewById(R.id.img_push_vod).performClick();
        follow(detail, CastTVActivity.class);
    }
}
