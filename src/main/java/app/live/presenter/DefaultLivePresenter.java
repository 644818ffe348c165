/*
 * Keeps the live channel and category lists loaded and turns portal responses for live data into
 * result bundles. Each load method builds a SOAP request (PlayerConfig.requestMode 0) or an HTTP
 * request and hands it to DataManager, with this presenter as the EventSink. The forward callback
 * reads the parsed result back out of DataManager and files it in LiveInfo. Failures arrive
 * through report, reportAlt or the load methods' own catch blocks. Channel and category loading
 * share three flags: reload sets them, each success marks its own flag, and finishLoadLive sends
 * the combined outcome only after both have arrived.
 */
package app.live.presenter;

import android.content.Context;
import android.os.Bundle;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelHeat;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveVoiceKeyWords;

import app.bridge.callback.Payload;
import app.bridge.callback.EventSink;
import app.bridge.callback.RequestHandler;
import app.config.ClassFactory;
import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.live.BaseLivePresenter;
import app.live.FavSyncRequest;
import app.live.parser.ChannelHeatInfo;
import app.live.parser.ChannelListInfo;
import app.live.parser.ChannelStatusList;
import app.live.parser.CurrentEpgInfo;
import app.live.parser.CurrentWatchNumberInfo;
import app.live.parser.EpgColumnInfoList;
import app.live.parser.EpgInfoList;
import app.live.parser.HeatEpgByColumnList;
import app.live.parser.HeatRecommendationList;
import app.live.parser.LimitingChannelIdList;
import app.live.parser.LiveCategoryList;
import app.live.parser.LiveCategoryListParser;
import app.live.parser.LiveColumnListParser;
import app.live.parser.LiveKeyWordsParser;
import app.live.parser.LiveLocationList;
import app.live.parser.LiveRecommendList;
import app.live.parser.RevisionChannelHeat;
import app.live.parser.ShandongChannelListInfo;
import app.live.parser.WelcomeLiveRecommendList;
import app.live.request.BaseCategoryListParser;
import app.live.request.BaseColumnListParser;
import app.live.request.BaseKeyWordsParser;
import app.live.request.CategoryListRequest;
import app.live.request.ChannelHeatRequest;
import app.live.request.ChannelListRequest;
import app.live.request.ChannelStatusRequest;
import app.live.request.CurrentEPGRequest;
import app.live.request.CurrentWatchRequest;
import app.live.request.EPGListRequest;
import app.live.request.EpgColumnInfoRequest;
import app.live.request.HeatEpgByColumnRequest;
import app.live.request.HeatRecommendationRequest;
import app.live.request.LimitingChannelIdRequest;
import app.live.request.LiveLocationRequest;
import app.live.request.RevisionChannelHeatRequest;
import app.live.request.ShandongChannelListRequest;
import app.log.DebugLog;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.bundle.ResultBundles;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.util.AppState;
import app.ui.util.DateUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Every outcome leaves through dispatchBundle under the request class that mapToRequestClass gives
 * for the response class. Successes carry code 983042 with a data or success bundle. Per-request
 * failures carry 983043 with an error bundle. The combined channel-and-category outcome carries
 * 983063 when both lists are non-empty, and 983079 otherwise or when that load is cancelled.
 */
public class DefaultLivePresenter extends BaseLivePresenter implements EventSink {

    /**
     * Created lazily by getInstance. getInstance never clears it, so every caller shares the same
     * flags and LiveInfo reference.
     */
    public static DefaultLivePresenter instance;

    /**
     * Passed to every PortalSoapRequest and PortalHttpRequest this class builds. getInstance
     * overwrites it with AppState.application on each call.
     */
    public Context context;
    public LiveInfo liveInfo;
    public String logTag = "DefaultLive";
    /**
     * Set only by a successful channel or category response and cleared on their failure or reset.
     * isAllLoaded also recomputes both from the lists actually held in liveInfo.
     */
    public volatile boolean channelLoaded = false;
    public volatile boolean categoryLoaded = false;
    /**
     * True from resetLoadFlags until the combined outcome is sent or cancelled. retryPendingLoads
     * does nothing while it is false, and cancelIfPending only reports a failure while it is true.
     */
    public volatile boolean loading = false;
    /**
     * When set, a successful channel response triggers a fresh category request instead of
     * finishing at once. The combined outcome then waits for that category reply.
     */
    public static boolean forceRefresh;

    /**
     * Builds the singleton on first use. On every call it reassigns context and liveInfo, so
     * values set on those fields between calls do not survive the next call.
     */
    public static DefaultLivePresenter getInstance() {
        if (instance == null) {
            instance = new DefaultLivePresenter();
        }
        instance.context = AppState.application;
        instance.liveInfo = LiveInfo.getInstance();
        return instance;
    }

    /**
     * Maps a request class to the entity class that parses its response by comparing class names.
     * createDataObject uses the result to build the object DataManager fills. For example,
     * ChannelListRequest yields ChannelListInfo and LimitingChannelIdRequest yields
     * LimitingChannelIdList.
     */
    @Override
    public Class<? extends BaseEntity> resolveResponseClass(Class<? extends BaseEntity> obj) {

        if (ChannelListRequest.class.getName().equals(obj.getName())) {
            return ChannelListInfo.class;
        } else if (CategoryListRequest.class.getName().equals(obj.getName())) {
            return LiveCategoryList.class;
        } else if (EPGListRequest.class.getName().equals(obj.getName())) {
            return EpgInfoList.class;
        } else if (CurrentEPGRequest.class.getName().equals(obj.getName())) {
            return CurrentEpgInfo.class;
        } else if (CurrentWatchRequest.class.getName().equals(obj.getName())) {
            return CurrentWatchNumberInfo.class;
        } else if (ChannelHeatRequest.class.getName().equals(obj.getName())) {
            return ChannelHeatInfo.class;
        } else if (RevisionChannelHeatRequest.class.getName().equals(obj.getName())) {
            return RevisionChannelHeat.class;
        } else if (ChannelStatusRequest.class.getName().equals(obj.getName())) {
            return ChannelStatusList.class;
        } else if (BaseKeyWordsParser.class.getName().equals(obj.getName())) {
            return LiveKeyWordsParser.class;
        } else if (BaseColumnListParser.class.getName().equals(obj.getName())) {
            return LiveColumnListParser.class;
        } else if (ShandongChannelListRequest.class.getName().equals(obj.getName())) {
            return ShandongChannelListInfo.class;
        } else if (LiveLocationRequest.class.getName().equals(obj.getName())) {
            return LiveLocationList.class;
        } else if (BaseCategoryListParser.class.getName().equals(obj.getName())) {
            return LiveCategoryListParser.class;
        } else if (HeatRecommendationRequest.class.getName().equals(obj.getName())) {
            return HeatRecommendationList.class;
        } else if (EpgColumnInfoRequest.class.getName().equals(obj.getName())) {
            return EpgColumnInfoList.class;
        } else if (HeatEpgByColumnRequest.class.getName().equals(obj.getName())) {
            return HeatEpgByColumnList.class;
        } else if (LimitingChannelIdRequest.class.getName().equals(obj.getName())) {
            return LimitingChannelIdList.class;
        }
        // A class with no entry comes back unchanged, so createDataObject instantiates the passed
        // class itself.
        return obj;
    }

    /**
     * Clears both loaded flags and marks loading before retrying. Without the reset,
     * retryPendingLoads would return at once once loading had been cleared by an earlier finish or
     * cancel.
     */
    @Override
    public void reload() {
        resetLoadFlags();
        retryPendingLoads();
    }

    public final void resetLoadFlags() {
        categoryLoaded = false;
        channelLoaded = false;
        loading = true;
    }

    /**
     * Re-requests only the halves still missing. After resetLoadFlags both are missing, so both
     * requests go out.
     */
    public final void retryPendingLoads() {
        if (!loading) {
            return;
        }
        if (!channelLoaded) {
            // The favourites JSON from FavSyncRequest is sent as the request parameters.
            loadChannelInfoList(FavSyncRequest.buildFavorites().toString());
        }
        if (!categoryLoaded) {
            loadCategoryList();
        }
    }

    /**
     * Failure callback. It routes straight to dispatchResult, the same as reportAlt.
     */
    @Override
    public void report(Class<?> cls, int errorId, String errorMsg, String errorLog, String... inputs) {
        dispatchResult(cls, errorId, errorMsg, errorLog, inputs);
    }

    /**
     * Success callback. The branch is chosen by the response class name, the data is read from
     * DataManager, and most branches wrap the data as "data" in a bundle. Control falls through to
     * a single dispatch at the end. The channel-failure, category and unknown-class branches
     * return early instead.
     */
    @Override
    public void forward(Class<?> cls, RequestHandler requestHandler, String... triger) {
        DataManager dataManager = DataManager.getInstance();
        Bundle bundle = null;
        // The channel list takes part in the combined load, so it updates channelLoaded and may
        // finish or extend the load before the per-request success bundle is built.
        if (ChannelListInfo.class.getName().equals(cls.getName())) {
            ArrayList channelInfoList = (ArrayList) dataManager.getData(ChannelListInfo.class);
            if (channelInfoList != null) {
                channelLoaded = true;
                liveInfo.setChannels(channelInfoList);
                // With forceRefresh, categories are fetched again and finishLoadLive runs from the
                // category branch once that reply arrives. Here only channelLoaded has been set.
                if (forceRefresh) {
                    DebugLog.logVerboseTagged("DefaultLive", "DChannelInfoListCoke 获取总共直播列表成功-----刷新直播分类id信息");
                    loadCategoryList();
                } else {
                    finishLoadLive(cls, triger);
                }
                // This "LiveChannel" bundle is sent after any combined outcome finishLoadLive has
                // already dispatched. A channel success can therefore produce two dispatches, the
                // combined one first.
                bundle = ResultBundles.createSuccessBundle("LiveChannel");
            } else {
                // A null channel list counts as failure. The code is the same one cancelIfPending
                // sends, but it is sent even when loading is already false. The cached data is
                // cleared and no success bundle follows.
                dispatchBundle(mapToRequestClass(cls), 983079, null, triger);
                loading = false;
                dataManager.clearData(cls, triger);
                return;
            }
        } else if (LiveCategoryList.class.getName().equals(cls.getName())) {
            // There is no null check in this branch. The stored list is judged later by
            // isAllLoaded, which treats a null or empty category list as not loaded.
            ArrayList categories = (ArrayList) dataManager.getData(LiveCategoryList.class);
            liveInfo.setCategories(categories);
            categoryLoaded = true;
            // The category branch sends no per-request bundle. Its only dispatch is whatever
            // finishLoadLive sends.
            finishLoadLive(cls, triger);
            return;
        } else if(EpgInfoList.class.getName().equals(cls.getName())){
            // The trigger values are the channelId and day that loadEPGInfoList passed to
            // requestData. They select the cached entry.
            ArrayList<BeanEPGInfoList> epgInfoLists = (ArrayList<BeanEPGInfoList>) dataManager.getData(EpgInfoList.class, triger);
            // The EPG is cached only when both trigger values are present. The success bundle
            // below is sent regardless, even if nothing was stored.
            if(epgInfoLists != null && triger != null && triger.length>1) {
                HashMap<String, ArrayList<BeanEPGInfoList>> epgMap =
                        liveInfo.getEpgMap(triger[0]);
                if (epgMap == null) {
                    epgMap = new HashMap<>();
                }
                // The cache is two-level: outer key channel id, inner key day. Storing one day for
                // a channel keeps that channel's other days.
                epgMap.put(triger[1], epgInfoLists);
                liveInfo.putEpgMap(triger[0], epgMap);
            }
            bundle = ResultBundles.createSuccessBundle("LiveEPG");
        } else if (CurrentEpgInfo.class.getName().equals(cls.getName())) {
            ArrayList currentEpgInfos = (ArrayList) dataManager.getData(cls, triger);
            liveInfo.setCurrentEpgInfos(currentEpgInfos);
            bundle = ResultBundles.createDataBundle("LiveCurrentEPG");
            bundle.putParcelableArrayList("data", currentEpgInfos);
        } else if (CurrentWatchNumberInfo.class.getName().equals(cls.getName())) {
            ArrayList watchNumberInfos = (ArrayList) dataManager.getData(cls, triger);
            liveInfo.setWatchNumbers(watchNumberInfos);
            bundle = ResultBundles.createDataBundle("LiveCurrentWatch");
            bundle.putParcelableArrayList("data", watchNumberInfos);
        } else if (ChannelHeatInfo.class.getName().equals(cls.getName())) {
            // The heat result is a single bean rather than a list, so it goes in with
            // putParcelable.
            BaseBean channelHeatInfos = (BeanChannelHeat) dataManager.getData(cls, triger);
            bundle = ResultBundles.createDataBundle("LiveChannelHeat");
            bundle.putParcelable("data", channelHeatInfos);
        } else if (RevisionChannelHeat.class.getName().equals(cls.getName())) {
            // Only the event is reported here. The bundle carries a null list and no data is read
            // from DataManager.
            bundle = ResultBundles.createDataBundle("LiveIncreaseChannelHeat");
            bundle.putParcelableArrayList("data", null);
        } else if (ChannelStatusList.class.getName().equals(cls.getName())) {
            ArrayList channelStatuses = (ArrayList) dataManager.getData(cls, triger);
            bundle = ResultBundles.createDataBundle("ChannelStatus");
            bundle.putParcelableArrayList("data", channelStatuses);
        } else if (LiveKeyWordsParser.class.getName().equals(cls.getName())) {
            BaseBean keyWords = (BeanLiveVoiceKeyWords) dataManager.getData(cls, triger);
            bundle = ResultBundles.createDataBundle("LiveVoiceKeyWords");
            bundle.putParcelable("data", keyWords);
        }else if (WelcomeLiveRecommendList.class.getName().equals(cls.getName())) {
            ArrayList data = (ArrayList) dataManager.getData(cls, triger);
            bundle = ResultBundles.createDataBundle("WelcomeLiveRecommendList");
            bundle.putParcelableArrayList("data", data);
        }else if (LiveRecommendList.class.getName().equals(cls.getName())) {
            ArrayList data = (ArrayList) dataManager.getData(cls, triger);
            bundle = ResultBundles.createDataBundle("LiveRecommendLists");
            bundle.putParcelableArrayList("data", data);
        }else if (LiveColumnListParser.class.getName().equals(cls.getName())) {
            ArrayList data = (ArrayList) dataManager.getData(cls, triger);
            bundle = ResultBundles.createDataBundle("LiveColumnList4ShanDong");
            bundle.putParcelableArrayList("data", data);
        }else if (ShandongChannelListInfo.class.getName().equals(cls.getName())) {
            ArrayList data = (ArrayList) dataManager.getData(cls, triger);
            bundle = ResultBundles.createDataBundle("getChannelInfoListShandong");
            bundle.putParcelableArrayList("data", data);
        }else if(LiveLocationList.class.getName().equals(cls.getName())){
            ArrayList data = (ArrayList) dataManager.getData(cls, triger);
            bundle = ResultBundles.createDataBundle("getLiveLocation");
            bundle.putParcelableArrayList("data", data);
        }else if(LiveCategoryListParser.class.getName().equals(cls.getName())){
            ArrayList data = (ArrayList) dataManager.getData(LiveCategoryListParser.class, triger);
            bundle = ResultBundles.createDataBundle("getLiveCategoryListShanDong");
            bundle.putParcelableArrayList("data", data);
        }else if(HeatRecommendationList.class.getName().equals(cls.getName())){
            ArrayList data = (ArrayList) dataManager.getData(cls, triger);
            bundle = ResultBundles.createDataBundle("getHeatRecommendationContent");
            bundle.putParcelableArrayList("data", data);
        }else if(EpgColumnInfoList.class.getName().equals(cls.getName())){
            ArrayList data = (ArrayList) dataManager.getData(cls, triger);
            bundle = ResultBundles.createDataBundle("getColumnListOfEpg");
            bundle.putParcelableArrayList("data", data);
        }else if (HeatEpgByColumnList.class.getName().equals(cls.getName())){
            ArrayList datas = (ArrayList)dataManager.getData(cls,triger);
            bundle = ResultBundles.createDataBundle("getEpgByColumnRefContent");
            bundle.putParcelableArrayList("data", datas);
        }else if(LimitingChannelIdList.class.getName().equals(cls.getName())){
            ArrayList ids = (ArrayList)dataManager.getData(cls,triger);
            // The ids are stored in LiveInfo, but the bundle sent carries no data.
            LiveInfo.getInstance().setLimitingChannelIds((List) ids);
            bundle = ResultBundles.createDataBundle("getLimitingChannelIdList");
        }else{
            return;
        }
        // mapToRequestClass returns null for classes it does not list, such as
        // WelcomeLiveRecommendList and LiveRecommendList.
        dispatchBundle(mapToRequestClass(cls), 983042, bundle, triger);
    }

    /**
     * 加载中时通知加载失败并结束加载状态
     */
    public final boolean cancelIfPending(Class<?> cls, String... triger) {
        // Only a load still in progress reports a failure. A second failure after the first has
        // cleared loading returns false and sends nothing.
        if (loading) {
            dispatchBundle(mapToRequestClass(cls), 983079, null, triger);
            loading = false;
            return true;
        }
        return false;
    }

    /**
     * Called after each half of the combined load succeeds. The first half to arrive only logs,
     * and the second builds the category channels and sends the single combined outcome.
     */
    public final void finishLoadLive(Class<?> cls, String... triger) {

        DebugLog.logVerboseTagged(logTag, "loadLiveFinish, T = "
                + System.currentTimeMillis());
        // These flags may read true even when a list is empty. The emptiness check happens in
        // isAllLoaded below.
        if (channelLoaded && categoryLoaded) {
            liveInfo.buildCategoryChannels();
            loading = false;
            // isAllLoaded also rewrites both flags from the stored lists. For example, an empty
            // category list sets categoryLoaded back to false and the outcome becomes 983079.
            boolean isAll = isAllLoaded();
            dispatchBundle(mapToRequestClass(cls), isAll ? 983063 : 983079, null,triger);
        } else {
            DebugLog.logVerboseTagged(logTag, "loadLiveFinish not yet, waiting for next turn");
        }
    }

    /***
     * 获取直播频道列表
     */
    public void loadChannelInfoList(String paramsJson) {
        // A malformed paramsJson throws in the JSONObject constructor. It is caught below and
        // reported as a channel-list failure.
        try {
            JSONObject params = new JSONObject(paramsJson);
            Payload request;
            // 根据配置判断请求模式：Soap/Http
            if (PlayerConfig.requestMode == 0) {
                PortalSoapRequest soapRequest = new PortalSoapRequest(context, "getChannelInfoListCoke", params);
                request = soapRequest;
                // Both request variants are set to three retries. The retry itself is handled by
                // the request classes.
                soapRequest.retryCount = 3;
            } else {
                PortalHttpRequest httpRequest = new PortalHttpRequest(context, ChannelListInfo.channelListUrl, params, true);
                request = httpRequest;
                httpRequest.retryCount = 3;
            }
            // The reply is parsed into ChannelListInfo, and forward or the failure callbacks
            // receive it under that class.
            DataManager.getInstance().requestData(ChannelListInfo.class, request, this);
        } catch (Exception e) {
            // Reports through dispatchResult. That clears channelLoaded and cancels the combined
            // load if it is still pending.
            reportAlt(ChannelListInfo.class, -16773120, "", e.getMessage());
            LogWrapper.error("DefaultLive getChannelInfoList:" + e.getMessage());
        }
    }

    /**
     * This is the reverse of resolveResponseClass: it turns a response class back into the request
     * class under which results are dispatched. For example, EpgInfoList maps to EPGListRequest.
     */
    public Class<? extends BaseEntity> mapToRequestClass(Class<?> srcClass){
        Class<? extends BaseEntity> cls = null;
        if(ChannelListInfo.class.getName().equals(srcClass.getName())){
            cls = ChannelListRequest.class;
        }else if(LiveCategoryList.class.getName().equals(srcClass.getName())){
            cls = CategoryListRequest.class;
        }else if(EpgInfoList.class.getName().equals(srcClass.getName())){
            cls = EPGListRequest.class;
        }else if(CurrentEpgInfo.class.getName().equals(srcClass.getName())){
            cls = CurrentEPGRequest.class;
        }else if(CurrentWatchNumberInfo.class.getName().equals(srcClass.getName())){
            cls = CurrentWatchRequest.class;
        }else if(ChannelHeatInfo.class.getName().equals(srcClass.getName())){
            cls = ChannelHeatRequest.class;
        }else if(RevisionChannelHeat.class.getName().equals(srcClass.getName())){
            cls = RevisionChannelHeatRequest.class;
        }else if(ChannelStatusList.class.getName().equals(srcClass.getName())){
            cls = ChannelStatusRequest.class;
        }else if(LiveKeyWordsParser.class.getName().equals(srcClass.getName())){
            cls = BaseKeyWordsParser.class;
        }else if ((LiveColumnListParser.class.getName().equals(srcClass.getName()))){
            cls = BaseColumnListParser.class;
        }else if ((ShandongChannelListInfo.class.getName().equals(srcClass.getName()))){
            cls = ShandongChannelListRequest.class;
        }else if(LiveLocationList.class.getName().equals(srcClass.getName())){
            cls = LiveLocationRequest.class;
        }else if(LiveCategoryListParser.class.getName().equals(srcClass.getName())){
            cls = BaseCategoryListParser.class;
        }else if(HeatRecommendationList.class.getName().equals(srcClass.getName())){
            cls = HeatRecommendationRequest.class;
        }else if(EpgColumnInfoList.class.getName().equals(srcClass.getName())){
            cls = EpgColumnInfoRequest.class;
        } else if(HeatEpgByColumnList.class.getName().equals(srcClass.getName())){
            cls = HeatEpgByColumnRequest.class;
        }else if(LimitingChannelIdList.class.getName().equals(srcClass.getName())){
            cls = LimitingChannelIdRequest.class;
        }
        // Stays null for any class not listed above.
        return cls;
    }

    /***
     *获取直播相关的直播节目单（当前时间播放的直播节目列表）
     *
     * @param liveInfoChannel
     */
    @Override
    public void loadCurrentEPG(String liveInfoChannel) {

        // liveInfoChannel must be a JSON object string. Parsing errors are reported as a
        // CurrentEpgInfo failure with the exception message as the log text.
        try {
            JSONObject params = new JSONObject(liveInfoChannel);
            Payload request;
            // 根据配置判断请求模式：Soap/Http
            if (PlayerConfig.requestMode == 0) {
                PortalSoapRequest soapRequest = new PortalSoapRequest(context, "getCurrentEPGInfo", params);
                request = soapRequest;
                soapRequest.retryCount = 3;
            } else {
                PortalHttpRequest httpRequest = new PortalHttpRequest(context, CurrentEpgInfo.current_Epg_Url, params, true);
                request = httpRequest;
                httpRequest.retryCount = 3;
            }
            DataManager.getInstance().requestData(CurrentEpgInfo.class, request, this);
        } catch (Exception e) {
            reportAlt(CurrentEpgInfo.class, -16773120, "", e.getMessage());
            LogWrapper.error("DefaultLive getCurrentEPGInfo:" + e.getMessage());
        }
    }

    /***
     * 获取某一天的直播节目列表
     *
     * @param channelId
     * @param day
     */
    @Override
    public void loadEPGInfoList(String channelId, String day) {

        // Builds a one-day window for the channel, shifted by PortalConfig.serverMode hours. Both
        // ends are sent in yyyyMMddHHmmss form.
        JSONObject params = new JSONObject();
        try {
            // day is expected as yyyyMMdd. Appending six zeros gives midnight of that day.
            Date dayDate = DateUtils2.parseDate(day + "000000", "yyyyMMddHHmmss");
            // Midnight is moved back by serverMode hours. For example, with serverMode 8 the
            // window starts at 16:00:00 on the previous day.
            Date beginTime = new Date(dayDate.getTime() - (PortalConfig.serverMode * 3600 * 1000));
            String startTime = DateUtils2.formatDate(beginTime, "yyyyMMddHHmmss");
            // The end is 24 hours after the start minus one second, so with serverMode 8 it is
            // 15:59:59 on the requested day. Consecutive days therefore do not overlap.
            String endTime = DateUtils2.formatDate(new Date(beginTime.getTime() + (3600 * 1000 * 24) - 1000), "yyyyMMddHHmmss");
            params.put("channelID", channelId);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            Payload request;
            // 根据配置判断请求模式：Soap/Http
            if (PlayerConfig.requestMode == 0) {
                PortalSoapRequest soapRequest = new PortalSoapRequest(context, "getEPGInfoList", params);
                request = soapRequest;
                soapRequest.retryCount = 3;
            } else {
                PortalHttpRequest httpRequest = new PortalHttpRequest(context, EpgInfoList.EPG_INFO_LIST_URL_NEW, params, true);
                request = httpRequest;
                httpRequest.retryCount = 3;
            }
            // channelId and day travel as trigger values, so forward can store the result under
            // that channel and day.
            DataManager.getInstance().requestData(EpgInfoList.class, request, this, channelId, day);
        } catch (Exception e) {
            reportAlt(EpgInfoList.class, -16773120, "", e.getMessage());
            LogWrapper.error("DefaultLive getEPGInfoList:" + e.getMessage());
        }
    }

    /***
     * 获取直播分类列表
     */
    public void loadCategoryList() {
        // Neither variant sends parameters. PlayerConfig.shanDong picks a different SOAP method or
        // URL. Unlike the other loaders there is no try block, so exceptions go to the caller.
        Payload request;
        // 根据配置判断请求模式：Soap/Http
        if (PlayerConfig.requestMode == 0) {
            PortalSoapRequest soapRequest;
            if (!PlayerConfig.shanDong) {
                soapRequest = new PortalSoapRequest(context, "getLiveCategoryList", null);
                request = soapRequest;
            } else {
                soapRequest = new PortalSoapRequest(context, "getLiveCategoryList4ShanDong", null);
                request = soapRequest;
            }
            soapRequest.retryCount = 3;
        } else {
            PortalHttpRequest httpRequest;
            if (!PlayerConfig.shanDong) {
                httpRequest = new PortalHttpRequest(context, LiveCategoryList.CATEGORY_QUERY_URL_NEW, null, true);
                request = httpRequest;
            } else {
                httpRequest = new PortalHttpRequest(context, LiveCategoryList.CATEGORY_UPDATE_URL, null, true);
                request = httpRequest;
            }
            httpRequest.retryCount = 3;
        }
        // The reply is handled by the LiveCategoryList branches of forward and dispatchResult.
        DataManager.getInstance().requestData(LiveCategoryList.class, request, this);
    }

    /**
     * Failure path shared by report and reportAlt. Most classes get an error bundle under the same
     * key their success bundle uses, so listeners can match both. Channel and category failures
     * instead clear their flag and cancel the combined load.
     */
    public void dispatchResult(Class<?> cls, int errorId, String errorMsg, String errorLog, String... triger) {

        Bundle bundle = null;
        String key = "";
        if(CurrentEpgInfo.class.getName().equals(cls.getName())) {
            key = "LiveCurrentEPG";
        }else if(CurrentWatchNumberInfo.class.getName().equals(cls.getName())) {
            key = "LiveCurrentWatch";
        }else if(ChannelHeatInfo.class.getName().equals(cls.getName())) {
            key = "LiveChannelHeat";
        }else if(RevisionChannelHeat.class.getName().equals(cls.getName())){
            key = "LiveIncreaseChannelHeat";
        }else if(ChannelListInfo.class.getName().equals(cls.getName())){
            // A channel failure sends no error bundle. The only notice is cancelIfPending, and
            // that is sent only while loading is true.
            channelLoaded = false;
            cancelIfPending(cls,triger);
            return;
        }else if(LiveCategoryList.class.getName().equals(cls.getName())){
            categoryLoaded = false;
            cancelIfPending(cls,triger);
            return;
        }else if(EpgInfoList.class.getName().equals(cls.getName())){
            key = "LiveEPG";
        }else if(ChannelStatusList.class.getName().equals(cls.getName())){
            key = "ChannelStatus";
        }else if(LiveKeyWordsParser.class.getName().equals(cls.getName())){
            key = "LiveVoiceKeyWords";
        }else if(WelcomeLiveRecommendList.class.getName().equals(cls.getName())){
            key = "WelcomeLiveRecommendList";
        }else if(LiveRecommendList.class.getName().equals(cls.getName())){
            key = "LiveRecommendLists";
        }else if((LiveColumnListParser.class.getName().equals(cls.getName()))) {
            key = "LiveColumnList4ShanDong";
        }else if((ShandongChannelListInfo.class.getName().equals(cls.getName()))) {
            key = "getChannelInfoListShandong";
        }else if(LiveLocationList.class.getName().equals(cls.getName())){
            key = "getLiveLocation";
        }else if(LiveCategoryListParser.class.getName().equals(cls.getName())){
            key = "getLiveCategoryListShanDong";
        }else if(HeatRecommendationList.class.getName().equals(cls.getName())) {
            key = "getHeatRecommendationContent";
        }else if(EpgColumnInfoList.class.getName().equals(cls.getName())) {
            key = "getColumnListOfEpg";
        }else if(HeatEpgByColumnList.class.getName().equals(cls.getName())) {
            key = "getEpgByColumnRefContent";
        }else if(LimitingChannelIdList.class.getName().equals(cls.getName())){
            // A failed lookup clears any previously stored limiting ids, so stale ids are not
            // kept.
            LiveInfo.getInstance().setLimitingChannelIds((List)null);
            key = "getLimitingChannelIdList";
        }else{
            return;
        }

        // errorId, errorMsg and errorLog are packed unchanged into the error bundle under the
        // selected key.
        bundle = ResultBundles.createErrorBundle(key, errorId, errorMsg, errorLog);
        dispatchBundle(mapToRequestClass(cls), 983043, bundle, triger);

    }

    /**
     * Gives DataManager the entity to fill for a request class. The class is first resolved
     * through resolveResponseClass and then instantiated by name.
     */
    @Override
    public BaseEntity createDataObject(Class<? extends BaseEntity> cls) {
        Class<? extends BaseEntity> classEntity = resolveResponseClass(cls);
        BaseEntity baseEntity = null;
        if (classEntity != null) {
            ClassFactory<BaseEntity> factory = new ClassFactory<>();
            // resolveResponseClass never returns null for a non-null argument, so this branch runs
            // whenever cls is non-null.
            baseEntity = factory.newInstance2(classEntity.getName());
        }
        return baseEntity;
    }

    /**
     * Handles the load methods' own exceptions with the same handling as report.
     */
    @Override
    public void reportAlt(Class<?> cls, int errorId, String errorMsg, String errorLog, String... triger) {
        dispatchResult(cls, errorId, errorMsg, errorLog, triger);
    }

    /**
     * 判断是否所有数据加载完成，并按已有数据重设标志位
     */
    public boolean isAllLoaded() {
        // The flags are set true first and then cleared for any list that is null or has no
        // entries. This overwrites whatever forward recorded.
        categoryLoaded = true;
        channelLoaded = true;

        if (liveInfo.getChannelList() == null
                || liveInfo.getChannelList().size() < 1) {
            channelLoaded = false;
        }
        if (liveInfo.getCategories() == null
                || liveInfo.getCategories().size() < 1) {
            categoryLoaded = false;
        }
        // The result is true only when both lists hold at least one entry.
        if (!channelLoaded || !categoryLoaded) {
            return false;
        }
        return true;
    }

    /**
     * Requests the voice keywords for the given version. No retryCount is set here, unlike the
     * other loaders.
     */
    @Override
    public void loadVoiceKeyWords(String version) {

        try {
            JSONObject params = new JSONObject();
            Payload request;
            int mode = PlayerConfig.requestMode;
            params.put("version", version);
            // 根据配置判断请求模式：Soap/Http
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "getLiveVoiceKeyWords", params);
            } else {
                // The HTTP request is built with false as its last argument, whereas the other
                // loaders pass true.
                request = new PortalHttpRequest(context, LiveKeyWordsParser.liveKeyWordsCode, params,false);
            }
            // version is passed as the trigger value, so forward reads the keywords back under
            // that version.
            DataManager.getInstance().requestData(LiveKeyWordsParser.class, request, this,version);
        } catch (Exception e) {
            reportAlt(LiveKeyWordsParser.class, -16773120, "", e.getMessage());
            LogWrapper.error("DefaultVod DLiveVoiceKeyWords:" + e.getMessage());
        }
    }

}
