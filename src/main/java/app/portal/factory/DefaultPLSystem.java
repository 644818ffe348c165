/*
 * Runs the portal start-up sequence and a set of one-off portal requests, keeping one boolean flag
 * per start-up step. loadSystemInfo sends requests in a fixed chain: portal server IP, server
 * time, portal key, then location. Once those four are done, it sends the update-info, session,
 * config, resolution and config-SD requests together. Replies arrive in forward on success or in
 * handleFailure on error, chosen by parser class; start-up replies set their flag and then call
 * either loadSystemInfo to advance the chain or onInitResult to test completion. Success
 * dispatches 983062 once and clears initPending; failure branches that do not return early
 * dispatch 983078 and clear it instead, which halts loadSystemInfo. PlayerConfig.serverMode picks
 * SOAP (0) or HTTP transport for most requests.
 */
package app.portal.factory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanCommentList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanLikeOrNot;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanLocation;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanPortalServerIP;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanPromotionBySeria;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanUpdateInfo;

import app.entity.BaseEntity;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.json.JsonFields;
import app.log.DebugLog;
import app.http.soap.LegacyRequest;
import app.portal.bundle.ResultBundles;
import app.config2.PortalConfig;
import app.device.AppKeySource;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.config3.AppConfig;
import app.config3.BaseRequest;
import app.config3.JsonHelper;
import app.portal.base.ObjectValue;
import app.portal.base.ConfigMapValue;
import app.portal.base.ObjectValueAlt;
import app.portal.base.ObjectValueOther;
import app.portal.base.ObjectValueExtra;
import app.portal.base.LocationListValue;
import app.portal.base.PortalServerIpValue;
import app.portal.base.PromotionValue;
import app.portal.base.ResolutionListValue;
import app.portal.base.StringValueAlt;
import app.portal.base.StringMapValue;
import app.portal.base.StringValue;
import app.portal.base.UpdateInfoValue;
import app.portal.base.ObjectValueLast;
import app.portal.parse.BottomBarParser;
import app.portal.parse.CmnConfigParser;
import app.portal.parse.CommentListParser;
import app.portal.parse.ConfigParser;
import app.portal.parse.ConfigV1Parser;
import app.portal.parse.EmptyCommentParser;
import app.portal.parse.EmptyResponse;
import app.portal.parse.FeedbackParser;
import app.portal.parse.LikeOrNotParser;
import app.portal.parse.LocationParser;
import app.portal.parse.PortalKeyParser;
import app.portal.parse.PortalServerIpParser;
import app.portal.parse.PromotionParser;
import app.portal.parse.ResolutionListResponse;
import app.portal.parse.ServerTimeResponse;
import app.portal.parse.SessionResponse;
import app.portal.parse.TerminalConfigResponse;
import app.portal.parse.UpdateInfoResponse;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.util.Prefs;
import app.player.config.PlayerConfig;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both request builder and listener for its own requests: each request method passes this
 * object to DataManager, and the replies come back through forward, report and reportAlt.
 */
public class DefaultPLSystem extends BaseRequest implements EventSink {

    /**
     * Lazily created by getInstance; public and non-final, so other code can read or replace it
     * directly.
     */
    public static DefaultPLSystem instance;
    /**
     * Step flags: each is set when its reply has been handled, or its failure tolerated, and all
     * are cleared by resetState. portalIpReady, portalKeyReady, initPending and loading are
     * volatile; the other flags are plain fields.
     */
    public volatile boolean portalIpReady = false;
    public volatile boolean portalKeyReady = false;
    public boolean updateInfoReady = false;
    public boolean sessionIdReady = false;
    public boolean locationReady = false;
    public boolean configReady = false;
    public boolean resolutionReady = false;
    public boolean serverTimeReady = false;
    /**
     * True from resetState until onInitResult dispatches success or a failure reaches the end of
     * handleFailure; while it is false, loadSystemInfo does nothing.
     */
    public volatile boolean initPending = false;
    /**
     * Reassigned to AppConfig.getInstance() on every getInstance call; receives the server IP,
     * location, session id, resolutions, server time and promotion from the replies.
     */
    public AppConfig portalStore;
    /**
     * Required for success only when PlayerConfig.simpleMode is on; loadSystemInfo sets it
     * directly when neither simpleMode nor liveEnabled is on.
     */
    public boolean configSdReady = false;
    public Context context;
    /**
     * Guards the portal key request in loadSystemInfo, so a repeat call while that request is
     * outstanding does not send a second one; the key reply and the key failure both clear it.
     */
    public volatile boolean loading = false;
    /**
     * Set by requestPair and sent in the location request; loadSystemInfo may shorten it in place
     * by dropping a trailing 市, so the stored value changes after the first location request.
     */
    public String locationName;
    public String countyName;

    /**
     * Pure check over the passed flags: true only when all eight step flags are true, plus
     * isInitConfigSD when PlayerConfig.simpleMode is on. Example: simpleMode off, all eight true
     * and isInitConfigSD false gives true; with simpleMode on, the same inputs give false.
     */
    public static boolean isInitSuccess(boolean initPortalIP, boolean initPortalKey, boolean initUpdate, boolean
            initSessionID, boolean initLocal, boolean initConfig, boolean initResolution, boolean
                                                  initServerTime, boolean isInitConfigSD) {
        DebugLog.logVerboseTagged("DefaultPLSystem", "isInitSuccess() called with: initPortalIP = [" + initPortalIP + "], initPortalKey = [" + initPortalKey + "], initUpdate = [" + initUpdate + "], initSessionID = [" + initSessionID + "], initLocal = [" + initLocal + "], initConfig = [" + initConfig + "], initResolution = [" + initResolution + "], initServerTime = [" + initServerTime + "], isInitConfigSD = [" + isInitConfigSD + "]");
        return initPortalIP && initPortalKey && initUpdate && initSessionID && initLocal && initConfig &&
                initResolution && initServerTime &&
                (!PlayerConfig.simpleMode || isInitConfigSD);
    }

    /**
     * Creates the shared instance on first use. Every call also rebinds context to
     * AppState.application and portalStore to AppConfig.getInstance(), so callers always see the
     * current values of both.
     */
    public static DefaultPLSystem getInstance() {
        if (instance == null) {
            instance = new DefaultPLSystem();
        }
        instance.context = AppState.application;
        instance.portalStore = AppConfig.getInstance();
        return instance;
    }

    /**
     * Order matters: resetState sets initPending, and loadSystemInfo returns at once without it,
     * so calling loadSystemInfo first would send nothing.
     */
    public void reload() {
        resetState();
        loadSystemInfo();
    }

    /**
     * Marks the location step done without a request and resumes the chain. The other flags and
     * initPending are left as they are, so nothing is sent unless initPending is still set.
     */
    @Override
    public void refresh() {
        locationReady = true;
        loadSystemInfo();
    }

    @Override
    public void dispatchBundle(Class<?> defaultClass, int what, Bundle bundle, String... params) {
        super.dispatchBundle(defaultClass, what, bundle, params);
    }

    /**
     * report and reportAlt both pass their arguments unchanged to handleFailure.
     */
    @Override
    public void report(Class<?> defaultClass, int what, String key, String message, String... params) {
        handleFailure(defaultClass, what, key, message, params);
    }

    /**
     * Success callback for every request sent with this object as listener. Start-up branches set
     * their flag and call loadSystemInfo for sequential steps (server IP, portal key, location,
     * server time) or onInitResult for parallel steps (update info, session, config, resolution,
     * config SD). The other branches only store data and dispatch a bundle to the matching task
     * class.
     */
    @Override
    public void forward(Class<?> defaultClass, RequestHandler handler, String... params) {
        DataManager dm = DataManager.getInstance();
        if (PortalServerIpParser.class.getName().equals(defaultClass.getName())) {
            BeanPortalServerIP beanPortalServerIP = (BeanPortalServerIP) dm.getData(defaultClass, params);
            if (beanPortalServerIP != null) {
                portalStore.setServerIp(beanPortalServerIP);
            } else {
                // A missing server IP is reported with 18808833, but the step still counts as done
                // and the chain moves on.
                dispatchBundle(getTaskClass(defaultClass), 18808833, null, params);
            }
            portalIpReady = true;
            loadSystemInfo();
        } else if (PortalKeyParser.class.getName().equals(defaultClass.getName())) {
            String portalKey = (String) dm.getData(defaultClass, params);
            Prefs.setPortalKey(portalKey);
            portalKeyReady = true;
            // Clears the guard set in loadSystemInfo before re-entering it; otherwise
            // loadSystemInfo would return at its isLoading check and the chain would stall at the
            // key step.
            setLoading(false);
            loadSystemInfo();
        } else if (LocationParser.class.getName().equals(defaultClass.getName())) {
            List<BeanLocation> data = (List<BeanLocation>) dm.getData(defaultClass, params);
            // In simpleMode the list is read and then dropped, and locationReady stays false.
            if (PlayerConfig.simpleMode) return;
            // Offline and local modes always send the whole list to the task class for a choice,
            // even an empty or single-entry list, and leave the saved location untouched.
            if (PlayerConfig.offlineMode || PlayerConfig.localMode) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "PLSystemLocal");
                bundle.putParcelableArrayList("data", (ArrayList) data);
                dispatchBundle(getTaskClass(defaultClass), 983081,
                        bundle, params);
                return;
            }
            // An empty list is reported with 18808834 and leaves locationReady false, so the chain
            // waits here.
            if (data.size() < 1) {
                dispatchBundle(getTaskClass(defaultClass), 18808834, null, params);
                return;
            }
            BeanLocation localBean = portalStore.loadLocation();
            // A saved location that the server still lists is used as is
            if (localBean != null && !TextUtils.isEmpty(localBean.code)) {
                for (BeanLocation beanLocation : data) {
                    if (beanLocation.code.equals(localBean.code)) {
                        locationReady = true;
                        loadSystemInfo();
                        return;
                    }
                }
            }
            // With no matching saved location, two or more entries are sent out for a choice with
            // 983081 and the chain waits. For example, three entries with a saved code matching
            // none of them produce a bundle holding all three, while a single entry is stored and
            // accepted directly.
            if (data.size() != 1) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "PLSystemLocal");
                bundle.putParcelableArrayList("data", (ArrayList) data);
                dispatchBundle(getTaskClass(defaultClass), 983081,
                        bundle, params);
                return;
            }
            BeanLocation bean = data.get(0);
            portalStore.setLocation(bean);
            locationReady = true;
            loadSystemInfo();
        } else if (UpdateInfoResponse.class.getName().equals(defaultClass.getName())) {
            BeanUpdateInfo updateInfo = (BeanUpdateInfo) dm.getData(defaultClass, params);
            // A null update record counts as no update: the step is marked done and onInitResult
            // runs before 18808835 is dispatched, so the success bundle may already be out by
            // then.
            if (updateInfo == null) {
                updateInfoReady = true;
                onInitResult();
                dispatchBundle(getTaskClass(defaultClass),
                        18808835, null, params);
                return;
            }
            // Both version codes are parsed as integers and compared numerically: local 12 against
            // server 15 offers the update, while 15 against 15 does not.
            int serverVersion = Integer.valueOf(updateInfo.getVersionCode());
            int localVersion = Integer.valueOf(DeviceUtils2.getVersionCode(context));
            if (localVersion < serverVersion) {
                Bundle bundle = ResultBundles.createDataBundle("PLSystemUpdate");
                bundle.putParcelable("data", updateInfo);
                boolean isForceUpdate = "1".equals(updateInfo.getForceUpdate());
                dispatchBundle(getTaskClass(defaultClass),
                        983088, bundle, params);
                // A forced update outside localMode returns before updateInfoReady is set, so
                // start-up cannot complete until a later reset. An optional update falls through,
                // and start-up continues.
                if (isForceUpdate && !PlayerConfig.localMode) {
                    return;
                }
            }
            updateInfoReady = true;
            onInitResult();
        } else if (SessionResponse.class.getName().equals(defaultClass.getName())) {
            String sessionId = (String) dm.getData(defaultClass, params);
            portalStore.setSessionId(sessionId);
            sessionIdReady = true;
            onInitResult();
        } else if (ConfigParser.class.getName().equals(defaultClass.getName())) {
            // Only the flag and the storage sync happen here; this branch does not read the parsed
            // data.
            configReady = true;
            portalStore.syncConfigToStorage();
            onInitResult();
            dispatchBundle(getTaskClass(defaultClass), 18808836,
                    null, params);
        } else if (ResolutionListResponse.class.getName().equals(defaultClass.getName())) {
            ArrayList data = (ArrayList) dm.getData(defaultClass, params);
            portalStore.setResolutions(data);
            resolutionReady = true;
            onInitResult();
        } else if (ServerTimeResponse.class.getName().equals(defaultClass.getName())) {
            String time = (String) dm.getData(defaultClass, params);
            // params[0] is the date format that requestServerTime passes as the extra request
            // parameter, so the stored time is paired with the pattern it was requested in.
            if (params != null && params[0] != null) {
                portalStore.setServiceTime(time, params[0]);
            } else {
                portalStore.setServiceTime(time, null);
            }
            serverTimeReady = true;
            // Server time is a sequential step, so its reply re-enters loadSystemInfo rather than
            // onInitResult.
            loadSystemInfo();
        } else if (TerminalConfigResponse.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createSuccessBundle("PLSystemTerminal");
            HashMap<String, String> data = (HashMap<String, String>) dm.getData(defaultClass, params);
            // The policy path is added only for a non-null, non-empty map; otherwise a plain
            // success bundle is sent.
            if (data != null && !data.isEmpty()) {
                bundle.putString("policypath", data.get("aijiaAppPrivacyPolicyPath"));
            }
            // Every success bundle in this method is dispatched with 983042, and every error
            // bundle in handleFailure with 983043.
            dispatchBundle(getTaskClass(defaultClass), 983042, bundle, params);
        } else if (FeedbackParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createSuccessBundle("PLSystemFeedBack");
            dispatchBundle(getTaskClass(defaultClass), 983042, bundle, params);

        } else if (EmptyResponse.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createSuccessBundle("PLSystemUpload");
            dispatchBundle(getTaskClass(defaultClass), 983042, bundle, params);
        } else if (LikeOrNotParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createSuccessBundle("PLSystemLikeOrNot");
            BeanLikeOrNot beanLikeOrNot = (BeanLikeOrNot) dm.getData(defaultClass, params);
            bundle.putParcelable("data", beanLikeOrNot);
            dispatchBundle(getTaskClass(defaultClass), 983042, bundle, params);

        } else if (CommentListParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createSuccessBundle("PLSystemCommentList");
            BeanCommentList beanCommentList = (BeanCommentList) dm.getData(defaultClass, params);
            bundle.putParcelable("data", beanCommentList);
            dispatchBundle(getTaskClass(defaultClass), 983042, bundle, params);
        } else if (EmptyCommentParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createSuccessBundle("PLSystemAppendComment");
            dispatchBundle(getTaskClass(defaultClass), 983042, bundle, params);
        } else if (ConfigV1Parser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createSuccessBundle("PLSystemConfigV1");
            BeanConfigV1 data = (BeanConfigV1) dm.getData(defaultClass, params);
            // The config is stored even when null; LiveInfo's channel limits and
            // PortalConfig.ottUrl are only overwritten when the matching fields are present.
            AppConfig.getInstance().setConfigV1(data);
            if (data != null && data.limitingChannelIds != null) {
                LiveInfo.getInstance().setLimitingChannelIds(data.limitingChannelIds);
            }
            if (data != null && !TextUtils.isEmpty(data.configText)) {
                PortalConfig.ottUrl = data.configText;
            }
            bundle.putParcelable("data", data);
            dispatchBundle(getTaskClass(defaultClass), 983042, bundle, params);
        } else if (CmnConfigParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createSuccessBundle("configsd");
            // Config SD is a parallel start-up step, and it also reports to its task class like
            // the requests unrelated to start-up.
            configSdReady = true;
            onInitResult();
            dispatchBundle(getTaskClass(defaultClass), 983042, bundle, params);
        } else if (PromotionParser.class.getName().equals(defaultClass.getName())) {
            BeanPromotionBySeria beanRegisterBySeri = (BeanPromotionBySeria) dm.getData(defaultClass, params);
            // Promotion data is only stored, with no bundle dispatched; a promotion failure stores
            // null instead.
            portalStore.setPromotion(beanRegisterBySeri);
        } else if (BottomBarParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createSuccessBundle("PLSystemBottomBar");
            ArrayList bottomBars = (ArrayList) dm.getData(defaultClass, params);
            AppConfig.getInstance().setBottomBars(bottomBars);
            bundle.putParcelableArrayList("data", bottomBars);
            dispatchBundle(getTaskClass(defaultClass), 983042, bundle, params);
        }
    }

    /**
     * Maps each of fourteen task classes to the parser class whose reply answers it; any other
     * class is returned unchanged. getTaskClass holds the same fourteen pairs in reverse.
     */
    public Class<? extends BaseEntity> resolveTaskClass(Class<? extends BaseEntity> defaultClass) {
        if (UpdateInfoValue.class.getName().equals(defaultClass.getName())) {
            return UpdateInfoResponse.class;
        } else if (ObjectValueExtra.class.getName().equals(defaultClass.getName())) {
            return FeedbackParser.class;
        } else if (ConfigMapValue.class.getName().equals(defaultClass.getName())) {
            return ConfigParser.class;
        } else if (StringMapValue.class.getName().equals(defaultClass.getName())) {
            return TerminalConfigResponse.class;
        } else if (LocationListValue.class.getName().equals(defaultClass.getName())) {
            return LocationParser.class;
        } else if (StringValue.class.getName().equals(defaultClass.getName())) {
            return ServerTimeResponse.class;
        } else if (PortalServerIpValue.class.getName().equals(defaultClass.getName())) {
            return PortalServerIpParser.class;
        } else if (StringValueAlt.class.getName().equals(defaultClass.getName())) {
            return SessionResponse.class;
        } else if (ResolutionListValue.class.getName().equals(defaultClass.getName())) {
            return ResolutionListResponse.class;
        } else if (ObjectValueLast.class.getName().equals(defaultClass.getName())) {
            return EmptyResponse.class;
        } else if (ObjectValueAlt.class.getName().equals(defaultClass.getName())) {
            return CmnConfigParser.class;
        } else if (PromotionValue.class.getName().equals(defaultClass.getName())) {
            return PromotionParser.class;
        } else if (ObjectValue.class.getName().equals(defaultClass.getName())) {
            return BottomBarParser.class;
        } else if (ObjectValueOther.class.getName().equals(defaultClass.getName())) {
            return ConfigV1Parser.class;
        }
        return defaultClass;
    }

    // Maps a parser class back to the task class it answers; null when there is none
    public Class<? extends BaseEntity> getTaskClass(Class<?> defaultClass) {
        if (UpdateInfoResponse.class.getName().equals(defaultClass.getName())) {
            return UpdateInfoValue.class;
        } else if (FeedbackParser.class.getName().equals(defaultClass.getName())) {
            return ObjectValueExtra.class;
        } else if (ConfigParser.class.getName().equals(defaultClass.getName())) {
            return ConfigMapValue.class;
        } else if (TerminalConfigResponse.class.getName().equals(defaultClass.getName())) {
            return StringMapValue.class;
        } else if (LocationParser.class.getName().equals(defaultClass.getName())) {
            return LocationListValue.class;
        } else if (ServerTimeResponse.class.getName().equals(defaultClass.getName())) {
            return StringValue.class;
        } else if (PortalServerIpParser.class.getName().equals(defaultClass.getName())) {
            return PortalServerIpValue.class;
        } else if (SessionResponse.class.getName().equals(defaultClass.getName())) {
            return StringValueAlt.class;
        } else if (ResolutionListResponse.class.getName().equals(defaultClass.getName())) {
            return ResolutionListValue.class;
        } else if (EmptyResponse.class.getName().equals(defaultClass.getName())) {
            return ObjectValueLast.class;
        } else if (CmnConfigParser.class.getName().equals(defaultClass.getName())) {
            return ObjectValueAlt.class;
        } else if (PromotionParser.class.getName().equals(defaultClass.getName())) {
            return PromotionValue.class;
        } else if (BottomBarParser.class.getName().equals(defaultClass.getName())) {
            return ObjectValue.class;
        } else if (ConfigV1Parser.class.getName().equals(defaultClass.getName())) {
            return ObjectValueOther.class;
        }
        // LikeOrNotParser, CommentListParser, EmptyCommentParser and PortalKeyParser have no
        // entry, so their dispatches pass null as the task class.
        return null;
    }

    /**
     * Error callback for all requests. Branches that return early handle the error fully. The
     * others fall through to the final block: config, location, server time, server IP, session,
     * resolution, comment list, append comment, config V1, config SD, promotion, and any unlisted
     * class. While initPending is set, that block dispatches 983078 and clears initPending, which
     * stops the start-up chain.
     */
    public void handleFailure(Class<?> defaultClass, int event, String key, String msg, String... params) {
        // A failed update check counts as done so that start-up continues. It reports through
        // onInitResult like the other parallel steps.
        if (UpdateInfoResponse.class.getName().equals(defaultClass.getName())) {
            updateInfoReady = true;
            onInitResult();
            return;
        } else if (FeedbackParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("PLSystemFeedBack", event, key, msg);
            dispatchBundle(getTaskClass(defaultClass), 983043, bundle, params);
            return;
        } else if (ConfigParser.class.getName().equals(defaultClass.getName())) {
            configReady = false;
        } else if (TerminalConfigResponse.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("PLSystemTerminal", event, key, msg);
            dispatchBundle(getTaskClass(defaultClass), 983043, bundle, params);
            return;
        } else if (LocationParser.class.getName().equals(defaultClass.getName())) {
            locationReady = false;
        } else if (ServerTimeResponse.class.getName().equals(defaultClass.getName())) {
            serverTimeReady = false;
        } else if (PortalServerIpParser.class.getName().equals(defaultClass.getName())) {
            portalIpReady = false;
        } else if (PortalKeyParser.class.getName().equals(defaultClass.getName())) {
            // A portal key failure is handled like a success: the step counts as done, the loading
            // guard is cleared, and the chain continues with no key stored.
            portalKeyReady = true;
            setLoading(false);
            loadSystemInfo();
            return;
        } else if (SessionResponse.class.getName().equals(defaultClass.getName())) {
            sessionIdReady = false;
        } else if (ResolutionListResponse.class.getName().equals(defaultClass.getName())) {
            resolutionReady = false;
        } else if (EmptyResponse.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("PLSystemUpload", event, key, msg);
            dispatchBundle(getTaskClass(defaultClass), 983043, bundle, params);
            return;
        } else if (LikeOrNotParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("PLSystemLikeOrNot", event, key, msg);
            dispatchBundle(getTaskClass(defaultClass), 983043, bundle, params);
            return;
        } else if (BottomBarParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("PLSystemBottomBar", event, key, msg);
            dispatchBundle(getTaskClass(defaultClass), 983043, bundle, params);
            return;
        } else if (CommentListParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("PLSystemCommentList", event, key, msg);
            dispatchBundle(getTaskClass(defaultClass), 983043, bundle, params);
        } else if (EmptyCommentParser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("PLSystemAppendComment", event, key, msg);
            dispatchBundle(getTaskClass(defaultClass), 983043, bundle, params);
        } else if (ConfigV1Parser.class.getName().equals(defaultClass.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("PLSystemConfigV1", event, key, msg);
            dispatchBundle(getTaskClass(defaultClass), 983043, bundle, params);
        } else if (CmnConfigParser.class.getName().equals(defaultClass.getName())) {
            configSdReady = false;
            Bundle bundle = ResultBundles.createErrorBundle("configsd", event, key, msg);

            // Outside debugMode and liveEnabled, a config SD failure does not re-test completion.
            // With liveEnabled on and simpleMode off, configSdReady is not required, so
            // onInitResult can still dispatch success here; the block below then finds initPending
            // already cleared.
            if (PlayerConfig.debugMode || PlayerConfig.liveEnabled) {
                onInitResult();
            }
            dispatchBundle(getTaskClass(defaultClass), 983043, bundle, params);
        } else if (PromotionParser.class.getName().equals(defaultClass.getName())) {
            portalStore.setPromotion(null);
        }
        // Reached by every failure that does not return early, including requests unrelated to
        // start-up. Because initPending is cleared here, 983078 goes out at most once per
        // resetState.
        if (initPending) {
            dispatchBundle(getTaskClass(defaultClass), 983078, null, params);
            initPending = false;
        }
    }

    /**
     * Checks the stored data behind the flags. A blank saved location code, missing resolutions or no
     * current BeanConfig clears the matching flag and returns false.
     */
    public boolean checkReady() {
        // Session, portal key, server time and config SD are not re-checked here; onInitResult has
        // already tested every flag through isInitSuccess before calling this.
        if (!portalIpReady || !updateInfoReady) {
            return false;
        } else {
            if (TextUtils.isEmpty(portalStore.loadLocation().code)) {
                locationReady = false;
                return false;
            }
        }
        // Clearing a flag here sends no new request; the cleared step is requested again only on a
        // later loadSystemInfo pass that reaches it.
        if (portalStore.resolutions == null) {
            resolutionReady = false;
            return false;
        }
        if (BeanConfig.current == null) {
            configReady = false;
            return false;
        }
        return true;
    }

    @Override
    public void requestConfig(String feedback) {
        try {
            JSONObject jsonObject = new JSONObject(feedback);
            Payload payload;
            if (PlayerConfig.serverMode == 0) {
                payload = new PortalSoapRequest(context, "feedback", jsonObject);
            } else {
                payload = new PortalHttpRequest(context, FeedbackParser.cmn003Url, jsonObject);
            }
            DataManager.getInstance().request(FeedbackParser.class, payload, this);
        } catch (Exception e) {
            reportAlt(FeedbackParser.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem feedback:" + e.getMessage());
        }
    }

    /**
     * Stores the names used by the next location request and restarts the whole start-up sequence,
     * not just the location step.
     */
    @Override
    public void requestPair(String locationName, String countyName) {
        this.locationName = locationName;
        this.countyName = countyName;
        reload();
    }

    @Override
    public void requestJson(JSONObject jsonObject) {
        Payload payload = null;
        try {
            if (PlayerConfig.serverMode == 0) {
                reportAlt(EmptyCommentParser.class, -16773120,
                        "", "Not support DAppendComment in webservice");
            } else {
                payload = new PortalHttpRequest(context, jsonObject, EmptyCommentParser.commentKey);
            }

            DataManager.getInstance().request(EmptyCommentParser.class, payload, this);

        } catch (Exception e) {
            reportAlt(EmptyCommentParser.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem DAppendComment:" + e.getMessage());
        }

    }

    /**
     * isLoading and checkLoading both return the loading guard used by loadSystemInfo.
     */
    public final boolean isLoading() {
        return loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void reportAlt(Class<?> defaultClass, int event, String key, String msg, String... params) {
        handleFailure(defaultClass, event, key, msg, params);
    }

    @Override
    public void submit(String comment) {
        try {
            JSONObject jsonObject = new JSONObject(comment);
            PortalHttpRequest request = null;
            if (PlayerConfig.serverMode == 0) {
                reportAlt(CommentListParser.class, -16773120,
                        "", "Not support DComment in webservice");
            } else {
                request = new PortalHttpRequest(context, CommentListParser.commentListKey, jsonObject);
            }
            DataManager.getInstance().request(CommentListParser.class, request, this);
        } catch (Exception e) {
            reportAlt(CommentListParser.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem DCommentList:" + e.getMessage());
        }
    }

    /**
     * Uses HTTP whatever serverMode is. loadSystemInfo sets loading just before calling this. Any
     * exception is reported through reportAlt, and handleFailure treats that as a finished key
     * step.
     */
    public final void requestPortalKey() {
        try {
            PortalHttpRequest request = new PortalHttpRequest(context, PortalKeyParser.cmn015Url, null, true,
                    3, true);
            DataManager.getInstance().request(PortalKeyParser.class, request, this);
        } catch (Exception e) {
            reportAlt(PortalKeyParser.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem DGetPortalKey:" + e.getMessage());
        }
    }

    @Override
    public void fetch(String likeOrNot) {
        try {
            JSONObject jsonObject = new JSONObject(likeOrNot);
            Payload payload = null;
            if (PlayerConfig.serverMode == 0) {
                reportAlt(LikeOrNotParser.class, -16773120,
                        "", "Not support DLikeOrNot in webservice");

            } else {
                payload = new PortalHttpRequest(context, LikeOrNotParser.cmn018Url, jsonObject);
            }
            DataManager.getInstance().request(LikeOrNotParser.class, payload, this);
        } catch (Exception e) {
            reportAlt(LikeOrNotParser.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem DLikeOrNot:" + e.getMessage());
        }

    }

    /**
     * First step of the start-up chain. Either transport is built with retryCount set to 3 before
     * DataManager sends it.
     */
    public void requestPortalServerIp() {
        try {
            Payload payload;
            if (PlayerConfig.serverMode == 0) {
                PortalSoapRequest soapRequest = new PortalSoapRequest(context, "getPortalServerIP", null, true);
                payload = soapRequest;
                soapRequest.retryCount = 3;
            } else {
                PortalHttpRequest httpRequest = new PortalHttpRequest(context, PortalServerIpParser.cmn008Url, null, true);
                payload = httpRequest;
                httpRequest.retryCount = 3;
            }

            DataManager.getInstance().request(PortalServerIpParser.class, payload, this);
        } catch (Exception e) {
            reportAlt(PortalServerIpParser.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem getPortalServerIP:" + e.getMessage());
        }
    }

    @Override
    public void query(String getConfigV1) {
        try {
            JSONObject jsonObject = new JSONObject(getConfigV1);
            PortalHttpRequest request = null;
            if (PlayerConfig.serverMode == 0) {
                reportAlt(ConfigV1Parser.class, -16773120,
                        "", "Not support DConfigV1 in webservice");
            } else {
                request = new PortalHttpRequest(context, ConfigV1Parser.cmn017Url, jsonObject);
            }

            if (request != null) {
                DataManager.getInstance().request(ConfigV1Parser.class, request, this);
            }

        } catch (JSONException e) {
            reportAlt(ConfigV1Parser.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem getConfigV1:" + e.getMessage());
        }
    }

    public final boolean checkLoading() {
        return loading;
    }

    /**
     * The what field of the passed JSON goes out as the extra request parameter alongside the full
     * JSON body; only JSON parse errors are caught and reported.
     */
    public void loadConfig(String what) {
        try {
            JSONObject jsonObject = new JSONObject(what);
            String getConfig = JsonFields.optString(jsonObject, "what");
            Payload payload;
            if (PlayerConfig.serverMode == 0) {
                PortalSoapRequest soapRequest = new PortalSoapRequest(context, "getConfig", jsonObject, true);
                payload = soapRequest;
                soapRequest.retryCount = 3;
            } else {
                PortalHttpRequest httpRequest = new PortalHttpRequest(context, ConfigParser.configKey, jsonObject, true);
                payload = httpRequest;
                httpRequest.retryCount = 3;
            }

            DataManager.getInstance().request(ConfigParser.class, payload, this, getConfig);
        } catch (JSONException e) {
            reportAlt(ConfigParser.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem getConfig:" + e.getMessage());
        }
    }

    /**
     * Parallel start-up step: the reply stores the list in portalStore and reports to
     * onInitResult, and a failure clears resolutionReady and reaches the initPending block.
     */
    public void requestResolution() {
        try {
            Payload payload;
            if (PlayerConfig.serverMode == 0) {
                PortalSoapRequest soapRequest = new PortalSoapRequest(context, "getResolution", null, true);
                payload = soapRequest;
                soapRequest.retryCount = 3;
            } else {
                PortalHttpRequest httpRequest = new PortalHttpRequest(context, ResolutionListResponse.resolutionUrl, null, true);
                payload = httpRequest;
                httpRequest.retryCount = 3;
            }

            DataManager.getInstance().request(ResolutionListResponse.class, payload, this);
        } catch (Exception e) {
            reportAlt(ResolutionListResponse.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem getResolution:" + e.getMessage());
        }
    }

    /**
     * Wraps what in a new body as {"what": what} and always uses HTTP, without consulting
     * serverMode.
     */
    public void requestConfigSd(String what) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("what", what);

            Payload payload = new PortalHttpRequest(context, CmnConfigParser.cmn004Url, jsonObject);

            DataManager.getInstance().request(CmnConfigParser.class, payload, this);
        } catch (JSONException e) {
            reportAlt(CmnConfigParser.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem getConfigV1:" + e.getMessage());
        }
    }

    /**
     * Always a SOAP call. loadSystemInfo calls it only when serverMode is 0; in HTTP mode it marks
     * the session step done without a request.
     */
    public void requestSessionId() {
        try {
            LegacyRequest request = new PortalSoapRequest(context, "getSessionId", null, true);
            request.retryCount = 3;
            DataManager.getInstance().request(SessionResponse.class, request, this);
        } catch (Exception e) {
            reportAlt(SessionResponse.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem getSessionId:" + e.getMessage());
        }
    }

    /**
     * A null or empty argument is replaced by a body with blank cityCode and locationID. Any other
     * string must parse as JSON; a parse error is reported, which clears locationReady and reaches
     * the initPending block.
     */
    public void requestLocation(String getLocation) {
        try {
            JSONObject jsonObject;
            if (TextUtils.isEmpty(getLocation)) {
                jsonObject = new JSONObject();
                jsonObject.put("cityCode", "");
                jsonObject.put("locationID", "");
            } else {
                jsonObject = new JSONObject(getLocation);
            }
            Payload payload;
            if (PlayerConfig.serverMode == 0) {
                PortalSoapRequest soapRequest = new PortalSoapRequest(context, "getLocation", jsonObject, true);
                payload = soapRequest;
                soapRequest.retryCount = 3;
            } else {
                PortalHttpRequest httpRequest = new PortalHttpRequest(context, LocationParser.cmn006Url, jsonObject, true);
                payload = httpRequest;
                httpRequest.retryCount = 3;
            }

            DataManager.getInstance().request(LocationParser.class, payload, this);
        } catch (JSONException e) {
            reportAlt(LocationParser.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem getLocation:" + e.getMessage());
        }
    }

    /**
     * The body carries the app version code, the device model and the serial number.
     */
    public void requestUpdateInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionCode", DeviceUtils2.getVersionCode(context));
            jsonObject.put("mode", DeviceUtils2.getModel());
            jsonObject.put("serialNumber", AppKeySource.getSerialNumber(context));
        } catch (Exception e) {
            reportAlt(UpdateInfoResponse.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem getUpdateInfo:" + e.getMessage());
        }

        Payload payload;
        if (PlayerConfig.serverMode == 0) {
            PortalSoapRequest soapRequest = new PortalSoapRequest(context, "getUpdateInfo", jsonObject, true);
            payload = soapRequest;
            soapRequest.retryCount = 3;
        } else {
            PortalHttpRequest httpRequest = new PortalHttpRequest(context, UpdateInfoResponse.updateInfoUrl, jsonObject, true);
            payload = httpRequest;
            httpRequest.retryCount = 3;
        }

        DataManager.getInstance().request(UpdateInfoResponse.class, payload, this);
    }

    /**
     * With no pattern, the body asks for yyyyMMddHHmmss. The chosen dateFormat is read back from
     * the body and passed as the extra request parameter, which forward receives as params[0]. A
     * body without dateFormat makes getString throw and is reported as a failure.
     */
    public void requestServerTime(String pattern) {
        try {
            JSONObject jsonObject;
            if (TextUtils.isEmpty(pattern)) {
                jsonObject = new JSONObject();
                jsonObject.put("dateFormat", "yyyyMMddHHmmss");
            } else {
                jsonObject = new JSONObject(pattern);
            }
            String dateFormat = jsonObject.getString("dateFormat");
            Payload payload;
            if (PlayerConfig.serverMode == 0) {
                PortalSoapRequest soapRequest = new PortalSoapRequest(context, "getServerTime", jsonObject, true);
                payload = soapRequest;
                soapRequest.retryCount = 3;
            } else {
                PortalHttpRequest httpRequest = new PortalHttpRequest(context, ServerTimeResponse.serverTimeUrl, jsonObject, true);
                payload = httpRequest;
                httpRequest.retryCount = 3;
            }

            DataManager.getInstance().request(ServerTimeResponse.class, payload, this, dateFormat);
        } catch (JSONException e) {
            reportAlt(ServerTimeResponse.class, -16773120,
                    "", e.getMessage());
            DebugLog.logError("DeaultPLSystem getServerTime:" + e.getMessage());
        }

    }

    /**
     * Called after each parallel step. Success needs isInitSuccess over the flags and checkReady
     * over the stored data, and is dispatched only while initPending is set, so 983062 goes out at
     * most once per reset. When checkReady fails, only a log line is written, and nothing is
     * retried from here.
     */
    public final void onInitResult() {
        DebugLog.logDebugTagged("DefaultPLSystem", "initPLSystemResultCallBack, t = " + System.currentTimeMillis());
        if (isInitSuccess(portalIpReady, portalKeyReady, updateInfoReady, sessionIdReady, locationReady,
                configReady, resolutionReady, serverTimeReady, configSdReady)) {
            if (initPending) {
                if (checkReady()) {
                    DebugLog.logDebugTagged("DefaultPLSystem", "initPLSystemResultCallBack, " +
                            "MSG_ACTION_INIT_SYSTEM_SUCCESS");
                    dispatchBundle(defaultClass, 983062, null);
                    initPending = false;
                } else {
                    Timber.tag("DefaultPLSystem").d("checkedPLSystem is false");
                }
            }
        } else {
            DebugLog.logDebugTagged("DefaultPLSystem", "continue waiting for next hit.");
        }
    }

    /**
     * Re-entered after each sequential step: server IP, server time, portal key and location are
     * requested one at a time, each returning right after sending so that its reply calls this
     * method again. Once all four are done, every remaining step still false is requested in one
     * pass. Example: with only portalIpReady set, a call sends the server time request and
     * returns.
     */
    public void loadSystemInfo() {
        DebugLog.logDebugTagged("DefaultPLSystem", "loadSystemInfo, t = " + System.currentTimeMillis());
        if (!initPending) return;
        if (!portalIpReady) {
            requestPortalServerIp();
            return;
        }
        if (!serverTimeReady) {
            requestServerTime(null);
            return;
        }
        // Reached only with IP and time done; returns while a key request is still in flight.
        if (isLoading()) {
            return;
        }
        if (!portalKeyReady) {
            setLoading(true);
            requestPortalKey();
            return;
        }
        // The key step is done at this point, so the guard is cleared in case it was left set.
        setLoading(false);
        if (!locationReady) {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(locationName)) {
                try {
                    // Drop a trailing "市" (city) from the location name
                    if (locationName.length() > 1 && locationName.endsWith("市")) {
                        // For example 杭州市 is sent as 杭州, while a one-character name is kept. The
                        // shortened name replaces locationName, so later passes send it unchanged.
                        String tempLocationName = locationName.substring(0, locationName.length() - 1);
                        if (tempLocationName != null)
                            locationName = tempLocationName;
                    }
                    // countyName is put as is; with org.json, a null value removes the key instead
                    // of storing null.
                    jsonObject.put("locationName", locationName);
                    jsonObject.put("countyName", countyName);
                } catch (JSONException e) {
                }
            } else {
                // With no location name, the request carries blank cityCode and locationID, the
                // same body requestLocation builds for an empty argument.
                DebugLog.logDebugTagged("DefaultPLSystem", "兼容没有获取到locationName和countyName的情况");
                try {
                    jsonObject.put("cityCode", "");
                    jsonObject.put("locationID", "");

                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
            requestLocation(jsonObject.toString());
            return;
        }
        // From here on, requests are sent without returning, so all missing parallel steps go out
        // in the same call.
        if (!updateInfoReady) {
            requestUpdateInfo();
        }
        if (PlayerConfig.serverMode == 0) {
            if (!sessionIdReady) {
                requestSessionId();
            }
        } else {
            // HTTP mode has no session step, so it is marked done without a request.
            sessionIdReady = true;
        }

        if (!configReady) {
            loadConfig(JsonHelper.createJson("0").toString());
        }
        if (!resolutionReady) {
            requestResolution();
        }

        // Config SD is requested in simpleMode or when liveEnabled is on, and marked done
        // otherwise; isInitSuccess requires it only in simpleMode.
        if (PlayerConfig.simpleMode || PlayerConfig.liveEnabled) {
            if (!configSdReady) {
                requestConfigSd("0");
            }
        } else {
            configSdReady = true;
        }
    }

    /**
     * Clears every step flag and the loading guard, and sets initPending, which re-arms
     * loadSystemInfo and allows one more success or 983078 dispatch. Data already stored in
     * portalStore is left as it is.
     */
    public final void resetState() {
        locationReady = false;
        sessionIdReady = false;
        updateInfoReady = false;
        portalIpReady = false;
        locationReady = false;
        serverTimeReady = false;
        resolutionReady = false;
        configReady = false;
        portalKeyReady = false;
        configSdReady = false;
        setLoading(false);
        initPending = true;
    }
}
