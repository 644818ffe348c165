package com.torsazo.sanping.master.activity;

import static launcher.FromStart.await;
import static launcher.FromStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.gudou.R;

import launcher.FromStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the start: a series' detail → "more" → all its episodes, labelled; a tapped one plays on the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class EpisodesAllActivityTest extends FromStart.Base {
    @After
    public void tearDown() {
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
    }

    @Test
    public void allEpisodesListsTheSeriesAndATappedOnePlays() throws Exception {
        VodDetailNewActivity detail = VodDetailFromStartTest.openSeries(start.boot(), "River Town");
        await(() -> IjkVideoView.mediaPlayer != null && IjkVideoView.mediaPlayer.isPlaying());
        FromStart.fingerTap(detail.findViewById(R.id.episodes_info_more));
        EpisodesAllActivity all = FromStart.follow(detail, EpisodesAllActivity.class);
        // Its toolbar lies below the status bar, over which the screen lays its content.
        FromStart.belowStatusBar(all.mToolbar);
        RecyclerView grid = all.mRecyclerView;
        await(() -> grid.getChildCount() == 3);
        assertEquals("3\u96c6", all.mEpisodeCountTv.getText().toString());
        // Each cell is labelled with its episode's name and is a row of its own height, not the whole screen's.
        String[] names = {"Spring", "Summer", "Autumn"};
        for (int i = 0; i < 3; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.tv_episode_name)).getText().toString());
            assertTrue(cell.getHeight() > 0 && cell.getHeight() < grid.getHeight() / 3);
        }

        // A tap on the second episode closes the page, and the detail screen plays that episode.
        FromStart.fingerTap(grid.getChildAt(1));
        idle(500);
        assertEquals(true, all.isFinishing());
        await(() -> IjkVideoView.mediaPlayer.isPlaying() && IjkVideoView.mediaPlayer.getDataSource().startsWith(start.servers.data.vodUrl("p4e2")));
    }
}
