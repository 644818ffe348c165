package com.torsazo.sanping.master.activity.usercenter;

import static launcher.FromStart.await;
import static launcher.FromStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;

import java.util.function.Supplier;

import app.discover.VodFavFragmentTest;
import app.main.StringResources;
import app.main.ViewIds;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the start: MINE's history lists under today, with its poster, what the signed-in user watched, as the portal keeps it. */
@RunWith(RobolectricTestRunner.class)
public class MyHistoryActivityTest extends FromStart.Base {

    @Test
    public void programmeWatchedTodayIsListedUnderTodayWithItsPoster() throws Exception {
        VodFavFragmentTest.kept(start.servers, "ptl_ipvp_vod_vod018", "historys", "13900000000", "p3");
        MyHistoryActivity screen = openHistory();
        await(() -> screen.listView.getChildCount() > 0);
        assertEquals("1", screen.totalNumView.getText().toString());
        FromStart.belowStatusBar(screen.findViewById(ViewIds.iv_myhis_back));
        View today = screen.listView.getChildAt(0);
        assertEquals(screen.getString(StringResources.totay), ((TextView) today.findViewById(ViewIds.totay_item_history)).getText().toString());
        GridView grid = (GridView) today.findViewById(ViewIds.gridview_listview_item);
        assertEquals("p3", ((BeanTblHistoryQuery) grid.getAdapter().getItem(0)).programId);
        // The cell's poster (of the list as it is laid out anew when the sync ends) is the programme's image, fetched from the portal (or the loader's disk cache) and shown.
        Supplier<ImageView> poster = () -> screen.listView.getChildAt(0).findViewById(ViewIds.gridview_listview_item).findViewById(ViewIds.img_poster);
        await("poster not shown", () -> poster.get().getDrawable() instanceof BitmapDrawable);
        assertTrue(poster.get().isShown() && poster.get().getWidth() > 0 && poster.get().getHeight() > 0);
    }

    /** With no history kept, the list's empty view shows its word, on screen. */
    @Test
    public void noHistoryShowsTheEmptyWord() throws Exception {
        MyHistoryActivity screen = openHistory();
        await(() -> "0".equals(screen.totalNumView.getText().toString()));
        VodFavFragmentTest.shownIn(screen.emptyView, screen.getString(StringResources.my_hint_his));
    }

    /** Delete all, confirmed: the portal keeps none of the user's history any more. */
    @Test
    public void deleteAllRemovesTheHistoryAtThePortal() throws Exception {
        VodFavFragmentTest.kept(start.servers, "ptl_ipvp_vod_vod018", "historys", "13900000000", "p3");
        MyHistoryActivity screen = openHistory();
        await(() -> screen.listView.getChildCount() > 0);
        FromStart.fingerTap(screen.deleteAllButton);
        FromStart.fingerTap(screen.confirmDialog.okButton);
        await("history still kept", () -> start.servers.portal.records.store.get("13900000000|history").isEmpty());
    }

    /**
     * Where the portal's config reports each finished history delete, one record deleted in edit mode and then
     * delete all: the list is asked again and shows none.
     */
    @Test
    public void deleteAllAfterOneDeleteShowsTheEmptyList() throws Exception {
        VodFavFragmentTest.kept(start.servers, "ptl_ipvp_vod_vod018", "historys", "13900000000", "p3");
        VodFavFragmentTest.kept(start.servers, "ptl_ipvp_vod_vod018", "historys", "13900000000", "p4");
        app.config2.PortalConfig.historyDeleteSync = true;
        try {
            MyHistoryActivity screen = openHistory();
            await(() -> "2".equals(screen.totalNumView.getText().toString()) && screen.listView.getChildCount() > 0);
            FromStart.fingerTap(screen.editButton);
            GridView grid = (GridView) screen.listView.getChildAt(0).findViewById(ViewIds.gridview_listview_item);
            FromStart.fingerTap(grid.getChildAt(0));
            await(() -> start.servers.portal.records.store.get("13900000000|history").size() == 1);
            FromStart.fingerTap(screen.deleteAllButton);
            FromStart.fingerTap(screen.confirmDialog.okButton);
            await("the list is not asked again", () -> "0".equals(screen.totalNumView.getText().toString())
                    && start.servers.portal.records.store.get("13900000000|history").isEmpty());
            VodFavFragmentTest.shownIn(screen.emptyView, screen.getString(StringResources.my_hint_his));
        } finally {
            app.config2.PortalConfig.historyDeleteSync = false;
        }
    }

    /** Sign in, MINE → history by finger. */
    private MyHistoryActivity openHistory() throws Exception {
        Activity main = start.boot();
        start.signIn(main, "13900000000", "guest5678");
        FromStart.tap(main, ViewIds.frg_mine_his);
        return follow(main, MyHistoryActivity.class);
    }
}
