package app.remote.ui;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.main.ViewIds;
import com.torsazo.ivideoremotecontrol.remote.MyVoiceActivity;
import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;
import com.torsazo.sanping.remote.RemoteActivityTest;
import java.time.Duration;
import launcher.FromStart;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The remote's key tab from the start: its text page's voice input is recognised (the iFlytek stand-in) into the text, which "send" hands to the box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class VoiceFragmentTest extends FromStart.Base {
    @After
    public void tearDown() {
        System.clearProperty("stubs.iflytek.text");
    }

    @Test
    public void spokenTextIsSentToTheBox() throws Exception {
        shadowOf(start.application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        System.setProperty("stubs.iflytek.text", "CCTV5");
        RemoteBaseActivity remote = RemoteActivityTest.pairFromHome(start);

        // The key tab's pages: keys, digits, then the text page.
        View pager = remote.voiceFragment.getView();
        RemoteActivityTest.swipeLeft(pager);
        RemoteActivityTest.swipeLeft(pager);
        tap(remote, ViewIds.remoteBtnVoiceInput);
        Intent voice = shadowOf(remote).getNextStartedActivityForResult().intent;
        Assert.assertEquals(MyVoiceActivity.class.getName(), voice.getComponent().getClassName());
        Activity recogniser = start.open(voice);
        await(recogniser::isFinishing);
        shadowOf(remote).receiveResult(voice, shadowOf(recogniser).getResultCode(), shadowOf(recogniser).getResultIntent());
        FromStart.idle(300);

        int before = start.servers.stb.received.size();
        tap(remote, ViewIds.remoteBtnSendInput);
        await(() -> start.servers.stb.received.stream().skip(before).anyMatch(r -> r.code == 3 && r.text().equals("CCTV5")));
    }

    @Test
    public void aHeldArrowWhoseTouchIsCancelledStopsRepeating() throws Exception {
        RemoteBaseActivity remote = RemoteActivityTest.pairFromHome(start);

        // The finger holds the up arrow until the long press repeats it, then the touch is taken away (a cancel, no finger-up).
        View up = remote.voiceFragment.getView().findViewById(ViewIds.remoteBtnUp);
        RemoteGestureFragmentTest.touch(up, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> start.servers.stb.keys().contains(87));
        RemoteGestureFragmentTest.touch(up, MotionEvent.ACTION_CANCEL);

        int sent = RemoteGestureFragmentTest.keysAfterASecond(start, 87);
        Assert.assertEquals("the up arrow still repeats after the touch ended", sent, RemoteGestureFragmentTest.keysAfterASecond(start, 87));
    }
}
