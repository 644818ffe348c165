/*
 * Singleton presenter that loads the channel list, category list, per-day EPG, current EPG and
 * voice keywords from the portal. It uses SOAP when PlayerConfig.portalMode is 0 and HTTP
 * otherwise, and hands each request to DataManager with itself as the callback. When a result
 * arrives, forward reads the parsed data back from DataManager, stores it in the shared LiveInfo
 * and dispatches a result bundle under the matching request class; errors come through report or
 * notifyErrorDetail into sendUpdate. resolveImplClass and resolveRequestClass translate between
 * request classes and parser classes in both directions. A refresh is a chain guarded by the
 * refreshing flag: resetState, then the channel list, then on its success the category list, and
 * the flag is cleared when categories arrive or a channel or category step fails.
 */
package app.logic.portal.live.presenter;

import android.content.Context;
import android.os.Bundle;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveVoiceKeyWords;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.config.ClassFactory;
import app.log.LogWrapper;
import app.ui.util.DateUtils2;
import app.entity.BaseEntity;
import app.portal.bundle.ResultBundles;
import app.config2.PortalConfig;
import app.logic.portal.live.BaseLivePresenter;
import app.logic.portal.live.LiveRequestParams;
import app.live.parser.ChannelListInfo;
import app.live.parser.ChannelStatusList;
import app.live.parser.CurrentWatchNumberInfo;
import app.live.parser.LiveCategoryList;
import app.live.parser.LiveKeyWordsParser;
import app.logic.portal.live.request.BaseKeyWordsParser;
import app.logic.portal.live.request.CategoryListRequest;
import app.live.request.ChannelListRequest;
import app.logic.portal.live.request.ChannelStatusRequest;
import app.logic.portal.live.request.CurrentEPGRequest;
import app.logic.portal.live.request.CurrentWatchRequest;
import app.logic.portal.live.request.EPGListRequest;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.portal.uba.parse.CurrentEpgParser;
import app.portal.uba.parse.EpgListParser;
import app.util.AppState;
import app.player.config.PlayerConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 直播默认实现 - 单例
 */
public class DefaultLivePresenter extends BaseLivePresenter implements EventSink {

    /**
     * Shared instance, created lazily by getInstance; it is public, so other code can also read or
     * replace it directly.
     */
    public static DefaultLivePresenter instance;
    /**
     * Reassigned to the application context and the LiveInfo singleton on every getInstance call,
     * not only when the instance is created.
     */
    public Context context;
    public LiveInfo liveInfo;
    /**
     * Set true when a non-null channel list arrives; isDataReady recomputes it from LiveInfo, and
     * sendUpdate clears it on a channel-list error.
     */
    public volatile boolean channelsLoaded = false;
    public volatile boolean categoriesLoaded = false;
    /**
     * True while a chain started by refresh is running; loadPendingData does nothing and
     * flushPending dispatches nothing unless it is set.
     */
    public volatile boolean refreshing = false;

    /**
     * When true, every non-null channel list triggers loadCategoryList, even outside a refresh;
     * when false, categories load only through loadPendingData during a refresh.
     */
    public static boolean useCategoryFirst;

    /**
     * The first caller creates the instance. Because context and liveInfo are reassigned here,
     * code reading them should obtain the presenter through this method first.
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
     * Maps a request class to the class DataManager instantiates to parse its response, e.g.
     * ChannelListRequest to ChannelListInfo. An unrecognised class is returned unchanged, so
     * createBean then instantiates the request class itself. Matching is by fully qualified name
     * rather than by class identity.
     */
    @Override
    public Class<? extends BaseEntity> resolveImplClass(Class<? extends BaseEntity> request) {
        Class<? extends BaseEntity> className;
        if(ChannelListRequest.class.getName().equals(request.getName())){
            className = ChannelListInfo.class;
        }else if(CategoryListRequest.class.getName().equals(request.getName())){
            className = LiveCategoryList.class;
        }else if(EPGListRequest.class.getName().equals(request.getName())){
            className = EpgListParser.class;
        }else if(CurrentEPGRequest.class.getName().equals(request.getName())){
            className = CurrentEpgParser.class;
        }else if(CurrentWatchRequest.class.getName().equals(request.getName())){
            className = CurrentWatchNumberInfo.class;
        }else if(ChannelStatusRequest.class.getName().equals(request.getName())){
            className = ChannelStatusList.class;

        }else if(BaseKeyWordsParser.class.getName().equals(request.getName())){
            className = LiveKeyWordsParser.class;
        } else {
            className = request;
        }
        return className;
    }

    /**
     * resetState must run first: loadPendingData acts only while refreshing is true, and with both
     * flags cleared it starts with the channel list.
     */
    @Override
    public void refresh() {
        resetState();
        loadPendingData();
    }

    /**
     * Passes data as the error prefix and an empty suffix; msg is not forwarded.
     */
    @Override
    public void report(Class<?> key, int code, String msg, String data, String... tags) {
        sendUpdate(key, code, data, "", tags);
    }

    /**
     * Called with the parser class of a completed request. The parsed result is read back from
     * DataManager, keyed by that class and, from the EPG branch on, also by the payload strings
     * given at request time. Each branch dispatches under the request class from
     * resolveRequestClass, and classes not listed here are ignored.
     */
    @Override
    public void forward(Class<?> request, RequestHandler handler, String... payloads) {
        DataManager dm = DataManager.getInstance();
        if (ChannelListInfo.class.getName().equals(request.getName())) {
            ArrayList channelList = (ArrayList) dm.getData(ChannelListInfo.class);
            // A null list ends the refresh with code 983079 and removes the entry from
            // DataManager.
            if (channelList != null) {
                channelsLoaded = true;
                liveInfo.setChannels(channelList);
                // The follow-up category request is issued before the channel success (983042) is
                // dispatched. Without useCategoryFirst, loadPendingData requests categories only
                // if a refresh is running and they are not yet loaded.
                if (useCategoryFirst){
                    loadCategoryList();
                }else {
                    loadPendingData();
                }
                Bundle result = ResultBundles.createSuccessBundle("LiveChannel");
                dispatch(resolveRequestClass(request), 983042, result, payloads);
            } else {
                dispatch(resolveRequestClass(request), 983079, null, payloads);
                refreshing = false;
                dm.removeData(request, payloads);
            }
        } else if (LiveCategoryList.class.getName().equals(request.getName())) {
            // The list is stored even if null; isDataReady then decides the outcome from what
            // LiveInfo holds.
            ArrayList categoryList = (ArrayList) dm.getData(LiveCategoryList.class);
            liveInfo.setCategories(categoryList);
            liveInfo.buildCategoryChannels();
            categoriesLoaded = true;
            // isDataReady overwrites both flags from LiveInfo, so an empty channel or category
            // list dispatches 983079 instead of 983063.
            boolean ready = isDataReady();
            Class<? extends BaseEntity> req = resolveRequestClass(request);
            if (ready) {
                dispatch(req, 983063, null, payloads);
            } else {
                dispatch(req, 983079, null, payloads);
            }
            // Category arrival always ends the refresh chain, whether or not the data was ready.
            refreshing = false;
        } else if (EpgListParser.class.getName().equals(request.getName())) {
            ArrayList<BeanEPGInfoList> epgList = (ArrayList)dm.getData(EpgListParser.class, payloads);
            if(epgList!=null){
                // The payloads are the channelID and date passed to DataManager.request in
                // loadEPGList. The list is merged into that channel's per-date map, so loading
                // another day keeps earlier days and reloading the same day replaces its entry.
                if(payloads!=null&&payloads.length>1){
                    String channelID = payloads[0];
                    String date = payloads[1];
                    HashMap<String, ArrayList<BeanEPGInfoList>> map = this.liveInfo.getEpgMap(channelID);
                    if(map==null){
                        map = new HashMap<String, ArrayList<BeanEPGInfoList>>();
                    }
                    map.put(date, epgList);
                    this.liveInfo.putEpgMap(channelID, map);
                }
            }
            // Success is dispatched even when no EPG list was returned.
            Bundle result = ResultBundles.createSuccessBundle("LiveEPG");
            dispatch(resolveRequestClass(request), 983042, result, payloads);
        } else if (CurrentEpgParser.class.getName().equals(request.getName())) {
            // The list is stored in LiveInfo and also sent to listeners under the "data" key; the
            // same pattern follows for watch numbers.
            ArrayList epgs = (ArrayList)dm.getData(request, payloads);
            liveInfo.setCurrentEpgInfos(epgs);
            Bundle result = ResultBundles.createDataBundle("LiveCurrentEPG");
            result.putParcelableArrayList("data", epgs);
            dispatch(resolveRequestClass(request), 983042, result, payloads);
        } else if (CurrentWatchNumberInfo.class.getName().equals(request.getName())) {
            ArrayList numbers = (ArrayList)dm.getData(request, payloads);
            liveInfo.setWatchNumbers(numbers);
            Bundle result = ResultBundles.createDataBundle("LiveCurrentWatch");
            result.putParcelableArrayList("data", numbers);
            dispatch(resolveRequestClass(request), 983042, result, payloads);
        } else if (ChannelStatusList.class.getName().equals(request.getName())) {
            // Channel status is passed through to listeners without being stored in LiveInfo.
            ArrayList list = (ArrayList) dm.getData(request, payloads);
            Bundle result = ResultBundles.createDataBundle("ChannelStatus");
            result.putParcelableArrayList("data", list);
            dispatch(resolveRequestClass(request), 983042, result, payloads);
        } else if (LiveKeyWordsParser.class.getName().equals(request.getName())) {
            BeanLiveVoiceKeyWords result = (BeanLiveVoiceKeyWords)dm.getData(request, payloads);
            Bundle bundle = ResultBundles.createDataBundle("LiveVoiceKeyWords");
            bundle.putParcelable("data", result);
            dispatch(resolveRequestClass(request), 983042, bundle, payloads);
        }
    }


    /**
     * Instantiates, by name through ClassFactory, the class chosen by resolveImplClass. Since that
     * mapping falls back to its argument, the null branch is reached only if it returns null.
     */
    @Override
    public BaseEntity createBean(Class<? extends BaseEntity> request) {
        Class<? extends BaseEntity> c = resolveImplClass(request);
        if (c != null) {
            return new ClassFactory<BaseEntity>().newInstance(c.getName());
        }
        return null;
    }

    /**
     * Unlike report, this keeps both msg and detail in the error bundle.
     */
    @Override
    public void notifyErrorDetail(Class<?> key, int code, String msg, String detail, String... tags) {
        sendUpdate(key, code, msg, detail, tags);
    }

    /**
     * request must be JSON object text; it becomes the request body. A parse or construction
     * failure goes to notifyErrorDetail, which for ChannelListInfo clears channelsLoaded and ends
     * any running refresh instead of sending an error bundle.
     */
    public void loadChannelList(String request) {
        try {
            JSONObject json = new JSONObject(request);
            Payload payload;
            // portalMode 0 selects the SOAP method; any other value uses the HTTP URL held on the
            // parser class. Both transports get retryCount 3.
            if (PlayerConfig.portalMode == 0) {
                payload = new PortalSoapRequest(context, "getChannelInfoListCoke", json);
                ((PortalSoapRequest)payload).retryCount = 3;
            } else {
                payload = new PortalHttpRequest(context, ChannelListInfo.channelListUrl, json, true);
                ((PortalHttpRequest)payload).retryCount = 3;
            }
            DataManager.getInstance().request(ChannelListInfo.class, payload, this);
        } catch (Exception e) {
            notifyErrorDetail(ChannelListInfo.class, -16773120, "", e.getMessage());
            LogWrapper.error("DefaultLive getChannelInfoList:" + e.getMessage());
        }
    }

    /**
     * Sends no request body. PlayerConfig.shanDong picks the alternative SOAP method, or
     * CATEGORY_UPDATE_URL instead of CATEGORY_QUERY_URL. There is no try/catch here, so a failure
     * while building the request reaches the caller rather than notifyErrorDetail. The HTTP
     * variants leave retryCount unset, unlike the SOAP ones.
     */
    public void loadCategoryList() {
        Payload payload;
        if (PlayerConfig.portalMode == 0) {
            if (!PlayerConfig.shanDong) {
                payload = new PortalSoapRequest(context, "getLiveCategoryList", null);
                ((PortalSoapRequest)payload).retryCount = 3;
            } else {
                payload = new PortalSoapRequest(context, "getLiveCategoryList4ShanDong", null);
                ((PortalSoapRequest)payload).retryCount = 3;
            }
        } else {
            if (!PlayerConfig.shanDong) {
                payload = new PortalHttpRequest(context, LiveCategoryList.CATEGORY_QUERY_URL, null,true);
            } else {
                payload = new PortalHttpRequest(context, LiveCategoryList.CATEGORY_UPDATE_URL, null,true);
            }
        }
        DataManager.getInstance().request(LiveCategoryList.class, payload, this);
    }

    /**
     * date is expected as yyyyMMdd. The request covers one full day, starting at that day's
     * midnight shifted back by PortalConfig.serverMode hours.
     */
    @Override
    public void loadEPGList(String channelID, String date) {
        JSONObject json = new JSONObject();
        try {
            Date d = DateUtils2.parse(date + "000000", "yyyyMMddHHmmss");
            // Example: with serverMode 8 the start is 16:00:00 of the previous day, and the end
            // computed below is 15:59:59 of the requested day.
            Date startTime = new Date(d.getTime() - PortalConfig.serverMode * 3600 * 1000);
            String start = DateUtils2.format(startTime, "yyyyMMddHHmmss");
            // The end is start plus 24 hours minus one second, so consecutive days' windows do not
            // overlap.
            String end = DateUtils2.format(new Date(startTime.getTime() + 24 * 3600 * 1000 - 1000), "yyyyMMddHHmmss");
            json.put("channelID", channelID);
            json.put("startTime", start);
            json.put("endTime", end);

            Payload payload;
            if (PlayerConfig.portalMode == 0) {
                payload = new PortalSoapRequest(context, "getEPGInfoListForUBA", json);
                ((PortalSoapRequest)payload).retryCount = 3;
            } else {
                payload = new PortalHttpRequest(context, EpgListParser.serviceUrl, json, true);
                ((PortalHttpRequest)payload).retryCount = 3;
            }

            // channelID and date are passed as payloads so that forward can file the result under
            // them.
            DataManager.getInstance().request(EpgListParser.class, payload, this, channelID, date);
        } catch (Exception e) {
            notifyErrorDetail(EpgListParser.class, -16773120, "", e.getMessage());
            LogWrapper.error("DefaultLive getEPGInfoList:" + e.getMessage());
        }

    }

    /**
     * The argument is parsed as JSON object text and sent as the body. A plain ID string fails to
     * parse and is reported through notifyErrorDetail under CurrentEpgParser.
     */
    @Override
    public void loadCurrentEPG(String channelID) {
        try {
            JSONObject json = new JSONObject(channelID);
            Payload payload;
            if (PlayerConfig.portalMode == 0) {
                payload = new PortalSoapRequest(context, "getCurrentEPGInfo", json);
                ((PortalSoapRequest)payload).retryCount = 3;
            } else {
                payload = new PortalHttpRequest(context, CurrentEpgParser.serviceUrl, json, true);
                ((PortalHttpRequest)payload).retryCount = 3;
            }
            DataManager.getInstance().request(CurrentEpgParser.class, payload, this);
        } catch (Exception e) {
            notifyErrorDetail(CurrentEpgParser.class, -16773120, "", e.getMessage());
            LogWrapper.error("DefaultLive getCurrentEPGInfo:" + e.getMessage());
        }
    }


    /**
     * Sends request as the version field and also as a payload, so the result is keyed by it in
     * DataManager. No retryCount is set on either transport.
     */
    @Override
    public void loadVoiceKeyWords(String request) {
        try {
            JSONObject json = new JSONObject();
            int siteType = PlayerConfig.portalMode;
            json.put("version", request);
            Payload payload;
            if (PlayerConfig.portalMode == 0) {
                payload = new PortalSoapRequest(context, "getLiveVoiceKeyWords", json);
            } else {
                payload = new PortalHttpRequest(context, LiveKeyWordsParser.liveKeyWordsUrl, json, false);
            }
            DataManager.getInstance().request(LiveKeyWordsParser.class, payload, this, request);
        } catch (Exception e) {
            notifyErrorDetail(LiveKeyWordsParser.class, -16773120, "", e.getMessage());
            LogWrapper.error("DefaultVod DLiveVoiceKeyWords:" + e.getMessage());
        }
    }

    /**
     * Has side effects: both flags are rewritten from LiveInfo, and null and empty lists both
     * count as not loaded. Returns true only when both lists hold at least one entry.
     */
    public boolean isDataReady() {
        categoriesLoaded = true;
        channelsLoaded = true;
        if (liveInfo.getChannelList() == null || liveInfo.getChannelList().size() < 1) {
            channelsLoaded = false;
        }
        if (liveInfo.getCategories() == null || liveInfo.getCategories().size() < 1) {
            categoriesLoaded = false;
        }
        return channelsLoaded && categoriesLoaded ? true : false;
    }

    /**
     * Inverse of resolveImplClass, e.g. EpgListParser gives EPGListRequest. An unmatched class
     * gives null, which callers pass on to dispatch.
     */
    public Class<? extends BaseEntity> resolveRequestClass(Class<?> target) {
        Class<? extends BaseEntity> className = null;
        if (ChannelListInfo.class.getName().equals(target.getName())) {
            className = ChannelListRequest.class;
        } else if (LiveCategoryList.class.getName().equals(target.getName())) {
            className = CategoryListRequest.class;
        } else if (EpgListParser.class.getName().equals(target.getName())) {
            className = EPGListRequest.class;
        } else if (CurrentEpgParser.class.getName().equals(target.getName())) {
            className = CurrentEPGRequest.class;
        } else if (CurrentWatchNumberInfo.class.getName().equals(target.getName())) {
            className = CurrentWatchRequest.class;
        } else if (ChannelStatusList.class.getName().equals(target.getName())) {
            className = ChannelStatusRequest.class;

        } else if (LiveKeyWordsParser.class.getName().equals(target.getName())) {
            className = BaseKeyWordsParser.class;
        }
        return className;
    }

    /**
     * Error path shared by report and notifyErrorDetail. Channel and category errors clear their
     * flag and only end a running refresh through flushPending, sending no error bundle. The other
     * known keys dispatch an error bundle with code 983043 under their signal name, and unknown
     * keys are dropped.
     */
    public void sendUpdate(Class<?> key, int code, String prefix, String suffix, String... tags) {
        String signal = null;
        if (CurrentEpgParser.class.getName().equals(key.getName())) {
            signal = "LiveCurrentEPG";
        }else if (CurrentWatchNumberInfo.class.getName().equals(key.getName())) {
            signal = "LiveCurrentWatch";
        } else if (ChannelListInfo.class.getName().equals(key.getName())) {
            channelsLoaded = false;
            flushPending(key, tags);
            return;
        } else if (LiveCategoryList.class.getName().equals(key.getName())) {
            categoriesLoaded = false;
            flushPending(key, tags);
            return;
        } else if (EpgListParser.class.getName().equals(key.getName())) {
            signal = "LiveEPG";
        } else if (ChannelStatusList.class.getName().equals(key.getName())) {
            signal = "ChannelStatus";
        } else if (LiveKeyWordsParser.class.getName().equals(key.getName())) {
            signal = "LiveVoiceKeyWords";
        } else {
            return ;
        }
        Bundle result = ResultBundles.createErrorBundle(signal, code, prefix, suffix);
        dispatch(resolveRequestClass(key), 983043, result, tags);

    }

    /**
     * Returns whether a refresh was running; if so, it dispatches 983079 for the key's request
     * class and clears refreshing, so a second failure in the same chain dispatches nothing.
     */
    public final boolean flushPending(Class<?> key, String... tags) {
        if (refreshing) {
            dispatch(resolveRequestClass(key), 983079, null, tags);
            refreshing = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Advances the refresh chain one step: channels are requested first, and categories only once
     * channels are loaded. forward calls this again after the channel list arrives.
     */
    public final void loadPendingData() {
        if (refreshing) {
            if (!channelsLoaded) {
                loadChannelList(LiveRequestParams.channelList().toString());
                return;
            }

            if (!categoriesLoaded) {
                loadCategoryList();
            }
        }
    }

    /**
     * Clears both load flags and marks a refresh as running; refresh calls it before
     * loadPendingData.
     */
    public final void resetState() {
        categoriesLoaded = false;
        channelsLoaded = false;
        refreshing = true;
    }
}
