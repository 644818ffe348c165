package com.torsazo.ivideoremotecontrol.remote.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.StbDevice;

/** The voice tab of the remote connects to the box's voice port, and a press starts a recording there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyVoiceClientTest {

    private StbDevice stb;
    private MyVoiceClient client;
    private volatile MyVoiceClient.ConnectState state;

    @Before
    public void setUp() throws Exception {
        stb = new StbDevice("stb-1", "living").start();
        client = new MyVoiceClient();
        client.setConnectListener(new MyVoiceClient.ConnectListener() {
            @Override
            public void onConnectStateChanged(MyVoiceClient.ConnectState connectState) {
                state = connectState;
            }

            @Override
            public void onError(int errCode) {
            }
        });
    }

    @After
    public void tearDown() {
        client.stopRecord();
        client.disconnect();
        stb.stop();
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
    public void connectsToTheBoxAndStartsRecording() throws Exception {
        client.connect("127.0.0.1", stb.voicePort());
        await(() -> state == MyVoiceClient.ConnectState.Connected);

        client.startRecord();
        await(() -> stb.voiceText().contains("start_record"));
    }
}
