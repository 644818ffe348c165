package com.torsazo.omc.recommend;

import static launcher.FromStart.await;
import static launcher.FromStart.fingerTap;
import static launcher.FromStart.follow;
import static launcher.FromStart.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import app.home.vod.HomeVodFragment;
import app.media.core.vod.RankListFragment;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.sanping.gudou.R;

import java.util.ArrayList;
import java.util.List;

import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the start: the footer's tabs (no ranking tab); HOME → the category card's "top" category lists each card's programmes by rank, one opens. */
@RunWith(RobolectricTestRunner.class)
public class VodRankFromStartTest extends FromStart.Base {

    /** The page of the given class that its pager shows, nested at any depth. */
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T child = f.getHost() == null ? null : shown(f.getChildFragmentManager(), type);
            if (type.isInstance(f) && f.getUserVisibleHint() || child != null) {
                return child != null ? child : type.cast(f);
            }
        }
        return null;
    }

    /** The shown page's rows: rank and name. */
    private static List<String> rows(FragmentManager fm) {
        RankListFragment page = shown(fm, RankListFragment.class);
        List<String> l = new ArrayList<>();
        for (int i = 0; page != null && i < page.mRecyclerView.getChildCount(); i++) {
            View row = page.mRecyclerView.getChildAt(i);
            l.add(((TextView) row.findViewById(R.id.tv_rank)).getText() + " " + ((TextView) row.findViewById(R.id.title)).getText());
        }
        return l;
    }

    @Test
    public void topCategoryListsEachCardsProgrammesByRankAndOneOpens() throws Exception {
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

        // HOME's category card, at the end of the first column: "Top rated" opens the category pages on its own.
        await(() -> shown(home.getSupportFragmentManager(), HomeVodFragment.class) != null
                && shown(home.getSupportFragmentManager(), HomeVodFragment.class).recyclerView.getAdapter().getItemCount() > 3);
        RecyclerView cards = shown(home.getSupportFragmentManager(), HomeVodFragment.class).recyclerView;
        // A user swipes up to the end, where the category card lists the columns and the "top" category.
        for (int i = 0; i < 10; i++) {
            cards.scrollBy(0, 2000);
            settle(home);
        }
        RecyclerView columns = cards.findViewById(R.id.sub_columns_view);
        columns.scrollToPosition(columns.getAdapter().getItemCount() - 1);
        settle(home);
        fingerTap(FromStart.shown(columns, "Top rated"));
        VodCategoryActivity category = follow(home, VodCategoryActivity.class);
        assertEquals("Top rated", category.mTabLayout.getTabAt(category.mViewPager.getCurrentItem()).getText().toString());

        // Its tabs are the category's two cards; each page ranks the card's programmes, best rated first.
        await(() -> rows(category.getSupportFragmentManager()).size() == 2);
        VodRankTabFragment rank = shown(category.getSupportFragmentManager(), VodRankTabFragment.class);
        assertEquals(2, rank.mTabLayout.getTabCount());
        assertEquals(List.of("1 Night Harbour", "2 Harbour Chase"), rows(category.getSupportFragmentManager()));
        // A finger on a row opens that programme.
        fingerTap(shown(category.getSupportFragmentManager(), RankListFragment.class).mRecyclerView.getChildAt(0));
        Activity first = follow(category, VodDetailNewActivity.class);
        assertEquals("p3", first.getIntent().getStringExtra("ProgramId"));
        FromStart.close(first);
        settle(category);
        fingerTap(((ViewGroup) rank.mTabLayout.getChildAt(0)).getChildAt(1));
        settle(category);
        await(() -> rows(category.getSupportFragmentManager()).equals(List.of("1 River Town", "2 Harbour Lights")));
        fingerTap(shown(category.getSupportFragmentManager(), RankListFragment.class).mRecyclerView.getChildAt(0));
        assertEquals("p4", follow(category, VodDetailNewActivity.class).getIntent().getStringExtra("ProgramId"));
    }
}
