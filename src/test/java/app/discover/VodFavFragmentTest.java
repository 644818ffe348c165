package app.discover;

import static launcher.FromStart.await;
import static launcher.FromStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.usercenter.MyFavoriteActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.Supplier;

import app.main.ViewIds;
import app.player.config.PlayerConfig;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServers;

/** From the start: MINE's favourites list on their VOD tab, with its poster, what the portal keeps for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class VodFavFragmentTest extends FromStart.Base {

    /** A record the user keeps at the portal (put there from another device): op's body {list: [{programID}]}. */
    public static void kept(StubServers servers, String op, String list, String user, String programId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(servers.baseUrl() + "/PortalServer-App/new/" + op).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"puser\":\"" + user + "\",\"" + list + "\":[{\"programID\":\"" + programId + "\",\"columnID\":\"c1\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
    }

    /** The user signs in, opens MINE → favourites and taps its VOD tab. */
    private MyFavoriteActivity openFavourites() throws Exception {
        Activity main = start.boot();
        start.signIn(main, "13900000000", "guest5678");
        FromStart.tap(main, ViewIds.frg_mine_fav);
        MyFavoriteActivity favourites = follow(main, MyFavoriteActivity.class);
        FromStart.settle(favourites);
        FromStart.tapText(favourites.getWindow().getDecorView(), favourites.getString(R.string.footer_movie));
        return favourites;
    }

    /** With nothing kept, the VOD page and (its tab tapped) the live page each show their empty word on screen. */
    @Test
    public void emptyPagesShowTheirWord() throws Exception {
        MyFavoriteActivity favourites = openFavourites();
        shownIn(favourites.movieFragment.getView().findViewById(ViewIds.rl_fav_vodemptyview), favourites.getString(R.string.my_hint_favvod));
        FromStart.settle(favourites);
        FromStart.tapText(favourites.getWindow().getDecorView(), favourites.getString(R.string.footer_live));
        shownIn(favourites.liveFragment.getView().findViewById(ViewIds.rl_fav_liveemptyview), favourites.getString(R.string.my_hint_favlive));
    }

    /** The empty view holds the word, shown and on screen (the history and cache centre tests' check too). */
    public static void shownIn(View empty, String word) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        await(word + " not on screen", () -> {
            found.clear();
            empty.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            return found.size() == 1 && found.get(0).isShown() && found.get(0).getGlobalVisibleRect(new Rect());
        });
        assertEquals(word, ((TextView) found.get(0)).getText().toString());
    }

    @Test
    public void keptFavouriteIsListedWithItsPoster() throws Exception {
        kept(start.servers, "ptl_ipvp_vod_vod032", "vod", "13900000000", "p3");
        MyFavoriteActivity favourites = openFavourites();
        GridView grid = favourites.findViewById(R.id.frg_fav_gridview_vod);
        await(() -> grid.getChildCount() == 1);
        assertEquals("p3", ((BeanTblVodFavQuery) grid.getAdapter().getItem(0)).programId);
        // The cell's poster is the programme's image, fetched from the portal (or the loader's disk cache) and shown.
        Supplier<ImageView> poster = () -> grid.getChildAt(0).findViewById(R.id.img_poster);
        await("poster not shown", () -> poster.get().getDrawable() instanceof BitmapDrawable);
        assertTrue(poster.get().isShown() && poster.get().getWidth() > 0 && poster.get().getHeight() > 0);
        // The edit button says what it does; the back button stays clear of the status bar strip.
        assertEquals(favourites.getString(R.string.my_remind_delete),
                ((android.widget.TextView) favourites.movieFragment.getView().findViewById(ViewIds.frg_mycollection_edit)).getText().toString());
        FromStart.belowStatusBar(favourites.findViewById(ViewIds.iv_myfav_back));
    }

    /** With no TV box playing, a kept channel opens its live screen though the config asks a match first. */
    @Test
    public void keptChannelOpensWhileNoBoxPlaysThoughAMatchIsAsked() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(start.servers.baseUrl() + "/PortalServer-App/new/ptl_ipvp_live_live027").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"puser\":\"13900000000\",\"live\":[{\"channelID\":\"ch1\",\"channelName\":\"City News\"}]}".getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        boolean savedMatch = PlayerConfig.matchRequired;
        PlayerConfig.matchRequired = true;
        try {
            MyFavoriteActivity favourites = openFavourites();
            FromStart.settle(favourites);
            FromStart.tapText(favourites.getWindow().getDecorView(), favourites.getString(R.string.footer_live));
            ListView list = favourites.liveFragment.getView().findViewById(ViewIds.frg_fav_listview_live);
            await(() -> list.getChildCount() == 1);
            FromStart.fingerTap(list.getChildAt(0));
            Intent[] next = new Intent[1];
            await(() -> (next[0] = shadowOf(favourites).getNextStartedActivity()) != null);
            assertEquals(LiveDetailActivity.class.getName(), next[0].getComponent().getClassName());
        } finally {
            PlayerConfig.matchRequired = savedMatch;
        }
    }
}
