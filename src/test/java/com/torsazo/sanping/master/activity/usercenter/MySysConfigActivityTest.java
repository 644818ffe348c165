package com.torsazo.sanping.master.activity.usercenter;

import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.entity.storage.StoragePaths;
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

/** As the app injects the settings screen: the mobile-download switch is kept, the update row offers the portal's newer version. */
@RunWith(RobolectricTestRunner.class)
public class MySysConfigActivityTest {

    private StubServers servers;

    @After
    public void tearDown() throws Exception {
        servers.stop();
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the first test's roots in a static; the next test's files lie under its own. */
    /** Starts the stand-in servers and points the app's portal at them. */
    private void startServers() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(AppState.application);
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(servers.portalPort()), PortalConfig.soapPath);
    }

    private static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void switchIsKeptAndUpdateRowOffersTheNewerVersion() throws Exception {
        startServers();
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

    @Test
    public void updateSentWithoutItsLengthIsDownloadedWhole() throws Exception {
        startServers();
        forgetFileProviderRoots();
        // The update's server sends the APK chunked, with no Content-Length.
        byte[] apk = "PK stub apk".getBytes(StandardCharsets.US_ASCII);
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, 0);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(apk);
            }
        });
        chunked.start();
        ((Map<String, Object>) servers.portal.data.root.get("update")).put("appUrl", "http://127.0.0.1:" + chunked.getAddress().getPort() + "/app.apk");
        MySysConfigActivity screen = Robolectric.buildActivity(MySysConfigActivity.class).setup().get();

        fingerTap(screen.findViewById(ViewIds.rl_update));
        for (int i = 0; i < 1000 && screen.getSupportFragmentManager().findFragmentByTag("update") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        UpdateDialogFragment offer = (UpdateDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("update");
        fingerTap(offer.getDialog().findViewById(ViewIds.btnOk));
        Intent install = null;
        for (int i = 0; i < 1000 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            install = next != null && next.getData() != null && next.getData().toString().endsWith(".apk") ? next : null;
        }
        chunked.stop(0);
        assertTrue(install != null);
        assertArrayEquals(apk, Files.readAllBytes(new File(StoragePaths.rootPath, "tmp.apk").toPath()));
    }
}
