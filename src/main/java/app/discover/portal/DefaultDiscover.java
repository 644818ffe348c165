/*
 * Sends discover-portal requests to DataManager and returns their outcomes to the rest of the app
 * as Android Bundles. Each entry method parses a JSON string, wraps it in a portal request payload
 * and sends it under an implementation class, with this object passed as the EventSink. Outcomes
 * come back keyed by that same class. forward reads the parsed data from DataManager and packs it
 * into a data bundle named after the operation, while report, reportAlt and reportError all end in
 * sendResponse, which builds the outcome bundle for a failed or finished request. toImplClass and
 * toApiClass translate between API model classes and implementation classes, every dispatch is
 * addressed to the API class, and one shared instance holds the Context used to build payloads.
 */
package app.discover.portal;

import android.content.Context;
import android.os.Bundle;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmakuList;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscover;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveShow;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveShowData;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanSiteComment;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanWebcast;

import app.entity.BaseEntity;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.log.LogWrapper;
import app.pay.service.DiscoverPayUrl;
import app.pay.service.PayServiceBase;
import app.pay.service.model.AccountCache;
import app.pay.service.model.ColumnAdList;
import app.pay.service.model.ConfigCache;
import app.pay.service.model.ContentsList;
import app.pay.service.model.CustomerSdList;
import app.pay.service.model.CustomerSdPage;
import app.pay.service.model.HomeCategoryList;
import app.pay.service.model.HomeCategoryPage;
import app.pay.service.model.LabelText;
import app.pay.service.model.LikeInfoHolder;
import app.pay.service.model.LiveLocationList;
import app.pay.service.model.LiveShowDataHolder;
import app.pay.service.model.LiveShowHolder;
import app.pay.service.model.LiveSiteHolder;
import app.pay.service.model.LiveSiteSingle;
import app.pay.service.model.LiveSitesFeed;
import app.pay.service.model.LiveSitesGrid;
import app.pay.service.model.LiveSitesList;
import app.pay.service.model.LiveSitesPage;
import app.pay.service.model.LiveSitesWindow;
import app.pay.service.model.OperatorInfoList;
import app.pay.service.model.OrderCache;
import app.pay.service.model.PayResultHolder;
import app.pay.service.model.PayResultText;
import app.pay.service.model.ReceiptCache;
import app.pay.service.model.RequestCache;
import app.pay.service.model.ResponseCache;
import app.pay.service.model.SearchSiteList;
import app.pay.service.model.SessionCache;
import app.pay.service.model.SiteCommentHolder;
import app.pay.service.model.StatusText;
import app.pay.service.model.TokenCache;
import app.pay.service.model.UserCache;
import app.pay.service.model.WebcastHolder;
import app.player.config.PlayerConfig;
import app.portal.bundle.ResultBundles;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.util.AppState;
import h.x.a.h.e.p.discover.CancelRelateCaRequest;
import h.x.a.h.e.p.discover.ColumnAdRequest;
import h.x.a.h.e.p.discover.CommentListResponse;
import h.x.a.h.e.p.discover.ConfigInfoRequest;
import h.x.a.h.e.p.discover.CustomerListRequest;
import h.x.a.h.e.p.discover.CustomerRequest;
import h.x.a.h.e.p.discover.DanmakuListRequest;
import h.x.a.h.e.p.discover.DiscoverContentsRequest;
import h.x.a.h.e.p.discover.EmptyResponse;
import h.x.a.h.e.p.discover.HomeCategoryRequest;
import h.x.a.h.e.p.discover.HomeCategoryResponse;
import h.x.a.h.e.p.discover.LikeInfoStub;
import h.x.a.h.e.p.discover.LiveSdLocationRequest;
import h.x.a.h.e.p.discover.LiveSdSitesListRequest;
import h.x.a.h.e.p.discover.LiveSdSitesRequest;
import h.x.a.h.e.p.discover.LiveShow009Stub;
import h.x.a.h.e.p.discover.LiveShowInfoResponse;
import h.x.a.h.e.p.discover.LiveShowListResponse;
import h.x.a.h.e.p.discover.NetworkTypeResponse;
import h.x.a.h.e.p.discover.OperatorInfoResponse;
import h.x.a.h.e.p.discover.RelateCaRequest;
import h.x.a.h.e.p.discover.SearchSiteRequest;
import h.x.a.h.e.p.discover.ShowPlayNoopResponse;
import h.x.a.h.e.p.discover.ShowStatusRequest;
import h.x.a.h.e.p.discover.SiteDetailResponse;
import h.x.a.h.e.p.discover.SiteInfoResponse;
import h.x.a.h.e.p.discover.SiteListResponse;
import h.x.a.h.e.p.discover.SiteListWithCountResponse;
import h.x.a.h.e.p.discover.StreamUrlResponse;
import h.x.a.h.e.p.discover.Vod026Stub;
import h.x.a.h.e.p.discover.WebcastLive012Stub;
import h.x.a.h.e.p.discover.WebcastNoopResponse;
import h.x.a.h.e.p.discover.WebcastResponse;
import h.x.a.h.e.p.discover.WebcastSiteListResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Routing is spread over four parallel if-chains: toImplClass, toApiClass, sendResponse and
 * forward. An operation added to one must be added to all four, because sendResponse and forward
 * return without dispatching for any class they do not match.
 */
public class DefaultDiscover extends PayServiceBase implements EventSink{
	/**
	 * Shared instance, created on the first getInstance call and reused after that.
	 */
	public static DefaultDiscover instance;
	/**
	 * Context handed to every PortalHttpRequest and PortalSoapRequest built here. getInstance sets
	 * it, so the request methods expect the instance to have been obtained through getInstance
	 * before they are called.
	 */
	public Context context;
	/**
	 * Creates the instance only when none exists, but reassigns context from AppState.application
	 * on every call, so the returned instance always carries the current application context.
	 */
	public static DefaultDiscover getInstance(){
		if(instance==null){
			instance=new DefaultDiscover();
		}
		instance.context=AppState.application;
		return instance;
	}
	/**
	 * Sends the config-info request. For example, with requestMode 0 and input "{}", the payload
	 * is a named request for "getConfigInfoByKeys"; with any other mode it is an HTTP request to
	 * ConfigInfoRequest.configInfoUrl. In both cases DataManager gets it under
	 * ConfigInfoRequest.class.
	 */
	@Override
	public void submitOrder(String input) {
		try{
			// Malformed input throws JSONException here, and the catch turns it into an error
			// report before any request is sent.
			JSONObject json=new JSONObject(input);
			Payload payload;
			// request mode 0 uses the named request, any other mode the URL request
			if(PlayerConfig.requestMode==0){
				// The same operation name labels both the success bundle in forward and the error
				// bundle in sendResponse for this request.
				payload=new PortalSoapRequest(context,"getConfigInfoByKeys",json);
			}else{
				payload=new PortalHttpRequest(context, ConfigInfoRequest.configInfoUrl, json,false);
			}
			// The class passed here is the key that forward and sendResponse later match on, and
			// the key forward uses to read the data back from DataManager, so it must have a
			// branch in both.
			DataManager.getInstance().sendRequest(ConfigInfoRequest.class, payload,this);
		}catch(Exception e){
			// On failure the message argument is empty, the exception message travels in the
			// fourth argument, and no caller strings are passed. sendResponse then builds the
			// "getConfigInfoByKeys" error bundle and dispatches it to RequestCache.class.
			reportError(ConfigInfoRequest.class, -16773120, "", e.getMessage(),new String[0]);
			LogWrapper.error("DefaultDiscover:"+e.getMessage());
		}
	}
	/**
	 * Always sends over HTTP to DanmakuListRequest.danmakuUrl, with no requestMode check. Parse or
	 * send failures are reported under DanmakuListRequest.class, which sendResponse labels
	 * "getDanmaku" and addresses to ConfigCache.class.
	 */
	@Override
	public void queryAccount(String input) {
		try{
			JSONObject json=new JSONObject(input);
			PortalHttpRequest payload=new PortalHttpRequest(context, DanmakuListRequest.danmakuUrl, json,false);
			DataManager.getInstance().sendRequest(DanmakuListRequest.class, payload,this);
		}catch(Exception e){
			reportError(DanmakuListRequest.class, -16773120, "", e.getMessage(),new String[0]);
			LogWrapper.error("DefaultDiscover:"+e.getMessage());
		}
	}
	/**
	 * Same shape as queryAccount, but for Vod026Stub. The request goes over HTTP to
	 * Vod026Stub.vodUrl, and a failure becomes a "sendDanmaku" error bundle addressed to
	 * TokenCache.class.
	 */
	@Override
	public void queryOrder(String input) {
		try{
			JSONObject json=new JSONObject(input);
			PortalHttpRequest payload=new PortalHttpRequest(context, Vod026Stub.vodUrl, json,false);
			DataManager.getInstance().sendRequest(Vod026Stub.class, payload,this);
		}catch(Exception e){
			reportError(Vod026Stub.class, -16773120, "", e.getMessage(),new String[0]);
			LogWrapper.error("DefaultDiscover:"+e.getMessage());
		}
	}
	// maps an API class to the class that implements its request
	@Override
	public Class<? extends BaseEntity> toImplClass(Class<? extends BaseEntity> reqtype) {
		// Matches on the fully qualified class name rather than on class identity. A null reqtype
		// throws NullPointerException on the first comparison.
		if(RequestCache.class.getName().equals(reqtype.getName())){
			return ConfigInfoRequest.class;
		}else if(ConfigCache.class.getName().equals(reqtype.getName())){
			return DanmakuListRequest.class;
		}else if(TokenCache.class.getName().equals(reqtype.getName())){
			return Vod026Stub.class;
		}else if(ColumnAdList.class.getName().equals(reqtype.getName())){
			return ColumnAdRequest.class;
		}else if(HomeCategoryList.class.getName().equals(reqtype.getName())){
			return HomeCategoryResponse.class;
		}
		else if(LiveSitesPage.class.getName().equals(reqtype.getName())){
			return SiteListResponse.class;
		}else if(LiveLocationList.class.getName().equals(reqtype.getName())){
			return LiveSdLocationRequest.class;
		}else if(SearchSiteList.class.getName().equals(reqtype.getName())){
			return SearchSiteRequest.class;
		}else if(StatusText.class.getName().equals(reqtype.getName())){
			return NetworkTypeResponse.class;
		}else if(CustomerSdPage.class.getName().equals(reqtype.getName())){
			return CustomerRequest.class;
		}else if(PayResultText.class.getName().equals(reqtype.getName())){
			return RelateCaRequest.class;
		}else if(PayResultHolder.class.getName().equals(reqtype.getName())){
			return CancelRelateCaRequest.class;
		}else if(OperatorInfoList.class.getName().equals(reqtype.getName())){
			return OperatorInfoResponse.class;
		}else if(CustomerSdList.class.getName().equals(reqtype.getName())){
			return CustomerListRequest.class;
		}else if(ContentsList.class.getName().equals(reqtype.getName())){
			return DiscoverContentsRequest.class;
		}else if(WebcastHolder.class.getName().equals(reqtype.getName())){
			return WebcastResponse.class;
		}else if(LiveSitesWindow.class.getName().equals(reqtype.getName())){
			return SiteListWithCountResponse.class;
		}
		else if(LiveSiteHolder.class.getName().equals(reqtype.getName())){
			return SiteInfoResponse.class;
		}else if(LikeInfoHolder.class.getName().equals(reqtype.getName())){
			return LikeInfoStub.class;
		}else if(LiveSitesFeed.class.getName().equals(reqtype.getName())){
			return LiveSdSitesListRequest.class;
		}else if(ResponseCache.class.getName().equals(reqtype.getName())){
			return EmptyResponse.class;
		}else if(LiveSitesGrid.class.getName().equals(reqtype.getName())){
			return WebcastSiteListResponse.class;
		}else if(SessionCache.class.getName().equals(reqtype.getName())){
			return LiveShow009Stub.class;
		}else if(SiteCommentHolder.class.getName().equals(reqtype.getName())){
			return CommentListResponse.class;
		}else if(LiveShowHolder.class.getName().equals(reqtype.getName())){
			return LiveShowListResponse.class;
		}else if(ReceiptCache.class.getName().equals(reqtype.getName())){
			return WebcastLive012Stub.class;
		}else if(HomeCategoryPage.class.getName().equals(reqtype.getName())){
			return HomeCategoryRequest.class;
		}else if(LiveSiteSingle.class.getName().equals(reqtype.getName())){
			return SiteDetailResponse.class;
		}else if(LiveSitesList.class.getName().equals(reqtype.getName())){
			return LiveSdSitesRequest.class;
		}else if(OrderCache.class.getName().equals(reqtype.getName())){
			return WebcastNoopResponse.class;
		}else if(LiveShowDataHolder.class.getName().equals(reqtype.getName())){
			return LiveShowInfoResponse.class;
		}else if(UserCache.class.getName().equals(reqtype.getName())){
			return ShowStatusRequest.class;
		}else if(LabelText.class.getName().equals(reqtype.getName())){
			return StreamUrlResponse.class;
		}else if(AccountCache.class.getName().equals(reqtype.getName())){
			return ShowPlayNoopResponse.class;
		}
		// An API class with no branch yields null rather than an exception.
		return null;
	}
	// maps an implementation class back to its API class
	public Class<? extends BaseEntity> toApiClass(Class<?> implclass) {
		// Exact inverse of toImplClass, pair for pair: toApiClass(toImplClass(X)) returns X for
		// every class either method knows. For example, SiteListResponse maps back to
		// LiveSitesPage and ShowPlayNoopResponse maps back to AccountCache.
		if(ConfigInfoRequest.class.getName().equals(implclass.getName())){
			return RequestCache.class;
		}else if(DanmakuListRequest.class.getName().equals(implclass.getName())){
			return ConfigCache.class;
		}else if(Vod026Stub.class.getName().equals(implclass.getName())){
			return TokenCache.class;
		}else if(ColumnAdRequest.class.getName().equals(implclass.getName())){
			return ColumnAdList.class;
		}else if(HomeCategoryResponse.class.getName().equals(implclass.getName())){
			return HomeCategoryList.class;
		}else if(LiveSdLocationRequest.class.getName().equals(implclass.getName())){
			return LiveLocationList.class;
		}else if(SiteListResponse.class.getName().equals(implclass.getName())){
			return LiveSitesPage.class;
		}else if(SearchSiteRequest.class.getName().equals(implclass.getName())){
			return SearchSiteList.class;
		}else if(NetworkTypeResponse.class.getName().equals(implclass.getName())){
			return StatusText.class;
		}else if(CustomerRequest.class.getName().equals(implclass.getName())){
			return CustomerSdPage.class;
		}else if(RelateCaRequest.class.getName().equals(implclass.getName())){
			return PayResultText.class;
		}else if(CancelRelateCaRequest.class.getName().equals(implclass.getName())){
			return PayResultHolder.class;
		}else if(OperatorInfoResponse.class.getName().equals(implclass.getName())){
			return OperatorInfoList.class;
		}else if(CustomerListRequest.class.getName().equals(implclass.getName())){
			return CustomerSdList.class;
		}else if(DiscoverContentsRequest.class.getName().equals(implclass.getName())){
			return ContentsList.class;
		}else if(WebcastResponse.class.getName().equals(implclass.getName())){
			return WebcastHolder.class;
		}else if(SiteListWithCountResponse.class.getName().equals(implclass.getName())){
			return LiveSitesWindow.class;
		}else if(SiteInfoResponse.class.getName().equals(implclass.getName())){
			return LiveSiteHolder.class;
		}else if(LikeInfoStub.class.getName().equals(implclass.getName())){
			return LikeInfoHolder.class;
		}else if(LiveSdSitesListRequest.class.getName().equals(implclass.getName())){
			return LiveSitesFeed.class;
		}else if(EmptyResponse.class.getName().equals(implclass.getName())){
			return ResponseCache.class;
		}else if(WebcastSiteListResponse.class.getName().equals(implclass.getName())){
			return LiveSitesGrid.class;
		}else if(LiveShow009Stub.class.getName().equals(implclass.getName())){
			return SessionCache.class;
		}else if(CommentListResponse.class.getName().equals(implclass.getName())){
			return SiteCommentHolder.class;
		}else if(LiveShowListResponse.class.getName().equals(implclass.getName())){
			return LiveShowHolder.class;
		}else if(WebcastLive012Stub.class.getName().equals(implclass.getName())){
			return ReceiptCache.class;
		}else if(HomeCategoryRequest.class.getName().equals(implclass.getName())){
			return HomeCategoryPage.class;
		}else if(SiteDetailResponse.class.getName().equals(implclass.getName())){
			return LiveSiteSingle.class;
		}else if(LiveSdSitesRequest.class.getName().equals(implclass.getName())){
			return LiveSitesList.class;
		}else if(WebcastNoopResponse.class.getName().equals(implclass.getName())){
			return OrderCache.class;
		}else if(LiveShowInfoResponse.class.getName().equals(implclass.getName())){
			return LiveShowDataHolder.class;
		}else if(ShowStatusRequest.class.getName().equals(implclass.getName())){
			return UserCache.class;
		}else if(StreamUrlResponse.class.getName().equals(implclass.getName())){
			return LabelText.class;
		}else if(ShowPlayNoopResponse.class.getName().equals(implclass.getName())){
			return AccountCache.class;
		}
		// Every class that sendResponse and forward match has an entry above, so their dispatches
		// never receive this null.
		return null;
	}
	/**
	 * Passes every argument unchanged to sendResponse.
	 */
	@Override
	public void report(Class<?> implclass, int resultCode,String resultMsg, String country, String... callerStrArray) {
		sendResponse(implclass, resultCode, resultMsg, country, callerStrArray);
	}
	/**
	 * Goes through reportError, which also ends in sendResponse, so report, reportAlt and
	 * reportError all produce the same bundle for the same class.
	 */
	@Override
	public void reportAlt(Class<?> implclass, int resultCode,String resultMsg, String country, String... callerStrArray) {
		reportError(implclass, resultCode, resultMsg, country, callerStrArray);
	}
	/**
	 * Also the catch-block target of the three request methods. Those calls always pass an empty
	 * caller array.
	 */
	public void reportError(Class<?> implclass, int resultCode,String resultMsg, String country, String... callerStrArray) {
		sendResponse(implclass, resultCode, resultMsg, country, callerStrArray);
	}
	/**
	 * Builds the bundle for a request's outcome and dispatches it with 983043, while forward
	 * dispatches with 983042, so a receiver can tell the two paths apart by that code. Most
	 * branches build an error bundle from the operation name, resultCode, resultMsg and the fourth
	 * argument. The ConfigInfoRequest branch passes an empty message instead of resultMsg.
	 */
	public void sendResponse(Class<?> implclass, int resultCode,String resultMsg, String country, String... callerStrArray) {
		Bundle bundle;
		// As in forward, matching is by class name and the branch order does not matter, because
		// each class appears once.
		if(ConfigInfoRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getConfigInfoByKeys", resultCode,"", country);
		}else if(DanmakuListRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getDanmaku", resultCode,resultMsg, country);
		}else if(Vod026Stub.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("sendDanmaku", resultCode,resultMsg, country);
		}else if(ColumnAdRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getColumnAd", resultCode,resultMsg, country);
		}else if(HomeCategoryResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getHomeColumnList4ShanDong", resultCode,resultMsg, country);
		}else if(LiveSdLocationRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getLiveShanDongLocation", resultCode,resultMsg, country);
		}else if(SiteListResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getLiveShanDongSites", resultCode, resultMsg, country);
		}else if(SearchSiteRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("searchSites", resultCode, resultMsg, country);
		}else if(NetworkTypeResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getNetWorkTypeByDNS", resultCode, resultMsg, country);
		}else if(CustomerRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getCustomerInfo", resultCode, resultMsg, country);
		}else if(RelateCaRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("relateCA", resultCode, resultMsg, country);
		}else if(CancelRelateCaRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("cancelRelateCA", resultCode, resultMsg, country);
		}else if(OperatorInfoResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getOperatorInfo", resultCode, resultMsg, country);
		}else if(CustomerListRequest.class.getName().equals(implclass.getName())
				||CustomerListRequest.class.getName().equals(implclass.getName())
				||CustomerListRequest.class.getName().equals(implclass.getName())){
			// Covers only CustomerListRequest.
			bundle=ResultBundles.createErrorBundle("getCustomerInfoList", resultCode, resultMsg, country);
		}else if(DiscoverContentsRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getCardContents", resultCode, resultMsg, country);
		}else if(WebcastResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getWebcast", resultCode, resultMsg, country);
		}else if(SiteListWithCountResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getWebcastShanDongSites", resultCode, resultMsg, country);
		}else if(SiteInfoResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getLiveShandongSiteInfo", resultCode, resultMsg, country);
		}else if(LikeInfoStub.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("siteLike", resultCode, resultMsg, country);
		}else if(LiveSdSitesListRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getFavSitesList", resultCode, resultMsg, country);
		}else if(WebcastSiteListResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getPlayHistory", resultCode, resultMsg, country);
		}else if(LiveShow009Stub.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("setHistory", resultCode, resultMsg, country);
		}else if(EmptyResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("SetFavotite", resultCode, resultMsg, country);
		}else if(CommentListResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getSiteCommentList", resultCode, resultMsg, country);
		}else if(LiveShowListResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getLiveShowList", resultCode, resultMsg, country);
		}else if(WebcastLive012Stub.class.getName().equals(implclass.getName())){
			// This branch and the five for WebcastNoopResponse, LiveShowInfoResponse,
			// ShowStatusRequest, StreamUrlResponse and ShowPlayNoopResponse build a data bundle
			// with only the operation name. For these six classes, resultCode, resultMsg and the
			// fourth argument never reach the receiver.
			bundle=ResultBundles.createDataBundle("postSiteComment");
		}else if(HomeCategoryRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getHomeColumnList4ShanDongV2", resultCode, resultMsg, country);
		}else if(SiteDetailResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("getSiteInfoReqUrl", resultCode, resultMsg, country);
		}else if(LiveSdSitesRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createErrorBundle("searchLiveShanDongSites", resultCode, resultMsg, country);
		}else if(WebcastNoopResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("noopPlay");
		}else if(LiveShowInfoResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("getShowInfo");
		}else if(ShowStatusRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("updateShowStatus");
		}else if(StreamUrlResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("getStreamUrl");
		}else if(ShowPlayNoopResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("liveShowNooPlay");
		}
		else{
			// An unmatched class returns here, so nothing is dispatched and toApiClass is never
			// asked about it.
			return;
		}
		// The bundle goes to the API class, not the implementation class. For example, a failure
		// under HomeCategoryRequest reaches HomeCategoryPage.class with a
		// "getHomeColumnList4ShanDongV2" error bundle and the caller strings passed through
		// unchanged.
		dispatchResult(toApiClass(implclass), 983043, bundle, callerStrArray);
	}
	/**
	 * Delivers a successful result in one of three shapes, chosen by implclass. Signal-only
	 * operations dispatch a bundle holding just the operation name. List and String results are
	 * read, put under "data" and dispatched inside their branch. Single-bean results fall through
	 * to the shared putParcelable and dispatch at the end.
	 */
	@Override
	public void forward(Class<?> implclass, RequestHandler handler, String... callerStrArray) {
		BaseBean bean;
		Bundle bundle;
		// Every read uses the implementation class plus the caller strings, the same pairing the
		// request was sent under, so forward must get the same callerStrArray that the data was
		// stored with.
		DataManager dm=DataManager.getInstance();
		if(ConfigInfoRequest.class.getName().equals(implclass.getName())){
			// Reads the parsed config result and casts it to BeanDiscover. Any other type here
			// throws ClassCastException before anything is dispatched.
			bean=(BeanDiscover) dm.getData(implclass,callerStrArray);
			// The config result is also stored on DiscoverPayUrl's shared instance. It is the only
			// branch that changes state outside this class before dispatching.
			DiscoverPayUrl.getInstance().setDiscover((BeanDiscover) bean);
			bundle=ResultBundles.createDataBundle("getConfigInfoByKeys");
		}else if(DanmakuListRequest.class.getName().equals(implclass.getName())){
			bean=(BeanDanmakuList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getDanmaku");
		}else if(Vod026Stub.class.getName().equals(implclass.getName())){
			// Signal-only: no data is read from DataManager. relateCA, cancelRelateCA, siteLike,
			// setHistory, SetFavotite, postSiteComment, noopPlay and updateShowStatus follow the
			// same pattern.
			bundle=ResultBundles.createDataBundle("sendDanmaku");
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(ColumnAdRequest.class.getName().equals(implclass.getName())){
			// List results are cast to a raw ArrayList and stored with putParcelableArrayList,
			// which expects Parcelable elements. For example, a ColumnAdRequest result becomes the
			// "data" list of a "getColumnAd" bundle dispatched to ColumnAdList.class. A result
			// that is not an ArrayList throws ClassCastException here.
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getColumnAd");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(HomeCategoryResponse.class.getName().equals(implclass.getName())){
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getHomeColumnList4ShanDong");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(LiveSdLocationRequest.class.getName().equals(implclass.getName())){
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getLiveShanDongLocation");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(SiteListResponse.class.getName().equals(implclass.getName())){
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getLiveShanDongSites");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(SearchSiteRequest.class.getName().equals(implclass.getName())){
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("searchSites");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(NetworkTypeResponse.class.getName().equals(implclass.getName())){
			// This branch, StreamUrlResponse and ShowPlayNoopResponse return a String, which goes
			// in with putString under the same "data" key used for lists and beans. A receiver
			// must therefore know the operation to know the type stored under "data".
			String stb_status=(String) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getNetWorkTypeByDNS");
			bundle.putString("data", stb_status);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(CustomerRequest.class.getName().equals(implclass.getName())){
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getCustomerInfo");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(RelateCaRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("relateCA");
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(CancelRelateCaRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("cancelRelateCA");
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(OperatorInfoResponse.class.getName().equals(implclass.getName())){
			// In this branch the bundle is created before the data is read, unlike the other list
			// branches. The result is the same, because bundle creation does not depend on the
			// data.
			bundle=ResultBundles.createDataBundle("getOperatorInfo");
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(CustomerListRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("getCustomerInfoList");
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(DiscoverContentsRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("getCardContents");
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(WebcastResponse.class.getName().equals(implclass.getName())){
			// Bean branches like this one do not dispatch in place. They only set bean and bundle
			// and leave the if-chain, so the shared tail below does the packing.
			bean=(BeanWebcast) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getWebcast");
		}else if(SiteListWithCountResponse.class.getName().equals(implclass.getName())){
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getWebcastShanDongSites");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(SiteInfoResponse.class.getName().equals(implclass.getName())){
			bean=(BeanLiveSDSites) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getLiveShandongSiteInfo");
		}else if(LikeInfoStub.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("siteLike");
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(LiveSdSitesListRequest.class.getName().equals(implclass.getName())){
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getFavSitesList");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(WebcastSiteListResponse.class.getName().equals(implclass.getName())){
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getPlayHistory");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(LiveShow009Stub.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("setHistory");
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(EmptyResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("SetFavotite");
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(CommentListResponse.class.getName().equals(implclass.getName())){
			bean=(BeanSiteComment) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getSiteCommentList");
		}else if(LiveShowListResponse.class.getName().equals(implclass.getName())){
			bean=(BeanLiveShow) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getLiveShowList");
		}else if(WebcastLive012Stub.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("postSiteComment");
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(HomeCategoryRequest.class.getName().equals(implclass.getName())){
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getHomeColumnList4ShanDongV2");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(SiteDetailResponse.class.getName().equals(implclass.getName())){
			// SiteInfoResponse uses the same BeanLiveSDSites type, but each class produces its own
			// bundle label and API class: "getLiveShandongSiteInfo" to LiveSiteHolder, and
			// "getSiteInfoReqUrl" to LiveSiteSingle.
			bean=(BeanLiveSDSites) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getSiteInfoReqUrl");
		}else if(LiveSdSitesRequest.class.getName().equals(implclass.getName())){
			ArrayList list=(ArrayList) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("searchLiveShanDongSites");
			bundle.putParcelableArrayList("data", list);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(WebcastNoopResponse.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("noopPlay");
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(LiveShowInfoResponse.class.getName().equals(implclass.getName())){
			bean=(BeanLiveShowData) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getShowInfo");
		}else if(ShowStatusRequest.class.getName().equals(implclass.getName())){
			bundle=ResultBundles.createDataBundle("updateShowStatus");
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(StreamUrlResponse.class.getName().equals(implclass.getName())){
			String streamUrl=(String) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("getStreamUrl");
			bundle.putString("data", streamUrl);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else if(ShowPlayNoopResponse.class.getName().equals(implclass.getName())){
			String timeSpan=(String) dm.getData(implclass,callerStrArray);
			bundle=ResultBundles.createDataBundle("liveShowNooPlay");
			bundle.putString("data", timeSpan);
			dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
			return;
		}else{
			// An unmatched class dispatches nothing. This return is also what lets the tail below
			// assume bean was assigned.
			return;
		}
		// Shared tail for the eight bean branches: ConfigInfoRequest, DanmakuListRequest,
		// WebcastResponse, SiteInfoResponse, CommentListResponse, LiveShowListResponse,
		// SiteDetailResponse and LiveShowInfoResponse. Every other branch returns earlier, so bean
		// is always assigned when this line runs.
		bundle.putParcelable("data", bean);
		// Uses the same 983042 code as the in-branch dispatches, so a bean result looks to the
		// receiver like any other success apart from its "data" type.
		dispatchResult(toApiClass(implclass), 983042, bundle, callerStrArray);
	}

}
