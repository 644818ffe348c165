package com.torsazo.sanping.master.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.remindservice.TimeService;
import com.renreria.uap.MwPayActivity;
import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.app.common.UserGuideActivity;
import com.torsazo.omc.user.ReportActivity;
import com.torsazo.omc.user.payment.GoodsListActivity;
import com.torsazo.omc.user.payment.OrderConfirmActivity;
import com.torsazo.omc.user.payment.PayFailedActivity;
import com.torsazo.omc.user.promotion.PromoterActivity;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.SanpingActivity;
import com.torsazo.sanping.master.activity.usercenter.MyFavoriteActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.activity.usercenter.MyRemindActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PasswordView;

import app.async.task.TaskExecutor;
import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.db.DatabaseManager;
import app.live.MessageBus;
import app.live.di.ChannelTabFragment;
import app.main.ViewIds;
import app.playback.core.PlayerHolder;
import app.player.config.PlayerConfig;
import app.push.message.TimeRemindReceiver;
import app.start.AppConfig;
import app.sync.SyncNewManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import stubs.server.DataSet;
import stubs.server.StubServers;
import user.session.UserSession;

/**
 * Live TV from the start (launcher → privacy → update "later" → guide → MainActivity → LIVE tab → a channel):
 * job 6 (guide and look-back), 13 (reminders), 11 (live favourites), 23 (goods of a paid channel), 36 (report, promoter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelListFragmentTest {
    private StubServers servers;
    private String savedMain, savedBackup, savedHost, savedPort, savedUrl;
    private int savedUrlType;
    private Application application;
    private MainActivity main;
    private ActivityController<? extends Activity> home;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        application = RuntimeEnvironment.getApplication();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        TaskExecutor.runningTasks.clear();
        TaskExecutor.pendingTasks.clear();
        savedMain = AppConfig.mainPortalUrl;
        savedBackup = AppConfig.backupPortalUrl;
        savedHost = PortalConfig.serverHost;
        savedPort = PortalConfig.serverPort;
        savedUrl = PortalConfig.serverUrl;
        savedUrlType = PlayerConfig.urlType;
        // What earlier tests of this JVM left: the guest's session, database and the live module.
        UserSession.getInstance().clearSession();
        CollectionManager.instance = null;
        CollectionManager.init(application);
        DatabaseManager.instance = null;
        SyncNewManager.instance = null;
        MessageBus.instance = null;
        LiveInfo.instance = null;
        PlayerHolder.instance = null;
        TimeRemindReceiver.localRemindMap = null;
        // The README's start settings.
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = "127.0.0.1";
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        System.setProperty("stubs.location.city", "Guangzhou");
        System.setProperty("stubs.location.district", "Tianhe");
        android.provider.Settings.Secure.putString(application.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a7d0c3e91b2f468");
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An activity the manifest does not declare cannot be started, as on a phone.
        shadowOf(application).checkActivities(true);
    }

    @After
    public void tearDown() {
        // The home screen leaves the app's event bus, which outlives the test's application.
        if (home != null) {
            home.pause().stop().destroy();
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        servers.stop();
        CollectionManager.instance = null;
        System.clearProperty("stubs.location.city");
        System.clearProperty("stubs.location.district");
        AppConfig.mainPortalUrl = savedMain;
        AppConfig.backupPortalUrl = savedBackup;
        PortalConfig.serverHost = savedHost;
        PortalConfig.serverPort = savedPort;
        PortalConfig.serverUrl = savedUrl;
        app.config3.AppConfig.getInstance().serverUrl = null;
        PlayerConfig.urlType = savedUrlType;
        if (app.push.PushManager.instance != null) {
            app.push.PushManager.eventBus.removeListener(app.push.PushManager.instance.logoutListener);
        }
        app.push.PushManager.instance = null;
        UserSession.getInstance().clearSession();
        MessageBus.instance = null;
        LiveInfo.instance = null;
        PlayerHolder.instance = null;
        SyncNewManager.instance = null;
        DatabaseManager.instance = null;
        // The app's settings store outlives the test's application: the privacy, guide and account the start kept.
        app.util.Prefs.prefs.edit().clear().commit();
    }

    /** Job 6: the LIVE tab's channel plays with a readable guide and its date; an ended programme plays as look-back. */
    @Test
    public void channelPlaysWithItsGuideAndAnEndedProgrammeAsLookBack() throws Exception {
        start();
        // The Entertainment page (swiped to) lists its channels.
        tap(main, ViewIds.ll_footer_live);
        ChannelTabFragment tab = liveTab();
        tab.pager.setCurrentItem(3);
        idle(1000);
        assertEquals("Entertainment", tab.pager.getAdapter().getPageTitle(3));
        ChannelListFragment page = (ChannelListFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint() && f instanceof ChannelListFragment).findFirst().get();
        assertEquals("ch3", page.adapter4.getItem(0).getChannelId());
        assertEquals("ch4", page.adapter4.getItem(1).getChannelId());
        page.mRecyclerView.getChildAt(0).performClick();
        LiveDetailActivity detail = follow(LiveDetailActivity.class);
        Map<String, Object> channel = servers.data.items("channels").get(2);
        assertEquals("ch3", detail.channel.channelId);

        await(() -> detail.epgAdapter.getCount() > 0 ? true : null);
        assertEquals(servers.data.epg(channel, LocalDate.now()).size(), detail.epgAdapter.getCount());
        TextView name = detail.epgAdapter.getView(0, null, detail.epgListView).findViewById(R.id.live_tvPlayName);
        assertEquals(servers.data.epg(channel, LocalDate.now()).get(0).name, name.getText().toString());
        assertNotEquals(0, Color.alpha(name.getCurrentTextColor()));
        assertEquals(LocalDate.now().toString(), detail.dateView.getText().toString());
        ShadowVideoView video = shadowOf(detail.videoView);
        assertEquals(servers.data.liveUrl("ch3"), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Yesterday's first programme plays as look-back.
        detail.findViewById(R.id.live_prev_day).performClick();
        await(() -> detail.epgAdapter.getCount() > 0 ? true : null);
        detail.epgAdapter.getView(0, null, detail.epgListView).findViewById(R.id.live_tvPlayName).performClick();
        LiveDetailActivity lookBack = follow(LiveDetailActivity.class);
        DataSet.Epg first = servers.data.epg(channel, LocalDate.now().minusDays(1)).get(0);
        assertEquals(servers.data.lookBackUrl("ch3", first.start, first.end), shadowOf(lookBack.videoView).getVideoPath());
    }

    /**
     * Job 13: a later programme of the guide is booked; when it is due the running app prompts for it (TimeService's
     * receiver at the minute tick), and watching opens SanpingActivity, which plays the channel live; the reminder
     * is listed among the user's reminders and deleted there.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void programmeIsBookedPromptedAtItsTimeAndListed() throws Exception {
        start();
        // The stand-in's guide gets a programme at the first full minute at least 20 s away.
        LocalDateTime at = LocalDateTime.now().plusSeconds(79).truncatedTo(ChronoUnit.MINUTES);
        List<List<Object>> guide = (List<List<Object>>) servers.data.items("channels").get(2).get("epg");
        guide.add(new ArrayList<>(List.of(at.toLocalTime().toString(), "Soon Show")));
        guide.sort(Comparator.comparing(row -> row.get(0).toString()));
        LiveDetailActivity detail = openChannel("Family Fun");
        await(() -> detail.epgAdapter.getCount() > 0 && detail.epgAdapter.remindMap != null ? true : null);
        int row = 0;
        while (!"Soon Show".equals(((BeanEPGInfoList) detail.epgAdapter.getItem(row)).programName)) {
            row++;
        }
        detail.epgAdapter.getView(row, null, detail.epgListView).findViewById(R.id.live_tvPlayName).performClick();
        ImageView flag = detail.epgAdapter.getView(row, null, detail.epgListView).findViewById(R.id.live_tvEpg_flag);
        assertEquals(R.drawable.player_schedule_smallwindow_epg_2, shadowOf(flag.getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.btnBack).performClick();

        // The system creates the service the home screen started and sends the minute tick.
        Intent service;
        do {
            service = shadowOf(application).getNextStartedService();
        } while (!TimeService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildService(TimeService.class, service).create();
        CustomAlertDialog prompt = null;
        for (long end = System.currentTimeMillis() + 90_000; prompt == null && System.currentTimeMillis() < end; ) {
            application.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            idle(1000);
            if (ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                prompt = (CustomAlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull("no reminder prompt", prompt);
        assertTrue(prompt.messageView.getText().toString().contains("Soon Show"));
        prompt.okButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        follow(SanpingActivity.class);
        LiveDetailActivity live = follow(LiveDetailActivity.class);
        assertEquals("ch3", live.channel.channelId);
        assertEquals(servers.data.liveUrl("ch3"), shadowOf(live.videoView).getVideoPath());

        tap(main, ViewIds.ll_footer_mine);
        tap(main, ViewIds.frg_mine_remind);
        MyRemindActivity reminders = follow(MyRemindActivity.class);
        await(() -> reminders.totalCount == 1 && reminders.todayGrid.getChildCount() == 1 ? true : null);
        View listed = reminders.todayGrid.getChildAt(0);
        assertEquals("Soon Show", ((TextView) listed.findViewById(R.id.tv_remind_epgname)).getText().toString());
        assertEquals("Family Fun", ((TextView) listed.findViewById(R.id.tv_remind_channelname)).getText().toString());
        // Deleted in edit mode.
        reminders.findViewById(R.id.frg_myremind_edit).performClick();
        reminders.todayGrid.getChildAt(0).findViewById(R.id.iv_remind_delete).performClick();
        reminders.findViewById(R.id.frg_myremind_edit).performClick();
        assertEquals(0, reminders.totalCount);
        assertTrue(reminders.todayList.isEmpty());
    }

    /** Job 11: a channel added to the favourites from its player is listed among the favourites and removed there. */
    @Test
    public void favouriteChannelIsListedAndRemoved() throws Exception {
        start();
        LiveDetailActivity detail = openChannel("Family Fun");
        await(() -> detail.favMap);
        detail.favButton.performClick();
        assertTrue(detail.favButton.isSelected());
        detail.findViewById(R.id.btnBack).performClick();
        idle(500);

        tap(main, ViewIds.ll_footer_mine);
        tap(main, ViewIds.frg_mine_fav);
        MyFavoriteActivity favourites = follow(MyFavoriteActivity.class);
        ListView list = favourites.findViewById(R.id.frg_fav_listview_live);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 ? true : null);
        assertEquals("ch3", ((BeanChannelList) list.getAdapter().getItem(0)).channelId);

        favourites.findViewById(R.id.frg_mycollection_edit).performClick();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Job 23: the signed-in user buys a paid channel's goods from its player; the order stays unpaid. */
    @Test
    public void paidChannelsGoodsAreOrderedAndEndUnpaid() throws Exception {
        start();
        signIn();
        LiveDetailActivity detail = openChannel("Movie Plus");
        assertEquals(View.VISIBLE, detail.buyButton.getVisibility());
        detail.buyButton.performClick();
        GoodsListActivity goods = follow(GoodsListActivity.class);
        await(() -> goods.goodsList.isEmpty() ? null : true);
        goods.mPayNow.performClick();
        OrderConfirmActivity confirm = follow(OrderConfirmActivity.class);
        Map<String, Object> order = servers.portal.records.orders.get(0);
        assertEquals("13800000000", order.get("user"));
        assertEquals(order.get("orderID"), confirm.orderDetail.getOrderID());

        confirm.findViewById(R.id.tv_pay_now).performClick();
        ActivityController<?>[] pay = new ActivityController<?>[1];
        follow(MwPayActivity.class, pay);
        // The user leaves the pay page without paying.
        pay[0].get().onBackPressed();
        pay[0].pause().stop().destroy();
        PayFailedActivity failed = follow(PayFailedActivity.class);
        assertEquals(failed.getString(R.string.pay_failed), failed.mMessage.getText().toString());
        assertEquals("0", order.get("orderStatus"));
    }

    /** Job 36: the player reports its channel for a reason the portal lists, and opens the promoter page. */
    @Test
    public void channelIsReportedAndPromoterOpens() throws Exception {
        start();
        LiveDetailActivity detail = openChannel("Family Fun");
        await(() -> detail.reportButton.getVisibility() == View.VISIBLE ? true : null);
        detail.reportButton.performClick();
        ReportActivity report = follow(ReportActivity.class);
        await(() -> report.adapter);
        report.mNoScrollListView.performItemClick(null, 1, 1);
        report.mConfirm.performClick();
        Map<String, Object> received = await(() -> servers.portal.reports.received.isEmpty() ? null : servers.portal.reports.received.get(0));
        assertEquals("ch3", received.get("contentID"));
        assertEquals("2", received.get("reportType"));

        detail.findViewById(R.id.live_promoter).performClick();
        follow(PromoterActivity.class);
    }

    /** The README's start: launcher intent, privacy accepted, update offer "later", the guide's policy ticked, home. */
    private void start() throws Exception {
        Activity current = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(application, SplashActivity.class)).setup().get();
        boolean answered = false;
        long end = System.currentTimeMillis() + 60_000;
        while (!(current instanceof MainActivity) && System.currentTimeMillis() < end) {
            idle(200);
            if (current instanceof FragmentActivity) {
                Fragment privacy = ((FragmentActivity) current).getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.class.getName());
                if (privacy != null && privacy.isResumed()) {
                    ((PrivacyPolicyDialog) privacy).mPositionButton.performClick();
                }
                Fragment update = ((FragmentActivity) current).getSupportFragmentManager().findFragmentByTag("update");
                if (update != null && update.isResumed() && !answered) {
                    answered = true;
                    ((DialogFragment) update).getDialog().findViewById(ViewIds.btnCancel).performClick();
                }
            }
            if (current instanceof UserGuideActivity && !((UserGuideActivity) current).policyCheckBox.isChecked()) {
                ((UserGuideActivity) current).policyCheckBox.performClick();
                ((UserGuideActivity) current).goMainButton.performClick();
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                current = home.get();
            }
        }
        assertTrue("the start stopped at " + current, current instanceof MainActivity);
        main = (MainActivity) current;
        idle(2000);
        // The campaign popup of the home screen is closed.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        idle(300);
    }

    /** MINE → the avatar → MyLoginActivity: the stand-in's user signs in with password and captcha. */
    private void signIn() throws Exception {
        tap(main, ViewIds.ll_footer_mine);
        tap(main, ViewIds.frg_mine_fl_logo);
        MyLoginActivity login = follow(MyLoginActivity.class);
        String captcha = await(() -> servers.portal.captchas.isEmpty() ? null : servers.portal.captchas.values().iterator().next());
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("13800000000");
        ((PasswordView) login.findViewById(R.id.password)).setText("demo1234");
        ((EditText) login.findViewById(R.id.image_captcha_input)).setText(captcha);
        login.findViewById(R.id.frg_mylogin_login).performClick();
        await(() -> login.isFinishing() ? true : null);
        assertEquals("13800000000", UserSession.getInstance().getUserName());
    }

    private ChannelTabFragment liveTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelTabFragment) {
                return (ChannelTabFragment) f;
            }
        }
        throw new AssertionError("no LIVE tab");
    }

    /** The LIVE tab → the channel's row on the "all" page → its player. */
    private LiveDetailActivity openChannel(String name) throws Exception {
        tap(main, ViewIds.ll_footer_live);
        View row = await(() -> find(main.getWindow().getDecorView(), name));
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        LiveDetailActivity detail = follow(LiveDetailActivity.class);
        assertEquals(name, detail.channel.channelName);
        return detail;
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static void tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle(1000);
    }

    /** Creates and resumes the screen of the given class that the app started, as the system would. */
    private <T extends Activity> T follow(Class<T> screen) throws Exception {
        return follow(screen, null);
    }

    private <T extends Activity> T follow(Class<T> screen, ActivityController<?>[] controller) throws Exception {
        Intent next = await(() -> {
            for (Intent i; (i = shadowOf(application).getNextStartedActivity()) != null; ) {
                if (i.getComponent() == null) {
                    i.setComponent(i.resolveActivity(application.getPackageManager()));
                }
                if (screen.getName().equals(i.getComponent().getClassName())) {
                    return i;
                }
            }
            return null;
        });
        ActivityController<T> c = Robolectric.buildActivity(screen, next).setup();
        if (controller != null) {
            controller[0] = c;
        }
        idle(800);
        return c.get();
    }

    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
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
