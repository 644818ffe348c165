package com.torsazo.sanping.master.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.torsazo.omc.app.OmcApp;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.omc.user.ReportActivity;
import com.torsazo.omc.user.payment.GoodsListActivity;
import com.torsazo.omc.user.promotion.PromoterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyFavoriteActivity;
import com.torsazo.sanping.master.activity.usercenter.MyRemindActivity;

import app.async.task.TaskExecutor;
import app.collection.CollectionManager;
import app.db.DatabaseManager;
import app.sync.SyncNewManager;
import app.config2.PortalConfig;
import app.live.MessageBus;
import app.playback.core.PlayerHolder;
import app.live.di.ChannelTabFragment;
import h.y.d.b.di.ModuleMarker;
import app.player.config.PlayerConfig;
import app.start.AppConfig;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import stubs.server.DataSet;
import stubs.server.StubServers;
import user.session.UserSession;

/** Job 6: a channel of the LIVE tab opens the live player, which shows the channel's guide and plays it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListFragmentTest {
    private StubServers servers;
    private String savedMain, savedBackup, savedHost, savedPort, savedUrl;
    private int savedUrlType;
    private Map<String, Object> channel;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        savedMain = AppConfig.mainPortalUrl;
        savedBackup = AppConfig.backupPortalUrl;
        savedHost = PortalConfig.serverHost;
        savedPort = PortalConfig.serverPort;
        savedUrl = PortalConfig.serverUrl;
        savedUrlType = PlayerConfig.urlType;
        CollectionManager.instance = null;
        CollectionManager.init(RuntimeEnvironment.getApplication());
        // The guest's reminders and favourites, in a fresh database.
        UserSession.getInstance().clearSession();
        DatabaseManager.instance = null;
        SyncNewManager.instance = null;
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = "127.0.0.1";
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An activity the manifest does not declare cannot be started, as on a phone.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void tearDown() {
        servers.stop();
        CollectionManager.instance = null;
        AppConfig.mainPortalUrl = savedMain;
        AppConfig.backupPortalUrl = savedBackup;
        PortalConfig.serverHost = savedHost;
        PortalConfig.serverPort = savedPort;
        PortalConfig.serverUrl = savedUrl;
        app.config3.AppConfig.getInstance().serverUrl = null;
        PlayerConfig.urlType = savedUrlType;
        // The live module's singleton reports to the listeners of this test's screens.
        MessageBus.instance = null;
        LiveInfo.instance = null;
        PlayerHolder.instance = null;
        SyncNewManager.instance = null;
    }

    @Test
    public void tappedChannelPlaysWithItsGuide() throws Exception {
        LiveDetailActivity detail = openThirdChannel();
        ListAdapter guide = await(() -> detail.epgListView.getAdapter().getCount() > 0 ? detail.epgListView.getAdapter() : null);
        List<DataSet.Epg> today = servers.data.epg(channel, LocalDate.now());
        assertEquals(today.size(), guide.getCount());
        for (int i = 0; i < today.size(); i++) {
            assertEquals(today.get(i).name, ((BeanEPGInfoList) guide.getItem(i)).programName);
        }
        // Readable: the names have a colour that shows, and the day is named.
        TextView name = guide.getView(0, null, detail.epgListView).findViewById(R.id.live_tvPlayName);
        assertNotEquals(0, Color.alpha(name.getCurrentTextColor()));
        assertEquals(LocalDate.now().toString(), detail.dateView.getText().toString());
        ShadowVideoView video = shadowOf(detail.videoView);
        assertEquals(servers.data.liveUrl(detail.channel.channelId), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void endedProgrammeOfTheGuidePlaysAsLookBack() throws Exception {
        LiveDetailActivity detail = openThirdChannel();
        detail.findViewById(R.id.live_prev_day).performClick();
        ListAdapter guide = await(() -> detail.epgListView.getAdapter().getCount() > 0 ? detail.epgListView.getAdapter() : null);
        guide.getView(0, null, detail.epgListView).findViewById(R.id.live_tvPlayName).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, next.getIntExtra("offset", 0));

        LiveDetailActivity lookBack = Robolectric.buildActivity(LiveDetailActivity.class, next).setup().get();
        DataSet.Epg first = servers.data.epg(channel, LocalDate.now().minusDays(1)).get(0);
        assertEquals(servers.data.lookBackUrl(detail.channel.channelId, first.start, first.end),
                shadowOf(lookBack.videoView).getVideoPath());
    }

    @Test
    public void laterProgrammeIsBookedAndListedAmongTheReminders() throws Exception {
        LiveDetailActivity detail = openThirdChannel();
        detail.findViewById(R.id.live_next_day).performClick();
        ListAdapter guide = await(() -> detail.epgAdapter.getCount() > 0 && detail.epgAdapter.remindMap != null ? detail.epgAdapter : null);
        guide.getView(1, null, detail.epgListView).findViewById(R.id.live_tvPlayName).performClick();
        ImageView flag = guide.getView(1, null, detail.epgListView).findViewById(R.id.live_tvEpg_flag);
        assertEquals(R.drawable.player_schedule_smallwindow_epg_2, shadowOf(flag.getDrawable()).getCreatedFromResId());

        await(() -> TaskExecutor.runningTasks.isEmpty() && TaskExecutor.pendingTasks.isEmpty() ? true : null);
        MyRemindActivity reminders = Robolectric.buildActivity(MyRemindActivity.class).setup().get();
        await(() -> reminders.totalCount == 1 ? true : null);
        assertEquals(servers.data.epg(channel, LocalDate.now().plusDays(1)).get(1).name, reminders.tomorrowList.get(0).programName);
        assertEquals(channel.get("channelID"), reminders.tomorrowList.get(0).channelId);
    }

    /** Job 11: a channel added to the favourites from its player is listed on the favourites screen and removed there. */
    @Test
    public void favouriteChannelIsListedAndRemoved() throws Exception {
        LiveDetailActivity detail = openThirdChannel();
        await(() -> detail.favMap);
        detail.favButton.performClick();
        assertTrue(detail.favButton.isSelected());
        await(() -> TaskExecutor.runningTasks.isEmpty() && TaskExecutor.pendingTasks.isEmpty() ? true : null);

        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        ListView list = favourites.findViewById(R.id.frg_fav_listview_live);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 ? true : null);
        assertEquals(channel.get("channelID"), ((com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList) list.getAdapter().getItem(0)).channelId);

        favourites.findViewById(R.id.frg_mycollection_edit).performClick();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(detail.favMap.containsKey(channel.get("channelID")));
    }

    /** Job 23: the player of a paid channel opens its goods screen. */
    @Test
    public void paidChannelOffersItsGoods() throws Exception {
        LiveDetailActivity detail = openChannel(3);
        assertEquals("1", detail.channel.charges);
        detail.buyButton.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        // The goods screen is bound and opens (its list and order: GoodsOrderFlowTest).
        Robolectric.buildActivity(GoodsListActivity.class, next).setup();
    }

    /** Job 36: the player reports its channel for a reason the portal lists, and opens the promoter page. */
    @Test
    public void channelIsReportedAndPromoterOpens() throws Exception {
        LiveDetailActivity detail = openThirdChannel();
        await(() -> detail.reportButton.getVisibility() == android.view.View.VISIBLE ? true : null);
        detail.reportButton.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        await(() -> report.adapter);
        report.mNoScrollListView.performItemClick(null, 1, 1);
        report.mConfirm.performClick();
        Map<String, Object> received = await(() -> servers.portal.reports.received.isEmpty() ? null : servers.portal.reports.received.get(0));
        assertEquals(channel.get("channelID"), received.get("contentID"));
        assertEquals("2", received.get("reportType"));

        detail.findViewById(R.id.live_promoter).performClick();
        assertEquals(PromoterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the LIVE tab and taps the stand-in's third channel (the first two jump to the world-cup column). */
    private LiveDetailActivity openThirdChannel() throws Exception {
        return openChannel(2);
    }

    private LiveDetailActivity openChannel(int index) throws Exception {
        channel = servers.data.items("channels").get(index);
        // The home screen loads the live module's channels at its start (HomeActivity.initServicesAndStats).
        MessageBus.getInstance().start();
        await(() -> LiveInfo.getInstance().getChannelById((String) channel.get("channelID")));
        // The host injects its ModuleMarker fragments as the app's activities do (AppInjectionRegistry).
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof ModuleMarker) {
                    ((OmcApp) RuntimeEnvironment.getApplication()).androidInjector().inject(f);
                }
            }
        }, true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChannelTabFragment()).commitNow();
        RecyclerView list = await(() -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (page.isVisible() && ((ChannelListFragment) page).mRecyclerView.getChildCount() > index) {
                    return ((ChannelListFragment) page).mRecyclerView;
                }
            }
            return null;
        });
        list.getChildAt(index).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), next.getComponent().getClassName());
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, next).setup().get();
        assertEquals(channel.get("channelID"), detail.channel.channelId);
        return detail;
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not reached in 15 s");
    }
}
