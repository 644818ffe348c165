package com.torsazo.sanping.master.live;

import static launcher.FromStart.fingerTap;
import static launcher.FromStart.follow;
import static launcher.FromStart.idle;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.renreria.uap.MwPayActivity;
import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.user.ReportActivity;
import com.torsazo.omc.user.payment.GoodsListActivity;
import com.torsazo.omc.user.payment.OrderConfirmActivity;
import com.torsazo.omc.user.payment.PayFailedActivity;
import com.torsazo.omc.user.promotion.PromoterActivity;
import com.torsazo.omc.user.promotion.QrCodeActivity;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.SanpingActivity;
import com.torsazo.sanping.master.activity.usercenter.MyFavoriteActivity;
import com.torsazo.sanping.master.activity.usercenter.MyRemindActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;

import app.db.DatabaseManager;
import app.live.MessageBus;
import app.ui.LocationPickerDialog;
import app.live.di.ChannelTabFragment;
import app.main.ViewIds;
import app.playback.core.PlayerHolder;
import app.push.message.TimeRemindReceiver;
import app.sync.SyncNewManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import launcher.FromStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import stubs.server.DataSet;

/**
 * Live TV from the start (launcher → privacy → update "later" → guide → MainActivity → LIVE tab → a channel):
 * guide and look-back, reminders, live favourites, goods of a paid channel, report and promoter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelListFragmentTest {
    private FromStart phone;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        phone = new FromStart();
        // What earlier tests of this JVM left: the database and the live module.
        DatabaseManager.instance = null;
        SyncNewManager.instance = null;
        MessageBus.instance = null;
        LiveInfo.instance = null;
        PlayerHolder.instance = null;
        TimeRemindReceiver.localRemindMap = null;
        // An activity the manifest does not declare cannot be started, as on a phone.
        shadowOf(phone.application).checkActivities(true);
    }

    @After
    public void tearDown() {
        // The home screen leaves the app's event bus, which outlives the test's application.
        phone.close();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        MessageBus.instance = null;
        LiveInfo.instance = null;
        PlayerHolder.instance = null;
        SyncNewManager.instance = null;
        DatabaseManager.instance = null;
    }

    /** The LIVE tab (saying so while the portal is down) and its channel, which plays with a readable guide and its date; an ended programme plays as look-back. */
    @Test
    public void channelPlaysWithItsGuideAndAnEndedProgrammeAsLookBack() throws Exception {
        main = phone.boot();
        // With the portal down the LIVE tab says so in its body; a tap on its word loads the tab again.
        phone.servers.portal.stop();
        tap(main, ViewIds.ll_footer_live);
        ChannelTabFragment tab = liveTab();
        TextView retry = (TextView) tab.refreshable.mEmptyView;
        await(() -> retry.isShown() && retry.getWidth() > 0 ? true : null);
        assertEquals(main.getString(R.string.try_refresh), retry.getText().toString());
        phone.servers.portal.start();
        fingerTap(retry);
        // The favourites page of a new user says that it is empty.
        ChannelListFragment favourites = page(tab, 0);
        await(() -> favourites.emptyView != null && favourites.emptyView.isShown() && favourites.emptyView.getWidth() > 0 ? true : null);
        // The Entertainment page (swiped to) lists its channels.
        ChannelListFragment page = page(tab, 3);
        assertEquals("Entertainment", tab.pager.getAdapter().getPageTitle(3));
        await(() -> page.channelAdapter != null && page.channelAdapter.getItemCount() == 2 && page.mRecyclerView.getChildCount() == 2 ? true : null);
        assertEquals("ch3", page.channelAdapter.getItem(0).getChannelId());
        assertEquals("ch4", page.channelAdapter.getItem(1).getChannelId());
        fingerTap(page.mRecyclerView.getChildAt(0));
        LiveDetailActivity detail = follow(main, LiveDetailActivity.class);
        Map<String, Object> channel = phone.servers.data.items("channels").get(2);
        assertEquals("ch3", detail.channel.channelId);

        await(() -> detail.epgAdapter.getCount() > 0 ? true : null);
        assertEquals(phone.servers.data.epg(channel, LocalDate.now()).size(), detail.epgAdapter.getCount());
        TextView name = detail.epgAdapter.getView(0, null, detail.epgListView).findViewById(R.id.live_tvPlayName);
        assertEquals(phone.servers.data.epg(channel, LocalDate.now()).get(0).name, name.getText().toString());
        assertNotEquals(0, Color.alpha(name.getCurrentTextColor()));
        assertEquals(LocalDate.now().toString(), detail.dateView.getText().toString());
        ShadowVideoView video = shadowOf(detail.videoView);
        assertEquals(phone.servers.data.liveUrl("ch3"), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Yesterday's first programme plays as look-back.
        fingerTap(detail.findViewById(R.id.live_prev_day));
        await(() -> detail.epgAdapter.getCount() > 0 ? true : null);
        fingerTap(guideRow(detail, 0).findViewById(R.id.live_tvPlayName));
        LiveDetailActivity lookBack = follow(main, LiveDetailActivity.class);
        DataSet.Epg first = phone.servers.data.epg(channel, LocalDate.now().minusDays(1)).get(0);
        assertEquals(phone.servers.data.lookBackUrl("ch3", first.start, first.end), shadowOf(lookBack.videoView).getVideoPath());
    }

    /**
     * A later programme of the guide is booked; when it is due the running app prompts for it (TimeService's
     * receiver at the minute tick), and watching opens SanpingActivity, which plays the channel live; the reminder
     * is listed among the user's reminders and deleted there.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void programmeIsBookedPromptedAtItsTimeAndListed() throws Exception {
        main = phone.boot();
        // The stand-in's guide gets a programme at the first full minute at least 40 s away.
        LocalDateTime at = LocalDateTime.now().plusSeconds(99).truncatedTo(ChronoUnit.MINUTES);
        List<List<Object>> guide = (List<List<Object>>) phone.servers.data.items("channels").get(2).get("epg");
        guide.add(new ArrayList<>(List.of(at.toLocalTime().toString(), "Soon Show")));
        guide.sort(Comparator.comparing(row -> row.get(0).toString()));
        LiveDetailActivity detail = openChannel("Family Fun");
        await(() -> detail.epgAdapter.getCount() > 0 && detail.epgAdapter.remindMap != null ? true : null);
        int row = 0;
        while (!"Soon Show".equals(((BeanEPGInfoList) detail.epgAdapter.getItem(row)).programName)) {
            row++;
        }
        fingerTap(guideRow(detail, row).findViewById(R.id.live_tvPlayName));
        ImageView flag = guideRow(detail, row).findViewById(R.id.live_tvEpg_flag);
        assertEquals(R.drawable.player_schedule_smallwindow_epg_2, shadowOf(flag.getDrawable()).getCreatedFromResId());
        fingerTap(detail.findViewById(R.id.btnBack));

        // The system sends the minute tick.
        CustomAlertDialog prompt = null;
        for (long end = System.currentTimeMillis() + 90_000; prompt == null && System.currentTimeMillis() < end; ) {
            phone.application.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            idle(1000);
            if (ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                prompt = (CustomAlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull("no reminder prompt", prompt);
        assertTrue(prompt.messageView.getText().toString().contains("Soon Show"));
        assertTrue(prompt.messageView.getHeight() > 0 && prompt.okButton.length() > 0 && prompt.cancelButton.length() > 0);
        fingerTap(prompt.okButton);
        follow(main, SanpingActivity.class);
        LiveDetailActivity live = follow(main, LiveDetailActivity.class);
        assertEquals("ch3", live.channel.channelId);
        assertEquals(phone.servers.data.liveUrl("ch3"), shadowOf(live.videoView).getVideoPath());

        tap(main, ViewIds.ll_footer_mine);
        tap(main, ViewIds.frg_mine_remind);
        MyRemindActivity reminders = follow(main, MyRemindActivity.class);
        await(() -> reminders.totalCount == 1 && reminders.todayGrid.getChildCount() == 1 ? true : null);
        View listed = reminders.todayGrid.getChildAt(0);
        // The row has its time-shift label; edit and clear-all say what they do.
        assertEquals(reminders.getString(R.string.enter_timeshift), ((TextView) listed.findViewById(R.id.tv_remind_shift)).getText().toString());
        assertEquals(reminders.getString(R.string.my_remind_edit), ((TextView) reminders.findViewById(R.id.frg_myremind_edit)).getText().toString());
        assertTrue(reminders.clearAllText.getWidth() > 0 && reminders.clearAllText.getText().length() > 0);
        assertEquals("Soon Show", ((TextView) listed.findViewById(R.id.tv_remind_epgname)).getText().toString());
        assertEquals("Family Fun", ((TextView) listed.findViewById(R.id.tv_remind_channelname)).getText().toString());
        // Deleted in edit mode.
        fingerTap(reminders.findViewById(R.id.frg_myremind_edit));
        ImageView delete = reminders.todayGrid.getChildAt(0).findViewById(R.id.iv_remind_delete);
        assertNotNull(delete.getDrawable());
        fingerTap(delete);
        fingerTap(reminders.findViewById(R.id.frg_myremind_edit));
        assertEquals(0, reminders.totalCount);
        assertTrue(reminders.todayList.isEmpty());
        // The emptied list says so.
        await(() -> reminders.emptyView.getHeight() > 0 && reminders.emptyView.isShown() ? true : null);
    }

    /** A channel added to the favourites from its player is listed among the favourites and removed there. */
    @Test
    public void favouriteChannelIsListedAndRemoved() throws Exception {
        main = phone.boot();
        LiveDetailActivity detail = openChannel("Family Fun");
        await(() -> detail.favMap);
        fingerTap(detail.favButton);
        assertTrue(detail.favButton.isSelected());
        fingerTap(detail.findViewById(R.id.btnBack));
        idle(500);

        tap(main, ViewIds.ll_footer_mine);
        tap(main, ViewIds.frg_mine_fav);
        MyFavoriteActivity favourites = follow(main, MyFavoriteActivity.class);
        ListView list = favourites.findViewById(R.id.frg_fav_listview_live);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 ? true : null);
        assertEquals("ch3", ((BeanChannelList) list.getAdapter().getItem(0)).channelId);

        fingerTap(favourites.findViewById(R.id.frg_mycollection_edit));
        fingerTap(list.getChildAt(0));
        assertEquals(0, list.getAdapter().getCount());
    }

    /** The signed-in user buys a paid channel's goods from its player; the order stays unpaid. */
    @Test
    public void paidChannelsGoodsAreOrderedAndEndUnpaid() throws Exception {
        main = phone.boot();
        phone.signIn(main, "13800000000", "demo1234");
        LiveDetailActivity detail = openChannel("Movie Plus");
        assertEquals(View.VISIBLE, detail.buyButton.getVisibility());
        fingerTap(detail.buyButton);
        GoodsListActivity goods = follow(main, GoodsListActivity.class);
        await(() -> goods.goodsList.isEmpty() ? null : true);
        fingerTap(goods.mPayNow);
        OrderConfirmActivity confirm = follow(main, OrderConfirmActivity.class);
        Map<String, Object> order = phone.servers.portal.records.orders.get(0);
        assertEquals("13800000000", order.get("user"));
        assertEquals(order.get("orderID"), confirm.orderDetail.getOrderID());

        fingerTap(confirm.findViewById(R.id.tv_pay_now));
        MwPayActivity pay = follow(main, MwPayActivity.class);
        // The user leaves the pay page without paying.
        pay.onBackPressed();
        FromStart.close(pay);
        PayFailedActivity failed = follow(main, PayFailedActivity.class);
        assertEquals(failed.getString(R.string.pay_failed), failed.mMessage.getText().toString());
        assertEquals("0", order.get("orderStatus"));
    }

    /** The goods that a channel's buy button lists are ordered for that channel. */
    @Test
    public void channelsGoodsAreOrderedForThatChannel() throws Exception {
        main = phone.boot();
        phone.signIn(main, "13800000000", "demo1234");
        LiveDetailActivity detail = openChannel("Movie Plus");
        fingerTap(detail.buyButton);
        GoodsListActivity goods = follow(main, GoodsListActivity.class);
        await(() -> goods.goodsList.isEmpty() ? null : true);
        fingerTap(goods.mPayNow);
        follow(main, OrderConfirmActivity.class);
        assertEquals(detail.channel.channelId, phone.servers.portal.records.orders.get(0).get("contentID"));
    }

    /** Confirming a report before picking a reason sends nothing and keeps the screen. */
    @Test
    public void reportConfirmedBeforePickingAReasonSendsNothing() throws Exception {
        main = phone.boot();
        LiveDetailActivity detail = openChannel("Family Fun");
        ReportActivity report = openReport(detail);
        fingerTap(report.mConfirm);
        idle(500);
        assertTrue(phone.servers.portal.reports.received.isEmpty());
        assertTrue(!report.isFinishing());
    }

    /** The player reports its channel for a reason the portal lists, and opens the promoter page. */
    @Test
    public void channelIsReportedAndPromoterOpens() throws Exception {
        main = phone.boot();
        LiveDetailActivity detail = openChannel("Family Fun");
        ReportActivity report = openReport(detail);
        fingerTap(report.mNoScrollListView.getChildAt(1));
        fingerTap(report.mConfirm);
        Map<String, Object> received = await(() -> phone.servers.portal.reports.received.isEmpty() ? null : phone.servers.portal.reports.received.get(0));
        assertEquals("ch3", received.get("contentID"));
        assertEquals("2", received.get("reportType"));

        // The promoter fills the form, picks a city and submits: the portal's QR code opens.
        fingerTap(detail.findViewById(R.id.live_promoter));
        PromoterActivity promoter = follow(main, PromoterActivity.class);
        assertEquals(promoter.getString(R.string.submit), promoter.submitButton.getText().toString());
        for (int id : new int[] {R.id.name, R.id.phone, R.id.number, R.id.address}) {
            ((EditText) promoter.findViewById(id)).setText(id == R.id.name ? "Li Ming" : "13700000000");
        }
        fingerTap(promoter.findViewById(R.id.city));
        fingerTap(((LocationPickerDialog) ShadowDialog.getLatestDialog()).confirmButton);
        fingerTap(promoter.submitButton);
        QrCodeActivity qr = follow(promoter, QrCodeActivity.class);
        assertEquals(phone.servers.data.image("qrcode_13700000000"), qr.qrCodeUrl);
        // The QR code image shows on screen.
        View code = qr.findViewById(R.id.qr_code_image);
        await(() -> code.getHeight() > 0 && code.getGlobalVisibleRect(new Rect()) ? true : null);
        assertEquals("Li Ming", phone.servers.portal.promoters.get(0).get("user_name"));
    }

    /** Taps the player's report button once it shows, and waits for the report screen's reasons. */
    private ReportActivity openReport(LiveDetailActivity detail) throws Exception {
        await(() -> detail.reportButton.getVisibility() == View.VISIBLE ? true : null);
        fingerTap(detail.reportButton);
        ReportActivity report = follow(main, ReportActivity.class);
        await(() -> report.adapter);
        return report;
    }

    private ChannelTabFragment liveTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelTabFragment) {
                return (ChannelTabFragment) f;
            }
        }
        throw new AssertionError("no LIVE tab");
    }

    /** The LIVE tab's page at index (tagged by its item id), swiped to once the categories have loaded (the tab opens on its second page). */
    private static ChannelListFragment page(ChannelTabFragment tab, int index) throws InterruptedException {
        await(() -> tab.pager.getAdapter() != null && tab.pager.getAdapter().getCount() > index ? true : null);
        tab.pager.setCurrentItem(index, false);
        return await(() -> (ChannelListFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + tab.pager.getId() + ":"
                + ((ChannelTabFragment.ChannelPagerAdapter) tab.pager.getAdapter()).getItemId(index)));
    }

    /** The LIVE tab → the channel's row on the "all" page → its player. */
    private LiveDetailActivity openChannel(String name) throws Exception {
        tap(main, ViewIds.ll_footer_live);
        View row = await(() -> find(main.getWindow().getDecorView(), name));
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        fingerTap(row);
        LiveDetailActivity detail = follow(main, LiveDetailActivity.class);
        assertEquals(name, detail.channel.channelName);
        return detail;
    }

    /** The guide's row at position, as the list shows it once scrolled there. */
    private static View guideRow(LiveDetailActivity detail, int position) throws InterruptedException {
        ListView list = detail.epgListView;
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
        }
        return await(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()
                ? list.getChildAt(position - list.getFirstVisiblePosition()) : null);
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

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not reached in 30 s");
    }
}
