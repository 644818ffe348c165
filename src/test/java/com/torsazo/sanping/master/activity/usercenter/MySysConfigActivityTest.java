package com.torsazo.sanping.master.activity.usercenter;

import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.main.ViewIds;
import app.ui.dialog.UpdateDialogFragment;
import app.util.AppState;
import app.util.Prefs;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServers;

/** Job 29, as the app injects the settings screen: the mobile-download switch is kept, the update row offers the portal's newer version. */
@RunWith(RobolectricTestRunner.class)
public class MySysConfigActivityTest {

    private StubServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void switchIsKeptAndUpdateRowOffersTheNewerVersion() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(AppState.application);
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(servers.portalPort()), PortalConfig.soapPath);
        MySysConfigActivity screen = Robolectric.buildActivity(MySysConfigActivity.class).setup().get();

        fingerTap(screen.mobileDownloadSwitch);
        assertTrue(Prefs.getBoolean("mobile_download", false));

        fingerTap(screen.findViewById(ViewIds.rl_update));
        for (int i = 0; i < 1000 && screen.getSupportFragmentManager().findFragmentByTag("update") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        UpdateDialogFragment offer = (UpdateDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("update");
        assertEquals(servers.portal.data.section("update").get("versionCode"), offer.updateInfo.getVersionCode());
    }
}
