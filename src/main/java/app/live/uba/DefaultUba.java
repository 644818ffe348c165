/*
 * Turns JSON parameter strings into portal recommendation, search and series requests, and turns
 * their outcomes into result bundles. Each get method parses its parameter and builds a request: a
 * SOAP request naming a portal method when PlayerConfig.mode is 0, or else an HTTP request to a
 * URL held by the parser class. It hands that request to DataManager with this object as handler,
 * plus selected field values. forward wraps parsed data in a tagged bundle sent with code
 * 0x000F0002. onError and report go through sendFailure, which sends tagged error bundles with
 * code 0x000F0003. Results are sent under the request-type class that resolveResponseClass maps
 * each parser back to.
 */
package app.live.uba;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanLiveSeriesDesInfo;

import app.entity.BaseEntity;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.json.JsonFields;
import app.log.DebugLog;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.bundle.ResultBundles;
import app.portal.hotsearch.base.HotSearchBaseA;
import app.portal.hotsearch.base.HotSearchBaseB;
import app.portal.uba.RecommendStringCache;
import app.portal.uba.UbaEventSink;
import app.portal.uba.base.RecommendProgramBaseH;
import app.portal.uba.base.RecommendProgramBaseC;
import app.portal.uba.base.LiveChannelTopBase;
import app.portal.uba.base.LiveSeriesDesBase;
import app.portal.uba.base.LiveSeriesInfoBase;
import app.portal.uba.base.RecommendProgramBaseA;
import app.portal.hotsearch.base.SearchResultBase;
import app.portal.uba.base.RankProgramBase;
import app.portal.uba.base.RecommendListBase;
import app.portal.uba.base.RecommendTypeBase;
import app.portal.uba.base.RelevantRecommendBase;
import app.portal.uba.base.RecommendProgramBaseB;
import app.portal.uba.base.TendencyBase;
import app.portal.uba.base.VodProgramBase;
import app.portal.uba.base.VodRecommendBase;
import app.portal.uba.parse.FirstWordSearchFetcher;
import app.portal.uba.parse.HotSearchFetcher;
import app.portal.uba.parse.LiveChannelTopFetcher;
import app.portal.uba.parse.LiveChannelTopList;
import app.portal.uba.parse.LiveEpgSeriesDesInfo;
import app.portal.uba.parse.LiveSeriesInfoList;
import app.portal.uba.parse.LookRelevantFetcher;
import app.portal.uba.parse.MediaTendencyList;
import app.portal.uba.parse.ProgramList;
import app.portal.uba.parse.RecommendProgramList2;
import app.portal.uba.parse.RecommendProgramList;
import app.portal.uba.parse.RecommendTypeList;
import app.portal.uba.parse.RelevantRecommendList;
import app.portal.uba.parse.ReseedTopFetcher;
import app.portal.uba.parse.SearchByMixParser;
import app.portal.uba.parse.VodRankParser;
import app.portal.uba.parse.VodRecommendList;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.util.AppState;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts both as the UBA request entry point, through the UbaEventSink methods it overrides, and as
 * the DataManager handler, since every request below passes this as its handler.
 */
public class DefaultUba extends UbaEventSink implements EventSink {

    /**
     * Single shared instance, created on the first getInstance call and reused afterwards; it is
     * null until then.
     */
    public static DefaultUba instance;

    /**
     * Application context taken from AppState on each getInstance call and passed to every request
     * constructor; it is null on an instance that getInstance has not yet filled.
     */
    public Context context;
    /**
     * Recommendation cache that forward fills with the parsed recommend types; like context, it is
     * reassigned on every getInstance call.
     */
    public RecommendStringCache settings;

    /**
     * Creates the instance only once but re-reads context and settings on every call, so the
     * fields follow whatever AppState.application and the cache singleton hold at that moment.
     */
    public static DefaultUba getInstance() {
        if (instance == null) {
            instance = new DefaultUba();
        }

        instance.context = AppState.application;
        instance.settings = RecommendStringCache.getInstance();
        return instance;
    }

    // Maps a request type to the parser class that handles its response.
    @Override
    public Class<? extends BaseEntity> resolveRequestClass(Class<? extends BaseEntity> entityClass) {
        // Class names are compared rather than class objects, so a match needs only the same fully
        // qualified name. Each of the seventeen request types maps to one parser; for example
        // HotSearchBaseA yields FirstWordSearchFetcher and HotSearchBaseB yields HotSearchFetcher.
        if (RecommendTypeBase.class.getName().equals(entityClass.getName())) {
            return RecommendTypeList.class;
        } else if (RecommendListBase.class.getName().equals(entityClass.getName())) {
            return RecommendProgramList2.class;
        } else if (RecommendProgramBaseC.class.getName().equals(entityClass.getName())) {
            return LiveChannelTopFetcher.class;
        } else if (RankProgramBase.class.getName().equals(entityClass.getName())) {
            return VodRankParser.class;
        } else if (RelevantRecommendBase.class.getName().equals(entityClass.getName())) {
            return RelevantRecommendList.class;
        } else if (RecommendProgramBaseH.class.getName().equals(entityClass.getName())) {
            return RecommendProgramList.class;
        } else if (VodProgramBase.class.getName().equals(entityClass.getName())) {
            return ProgramList.class;
        } else if (LiveSeriesInfoBase.class.getName().equals(entityClass.getName())) {
            return LiveSeriesInfoList.class;
        } else if (LiveSeriesDesBase.class.getName().equals(entityClass.getName())) {
            return LiveEpgSeriesDesInfo.class;
        } else if (TendencyBase.class.getName().equals(entityClass.getName())) {
            return MediaTendencyList.class;
        } else if (HotSearchBaseB.class.getName().equals(entityClass.getName())) {
            return HotSearchFetcher.class;
        } else if (HotSearchBaseA.class.getName().equals(entityClass.getName())) {
            return FirstWordSearchFetcher.class;
        } else if (SearchResultBase.class.getName().equals(entityClass.getName())) {
            return SearchByMixParser.class;
        } else if (VodRecommendBase.class.getName().equals(entityClass.getName())) {
            return VodRecommendList.class;
        } else if (RecommendProgramBaseB.class.getName().equals(entityClass.getName())) {
            return ReseedTopFetcher.class;
        } else if (RecommendProgramBaseA.class.getName().equals(entityClass.getName())) {
            return LookRelevantFetcher.class;
        } else if (LiveChannelTopBase.class.getName().equals(entityClass.getName())) {
            return LiveChannelTopList.class;
        }
        // An unknown class is returned unchanged, unlike resolveResponseClass, which returns null
        // for an unknown parser.
        return entityClass;
    }

    @Override
    public void report(Class<?> clz, int message, String data, String data2, String... params) {
        // Failures reported here take the same path as onError, so both end in the same tagged
        // error bundles.
        sendFailure(clz, message, data, data2, params);
    }

    @Override
    public void forward(Class<?> mResponse, RequestHandler mHandler, String... data) {
        // Each branch matches the parser class by name and reads its parsed result from
        // DataManager using that class and the trailing strings this callback received.
        DataManager mDm = DataManager.getInstance();

        ArrayList<? extends Parcelable> parces = null;
        Bundle bundle = null;

        // Recommend types are the only result also stored in settings, and the only one wrapped
        // with createSuccessBundle rather than createDataBundle.
        if (RecommendTypeList.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            settings.setRecommendTypes((ArrayList) parces);
            bundle = ResultBundles.createSuccessBundle("RCMType");
        } else if (RecommendProgramList2.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            // The tag RCMProgram is shared by five parsers: this one, RelevantRecommendList,
            // RecommendProgramList, SearchByMixParser and LookRelevantFetcher. Receivers can still
            // tell them apart by the class passed to sendResult, since resolveResponseClass maps
            // each to a different request type.
            bundle = ResultBundles.createDataBundle("RCMProgram");
        }
        else if (LiveChannelTopFetcher.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            // This parser is tagged getLiveChannelTop and delivered as RecommendProgramBaseC,
            // while LiveChannelTopList below uses getLiveChannelTopGD and LiveChannelTopBase.
            bundle = ResultBundles.createDataBundle("getLiveChannelTop");
        }

        //点播排行
        else if (VodRankParser.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("SortRule");
        }

        //相关推荐
        else if (RelevantRecommendList.class.getName().equals(mResponse.getName()) || RecommendProgramList.class.getName().equals(mResponse.getName())) {
            // Both parsers matched above land here with the same tag, but resolveResponseClass
            // sends RelevantRecommendList under RelevantRecommendBase and RecommendProgramList
            // under RecommendProgramBaseH.
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("RCMProgram");
        }
        //获取节目信息
        else if (ProgramList.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("ProgramInfo");
        }
        // a single description object instead of a list
        else if (LiveEpgSeriesDesInfo.class.getName().equals(mResponse.getName())) {
            // The result is cast to a single bean rather than a list, so getData must return a
            // BeanLiveSeriesDesInfo for this parser or the cast throws.
            BeanLiveSeriesDesInfo tenSeriesInfo = (BeanLiveSeriesDesInfo) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("SeriesProgramDes");
            bundle.putParcelable("data",tenSeriesInfo);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0002, bundle, data);
            // Returning here is required: falling through to the shared tail would call
            // putParcelableArrayList on the same data key with the still-null list and replace the
            // bean.
            return;
        }
        //获取剧集列表
        else if (LiveSeriesInfoList.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("SeriesProgram");
        }
        else if (MediaTendencyList.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("Tendency");
        }
        else if (HotSearchFetcher.class.getName().equals(mResponse.getName()) ||
                FirstWordSearchFetcher.class.getName().equals(mResponse.getName())) {
            // Hot search and first-word search both use the HotWord tag; they arrive under
            // HotSearchBaseB and HotSearchBaseA respectively.
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("HotWord");
        }
        else if (SearchByMixParser.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("RCMProgram");
        }
        //VOD推荐
        else if (VodRecommendList.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("RCMVOD");
        }
        else if (ReseedTopFetcher.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("getReseedTop");
        }
        else if (LookRelevantFetcher.class.getName().equals(mResponse.getName())) {
            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("RCMProgram");
        }
        else if (LiveChannelTopList.class.getName().equals(mResponse.getName())) {
            // Logged only for this parser, under a fixed debug tag, before its data is read.
            DebugLog.logDebugTagged("xhp", "获取成功！" + mResponse.getName());

            parces = (ArrayList<? extends Parcelable>) mDm.getData(mResponse, data);
            bundle = ResultBundles.createDataBundle("getLiveChannelTopGD");
        } else {
            // An unrecognised parser sends nothing at all, so its caller gets no result; returning
            // also keeps the still-null bundle away from the shared tail.
            return;
        }
        // Every list branch stores its list under the same data key; if getData returned null, the
        // key holds null.
        bundle.putParcelableArrayList("data", parces);
        // 0x000F0002 marks success, against 0x000F0003 in sendFailure, and the parser class is
        // turned back into the request type the caller asked for, for example VodRankParser into
        // RankProgramBase.
        sendResult(this.resolveResponseClass(mResponse), 0x000F0002, bundle, data);
    }

    @Override
    public void getFirstWordSearch(String param) {
        try {
            // Text that is not a JSON object makes this throw, and the catch turns that into an
            // error for FirstWordSearchFetcher, which sendFailure tags HotWord.
            JSONObject jo = new JSONObject(param);
            // The first letter is read only to be passed to DataManager as a trailing key; the
            // whole JSON object still goes to the request constructor.
            String firstLetter = JsonFields.optString(jo, "firstLetter");
            Payload mRequest;
            // Mode 0 selects the SOAP form addressed by portal method name; any other mode selects
            // HTTP with the URL constant held by the parser class. The same choice repeats in
            // every get method except getVodRankList.
            if (PlayerConfig.mode == 0) {
                mRequest = new PortalSoapRequest(context, "getFirstWordSearch",
                        jo, false);
            } else {
                mRequest = new PortalHttpRequest(context, FirstWordSearchFetcher.firstWordSearchUrlNew, jo,
                        false);
            }
            DataManager.getInstance().request(FirstWordSearchFetcher.class, mRequest, this, firstLetter);
        } catch (Exception e) {
            // 0xFF001000 is the local failure code used by every get method; the empty first
            // message and the exception text as second message reach the error bundle through
            // sendFailure.
            this.onError(FirstWordSearchFetcher.class, 0xFF001000, "", e.getMessage());
            LogWrapper.error("DefaultUBA getFirstWordSearch:" + e.getMessage());
        }
    }

    @Override
    public void onError(Class<?> mResponse, int error, String errorMsg1, String errorMsg2, String... data) {
        // Passes DataManager failures and local exceptions to sendFailure unchanged, trailing
        // strings included.
        sendFailure(mResponse, error, errorMsg1, errorMsg2, data);
    }

    @Override
    public void getLiveChannelTop(String param) {
        try {
            // Unlike the other get methods, a null param is accepted: the request is built with a
            // null JSON object instead of throwing.
            JSONObject jo = null;
            if (param != null) {
                jo = new JSONObject(param);
            }
            Payload mRequest;
            if (PlayerConfig.mode == 0) {
                mRequest = new PortalSoapRequest(context, "getLiveChannelTop",
                        jo, false);
            } else {
                mRequest = new PortalHttpRequest(context, LiveChannelTopFetcher.liveChannelTopUrlNew, jo,
                        false);
            }
            // No trailing keys are passed for this request.
            DataManager.getInstance().request(LiveChannelTopFetcher.class, mRequest, this);
        } catch (Exception e) {
            this.onError(LiveChannelTopFetcher.class, 0xFF001000, "", e.getMessage());
            LogWrapper.error("DefaultUBA getLiveChannelTop:" + e.getMessage());
        }
    }

    // Maps a parser class back to the request type the result is delivered under.
    public Class<? extends BaseEntity> resolveResponseClass(Class<?> clz) {
        // Inverse of resolveRequestClass for the same seventeen pairs, again compared by class
        // name; for example LiveEpgSeriesDesInfo maps back to LiveSeriesDesBase.
        if (RecommendTypeList.class.getName().equals(clz.getName())) {
            return RecommendTypeBase.class;
        } else if (RecommendProgramList2.class.getName().equals(clz.getName())) {
            return RecommendListBase.class;
        } else if (LiveChannelTopFetcher.class.getName().equals(clz.getName())) {
            return RecommendProgramBaseC.class;
        } else if (VodRankParser.class.getName().equals(clz.getName())) {
            return RankProgramBase.class;
        } else if (RelevantRecommendList.class.getName().equals(clz.getName())) {
            return RelevantRecommendBase.class;
        } else if (RecommendProgramList.class.getName().equals(clz.getName())) {
            return RecommendProgramBaseH.class;
        } else if (ProgramList.class.getName().equals(clz.getName())) {
            return VodProgramBase.class;
        } else if (LiveSeriesInfoList.class.getName().equals(clz.getName())) {
            return LiveSeriesInfoBase.class;
        } else if (LiveEpgSeriesDesInfo.class.getName().equals(clz.getName())) {
            return LiveSeriesDesBase.class;
        } else if (MediaTendencyList.class.getName().equals(clz.getName())) {
            return TendencyBase.class;
        } else if (HotSearchFetcher.class.getName().equals(clz.getName())) {
            return HotSearchBaseB.class;
        } else if (FirstWordSearchFetcher.class.getName().equals(clz.getName())) {
            return HotSearchBaseA.class;
        } else if (SearchByMixParser.class.getName().equals(clz.getName())) {
            return SearchResultBase.class;
        } else if (VodRecommendList.class.getName().equals(clz.getName())) {
            return VodRecommendBase.class;
        } else if (ReseedTopFetcher.class.getName().equals(clz.getName())) {
            return RecommendProgramBaseB.class;
        } else if (LookRelevantFetcher.class.getName().equals(clz.getName())) {
            return RecommendProgramBaseA.class;
        } else if (LiveChannelTopList.class.getName().equals(clz.getName())) {
            return LiveChannelTopBase.class;
        }
        // Unknown parsers yield null. forward never asks for one, because its final else returns
        // first, and sendFailure sends nothing for a class outside its branches.
        return null;
    }

    /**
     * Mirrors forward: the same parser classes get the same tags, but each bundle is built by
     * createErrorBundle from the error code and both messages, and is sent with 0x000F0003.
     * mResponse must not be null, since getName is called on it at once. A class matching no
     * branch sends nothing.
     */
    public void sendFailure(Class<?> mResponse, int error, String errorMsg1, String errorMsg2, String... data) {

        if (RecommendTypeList.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("RCMType", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);

        } else if (RecommendProgramList2.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("RCMProgram", error, errorMsg1, errorMsg2);
            // Passes RecommendListBase directly, which is the same class resolveResponseClass
            // returns for RecommendProgramList2.
            sendResult(RecommendListBase.class, 0x000F0003, bundle, data);
        }
        else if (LiveChannelTopFetcher.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("getLiveChannelTop", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        //点播排行
        else if (VodRankParser.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("SortRule", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }

        //相关推荐
        else if (RelevantRecommendList.class.getName().equals(mResponse.getName())) {
            // Split into two branches here while forward shares one; both use RCMProgram and
            // differ only in the class resolveResponseClass returns.
            Bundle bundle = ResultBundles.createErrorBundle("RCMProgram", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        } else if (RecommendProgramList.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("RCMProgram", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        //获取节目信息
        else if (ProgramList.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("ProgramInfo", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        //获取剧集列表
        else if (LiveSeriesInfoList.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("SeriesProgram", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        else if (LiveEpgSeriesDesInfo.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("SeriesProgramDes", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        else if (MediaTendencyList.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("Tendency", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        else if (HotSearchFetcher.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("HotWord", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        } else if (FirstWordSearchFetcher.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("HotWord", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        else if (SearchByMixParser.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("RCMProgram", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        //VOD推荐
        else if (VodRecommendList.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("RCMVOD", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        else if (ReseedTopFetcher.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("getReseedTop", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        else if (LookRelevantFetcher.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("RCMProgram", error, errorMsg1, errorMsg2);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }
        else if (LiveChannelTopList.class.getName().equals(mResponse.getName())) {
            Bundle bundle = ResultBundles.createErrorBundle("getLiveChannelTopGD", error, errorMsg1, errorMsg2);
            // The failure bundle is logged in full under the same debug tag as the success log in
            // forward.
            DebugLog.logDebugTagged("xhp", "获取数据失败！" + mResponse.getName() + "data " + bundle);
            sendResult(this.resolveResponseClass(mResponse), 0x000F0003, bundle, data);
        }

    }

    @Override
    public void getLiveEpgSeriesDesInfo(String param) {
        try {
            JSONObject jo = new JSONObject(param);
            String fccId0, fccId1;
            // Only the key name depends on mode: epgId for SOAP, epgID for HTTP. For example, in a
            // non-zero mode a param holding epgID e1 gives fccId1 = e1, which becomes the single
            // trailing key.
            if (PlayerConfig.mode == 0) {
                fccId0 = "epgId";
            } else {
                fccId0 = "epgID";
            }
            fccId1 = JsonFields.optString(jo, fccId0);
            Payload mRequest;
            if (PlayerConfig.mode == 0) {
                mRequest = new PortalSoapRequest(context, "getLiveEpgSeriesDesInfo",
                        jo, false);
            } else {
                mRequest = new PortalHttpRequest(context, LiveEpgSeriesDesInfo.epgSeriesNewUrl, jo,
                        false);
            }
            DataManager.getInstance().request(LiveEpgSeriesDesInfo.class, mRequest, this, fccId1);
        } catch (Exception e) {
            this.onError(LiveEpgSeriesDesInfo.class, 0xFF001000, "", e.getMessage());
            LogWrapper.error("DefaultUBA getLiveEpgSeriesDesInfo:" + e.getMessage());
        }
    }

    @Override
    public void getLiveSeriesInfoList(String param) {
        try {
            JSONObject jo = new JSONObject(param);
            String epgIDStr, channelIdStr;
            // Key casing follows the mode as in getLiveEpgSeriesDesInfo; both values go to
            // DataManager in the order epg, then channel.
            if (PlayerConfig.mode == 0) {
                epgIDStr = JsonFields.optString(jo, "epgId");
                channelIdStr = JsonFields.optString(jo, "channelId");
            } else {
                epgIDStr = JsonFields.optString(jo, "epgID");
                channelIdStr = JsonFields.optString(jo, "channelID");
            }
            Payload mRequest;
            if (PlayerConfig.mode == 0) {
                mRequest = new PortalSoapRequest(context, "getLiveSeriesInfoList",
                        jo, false);
            } else {
                mRequest = new PortalHttpRequest(context, LiveSeriesInfoList.seriesListNewUrl, jo,
                        false);
            }
            DataManager.getInstance().request(LiveSeriesInfoList.class, mRequest, this, epgIDStr, channelIdStr);
        } catch (Exception e) {
            this.onError(LiveSeriesInfoList.class, 0xFF001000, "", e.getMessage());
            LogWrapper.error("DefaultUBA getLiveSeriesInfoList:" + e.getMessage());
        }
    }

    @Override
    public void getProByArtist(String param) {
        try {
            JSONObject jo = new JSONObject(param);
            // The key name is the same in both modes; the response is parsed by
            // RecommendProgramList and so delivered under RecommendProgramBaseH with the
            // RCMProgram tag.
            String artistName = JsonFields.optString(jo, "name");
            Payload mRequest;
            if (PlayerConfig.mode == 0) {
                mRequest = new PortalSoapRequest(context, "getProByArtist",
                        jo, false);
            } else {
                mRequest = new PortalHttpRequest(context, RecommendProgramList.artistProgramNewUrl, jo,
                        false);
            }
            DataManager.getInstance().request(RecommendProgramList.class, mRequest, this, artistName);
        } catch (Exception e) {
            this.onError(RecommendProgramList.class, 0xFF001000, "", e.getMessage());
            LogWrapper.error("DefaultUBA getProByArtist:" + e.getMessage());
        }
    }

    @Override
    public void getRecommendList(String param) {
        try {
            JSONObject jo = new JSONObject(param);
            String recommendTypeIdStr, typeStr;
            // Only the type id key changes case with mode; type is read under one name in both
            // modes and passed after the id.
            if (PlayerConfig.mode == 0) {
                recommendTypeIdStr = JsonFields.optString(jo, "recommendTypeId");
            } else {
                recommendTypeIdStr = JsonFields.optString(jo, "recommendTypeID");
            }
            typeStr = JsonFields.optString(jo, "type");
            Payload mRequest;
            if (PlayerConfig.mode == 0) {
                mRequest = new PortalSoapRequest(context, "getRecommendList",
                        jo, false);
            } else {
                mRequest = new PortalHttpRequest(context, RecommendProgramList2.RECOMMEND_URL2, jo,
                        false);
            }
            DataManager.getInstance().request(RecommendProgramList2.class, mRequest, this, recommendTypeIdStr, typeStr);
        } catch (Exception e) {
            // Any exception here, including JSON parsing, is reported for RecommendProgramList2,
            // which sendFailure sends as RecommendListBase with the RCMProgram tag.
            this.onError(RecommendProgramList2.class, 0xFF001000, "", e.getMessage());
            LogWrapper.error("DefaultUBA getRecommendList:" + e.getMessage());
        }
    }

    @Override
    public void getRelevantRecommendList(String param) {
        try {
            JSONObject jo = new JSONObject(param);
            String epgIdStr, epgSeriesId, programIdStr, typeStr;
            // Three keys change case with mode; type does not. The four values are passed in the
            // order epg, series, program, type.
            if (PlayerConfig.mode == 0) {
                epgIdStr = JsonFields.optString(jo, "epgId");
                epgSeriesId = JsonFields.optString(jo, "epgSeriesId");
                programIdStr = JsonFields.optString(jo, "programId");
            } else {
                epgIdStr = JsonFields.optString(jo, "epgID");
                epgSeriesId = JsonFields.optString(jo, "epgSeriesID");
                programIdStr = JsonFields.optString(jo, "programID");

            }
            typeStr = JsonFields.optString(jo, "type");

            Payload mRequest;
            if (PlayerConfig.mode == 0) {
                mRequest = new PortalSoapRequest(context, "getRelevantRecommendList", jo, false);
            } else {
                mRequest = new PortalHttpRequest(context, RelevantRecommendList.RELEVANT_URL2, jo, false);
            }
            DataManager.getInstance().request(RelevantRecommendList.class, mRequest, this, epgIdStr, epgSeriesId, programIdStr, typeStr);
        } catch (Exception e) {
            this.onError(RelevantRecommendList.class, 0xFF001000, "", e.getMessage());
            LogWrapper.error("DefaultUBA getRelevantRecommendList:" + e.getMessage());
        }
    }

    @Override
    public void getVodRankList(String param) {
        try {
            JSONObject jo = new JSONObject(param);
            // This request ignores PlayerConfig.mode and is always HTTP to the parser's
            // serviceUrl1, with no trailing keys.
            Payload mRequest = new PortalHttpRequest(context, VodRankParser.serviceUrl1, jo, false);
            DataManager.getInstance().request(VodRankParser.class, mRequest, this);
        } catch (Exception e) {
            this.onError(VodRankParser.class, 0xFF001000, "", e.getMessage());
            LogWrapper.error("DefaultUBA getVodRankList:" + e.getMessage());
        }
    }
}
