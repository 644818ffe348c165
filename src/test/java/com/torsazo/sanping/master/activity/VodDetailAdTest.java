package com.torsazo.sanping.master.activity;

import static launcher.FromStart.await;
import static launcher.FromStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.gudou.R;

import java.util.Map;

import launcher.FromStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** From the start: the detail screen's ad (slot 42, in rl_ad) opens its target when tapped and reports the click. */
@RunWith(RobolectricTestRunner.class)
// Text as a phone measures it: the ad shows below the programme's rows.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VodDetailAdTest extends FromStart.Base {
    @After
    public void stopPlayer() {
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
    }

    @Test
    public void aTapOnTheDetailAdOpensItsProgrammeAndReportsTheClick() throws Exception {
        VodDetailNewActivity detail = FromStart.openProgramme(start.boot(), "Harbour Chase");
        await("detail ad not shown", () -> detail.findViewById(R.id.rl_ad).isShown());
        // The ad's link is not the resolution the screen compares a pick with.
        assertEquals("", detail.selectedSource);

        // The ad shows in part, below the programme's rows: a finger taps its shown part.
        idle(500);
        View banner = detail.findViewById(R.id.iv_banner);
        Rect part = new Rect();
        assertTrue(banner.getGlobalVisibleRect(part) && part.height() > 0);
        long t = SystemClock.uptimeMillis();
        banner.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, part.exactCenterX(), part.exactCenterY(), 0));
        banner.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, part.exactCenterX(), part.exactCenterY(), 0));
        idle(500);
        // Its link (the app's deep link to p2) opens that programme's detail screen.
        Intent[] next = new Intent[1];
        await("ad target not opened", () -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(VodDetailNewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("p2", next[0].getStringExtra("ProgramId"));
        // The collector gets the click (action 2) of ad a42 after its show (1).
        await("no click report " + start.servers.uba.queries, () -> start.servers.uba.queries.stream().anyMatch(q -> "2".equals(q.get("actionType"))));
        Map<String, String> click = start.servers.uba.queries.stream().filter(q -> "2".equals(q.get("actionType"))).findFirst().get();
        assertEquals("a42", click.get("adId"));
    }
}
