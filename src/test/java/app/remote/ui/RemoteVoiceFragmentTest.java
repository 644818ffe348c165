package app.remote.ui;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.main.ViewIds;
import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;
import com.torsazo.ivideoremotecontrol.remote.util.MyVoiceClient;
import com.torsazo.sanping.remote.RemoteActivityTest;
import java.nio.charset.StandardCharsets;
import launcher.FromStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

/** The remote's voice tab from the start: the paired box announces its voice port, the tab shows, and what the user says while holding the button reaches the box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class RemoteVoiceFragmentTest extends FromStart.Base {
    private static final byte[] SPEECH = "speech-from-the-microphone".getBytes(StandardCharsets.ISO_8859_1);

    @Before
    public void setUp() {
        forgetVoiceBoxes();
    }

    @After
    public void tearDown() {
        forgetVoiceBoxes();
        ShadowAudioRecord.clearSource();
    }

    /** The voice client is process-wide (its threads, its UDP port and the boxes it heard): an earlier app's is dropped, as a new process starts without it. */
    private static void forgetVoiceBoxes() {
        MyVoiceClient client = MyVoiceClient.instance;
        if (client != null) {
            client.disconnect();
            // Its UDP socket is closed as the process ends (release() first disconnects, which on this JDK waits for the blocked receive).
            if (client.udpSocket != null) {
                if (client.udpSocket.mListenThread != null) {
                    client.udpSocket.mListenThread.interrupt();
                }
                if (client.udpSocket.mSocket != null) {
                    client.udpSocket.mSocket.close();
                }
                client.udpSocket.mHandlerThread.quit();
            }
            client.handlerThread.quit();
            MyVoiceClient.instance = null;
        }
        RemoteBaseActivity.devicesByIp.clear();
    }

    /** A finger on the button's centre, sent through its window. */
    private static void touch(View v, int action) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
    }

    @Test
    public void heldVoiceButtonSendsTheSpeechToTheBox() throws Exception {
        // The phone's microphone hears the user.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                int n = Math.min(sizeInBytes, SPEECH.length);
                System.arraycopy(SPEECH, 0, audioData, offsetInBytes, n);
                SystemClock.sleep(20);
                return n;
            }
        });
        RemoteBaseActivity remote = RemoteActivityTest.pairFromHome(start);
        View voiceTab = remote.findViewById(ViewIds.remoteTabVoice);
        await(() -> voiceTab.getVisibility() == View.VISIBLE && remote.touchFragment.connected);
        tap(remote, ViewIds.remoteTabVoice);

        View button = remote.touchFragment.getView().findViewById(ViewIds.remote_voice_btn);
        touch(button, MotionEvent.ACTION_DOWN);
        FromStart.idle(500);
        touch(button, MotionEvent.ACTION_UP);
        await(() -> start.servers.stb.voiceText().contains("stop_record"));
        String got = start.servers.stb.voiceText();
        int begin = got.indexOf("start_record");
        int speech = got.indexOf(new String(SPEECH, StandardCharsets.ISO_8859_1));
        org.junit.Assert.assertTrue(got, begin >= 0 && speech > begin && got.indexOf("stop_record") > speech);
    }

    @Test
    public void aDroppedVoiceLinkLeavesTheButtonUnconnected() throws Exception {
        RemoteBaseActivity remote = RemoteActivityTest.pairFromHome(start);
        View voiceTab = remote.findViewById(ViewIds.remoteTabVoice);
        await(() -> voiceTab.getVisibility() == View.VISIBLE && remote.touchFragment.connected);
        tap(remote, ViewIds.remoteTabVoice);

        // The box stops answering: the client's heartbeat timeout drops the link.
        remote.touchFragment.voiceClient.handler.sendEmptyMessage(19);
        await("the voice button still counts the dropped link as connected", () -> !remote.touchFragment.connected);
    }
}
