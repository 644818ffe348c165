/*
 * Drives the live-reservation cards: it toggles programme reminders, decides whether a card's
 * programme is already reserved, and opens live, time-shift, look-back or gateway VOD playback.
 * Reminder state arrives asynchronously: openHome asks SyncNewManager to load reminders with this
 * object's handler, and the handler stores the result in remindMap and then notifies
 * completeListener. Look-back playback first searches the cached programme guide. On a miss it
 * registers advListener, requests the guide again, and retries once from the callback using
 * retryCount and the saved startTime, epgName, channelId and context fields. openRecord resolves a
 * time range through epgApi to a guide entry and hands it to openLiveOrLookBack, which can branch
 * into playEpgRange.
 */
package app.client.main.module.home.livereserve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.torsazo.omc.app.common.home.HomeFragment;
import com.torsazo.omc.app.common.player.GatewayVodPlayerActivity;
import com.torsazo.omc.common.utils.LiveUtils;
import com.torsazo.omc.data.bean.player.Epg;
import com.torsazo.omc.data.bean.recommend.ExtraInfoLive;
import com.torsazo.omc.recommend.presenter.CardView;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.activity.player.VodGateWayProgram;

import app.playback.core.PlayerHolder;
import app.playback.item.LookBackItem;
import app.playback.item.TimeShiftInfo;
import app.sync.SyncNewManager;
import app.live.MessageBus;
import app.sync.listener.AdvListener;
import app.player.config.PlayerConfig;
import app.ui.util.DateUtils2;
import app.log.DebugLog;
import app.rx.dialog.LoggingObserver;
import app.ui.util.DateUtils2;
import app.ui.util.ToastHelper;
import app.portal.api.EpgApi;
import com.torsazo.sanping.gudou.R;
import app.di2.DrawableRes;
import app.di2.StringRes;
import app.recommend.router.CardNavigator;
import app.main.StringResources;
import live.epg.adapter.EpgListAdapter;
import app.discover.VodTabFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 往期，正在直播
 * 和预约
 */
public class LiveReserveNavigator implements CardNavigator {

    /**
     * Both helpers are assigned by LiveReserveNavigator_MembersInjector after construction, so
     * they stay null on an instance built directly with the constructor.
     */
    public ToastHelper toastHelper;
    public EpgApi epgApi;

    public CompleteListener completeListener;
    /**
     * Both formats turn dates into fixed-width 14-digit strings; reminder keys, guide lookups and
     * the numeric comparison in playEpgRange all depend on this exact pattern.
     */
    public final SimpleDateFormat epgStartFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    /**
     * Null until the first reminder sync message arrives. Keys are a channel ID followed by the
     * programme start in epoch milliseconds, as built in bindCard and canOpen.
     */
    public HashMap<String, BeanTblRemindQuery> remindMap;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    /**
     * Every message, whatever its what code, goes to handleRemindMessage and is then reported to
     * completeListener if one is set.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleRemindMessage(msg);
            if (null != completeListener) {
                completeListener.onComplete();
            }
        }
    };

    /**
     * 重新请求节目单时保存的参数
     */
    public String startTime;
    /**
     * Like startTime, these are written by requestEpgSearch and read back by advListener when the
     * refreshed guide arrives.
     */
    public String epgName;
    public String channelId;
    public Context context;
    /**
     * 已重新请求节目单的次数
     */
    public int retryCount;

    //针对某个频道号的listener
    public AdvListener advListener = new AdvListener() {

        // The callback ignores its own arguments and replays the look-back with the parameters
        // saved by requestEpgSearch. Because retryCount is already above zero at that point, a
        // second miss ends in a toast instead of another request.
        @Override
        public void onCallBack(Class<?> clazz, int id, Bundle extra, String... param) {
            playEpgLookBack(context, channelId, epgName, startTime);
            //取消监听；
            MessageBus.getInstance().unregister(advListener);
        }
    };

    @Override
    public Fragment newFragment(String channelId, String recommendId) {
        return new VodTabFragment(channelId, recommendId);
    }

    @Override
    public void reload() {
        HomeFragment.getInstance().showMicroVodTab();
    }

    /**
     * Loading reminders posts the result back through handler, which is the only way remindMap
     * gets filled.
     */
    @Override
    public void openHome(Context context) {
        SyncNewManager.getInstance(context, handler).loadRemind();
    }

    /**
     * 切换卡片节目的预约状态
     *
     * @param context  Context
     * @param cardView CardView
     * @param textView TextView
     * @param layout   LinearLayout
     */
    @Override
    public void bindCard(Context context, CardView cardView, final TextView textView, final LinearLayout layout) {
        // The card's start time is formatted and parsed back so the key matches the
        // channel-plus-milliseconds form used in remindMap, at a resolution of whole seconds.
        ExtraInfoLive info = (ExtraInfoLive) cardView.getExtraInfo();
        Date startDate = DateUtils2.parse(DateUtils2.format(info.getEpgStartTime(), epgStartFormat), "yyyyMMddHHmmss");
        String time = String.valueOf(startDate.getTime());
        Intent intent = new Intent();
        // A matching key means the programme is reserved, so the click cancels the reminder and
        // restores the unreserved look. remindMap itself is not edited here; it changes only when
        // the next sync message reaches handleRemindMessage.
        if (null != remindMap && remindMap.containsKey(info.getChannelID() + time)) {
            SyncNewManager.getInstance(context, handler).removeRemind(info.getChannelID(), DateUtils2.format(info.getEpgStartTime(), epgStartFormat));
            layout.setBackgroundResource(DrawableRes.home_recommend_live_withe);
            textView.setTextColor(context.getResources().getColor(R.color.color7));
            textView.setText(StringRes.recommend_status_reserve);
        } else {
            // No reminder exists yet, so one is saved with remindStatus "0" and the card switches
            // to its reserved look.
            BeanTblRemindQuery mModel = new BeanTblRemindQuery();
            mModel.channelId = info.getChannelID();
            mModel.channelName = info.getChannelName();
            mModel.imageUrl = cardView.getContentImageUrl();
            mModel.programId = cardView.getContentID();
            mModel.programName = cardView.getContentName();
            mModel.startTime = DateUtils2.format(info.getEpgStartTime(), epgStartFormat);
            mModel.remindStatus = "0";
            SyncNewManager.getInstance(context, handler).saveRemind(mModel);
            textView.setText(StringRes.recommend_status_reserved);
            layout.setBackgroundResource(DrawableRes.home_recommend_live);
            textView.setTextColor(context.getResources().getColor(R.color.color1));
        }
    }

    @Override
    public void openUrl(Context context, String url) {
        LiveDetailActivity.start(context, url);
    }

    /**
     * interval goes straight to TimeShiftInfo; playEpgRange computes it as seconds elapsed since
     * the programme started. The player item is stored in PlayerHolder before LiveDetailActivity
     * starts, and the intent carries no extras.
     */
    public void playTimeShift(Context context, String channelId, long interval) {
        TimeShiftInfo playItem = new TimeShiftInfo(LiveInfo.getInstance().getChannelById(channelId), interval);
        PlayerHolder.getInstance().setPlayer(playItem);
        Intent mIntent = new Intent(context, LiveDetailActivity.class);
        context.startActivity(mIntent);
    }

    public void playEpgLookBack(Context context, String channelID, String epgName, String startTime) {
        DebugLog.logDebugTagged("test", "epgName: " + epgName + "   startTime: " + startTime);
        HashMap<String, ArrayList<BeanEPGInfoList>> epgMap = LiveInfo.getInstance().getEpgMap(channelID);
        int dayOffset = 0;

        // Both dates are cut to midnight of their day, so the difference divides into whole days.
        // For a programme that started yesterday the difference is -86,400,000 ms, which gives
        // dayOffset -1.
        Date todayDate = DateUtils2.parse(DateUtils2.formatNow("yyyyMMdd"), "yyyyMMdd");
        long todayTime = Long.valueOf(todayDate.getTime());
        Date startDate = DateUtils2.parse(DateUtils2.reformat(startTime, "yyyyMMdd"), "yyyyMMdd");
        long startDayTime = Long.valueOf(startDate.getTime());
        dayOffset = (int) (startDayTime - todayTime) / 1000 / 3600 / 24;

        // The offset is turned back into a yyyyMMdd key, which selects that day's list from the
        // channel's guide map.
        String dateStr = DateUtils2.formatDayOffset("yyyyMMdd", dayOffset);

        BeanEPGInfoList epg = null;
        if (epgMap != null) {
            List<BeanEPGInfoList> beanEPGInfoList = epgMap.get(dateStr);
            if (beanEPGInfoList != null) {
                // An entry must match both the programme name and the exact start string. The loop
                // does not stop early, so among duplicates the last match wins.
                for (BeanEPGInfoList b : beanEPGInfoList) {
                    if (b.programName.equals(epgName) && b.startTime.equals(startTime)) {
                        epg = b;
                    }
                }
            }

            DebugLog.logDebugTagged("test", "epg: " + epg);
            if (epg != null) {
                // The matched guide entry builds the look-back item, and the day offset and
                // isLookBack flag travel in the intent.
                LookBackItem lookBackItem = new LookBackItem(LiveInfo.getInstance().getChannelById(channelID), epg);
                PlayerHolder.getInstance().setPlayer(lookBackItem);
                Intent mIntent = new Intent(context, LiveDetailActivity.class);
                mIntent.putExtra("offset", dayOffset);
                mIntent.putExtra("isLookBack", true);
                context.startActivity(mIntent);
                return;
            }
        }
        // A retryCount above zero means a guide refresh was already tried, so a miss now shows the
        // not-found toast instead of requesting again.
        if (retryCount > 0) {
            //重新拉去节目单依旧没有找到节目单数据
            toastHelper.showResId(StringResources.live_not_found);
        } else {
            requestEpgSearch(context, channelID, epgName, startTime, dayOffset);
        }
    }

    /**
     * 重新拉epgSearch
     *
     * @param context   Context
     * @param channelID String
     * @param epgName   String
     * @param startTime String
     * @param offset    int
     */
    public final void requestEpgSearch(Context context, String channelID, String epgName, String startTime, int offset) {
        // Incrementing first ensures the replay triggered by advListener cannot start another
        // request.
        retryCount++;
        DebugLog.logDebugTagged("test", "epgName:  " + epgName + "  offset: " + offset + "   startTime: " + startTime);
        DebugLog.logVerboseTagged("jordanSearch", " >>>>重新请求epg");
        // The listener is registered before the guide request goes out. The parameters it needs
        // are kept in fields because its callback does not use the arguments it receives.
        MessageBus.getInstance().register(advListener);
        MessageBus.getInstance().requestEpg(channelID, DateUtils2.formatDayOffset("yyyyMMdd", offset));
        this.startTime = startTime;
        this.epgName = epgName;
        this.channelId = channelID;
        this.context = context;
    }

    public void playEpgRange(Context context, String channelId, String epgName, Date startDate, Date endDate) {
        // If either date is null, the call does nothing.
        if (startDate != null && endDate != null) {
            String startTime = DateUtils2.format(startDate, dateFormat);
            String endTime = DateUtils2.format(endDate, dateFormat);
            // The 14-digit strings are compared as numbers, which puts them in time order because
            // the fields run from year down to second. Look-back is chosen, with retryCount reset
            // to zero, when PlayerConfig.forceLookBack is set or when the end is not later than
            // EpgListAdapter.formatShiftedTime's value; otherwise the programme plays as time
            // shift.
            if (PlayerConfig.forceLookBack || !(Double.valueOf(endTime) > Double.valueOf(EpgListAdapter.formatShiftedTime("yyyyMMddHHmmss")))) {
                retryCount = 0;
                playEpgLookBack(context, channelId, epgName, startTime);
            } else {
                //playTimeShift
                long interval = System.currentTimeMillis() / 1000 - startDate.getTime() / 1000;
                playTimeShift(context, channelId, interval);
            }
        }
    }

    @Override
    public void openPlayer(Context context, String id, String name, boolean isAdv, String url, String listRemark) {
        GatewayVodPlayerActivity.start(context, new VodGateWayProgram(id, name, isAdv, url, listRemark));
    }

    @Override
    public void openRecord(Context context, String channelId, Date startDate, Date endDate) {
        // An empty channel, or an empty string from formatting either date, skips the request and
        // shows the not-found toast at once.
        String startTime = DateUtils2.format(startDate, dateFormat);
        String endTime = DateUtils2.format(endDate, dateFormat);
        if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // The result picks which programme to open. The first choice is an entry whose start
            // matches the requested start to the second; otherwise the entry with the closest
            // start is used.
            epgApi.getEpgs(channelId, startTime, endTime).subscribe(new LoggingObserver<List<Epg>>() {
                @Override
                public void onNext(List<Epg> epgs) {
                    super.onNext(epgs);
                    if (epgs.size() > 0) {
                        boolean find = false;
                        for (Epg epg : epgs) {
                            if (startTime.equals(DateUtils2.format(epg.getStartTime(), dateFormat))) {
                                find = true;
                                openLiveOrLookBack(context, channelId, epg.getEpgName(), epg.getStartTime(), epg.getEndTime());
                                break;
                            }
                        }
                        if (find) {
                            return;
                        }
                        long time = 0L;
                        int index = -1;
                        // Closest-start search: for a requested 10:00 start and entries starting
                        // at 09:50 and 10:05, the differences are 10 and 5 minutes, so index 1
                        // wins. On a tie the strict comparison keeps the earlier entry.
                        for (int i = 0; i < epgs.size(); i++) {
                            if (i == 0) {
                                index = i;
                                time = Math.abs(epgs.get(i).getStartTime().getTime() - startDate.getTime());
                            } else {
                                if (Math.abs(epgs.get(i).getStartTime().getTime() - startDate.getTime()) < time) {
                                    index = i;
                                    time = Math.abs(epgs.get(i).getStartTime().getTime() - startDate.getTime());
                                }
                            }
                        }
                        // With a non-empty list, index is always at least zero here, so the toast
                        // below is reached only for an empty list.
                        if (index >= 0) {
                            openLiveOrLookBack(context, channelId, epgs.get(index).getEpgName(), epgs.get(index).getStartTime(), epgs.get(index).getEndTime());
                            return;
                        }
                    }
                    toastHelper.showResId(StringRes.live_not_found);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // A failed request also ends in the not-found toast.
                    toastHelper.showResId(StringRes.live_not_found);
                }
            });
        } else {
            toastHelper.showResId(StringRes.live_not_found);
        }
    }

    /**
     * Only one what code is acted on: its object replaces remindMap as a whole, and any other code
     * leaves the map unchanged.
     */
    public final void handleRemindMessage(Message msg) {
        switch (msg.what) {
            // 预约列表同步结果
            case 11468804:
                remindMap = (HashMap<String, BeanTblRemindQuery>) msg.obj;
                break;
        }
    }

    @Override
    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * 是否已预约该卡片的节目
     *
     * @param context  Context
     * @param cardView CardView
     * @return boolean
     */
    @Override
    public boolean canOpen(Context context, CardView cardView) {
        // A date that fails to parse gives the key suffix 0. If reminders have never been synced,
        // this starts a sync through openHome and answers false, so the answer only becomes
        // meaningful after the handler has stored remindMap.
        boolean isOpen = false;
        ExtraInfoLive info = (ExtraInfoLive) cardView.getExtraInfo();
        Date date = DateUtils2.parse(DateUtils2.format(info.getEpgStartTime(), epgStartFormat), "yyyyMMddHHmmss");
        String time = String.valueOf(null == date ? 0 : date.getTime());
        if (null != remindMap) {
            if (remindMap.containsKey(info.getChannelID() + time)) {
                isOpen = true;
            }
        } else {
            openHome(context);
        }
        return isOpen;
    }

    @Override
    public void dismiss() {
        HomeFragment.getInstance().showLiveTab();
    }


    @Override
    public void openBrowser(Context context, String url) {
        VodDetailNewActivity.start(context, url);
    }


    public final void openLiveOrLookBack(Context context, String channelId, String epgName, Date startDate, Date endDate) {
        // Only the look-back type goes through playEpgRange, which may still choose time shift.
        // Every other type opens LiveDetailActivity for the channel ID through openUrl.
        LiveUtils.LiveType liveType = LiveUtils.getLiveType(startDate, endDate);
        switch (liveType) {
            case LOOK_BACK://回看
                playEpgRange(context, channelId, epgName, startDate, endDate);
                break;
            default:
                openUrl(context, channelId);
                break;
        }
    }
}
