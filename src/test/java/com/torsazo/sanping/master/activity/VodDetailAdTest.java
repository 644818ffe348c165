package com.torsazo.sanping.master.activity;

import static launcher.FromStart.await;
import static launcher.FromStart.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** Job 33 from the start: the detail screen's ad (slot 42, in rl_ad) opens its target when tapped and reports the click. */
@RunWith(RobolectricTestRunner.class)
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

        // The ad lies below the fold: a finger swipes the page up, then taps it.
        View page = detail.findViewById(R.id.refresh_commentlistview);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        float x = at[0] + page.getWidth() / 2f, y = at[1] + page.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 20; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            page.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, x, y - 10 * i, 0));
        }
        idle(500);
        FromStart.fingerTap(detail.findViewById(R.id.iv_banner));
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
