package app.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.bytes.AddressUtil;
import app.command.impl.ProbeCommand;
import app.command.impl.ProxyFactory;
import app.command.impl.SearchTask;
import app.command.impl.StbCommandPacket;
import app.command.transport.UdpSender;
import app.core.base.command.type.PacketTypes;
import app.device.DeviceManager;
import app.player.config.PlayerConfig;
import app.util.AppState;
import app.util.Prefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.StbDevice;

/** The phone finds the stand-in box by a UDP search, and key presses and pushes reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StbCommandTest {

    private StbDevice stb;
    private final List<Integer> messages = new CopyOnWriteArrayList<>();
    private final List<Object> matched = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        stb = new StbDevice("stb-1", "living").start();
        AppState.application = RuntimeEnvironment.getApplication();
        CommandManager.context = AppState.application;
        // The command socket is a singleton: one an earlier test opened (its receiving thread and context) is
        // closed, and this test's application opens it, as HomeActivity does.
        UdpSender.getInstance().stop();
        UdpSender.getInstance().start(AppState.application);
        // The client version the start sets (AppConfig.initStorageDir); the box's answers carry it.
        app.player.config.PlayerConfig.clientVersion = "dvt4.stb.master.5";
        CommandManager.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 9371665) matched.add(msg.obj);
                messages.add(msg.what);
            }
        };
        PacketTypes.broadcastAddress = "127.0.0.1";
        PacketTypes.DEFAULT_PORT = stb.port();
        DeviceManager.getInstance().clearDevices();
    }

    @After
    public void tearDown() {
        HeartbeatController.getInstance().stopHeartbeat();
        stb.stop();
        UdpSender.getInstance().stop();
    }

    /** The box search that the app broadcasts to the local network. */
    private static SearchTask search() {
        SearchTask search = new SearchTask(CommandManager.context, AddressUtil.resolveAddress(PacketTypes.SEARCH));
        search.type = 1;
        search.dstIp = PacketTypes.broadcastAddress;
        search.dstPort = PacketTypes.DEFAULT_PORT;
        return search;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void searchFindsTheBoxAndKeyPressReachesIt() throws Exception {
        assertTrue(CommandManager.dispatch(search()));

        await(() -> messages.contains(9371665));
        assertEquals(1, DeviceManager.getInstance().getDevices().size());
        assertEquals("127.0.0.1", DeviceManager.getInstance().getDevices().get(0).getDeviceId());

        Prefs.putString("stb_ip", DeviceManager.getInstance().getDevices().get(0).getDeviceId());
        ProxyFactory.send(new ProbeCommand(CommandManager.context, KeyEvent.KEYCODE_DPAD_UP));
        await(() -> stb.keys().contains(KeyEvent.KEYCODE_DPAD_UP));
    }

    @Test
    public void matchReportsTheBoxDeviceId() throws Exception {
        CommandManager.dispatch(search());

        await(() -> messages.contains(9371665));
        assertEquals("stb-1", matched.get(0));
    }

    @Test
    public void refusedMatchAddsNoBox() throws Exception {
        stb.matchResult = "0";
        CommandManager.dispatch(search());

        await(() -> messages.contains(9371666));
        assertTrue(DeviceManager.getInstance().getDevices().isEmpty());
    }

    @Test
    public void pushIsAcknowledgedAsShared() throws Exception {
        Prefs.putString("stb_ip", "127.0.0.1");
        ProxyFactory.send(new StbCommandPacket(CommandManager.context, "{\"command\":1,\"parameters\":{\"type\":\"2\"}}".getBytes()));
        await(() -> messages.contains(9371744));
        assertEquals(7, stb.received.get(0).code);
    }

    @Test
    public void searchFromAnotherPhoneIsAnsweredOnlyWhenAllowed() throws Exception {
        Intent intent = new Intent("dvt.action.receiver");
        intent.setPackage(CommandManager.context.getPackageName());
        intent.addCategory(PlayerConfig.clientVersion);
        intent.putExtra("recvBuf", new SearchTask(CommandManager.context, AddressUtil.intToBytes(1)).buildPacket());
        intent.putExtra("srcIP", "127.0.0.1");
        intent.putExtra("srcPort", stb.port());

        PlayerConfig.allowSearch = false;
        CommandManager.context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertTrue(stb.received.isEmpty());

        PlayerConfig.allowSearch = true;
        try {
            CommandManager.context.sendBroadcast(intent);
            await(() -> !stb.received.isEmpty());
            assertEquals(-127, stb.received.get(0).code);
            assertEquals(1, stb.received.get(0).intValue());
        } finally {
            PlayerConfig.allowSearch = false;
        }
    }

    private static Intent awaitStarted(android.app.Application application) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void pushWithABadChecksumIsRefused() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        app.playback.portal.PortalRequestHandler.listener = new app.start.ActivityNavigator(new app.net.ConnectionChecker(application));
        try {
            for (String id : new String[] {"bad", "good"}) {
                byte[] frame = new StbCommandPacket(application, ("{\"command\":1,\"parameters\":{\"type\":\"2\",\"programID\":\"" + id + "\"}}").getBytes()).buildPacket();
                if (id.equals("bad")) frame[frame.length - 1]++;
                application.sendBroadcast(new Intent("dvt.action.receiver").setPackage(application.getPackageName())
                        .addCategory(PlayerConfig.clientVersion).putExtra("recvBuf", frame).putExtra("srcIP", "127.0.0.1").putExtra("srcPort", stb.port()));
            }
            assertTrue(awaitStarted(application).getStringExtra("params").contains("good"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, shadowOf(application).getNextStartedActivity());
        } finally {
            app.playback.portal.PortalRequestHandler.listener = null;
        }
    }

    @Test
    public void corruptFrameIsDropped() {
        byte[] frame = new SearchTask(CommandManager.context, AddressUtil.intToBytes(1)).buildPacket();
        frame[frame.length - 1]++;
        assertEquals(null, PacketParser.parsePacket(frame));
    }
}
