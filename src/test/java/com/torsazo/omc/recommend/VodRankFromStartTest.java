package com.torsazo.omc.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.sanping.gudou.R;

import java.util.ArrayList;
import java.util.List;

import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5 from the start: the footer's tabs (the ranking tab, whose page the tree does not hold, stays hidden). */
@RunWith(RobolectricTestRunner.class)
public class VodRankFromStartTest extends FromStart.Base {

    /** The status bar strip that a screen tints (its window's last view) leaves the view clear. */
    public static void clearOfStrip(Activity screen, View v) {
        ViewGroup window = (ViewGroup) screen.getWindow().getDecorView();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        assertTrue("under the status bar strip", at[1] >= window.getChildAt(window.getChildCount() - 1).getBottom());
    }

    @Test
    public void footerShowsHomeLiveVodDiscoverAndMine() throws Exception {
        MainActivity home = start.boot();
        // The footer: home, live, VOD, discover and mine (ranking and ACT hidden).
        List<Integer> tabs = new ArrayList<>();
        ViewGroup footer = home.findViewById(R.id.layout);
        for (int i = 0; i < footer.getChildCount(); i++) {
            if (footer.getChildAt(i).isShown()) {
                tabs.add(footer.getChildAt(i).getId());
            }
        }
        assertEquals(List.of(R.id.ll_footer_home, R.id.ll_footer_live, R.id.ll_footer_vod, R.id.ll_footer_discover, R.id.ll_footer_mine), tabs);
    }
}
