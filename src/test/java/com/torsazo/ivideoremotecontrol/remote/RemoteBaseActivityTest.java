package com.torsazo.ivideoremotecontrol.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsazo.sanping.gudou.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.command.CommandManager;
import app.core.base.command.type.PacketTypes;
import app.device.DeviceManager;
import app.util.AppState;
import app.util.Prefs;
import launcher.FromStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubs.server.StbDevice;

/** Remote control: the screen finds the box on the network and its keys reach the box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteBaseActivityTest {

    private StbDevice stb;
    private ActivityController<RemoteBaseActivity> controller;

    @Before
    public void setUp() throws Exception {
        stb = new StbDevice("stb-1", "living").start();
        AppState.application = RuntimeEnvironment.getApplication();
        // OmcApp starts the page statistics that every screen reports to.
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(RuntimeEnvironment.getApplication());
        CommandManager.context = AppState.application;
        // The client version the start sets (AppConfig.initStorageDir); the box's answers carry it.
        app.player.config.PlayerConfig.clientVersion = "dvt4.stb.master.5";
        PacketTypes.broadcastAddress = "127.0.0.1";
        PacketTypes.DEFAULT_PORT = stb.port();
        DeviceManager.getInstance().clearDevices();
        Prefs.putString("stb_ip", "");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        stb.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The screen confirms a match one second after the box answers (a delayed message).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void tappingTheTitleFindsTheBoxAndTheUpKeyReachesIt() throws Exception {
        controller = Robolectric.buildActivity(RemoteBaseActivity.class).setup();
        RemoteBaseActivity screen = controller.get();

        // The title opens the device list and searches the network.
        FromStart.fingerTap(screen.findViewById(R.id.remoteTitle));
        await(() -> "127.0.0.1".equals(Prefs.getString3("stb_ip")));
        assertEquals(1, DeviceManager.getInstance().getDevices().size());

        FromStart.fingerTap(screen.findViewById(R.id.remoteBtnUp));
        await(() -> stb.keys().contains(87));
    }
}
