/*
 * Presenter behind live and look-back screens: it opens a past program's detail screen from cached
 * EPG data, shows or hides a report button, changes the password and starts report, goods and
 * promoter screens. openProgram first tries tryOpenLiveEpg against the EPG cached in LiveInfo;
 * when nothing matches it asks MessageBus for that channel's day of EPG and runs the same lookup
 * again once the request emits. Both date formats are shared instance fields: dayFormat builds the
 * per-day cache key and timeFormat parses entry times. Collaborators arrive through public fields
 * set from outside, so they stay null until injected.
 */
package app.feature.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.torsazo.omc.common.PortalException;
import com.torsazo.omc.data.EmptyData;
import com.torsazo.omc.data.bean.user.ReportList;
import com.torsazo.omc.user.ReportActivity;
import com.torsazo.omc.user.payment.GoodsListActivity;
import com.torsazo.omc.user.promotion.PromoterActivity;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.main.StringResources;
import app.player.PlayerConfig;
import app.portal.util2.Request;
import app.user.binding.CardListener;
import app.rx.dialog.DialogObserver;
import app.ui.util.DateUtils2;
import app.ui.util.ToastHelper;
import app.portal.api.AccountApi;
import app.portal.api.OrderApi;
import app.portal.api.ServiceReportApi;
import app.di2.StringRes;
import app.recommend.router.CardNavigator;
import h.y.d.h.bindcard.BindCardHelper;
import app.live.MessageBus;
import app.playback.core.PlayerHolder;
import app.playback.item.LookBackItem;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class LiveEpgPresenter implements PlayerConfig {
    /**
     * userRepo serves changePassword, reportRepo serves updateReportVisibility, and toaster is
     * used for every message shown to the user.
     */
    public AccountApi userRepo;
    public ServiceReportApi reportRepo;
    public ToastHelper toaster;
    public OrderApi orderApi;
    public CardListener accountProvider;
    public CardNavigator navigator;
    public BindCardHelper bindCardHelper;

    /**
     * Eight-digit year-month-day key in the default locale, used both to pick one day's list from
     * the EPG map and as the day argument of requestEpg.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Timestamp to the second, used to format the requested start and end and to parse each cached
     * entry's startTime and endTime.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    @Override
    public void openProgram(final int requestCode, Activity activity, final String channelId, DPrivateUrl dPrivateUrl, final Date playStart, final Date playEnd) {
        // Both times are formatted here only to check that they exist; if either string or the
        // channel id is empty, the method stops with the not-found toast before any lookup.
        String startTime = DateUtils2.format(playStart, timeFormat);
        String endTime = DateUtils2.format(playEnd, timeFormat);
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            toaster.showResId(StringRes.live_not_found);
            return;
        }

        // attempt to look up the program from cached EPG information
        if (tryOpenLiveEpg(requestCode, activity, channelId, dPrivateUrl, playStart, playEnd)) {
            return;
        }

        // not able to get the program information so request EPG update from
        // MessageBus
        Request.RequestBuilder builder = Request.newBuilder(MessageBus.getInstance());
        // The sender runs when the request executes and asks for the whole day containing
        // playStart, because the cache is keyed per day.
        builder.setSender(new Consumer<MessageBus>() {
            @Override
            public void accept(MessageBus bus) throws Exception {
                final String day = DateUtils2.format(playStart, dayFormat);
                bus.requestEpg(channelId, day);
            }
        });
        builder.setTag("LiveEPG");

        // Raw Observable: the emitted value is ignored, and only the fact that the request emitted
        // matters.
        Observable result = builder.execute();
        // Only when the activity is a LifecycleProvider does the request end at ActivityEvent.DESTROY. Otherwise
        // the callback can still run after the activity is gone.
        if (activity instanceof LifecycleProvider) {
            LifecycleProvider<ActivityEvent> context = (LifecycleProvider<ActivityEvent>) activity;
            result = result.compose(context.bindUntilEvent(ActivityEvent.DESTROY));
        }

        // A success means the fetched day may now be cached, so the lookup runs again; both a
        // second miss and an error end in live_not_found.
        result.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object ignore) throws Exception {
                // the EPG request has finished; if the program is still
                // missing, tell the user that it cannot be found.
                if (!tryOpenLiveEpg(requestCode,activity, channelId, dPrivateUrl, playStart, playEnd)) {
                    toaster.showResId(StringRes.live_not_found);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                toaster.showResId(StringRes.live_not_found);
            }
        });
    }

    @Override
    public void updateReportVisibility(Activity activity, final View reportView, String contentType, String contentId) {
        // The report button becomes visible only when the portal returns at least one report entry
        // for this content; an empty list hides it with GONE.
        reportRepo.getReportList(contentType, contentId)
                .subscribe(new Consumer<List<ReportList>>() {
                    @Override
                    public void accept(List<ReportList> reportLists) throws Exception {
                        if (!reportLists.isEmpty()) {
                            reportView.setVisibility(View.VISIBLE);
                        } else {
                            reportView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void openGoodsList(Activity activity, String contentType, String contentId, int requestCode) {
        // The argument order is contentId before contentType, the reverse of this method's
        // parameters.
        GoodsListActivity.start(activity, contentId, contentType,requestCode);
    }

    @Override
    public void changePassword(final Activity activity, String oldPassword, String newPassword, String contentName) {

        // DialogObserver's own onNext and onError run first; on success a toast is shown and the
        // activity closes, while a PortalException shows the portal's own message and any other
        // error a generic reset-failure text.
        userRepo.resetPassword(oldPassword,newPassword, contentName,"")
                .subscribe(new DialogObserver<EmptyData>(activity) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        super.onNext(emptyData);
                        toaster.showResId(StringResources.changepswOK);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof PortalException){
                            toaster.showText(((PortalException)e).getPortalMessage());
                        } else {
                            toaster.showResId(StringRes.reset_psw_error);
                        }
                    }
                });
    }

    @Override
    public void openReport(Activity activity, String contentType, String contentId, String programName, String episodeId, String episodeName) {
        // Extras use the keys as written; the id goes under "contentID" with a capital ID.
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("contentType", contentType);
        intent.putExtra("contentID", contentId);
        intent.putExtra("programName", programName);
        intent.putExtra("episodeId", episodeId);
        intent.putExtra("episodeName", episodeName);
        activity.startActivity(intent);
    }

    @Override
    public void openPromoter(Context context) {
        PromoterActivity.launch(context, true);
    }

    // Opens the look-back detail for the cached EPG entry that covers playStart.
    public final boolean tryOpenLiveEpg(int requestCode, Activity activity, String channelId,
                                   DPrivateUrl url, Date playStart, Date playEnd) {
        // The channel's cache maps a day string to that day's entries; a null map means nothing is
        // cached for the channel, and the method returns false.
        HashMap<String, ArrayList<BeanEPGInfoList>> epg = LiveInfo.getInstance().getEpgMap(channelId);
        String playDate = DateUtils2.format(playStart, dayFormat);
        if (epg != null) {
            ArrayList<BeanEPGInfoList> schedule = epg.get(playDate);

            BeanEPGInfoList program = null;
            if (schedule != null) {
                // An entry matches when it starts at or before playStart and ends strictly after
                // it. Example: an entry from 10:00 to 11:00 matches a playStart of 10:00 or 10:30,
                // but not 11:00.
                long requestStartTime = playStart.getTime();
                long requestEndTime = playEnd.getTime();
                for (BeanEPGInfoList entry : schedule) {
                    Date startTime = DateUtils2.parse(entry.startTime, timeFormat);
                    Date endTime = DateUtils2.parse(entry.endTime, timeFormat);
                    // Entries whose times do not parse are skipped instead of failing the whole
                    // search.
                    if (startTime == null || endTime == null) {
                        continue;
                    }

                    if (startTime.getTime() <= requestStartTime &&
                            endTime.getTime() > requestStartTime) {
                        program = entry;
                        // If entries overlap, the first match in list order wins.
                        break;
                    }
                }
            }

            if (program != null) {
                // historyUrl is set on a new BeanEPGInfoList built from the match, not on the
                // cached entry object.
                BeanEPGInfoList copy = new BeanEPGInfoList(program);
                copy.historyUrl = url;

                LookBackItem item = new LookBackItem(
                        LiveInfo.getInstance().getChannelById(channelId),
                        copy,
                        false);

                // The chosen item goes to the shared PlayerHolder before the detail screen starts.
                PlayerHolder.getInstance().setPlayer(item);

                Intent detailIntent = new Intent(activity, LiveDetailActivity.class);

                // Both calendars are cut back to midnight in the default time zone, so the
                // difference counts whole days, not hours.
                GregorianCalendar sysCalendar = new GregorianCalendar();
                GregorianCalendar playCalendar = new GregorianCalendar();
                playCalendar.setTime(playStart);

                int[] fields = new int[] { Calendar.HOUR_OF_DAY,
                        Calendar.MINUTE,
                        Calendar.SECOND,
                        Calendar.MILLISECOND
                };

                for (int field: fields) {
                    sysCalendar.set(field, 0);
                    playCalendar.set(field, 0);
                }

                // day offset of the program relative to today
                long diffMillis = playCalendar.getTimeInMillis() - sysCalendar.getTimeInMillis();
                // Division rounds to the nearest whole day. Example: playStart two days back gives
                // -172,800,000 ms, so the offset is -2; playStart today gives 0.
                int diffDays = (int) Math.round(diffMillis / (1000.0 * 3600 * 24));
              
                // Rounding keeps a 23- or 25-hour daylight-saving day from shifting the offset;
                // isLookBack is always true on this path.
                detailIntent.putExtra("offset", diffDays);
                detailIntent.putExtra("isLookBack", true);

                // The result returns to the caller's activity under requestCode; returning true
                // tells openProgram not to fetch EPG.
                activity.startActivityForResult(detailIntent, requestCode);
                return true;
            }
        }

        // False covers a channel with no cache, no list for that day, or no entry covering
        // playStart.
        return false;
    }

}
