/*
 * Records user-behaviour analytics events and forwards each one through sendPost, which rebuilds a
 * user key from the device ID and stored account settings and passes a tag code plus a string
 * array to UbaCollector. One process-wide instance, created by init, holds shared state: the
 * open/closed flag appOpened, the current business mode in businessStatus (defaultStatus, live,
 * vod, timeShift or lookback), the last accepted play record and the recommend ID attached to play
 * events. Screen-state and activity-lifecycle callbacks registered in the constructor drive app
 * open/close events and restore per-activity recommend IDs. switchBusiness only works after
 * onAppOpened, and it reports an exit from the old mode before the entry to the new one. The play
 * methods check the mode and the previous record before posting.
 */
package app.collection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.arch.core.util.Function;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import app.uba.marker.LiveRecord;
import app.uba.marker.LookbackRecord;
import app.uba.marker.PlayEventInfo;
import app.uba.marker.Tagged;
import app.uba.marker.TimeShiftRecord;
import app.screen.monitor.ScreenStateMonitor;
import app.uba.chain.RequestBuilder;
import app.uba.chain.Sink;
import app.uba.service.CollectService;
import app.query.codes.CodeQuery;
import app.query.nested.NestedQuery;
import app.query.pairs.PairQuery;
import app.query.typed.TypedQuery;
import app.auth.client.ClientAuth;
import app.report.util.Logger2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1.初始化客户端
 * 2.当前用户信息
 * 3. 业务情景相关
 * 4.播放处理
 */

public class CollectionManager {
    /**
     * Set once by init using double-checked locking; volatile so other threads see the fully
     * constructed object. getInstance throws until this is non-null.
     */
    public static volatile CollectionManager instance;
    /**
     * Last play record that was accepted, whatever its mode. The on*Play gates read its type and
     * option to tell whether a new event follows a valid start. exitBusiness sets it back to null.
     */
    public volatile Tagged currentRecord;

    /**
     * Current business mode. switchBusiness, exitBusiness, onAppOpened and onAppClosed write it.
     * The play methods only post when it equals their own mode string.
     */
    public volatile String businessStatus;

    // 列表上的
    public static final String[] recordPrefixes = new String[]{
            "01_hist", "0200", "0300", "0600", "01"
    };
    /**
     * Class name of the most recently resumed activity. recordRecommendId stores under this key,
     * so onActivityResumed or setCurrentActivity must set it first; otherwise the entry goes under
     * a null key.
     */
    public String currentActivity;

    /**
     * Maps each live activity to the recommend ID it recorded. Insertion order matters:
     * restoreRecommendId falls back to the second-to-last value. Re-putting a key that already
     * exists does not move it in that order.
     */
    public LinkedHashMap<String, String> activityRecommendIds = new LinkedHashMap<>();
    /**
     * Filled by onEvent. Keys such as "recommend.column.id" and "recommend.micro.card.id" are read
     * to build recommend IDs in sendRecommendPosition and restoreVodRecord.
     */
    public final HashMap<String, String> recommendParams = new HashMap<>();
    /**
     * Non-null while screen events are being listened to. onAppClosed unregisters it and sets it
     * to null, and onAppOpened creates a new one.
     */
    public ScreenStateMonitor screenReceiver;
    /**
     * Passed unchanged to UbaCollector.collect on every post; no code in this class changes it.
     */
    public static int refCount;

    public final void logMessage(String msg) {
        Logger2.log("CollectionManager", msg);
    }

    /**
     * Returns the first prefix from recordPrefixes that the ID starts with, checked in array
     * order, so "01_hist" must stay ahead of "01". Example: "01_hist_3" returns "01_hist",
     * "01_5_9" returns "01", and "0400" or null returns null.
     */
    public final String matchPrefixRecommend(String recommendId) {
        if (recommendId == null) return null;
        for (String prefix : recordPrefixes) {
            if (recommendId.startsWith(prefix)) {
                return prefix;
            }
        }
        return null;
    }

    /**
     * activity 恢复（onActivityResumed）时调用
     *
     * @param previousActivity
     */
    public final void restoreRecommendId(String previousActivity) {
        // The value can be null because the key is missing or because onActivityResumed stored
        // null; matchPrefixRecommend treats both as no match.
        String recommendId = activityRecommendIds.get(previousActivity);

        String s = matchPrefixRecommend(recommendId);
        if (s != null) {
            // Keeps the whole stored ID, not just its prefix. For example, a stored "0200_abc"
            // becomes recommendId "0200_abc".
            this.recommendId = recommendId;
            logMessage("onActivityResumed: recommendId=" + this.recommendId);
        } else {
            // With no match for this activity, the second-to-last entry in insertion order
            // decides. If that entry has no known prefix, recommendId is reset to "0"; if it has
            // one, recommendId is left as it is. With fewer than two entries, nothing changes.
            String[] recommendIds = activityRecommendIds.values().toArray(new String[0]);
            if (recommendIds.length > 1) {
                String recommendId2 = recommendIds[recommendIds.length - 2];
                if (matchPrefixRecommend(recommendId2) == null) {
                    resetRecommendId();
                }
            }
        }
    }

    public final void recordRecommendId(String id) {
        // Stores the raw ID, including empty or unmatched values, so a later restoreRecommendId
        // for this activity sees exactly what was passed in.
        activityRecommendIds.put(currentActivity, id);

        logMessage("updateRecommendId: before: " + recommendId);
        try {
            // Unlike restoreRecommendId, this keeps only the matched prefix. For example,
            // "0300_77" sets recommendId to "0300", while an empty or unmatched ID resets it to
            // "0".
            if (!TextUtils.isEmpty(id)) {
                String s = matchPrefixRecommend(id);
                if (s != null) {
                    recommendId = s;
                } else {
                    resetRecommendId();
                }
            } else {
                resetRecommendId();
            }
        } finally {
            logMessage("updateRecommendId: after: " + recommendId);
        }

    }

    /**
     * "0" is also the field's initial value, so after a reset the state looks the same as before
     * any recommend ID was recorded.
     */
    public final void resetRecommendId() {
        logMessage("resetRecommendId() called: " + recommendId);
        recommendId = "0";
        logMessage("resetRecommendID: " + recommendId);
    }


    /**
     * 初始化
     */
    public static void init(Application application) {
        // Only the first call creates the instance; later calls, even with a different
        // Application, are ignored.
        if (null == instance) {
            synchronized (CollectionManager.class) {
                if (null == instance) {
                    instance = new CollectionManager(application);
                }
            }
        }
    }

    /**
     * constructor for collection
     */
    public CollectionManager(Application application) {
        // Sets up screen listening, the default mode, the collector URL, netMonitor, the
        // EventPoster hand-off and the lifecycle callbacks, in that order.
        this.application = application;

        if (screenReceiver == null) {
            screenReceiver = new ScreenStateMonitor(application);
            screenReceiver.register(new ScreenStateMonitor.ScreenListener() {
                @Override
                public void onScreenOn() {
                    Logger2.log("tttt", " --> onScreenOn--> ");
                }

                @Override
                public void onScreenOff() {
                    Logger2.log("tttt", " --> onScreenOff--> ");
                    // A screen-off only counts as closing the app while netMonitor reports an
                    // active activity, and a user-present event only counts as opening it under
                    // the same condition.
                    if (!isOffline()) {
                        onAppClosed();
                    }
                }

                @Override
                public void onUserPresent() {
                    Logger2.log("tttt", " --> onUserPresent--> ");
                    if (!isOffline()) {
                        onAppOpened();
                    }
                }
            });
        }

        // The app starts in no business mode, so the first switchBusiness call only sends an entry
        // event and no exit.
        businessStatus = "defaultStatus";

        // A non-empty stored value under key "210" becomes the collector URL; if the value is
        // missing or empty, the URL is not changed.
        String device = ConfigStore.getConfig(application, "210");
        if (device != null && !device.equals("")) {
            UbaCollector.setUrl(device);

        }

        // isOffline reads this tracker, so the screen callbacks and sendHeartbeat depend on it
        // being set here.
        netMonitor = new ActivityTracker(application);


        EventPoster.post(this);

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // On the first resume, seeds the map with a main-activity entry of "01", so that a
                // second-to-last entry exists for the fallback in restoreRecommendId.
                if (activityRecommendIds.isEmpty()) {
                    activityRecommendIds.put("com.torsazo.omc.app.common.MainActivity", "01");
                }

                // recordRecommendId later stores under this key, so it must be set before
                // restoreRecommendId and before any page event from the new screen.
                currentActivity = activity.getClass().getName();

                // 点播类别 的时候
                boolean isVodCategory = "com.torsazo.omc.recommend.VodCategoryActivity".equals(currentActivity);

                // A new activity starts with null, except the VOD category activity, which starts
                // with "01". An activity that is resumed again keeps the value it recorded
                // earlier.
                if (!activityRecommendIds.containsKey(currentActivity)) {
                    activityRecommendIds.put(currentActivity, isVodCategory ? "01" : null);
                }
                restoreRecommendId(currentActivity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {


            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing a destroyed activity keeps finished screens from becoming the
                // second-to-last fallback in restoreRecommendId.
                String currentActivity = activity.getClass().getName();
                activityRecommendIds.remove(currentActivity);
            }
        });
    }


    /**
     * Fails fast with a NullPointerException when init has not run, instead of returning null.
     */
    public static CollectionManager getInstance() {
        if (null == instance) {
            throw new NullPointerException("Call init first !");
        }
        return instance;
    }

    public final Application application;


    public String recommendId = "0";
    public String userKey = "";
    /**
     * 1 after onAppOpened and 0 after onAppClosed. It makes repeated open or close calls no-ops
     * and gates both switchBusiness and sendHeartbeat.
     */
    public volatile int appOpened = 0;


    /**
     * Maps a code to another two-character code from a fixed table and returns any other input
     * unchanged. For example, "0d" becomes "09" and "10" becomes "0b". A null ID throws a
     * NullPointerException because the switch is on a String.
     */
    public static String normalizeCode(String id) {
        String result;
        switch (id) {
            case "05":
                result = "03";
                break;
            case "06":
                result = "04";
                break;
            case "07":
                result = "05";
                break;
            case "08":
                result = "06";
                break;
            case "09":
                result = "07";
                break;
            case "0d":
                result = "09";
                break;
            case "0c":
                result = "08";
                break;
            case "0e":
                result = "0a";
                break;
            case "0f":
                result = "0c";
                break;
            case "10":
                result = "0b";
                break;
            default:
                result = id;
                break;
        }

        return result;
    }

    /**
     * Turns a tag code into a readable action name, which sendPost uses only in its log line.
     * Codes not in the table give "UNKNOWN", for example "0e" or "14".
     */
    public static String getActionName(String id) {

        String result;
        switch (id) {

            case "00":
                result = "HEARTBEAT";
                break;
            case "01":
                result = "MAKE_AND_BREAK";
                break;
            case "02":
                result = "BUSINESS_OPERATIONS";
                break;
            case "03":
                result = "VOD";
                break;
            case "04":
                result = "LIVE";
                break;
            case "05":
                result = "SHIFTTIME";
                break;
            case "06":
                result = "BACKLOOK";
                break;
            case "07":
                result = "ERROR";
                break;
            case "08":
                result = "PAGE_VIEW";
                break;
            case "09":
                result = "CLASSIFY";
                break;
            case "0a":
                result = "RECOMMEND_POSITION";
                break;
            case "0b":
                result = "OVERALL_SEARCH";
                break;
            case "0c":
                result = "ADVERTISEMENT";
                break;
            case "0d":
                result = "APP_PAGE";
                break;
            case "0f":
                result = "NOTIFICATION_INFO";
                break;
            case "10":
                result = "OPENINSTALL";
                break;
            case "20":
                result = "PLAY_ACTION";
                break;
            case "11":
                result = "CHANGE_BITRATE";
                break;
            case "12":
                result = "PULL_PUSH";
                break;
            case "13":
                result = "MATCH_REMOTE_CONTROLLER";
                break;
            case "17":
                result = "ENTER_MINE_PAGE";
                break;
            case "19":
                result = "RESERVATION";
                break;

            default:
                result = "UNKNOWN";
                break;
        }

        return result;
    }

    /**
     * Static wrappers that expose the instance's activity and recommend-ID state to callers that
     * only hold a reference.
     */
    public static void applyActivityRecommend(CollectionManager collectionManager,String previousActivity){
        collectionManager.restoreRecommendId(previousActivity);
    }

    public static String setCurrentActivity(CollectionManager collectionManager,String previousActivity){
        // Sets the key that the next recordRecommendId call will use, and returns the name it was
        // given.
        collectionManager.currentActivity = previousActivity;
        return previousActivity;
    }

    public static LinkedHashMap getActivityRecommendIds(CollectionManager collectionManager){
        return collectionManager.activityRecommendIds;
    }



    public static String getCurrentActivity(CollectionManager collectionManager){
        return collectionManager.currentActivity;
    }


    public static String optionNameOf(String id, String prefix) {
        return "unknown";
    }

    /**
     * Prefers the telephony device ID and falls back to Settings.Secure.ANDROID_ID. An empty
     * string comes back instead of null, so callers can concatenate the result directly.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        String deviceId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, the telephony ID is only read when READ_PHONE_STATE is granted.
            // A SecurityException or an empty result falls back to ANDROID_ID.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else {
                final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                try {
                    deviceId = mTelephony.getDeviceId();
                } catch (SecurityException e) {
                    deviceId = null;
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            }
        } else {
            // Below API 23, no runtime permission check is made and getDeviceId is called twice:
            // once for the emptiness test and once for the value.
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (TextUtils.isEmpty(mTelephony.getDeviceId())) {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else {
                deviceId = mTelephony.getDeviceId();
            }
        }
        // Any remaining null becomes "", so the device part of userKey is never the text "null".
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }


    /**
     * Builds and stores userKey as deviceId_accountID_userName. Example: device "abc", account
     * "7", user "u1" gives "abc_7_u1". A blank user name or "freeuser" gives
     * "abc_freeuser_freeuser".
     */
    public String buildUserKey(Context ctx) {
        String userName = ConfigStore.getConfig(ctx, "userName");
        String deviceId = getDeviceId(ctx);

        if (StringUtils.isBlank(userName) || userName.equals("freeuser")) {
            userKey = deviceId + "_freeuser_freeuser";
        } else {
            String accountId = ConfigStore.getConfig(ctx, "accountID");
            userKey = deviceId + "_" + accountId + "_" + ConfigStore.getConfig(ctx, "userName");
        }
        return userKey;

    }


    @Deprecated
    public static CollectionManager obtain(Context context) {
        return getInstance();
    }

    /**
     * Each call builds a new RequestBuilder whose sink sends every (tag, array) pair through
     * sendPost, so the service interfaces below post like the direct send* methods.
     */
    public final RequestBuilder getServiceFactory() {
        return RequestBuilder.fromSink(new Sink() {
            @Override
            public void accept(String tag, String[] json) {
                sendPost(tag, json);
            }
        });
    }

    public TypedQuery getProgramService() {
        return getServiceFactory().create(TypedQuery.class);
    }


    /**
     * Routes IDs 1 to 4 to live, vod, timeShift and lookback; any other ID is ignored.
     * switchBusiness passes "01" on entry, and exitBusiness passes "02" on exit.
     */
    synchronized public void onBusinessChanged(int businessID, String businessStatus) {


        if (businessID == 1) {
            onLiveStateChanged(businessStatus);
        } else if (businessID == 2) {
            onVodStateChanged(businessStatus);
        } else if (businessID == 3) {
            onTimeShiftStateChanged(businessStatus);
        } else if (businessID == 4) {
            onLookbackStateChanged(businessStatus);
        }
    }

    // 点播状态
    public void onVodStateChanged(String businessStatus) {
        // Posts tag "02" (BUSINESS_OPERATIONS) with the mode's action code "03" (VOD) and the
        // status. A null status sends nothing, and any status other than "01" is logged as an
        // exit.
        if (businessStatus == null) return;
        sendPost("02", new String[]{"03", businessStatus});
        if (businessStatus.equals("01")) {
            logMessage("进入vod业务 " + businessStatus);
        } else {
            logMessage("退出vod业务 " + businessStatus);
        }
    }

    // 直播状态
    public void onLiveStateChanged(String businessStatus) {
        if (businessStatus == null) return;
        sendPost("02", new String[]{"04", businessStatus});

        if (businessStatus.equals("01")) {
            logMessage("进入live业务 " + businessStatus);
        } else {
            logMessage("退出live业务 " + businessStatus);
        }
    }

    // 时移状态
    public void onTimeShiftStateChanged(String businessStatus) {
        // Unlike the VOD and live variants, there is no null check here, so the status must be
        // non-null, as switchBusiness and exitBusiness pass it.
        sendPost("02", new String[]{"05", businessStatus});

        if (businessStatus.equals("01")) {
            logMessage("进入时移业务 " + businessStatus);
        } else {
            logMessage("退出时移业务 " + businessStatus);
        }
    }

    // 回看状态
    public void onLookbackStateChanged(String businessStatus) {
        sendPost("02", new String[]{"06", businessStatus});

        if (businessStatus.equals("01")) {
            logMessage("进入回看业务 " + businessStatus);
        } else {
            logMessage("退出回看业务 " + businessStatus);
        }
    }


    /**
     * Rebuilds userKey on every post, so a change of account or user name shows up in the next
     * event. The area code is read from the "LocalCode" setting.
     */
    public void sendPost(String tag, String[] json) {
        buildUserKey(application);
        String area = ConfigStore.getConfig(application, "LocalCode");
        // The tag's action name and the padded fields are only for the log line; UbaCollector
        // receives the raw tag.
        String msg = String.format("数据采集sendPost: %s,%-5s,%-25s,%s", userKey, area,
                getActionName(tag), Arrays.toString(json));
        Logger2.log("CollectionManager", msg);
        UbaCollector.collect(application, "04", userKey, area, tag, json, refCount);
    }


    /**
     * EventBus delivers this on the main thread. A later Pair with the same key overwrites the
     * earlier value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Pair<String, String> pair) {
        String str = "onEvent: " + pair;
        recommendParams.put(pair.first, pair.second);
    }

    public final String getRecommendParam(String id) {
        return recommendParams.get(id);
    }

    // 退出（"02"/"04"）时重置推荐 ID
    public final void updateRecommendId(Tagged record) {
        // For live, time-shift and lookback records, option "02" or "04" resets recommendId to
        // "0". For a VOD record, only option "06" resets it. Any other record type leaves it
        // unchanged.
        Function<String, Void> resetOnExit = option -> {
            if ("02".equals(option) || "04".equals(option)) {
                resetRecommendId();
            }
            return null;
        };
        String option;
        if (record instanceof LiveRecord) {
            option = ((LiveRecord) record).option;
        } else if (record instanceof TimeShiftRecord) {
            option = ((TimeShiftRecord) record).option;
        } else if (record instanceof LookbackRecord) {
            option = ((LookbackRecord) record).option;
        } else {
            if (record instanceof PlayEventInfo) {
                String vodOption = ((PlayEventInfo) record).option;
                Logger2.log("CollectionManager",
                        "updateRecommendId: option=" + optionNameOf(vodOption, "VOD_OPTION_TYPE_"));
                if ("06".equals(vodOption)) {
                    resetRecommendId();
                }
            }
            return;
        }
        Logger2.log("CollectionManager",
                "updateRecommendId: option=" + optionNameOf(option, "SHIFTTIME_BACKLOOK_OPTION_TYPE_"));
        resetOnExit.apply(option);
    }

    /**
     * Drops lookback events that do not follow a valid start. With no previous record, only "01"
     * passes. After a lookback record with option "04", only "01" passes. After a record of
     * another mode, "06" is dropped. Example: previous lookback "04", new "03" is ignored.
     */
    public synchronized void onLookbackPlay(LookbackRecord record) {
        if (record != null && businessStatus != null && businessStatus.equals("lookback")) {
            if (this.currentRecord != null) {
                if (this.currentRecord instanceof LookbackRecord) {
                    if (((LookbackRecord) this.currentRecord).option.equals("04") && !record.option.equals("01")) {
                        logMessage("回看播放退出, 还没有进入播放,暂停,恢复等操作不做");
                        return;
                    }
                } else if (record.option.equals("06")) {
                    logMessage("上一次不是回看操作,回看播放器还没有开始播，不发送退出操作 ");
                    return;
                }
            } else if (this.currentRecord == null && !record.option.equals("01")) {
                logMessage("回看播放 还没有进入播放,暂停,恢复等操作不做");
                return;
            }
            // The record is stored and posted before updateRecommendId runs, so an exit event
            // still carries the recommend ID that was in force and the reset only affects later
            // events.
            this.currentRecord = record;
            sendPost("06", new String[]{record.channelId, record.channelName, record.programId,
                    record.programName, record.option, record.time, recommendId});
            updateRecommendId(record);
        }
    }

    /**
     * With no previous record, only options "01" and "02" start VOD reporting. After a VOD record
     * with option "06", only those two pass again. After another mode's record, "06" is dropped.
     */
    public synchronized void onVodPlay(PlayEventInfo record) {
        if (record != null && businessStatus != null && businessStatus.equals("vod")) {
            if (this.currentRecord != null && this.currentRecord instanceof PlayEventInfo) {
                if (((PlayEventInfo) this.currentRecord).option.equals("06") && !record.option.equals("02")
                        && !record.option.equals("01")) {
                    logMessage("vod 播放器操作已经退出 暂停,恢复等操作不做");
                    return;
                }
            } else if (this.currentRecord == null) {
                if (!record.option.equals("02") && !record.option.equals("01")) {
                    logMessage("vod 播放器操作还没有进入  其他操作不做");
                    return;
                }
            } else if (!(this.currentRecord instanceof PlayEventInfo) && record.option.equals("06")) {
                logMessage("上一次不是vod操作,vod 播放器还没有开始播，不发送退出操作 ");
                return;
            }
            this.currentRecord = record;
            // Carries nine fields in a fixed order: program, episode, option, time, duration,
            // position and recommendId. The collector reads them by position.
            sendPost("03", new String[]{record.programId, record.programName, record.episodeId,
                    record.episodeName, record.option, record.time, record.duration, record.position,
                    recommendId});
            updateRecommendId(record);
        }
    }

    public void sendRecommendCard(String itemId, String itemName) {
        // Uses the card ID and title last received through onEvent, and position type 260.
        sendRecommendPosition(getRecommendParam("recommend.micro.card.id"),
                getRecommendParam("recommend.micro.card.title"), itemId, itemName, 260);
    }

    public void sendAppPage(String pageRecommendId, String pageId, String pageName) {
        // Records the page's recommend ID first, which sets recommendId, and then posts tag "0d"
        // (APP_PAGE).
        recordRecommendId(pageRecommendId);
        sendPost("0d", new String[]{pageRecommendId, pageId, pageName});
    }

    public void sendNotificationInfo(String notifyId, String title, String content, String action) {
        // Every null argument is sent as "", so the array always has four non-null entries.
        sendPost("0f", new String[]{notifyId == null ? "" : notifyId, title == null ? "" : title,
                content == null ? "" : content, action == null ? "" : action});
    }

    public void sendRecommendPosition(String cardId, String cardTitle, String itemId, String itemName, int positionType) {
        String[] info = new String[5];
        // Replaces recommendId with "01_<column>_<card>". Example: column "5" and card "9" give
        // "01_5_9", which matches prefix "01" when restored later. A missing parameter is
        // formatted as the text "null".
        recommendId = String.format("%s_%s_%s", "01", getRecommendParam("recommend.column.id"), cardId);
        logMessage("sendRecommendInfo: updateRecommendId: " + recommendId);
        info[0] = recommendId;
        info[1] = cardTitle;
        info[2] = itemId;
        info[3] = itemName;
        info[4] = String.valueOf(positionType);
        sendPost("0a", info);
    }

    public void sendAdvertisement(String adId, String adName, String adType, String adPosition, String adAction) {
        sendPost("0c", new String[]{adId, adName, adType, adPosition, adAction});
    }

    /**
     * Skips the post when enabled is false. With no previous record, "02" is dropped because live
     * playback never started. After a live record with "02", only "01" passes. After another
     * mode's record, "06" is dropped.
     */
    public synchronized void onLivePlay(boolean enabled, LiveRecord record) {
        if (!enabled) {
            return;
        }
        if (record != null && businessStatus != null && businessStatus.equals("live")) {
            if (this.currentRecord == null) {
                if (record.option.equals("02")) {
                    logMessage("直播还没有开始,不能退出");
                    return;
                }
            } else if (this.currentRecord instanceof LiveRecord) {
                if (((LiveRecord) this.currentRecord).option.equals("02") && !record.option.equals("01")) {
                    logMessage("直播不能两次退出");
                    return;
                }
            } else if (record.option.equals("06")) {
                logMessage("上一次不是直播操作,直播播放器还没有开始播，不发送退出操作 ");
                return;
            }
            this.currentRecord = record;
            sendPost("04", new String[]{record.channelId, record.channelName, record.option, record.time,
                    recommendId});
            updateRecommendId(record);
        }
    }

    /**
     * Skips the post when enabled is false. Unlike onLookbackPlay, there is no check on the
     * previous record: any lookback record posts while in lookback mode.
     */
    public synchronized void sendLookbackPlay(boolean enabled, LookbackRecord record) {
        if (!enabled) {
            return;
        }
        if (record != null && businessStatus != null && businessStatus.equals("lookback")) {
            this.currentRecord = record;
            sendPost("06", new String[]{record.channelId, record.channelName, record.programId,
                    record.programName, record.option, record.time, recommendId});
            updateRecommendId(record);
        }
    }

    /**
     * Applies the same gate as onLookbackPlay: with no previous record, only "01" passes, and
     * after a time-shift record with "04", only "01" passes. The array puts option second, before
     * channelName, unlike the live array.
     */
    public synchronized void onTimeShiftPlay(boolean enabled, TimeShiftRecord record) {
        if (!enabled) {
            return;
        }
        if (record != null && businessStatus != null && businessStatus.equals("timeShift")) {
            if (this.currentRecord != null) {
                if (this.currentRecord instanceof TimeShiftRecord) {
                    if (((TimeShiftRecord) this.currentRecord).option.equals("04") && !record.option.equals("01")) {
                        logMessage("时移播放退出, 还没有进入播放,暂停,恢复等操作不做");
                        return;
                    }
                } else if (record.option.equals("06")) {
                    logMessage("上一次不是时移操作,时移播放器还没有开始播，不发送退出操作 ");
                    return;
                }
            } else if (this.currentRecord == null && !record.option.equals("01")) {
                logMessage("时移播放 还没有进入播放,暂停,恢复等操作不做");
                return;
            }
            this.currentRecord = record;
            sendPost("05", new String[]{record.channelId, record.option, record.channelName, record.time,
                    recommendId});
            updateRecommendId(record);
        }
    }

    /**
     * Posts any VOD record while in vod mode, with no check on the previous record. It does not
     * call updateRecommendId, so recommendId is kept even for option "06".
     */
    public synchronized void sendVodPlay(boolean enabled, PlayEventInfo record) {
        if (!enabled) {
            return;
        }
        if (record != null && businessStatus != null && businessStatus.equals("vod")) {
            this.currentRecord = record;
            sendPost("03", new String[]{record.programId, record.programName, record.episodeId,
                    record.episodeName, record.option, record.time, record.duration, record.position,
                    recommendId});
        }
    }

    public void sendError(String code, String message) {
        sendPost("07", new String[]{code, message});
    }

    public void sendClassify(String categoryId, String categoryName, String columnId, String columnName, String position) {
        sendPost("09", new String[]{categoryId, categoryName, columnId, columnName, position});
    }

    /**
     * Posts any live record while in live mode, with no check on the previous record, and then
     * applies the live recommend-ID reset rules.
     */
    public synchronized void sendLivePlay(boolean enabled, LiveRecord record) {
        if (!enabled) {
            return;
        }
        if (record != null && businessStatus != null && businessStatus.equals("live")) {
            this.currentRecord = record;
            sendPost("04", new String[]{record.channelId, record.channelName, record.option, record.time,
                    recommendId});
            updateRecommendId(record);
        }
    }

    /**
     * Posts while in time-shift mode but leaves currentRecord as it was, so the gate in
     * onTimeShiftPlay still compares against the earlier record.
     */
    public synchronized void sendTimeShiftPlay(boolean enabled, TimeShiftRecord record) {
        if (!enabled) {
            return;
        }
        if (record != null && businessStatus != null && businessStatus.equals("timeShift")) {
            sendPost("05", new String[]{record.channelId, record.option, record.channelName, record.time,
                    recommendId});
            updateRecommendId(record);
        }
    }

    public void sendPageView(String pageId, String pageName) {
        sendPost("08", new String[]{pageId, pageName});
    }

    public void sendOverallSearch(String keyword, String resultId, String resultName, String resultType, String position) {
        sendPost("0b", new String[]{keyword, resultId, resultName, resultType, position});
    }

    public void sendOpenInstall(String data) {
        sendPost("10", new String[]{data});
    }

    /**
     * app start (sleep/wake)
     */
    public void onAppOpened() {
        if (null == screenReceiver) {
            screenReceiver = new ScreenStateMonitor(application);
            screenReceiver.register(new ScreenStateMonitor.ScreenListener() {
                @Override
                public void onScreenOn() {
                    Logger2.log("tttt", " --> onScreenOn--> ");
                }

                @Override
                public void onScreenOff() {
                    Logger2.log("tttt", " --> onScreenOff--> ");
                    if (!isOffline()) {
                        onAppClosed();
                    }
                }

                @Override
                public void onUserPresent() {
                    Logger2.log("tttt", " --> onUserPresent--> ");
                    if (!isOffline()) {
                        onAppOpened();
                    }
                }
            });
        }
        if (appOpened == 1) {
            return;
        } else {
            appOpened = 1;
        }
        logMessage("打开app时");
        businessStatus = "defaultStatus";
        sendPost("01",
                new String[]{"00"});

    }

    /**
     * app end (sleep / screen off)
     */
    public void onAppClosed() {
        // Always unregisters the screen listener, even when the app is already closed. When open,
        // it sends the current mode's exit before the close event, tag "01" with "01", so the exit
        // comes first.
        ScreenStateMonitor screenReceiver = this.screenReceiver;
        if (null != screenReceiver) {
            screenReceiver.unregister();
            this.screenReceiver = null;
        }
        if (appOpened == 0) {
            return;
        } else {
            appOpened = 0;
        }

        exitBusiness();
        logMessage("关闭app时");
        businessStatus = "defaultStatus";

        sendPost("01",
                new String[]{"01"});
    }


    /**
     * heartbeat
     */
    public void sendHeartbeat() {
        // Sends nothing before onAppOpened, while offline, or in default mode. Otherwise it posts
        // tag "00" with the mode's action code, for example "05" for timeShift.
        if (application == null) {
            return;
        }
        if (appOpened == 0) {
            return;
        }
        if (isOffline()) {
            return;
        }
        logMessage("心跳");

        String[] mStrBusiness = new String[1];
        if (businessStatus.equals("live")) {
            mStrBusiness[0] = "04";
        } else if (businessStatus.equals("vod")) {
            mStrBusiness[0] = "03";
        } else if (businessStatus.equals("timeShift")) {
            mStrBusiness[0] = "05";
        } else if (businessStatus.equals("lookback")) {
            mStrBusiness[0] = "06";
        } else {
            return;
        }
        logMessage("mStrBusinessStatus=" + businessStatus);
        sendPost("00", mStrBusiness);
    }

    /**
     * 选择的情景--》选项的改变
     *
     * @param businessType
     */
    public boolean switchBusiness(int businessType) {
        // Returns false before onAppOpened or for an unknown type. Types 6 and 7 return true
        // without changing state. Types 2, 3 and 5 enter vod; 1 and 4 enter live; 8 enters
        // timeShift; 9 enters lookback. The entry event is only sent when the mode actually
        // changes.
        if (appOpened == 0) {
            return false;
        }
        if (businessStatus == null || businessStatus.equals("")) {
            businessStatus = "defaultStatus";
        }
        if (businessType == 1) {  //直播状态，接收live状态的子选项
            if (!businessStatus.equals("live")) {
                if (businessStatus.equals("defaultStatus")) {
                    logMessage("进入直播详情中");
                } else {
                    // exitBusiness sends the old mode's exit and resets the mode to default before
                    // the entry is posted. Example: from live, type 9 posts ["04","02"], then
                    // ["06","01"], and the mode ends as "lookback".
                    logMessage("退出其他业务,进入直播详情");
                    //退出其他业务
                    exitBusiness();
                }

                //退出其他业务之后再进入直播业务
                onBusinessChanged(1, "01");
            }
            businessStatus = "live";
            return true;
        } else if (businessType == 2) {  //点播状态，接收vod状态的子选项
            if (!businessStatus.equals("vod")) {
                if (businessStatus.equals("defaultStatus")) {
                    logMessage("进入点播详情中");
                } else {
                    logMessage("退出其他业务,进入点播详情");
                    //退出其他业务
                    exitBusiness();
                }
                //退出其他业务之后再进入点播业务
                onBusinessChanged(2, "01");
            }
            businessStatus = "vod";
            return true;
        } else if (businessType == 3) {  //点播状态，接收vod状态的子选项
            if (!businessStatus.equals("vod")) {
                if (businessStatus.equals("defaultStatus")) {
                    logMessage("进入点播中");
                } else {
                    logMessage("退出其他业务,进入点播");
                    //退出其他业务
                    exitBusiness();
                }
                //退出其他业务之后再进入点播业务
                onBusinessChanged(2, "01");
            }
            businessStatus = "vod";
            return true;
        } else if (businessType == 4) {  //进入直播
            if (businessStatus.equals("live")) {
                logMessage("当前为直播");
            } else {
                if (businessStatus.equals("defaultStatus")) {
                    logMessage("进入直播业务中");
                } else {
                    logMessage("退出其他业务,进入直播");
                    //退出其他业务
                    exitBusiness();
                }
                //退出其他业务之后再进入直播业务
                onBusinessChanged(1, "01");
            }
            businessStatus = "live";
            return true;
        } else if (businessType == 5) {  // 进入点播列表
            if (!businessStatus.equals("vod")) {
                if (!businessStatus.equals("defaultStatus")) {
                    //退出其他业务
                    exitBusiness();
                }
                //退出其他业务之后再进入点播业务
                onBusinessChanged(2, "01");
            }
            businessStatus = "vod";
            return true;
        } else if (businessType == 6) {
            return true;
        } else if (businessType == 7) {
            return true;
        } else if (businessType == 8) {  //进入时移
            if (businessStatus.equals("timeShift")) {
                logMessage("当前为时移");
            } else {
                if (businessStatus.equals("defaultStatus")) {
                    logMessage("进入时移");
                } else {
                    logMessage("退出其他业务,进入时移");
                    //退出其他业务
                    exitBusiness();
                }
                //退出其他业务之后再进入时移业务
                onBusinessChanged(3, "01");
            }
            businessStatus = "timeShift";
            return true;
        } else if (businessType == 9) {  //进入回看
            if (businessStatus.equals("lookback")) {
                logMessage("当前为回看");
            } else {
                if (businessStatus.equals("defaultStatus")) {
                    logMessage("进入回看");
                } else {
                    logMessage("退出其他业务,进入回看");
                    //退出其他业务
                    exitBusiness();
                }
                //退出其他业务之后再进入回看业务
                onBusinessChanged(4, "01");
            }
            businessStatus = "lookback";
            return true;
        }
        return false;
    }


    public void exitBusiness() {
        // A null or empty mode is treated as default, so no exit event is sent in that case.
        if (businessStatus == null || businessStatus.equals("")) {
            businessStatus = "defaultStatus";
            currentRecord = null;
        }
        if (businessStatus.equals("live")) {
            onBusinessChanged(1, "02");
        } else if (businessStatus.equals("vod")) {
            onBusinessChanged(2, "02");
        } else if (businessStatus.equals("timeShift")) {
            onBusinessChanged(3, "02");
        } else if (businessStatus.equals("lookback")) {
            onBusinessChanged(4, "02");
        }
        // Clears the play record, so the next mode's play gate starts as if nothing had played.
        currentRecord = null;
        businessStatus = "defaultStatus";
    }

    /**
     * Posts the VOD record without any mode or previous-record check. The last field is rebuilt as
     * "01_<column>_<card>" from recommendParams instead of using recommendId, and recommendId
     * itself is not changed.
     */
    public synchronized void restoreVodRecord(PlayEventInfo currentRecord) {

        if (currentRecord == null) {
            return;
        }
        this.currentRecord = currentRecord;
        sendPost("03",
                new String[]{currentRecord.programId, currentRecord.programName, currentRecord.episodeId,
                        currentRecord.episodeName, currentRecord.option, currentRecord.time,
                        currentRecord.duration, currentRecord.position,
                        "01_" + getRecommendParam("recommend.column.id") + "_"
                                + getRecommendParam("recommend.micro.card.id")});
    }

    /**
     * Each getter builds a new factory, so every returned proxy posts through sendPost.
     */
    public CollectService getVodService() {
        return getServiceFactory().create(CollectService.class);
    }

    public ClientAuth getPushService() {
        return getServiceFactory().create(ClientAuth.class);
    }

    public CodeQuery getChannelService() {
        return getServiceFactory().create(CodeQuery.class);
    }

    public PairQuery getPlaybackService() {
        return getServiceFactory().create(PairQuery.class);
    }

    public NestedQuery getUserService() {
        return getServiceFactory().create(NestedQuery.class);
    }

    /**
     * Returns true and exits the current business when no activity is active. It returns false,
     * with no change, when the application is null or an activity is active.
     */
    public boolean endIfOffline() {
        if (application == null) {
            return false;
        }
        if (isOffline()) {
            exitBusiness();
            return true;
        }
        return false;
    }


    /**
     * Offline here means netMonitor reports no active activity; it is not a network check.
     */
    public boolean isOffline() {
        return !netMonitor.hasActiveActivity();
    }

    /**
     * Assigned once in the constructor and read only through isOffline.
     */
    public final ActivityTracker netMonitor;

}
