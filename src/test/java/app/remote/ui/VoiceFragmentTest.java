package app.remote.ui;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.main.ViewIds;
import com.torsazo.ivideoremotecontrol.remote.MyVoiceActivity;
import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;
import launcher.FromStart;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 16's key tab from the start: its text page's voice input is recognised (the iFlytek stand-in) into the text, which "send" hands to the box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class VoiceFragmentTest extends FromStart.Base {
    @After
    public void tearDown() {
        System.clearProperty("stubs.iflytek.text");
    }

    private static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() - 20, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, pager.getWidth() - 20 - i * pager.getWidth() / 6f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 20, y, 0));
    }

    @Test
    public void spokenTextIsSentToTheBox() throws Exception {
        shadowOf(start.application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        System.setProperty("stubs.iflytek.text", "CCTV5");
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        tap(home, ViewIds.ll_footer_home);
        tap(home, ViewIds.remote_controller);
        RemoteBaseActivity remote = (RemoteBaseActivity) start.follow(home, "RemoteActivity");

        // The key tab's pages: keys, digits, then the text page.
        View pager = remote.voiceFragment.getView();
        swipeLeft(pager);
        FromStart.idle(500);
        swipeLeft(pager);
        FromStart.idle(500);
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
}
