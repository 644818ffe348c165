/*
 * Acts as the VOD data source: it builds a SOAP or HTTP request for each kind of portal data,
 * chosen by PlayerConfig.dataSourceMode, and hands it to DataManager with itself as the callback.
 * Each result or failure comes back keyed by its parser class and is routed by comparing class
 * names. It is turned into a Bundle and passed to sendBundle, with the matching request model
 * class found through toRequestClass. Columns, categories, filter lists and welcome lists are also
 * written into the shared VodCache before the Bundle is sent. Column loading keeps extra state in
 * pending and cacheReady, so release can force a fresh column request and have it answered exactly
 * once.
 */
package app.vod.defaults;

import android.content.Context;
import android.os.Bundle;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanFilterList;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramPrevue;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanVodVoiceKeyWords;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListInfosGD;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.common.ParseUtil2;
import app.entity.BaseEntity;
import app.live.parser.CategoryInfoList;
import app.log.DebugLog;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.bundle.ResultBundles;
import app.portal.vod.parser.ColumnList;
import app.portal.vod.parser.ColumnList2;
import app.portal.vod.parser.CommentInfo;
import app.portal.vod.parser.FilterList;
import app.portal.vod.parser.ProgramCountResult;
import app.portal.vod.parser.ProgramInfoResult;
import app.portal.vod.parser.ProgramItemList;
import app.portal.vod.parser.ProgramLabelList;
import app.portal.vod.parser.ProgramList;
import app.portal.vod.parser.ProgramPrevueList;
import app.portal.vod.parser.ProgramStatusList;
import app.portal.vod.parser.SdProgramList;
import app.portal.vod.parser.TopicItemResult;
import app.portal.vod.parser.VodCategoryFilterResult;
import app.portal.vod.parser.VodWelcomeListResult;
import app.portal.vod.parser.VoiceKeyWordsParser;
import app.portal.vod.parser.WelcomeListByHotParser;
import app.portal.vod.parser.WelcomeListParser;
import app.portal.vod.parser.WorldCupCommentResult;
import app.portal.vod.parser.WorldCupProgramResult;
import app.portal.vod.response.CategoryFilterModel;
import app.portal.vod.response.CategoryModel;
import app.portal.vod.response.ColumnModel;
import app.portal.vod.response.ColumnShanDongModel;
import app.portal.vod.response.FilterModel;
import app.portal.vod.response.ObjectModel;
import app.portal.vod.response.ObjectParsingModel;
import app.portal.vod.response.ObjectParsingStub;
import app.portal.vod.response.ProgramItemModel;
import app.portal.vod.response.ProgramLabelModel;
import app.portal.vod.response.ProgramListModel;
import app.portal.vod.response.ProgramListModelA;
import app.portal.vod.response.ProgramListModelB;
import app.portal.vod.response.ProgramListModelC;
import app.portal.vod.response.StringModel;
import app.portal.vod.response.WelcomeListByHotModel;
import app.portal.vod.response.WelcomeListInfosModel;
import app.portal.vod.response.WorldCupCommentModel;
import app.portal.vod.response.WorldCupProgramModel;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.util.AppState;
import app.vod.data.VodCache;
import app.vod.data.VodDataSource;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

public class DefaultVodManager extends VodDataSource implements EventSink {
	/**
	 * Shared instance, created lazily by getInstance and reused by every later call.
	 */
	public static DefaultVodManager instance;

	/**
	 * True only after checkCache has seen at least one cached column. It is cleared by markPending
	 * and by any column error in sendError.
	 */
	public boolean cacheReady;
	/**
	 * Set by markPending, and cleared once a column result or a pending column reply has been
	 * sent.
	 */
	public volatile boolean pending = false;
	/**
	 * Reassigned on every getInstance call, so it holds whatever VodCache.getInstance() last
	 * returned.
	 */
	public VodCache cache;
	public Context context;

	/**
	 * The instance is created only on the first call. Every call then refreshes context and cache,
	 * so the request methods use the current application context and cache.
	 */
	public static DefaultVodManager getInstance() {
		if (instance == null) {
			instance = new DefaultVodManager();
		}
		instance.context = AppState.application;
		instance.cache = VodCache.getInstance();
		return instance;
	}

	/**
	 * Maps a request model class to its response parser class. For example, ColumnModel gives
	 * ColumnList, while a class with no entry comes back unchanged. toRequestClass holds the
	 * inverse of the same 19 pairs, so a new pair must be added to both, and normally also to
	 * forward and sendError.
	 */
	public Class<? extends BaseEntity> resolveResultClass(Class<? extends BaseEntity> requestClazz) {
		Class<? extends BaseEntity> responseCls = requestClazz;
		// Classes are matched by their name strings, and each name appears once, so the order of
		// the branches does not change the result.
		if (ColumnModel.class.getName().equals(requestClazz.getName())) {
			responseCls = ColumnList.class;
		} else if (CategoryModel.class.getName().equals(requestClazz.getName())) {
			responseCls = CategoryInfoList.class;
		} else if (ProgramListModelB.class.getName().equals(requestClazz.getName())) {
			responseCls = ProgramList.class;
		} else if (ProgramListModelA.class.getName().equals(requestClazz.getName())) {
			responseCls = ProgramInfoResult.class;
		} else if (ProgramItemModel.class.getName().equals(requestClazz.getName())) {
			responseCls = ProgramItemList.class;
		} else if (StringModel.class.getName().equals(requestClazz.getName())) {
			responseCls = ProgramCountResult.class;
		} else if (FilterModel.class.getName().equals(requestClazz.getName())) {
			responseCls = FilterList.class;
		} else if (ProgramLabelModel.class.getName().equals(requestClazz.getName())) {
			responseCls = ProgramLabelList.class;
		} else if (WelcomeListInfosModel.class.getName().equals(requestClazz.getName())) {
			responseCls = VodWelcomeListResult.class;
		} else if (WelcomeListByHotModel.class.getName().equals(requestClazz.getName())) {
			responseCls = WelcomeListByHotParser.class;
		} else if (ObjectParsingModel.class.getName().equals(requestClazz.getName())) {
			responseCls = ProgramStatusList.class;
		} else if (ObjectParsingStub.class.getName().equals(requestClazz.getName())) {
			responseCls = VoiceKeyWordsParser.class;
		} else if (ColumnShanDongModel.class.getName().equals(requestClazz.getName())) {
			responseCls = ColumnList2.class;
		} else if (CategoryFilterModel.class.getName().equals(requestClazz.getName())) {
			responseCls = VodCategoryFilterResult.class;
		} else if (ProgramListModelC.class.getName().equals(requestClazz.getName())) {
			responseCls = SdProgramList.class;
		} else if (ProgramListModel.class.getName().equals(requestClazz.getName())) {
			responseCls = TopicItemResult.class;
		} else if (WorldCupProgramModel.class.getName().equals(requestClazz.getName())) {
			responseCls = WorldCupProgramResult.class;
		} else if (WorldCupCommentModel.class.getName().equals(requestClazz.getName())) {
			responseCls = WorldCupCommentResult.class;
		} else if (ObjectModel.class.getName().equals(requestClazz.getName())) {
			responseCls = CommentInfo.class;
		}
		return responseCls;
	}

	/**
	 * markPending sets pending to true and cacheReady to false, so the condition in retryIfPending
	 * always holds here and the column list is requested again. Its answer arrives later through
	 * forward or sendError.
	 */
	@Override
	public void release()
	{
		this.markPending();
		retryIfPending();
	}

	/**
	 * Goes straight to sendError. reportAlt and reportError end at the same method, so all three
	 * error entry points produce the same bundle.
	 */
	@Override
	public void report(Class<?> cls, int errorCode, String errorMsg, String api, String... params) {
		sendError(cls, errorCode, errorMsg, api, params);
	}

	/**
	 * Handles a successful result for parser class cls and reads the parsed value back from
	 * DataManager by class and params. Most branches send code 983042, and the column branch sends
	 * one of two other codes. A class that matches no branch is ignored without any reply.
	 */
	@Override
	public void forward(Class<?> cls, RequestHandler request, String... params) {
		DataManager dataManger = DataManager.getInstance();

		// The columns are stored before checkCache runs, because checkCache reads them from the
		// cache. A list with 2 columns sends 983064, while a null or empty list sends 983080. No
		// bundle is attached, so receivers read the columns from the cache.
		if (ColumnList.class.getName().equals(cls.getName())) {
			ArrayList columns = (ArrayList) dataManger.getData(cls, params);
			cache.setColumns(columns);
			// This local shadows the field, but checkCache also writes the field, so both hold the
			// same value.
			boolean cacheReady = checkCache();
			sendBundle(toRequestClass(cls), cacheReady ? 983064 : 983080, null, params);
			// With pending cleared, retryIfPending will not request columns again until
			// markPending runs, even if the list came back empty.
			pending = false;
		} else if (CategoryInfoList.class.getName().equals(cls.getName())) {
			ArrayList list = (ArrayList) dataManger.getData(cls, params);
			// Categories are cached under the first param. If params or its first entry is null,
			// nothing is cached, but the success reply is still sent.
			if (params != null && params[0] != null) {
				cache.putCategories(params[0], list);
			}
			// The success bundle carries no data, so receivers must read the categories from the
			// cache.
			Bundle bundle = ResultBundles.createSuccessBundle("Category");
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (ProgramList.class.getName().equals(cls.getName())) {
			// The common pattern: the parsed list goes under "data" as a parcelable list and is
			// sent with 983042. Most of the branches below repeat it under their own name.
			ArrayList analyseList = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("ProgramList");
			bundle.putParcelableArrayList("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (ProgramItemList.class.getName().equals(cls.getName())) {
			Timber.tag("jdoe").i("DefaultVod获取成功！！！");
			ArrayList analyseList = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("ProgramItem");
			bundle.putParcelableArrayList("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		}
		else if(ProgramPrevueList.class.getName().equals(cls.getName())){
			DebugLog.logDebugTagged("jdoe","DefaultVod: 获取预告片和片花信息成功！");
			// The prevue result is a single bean, so it is put with putParcelable, not as a list.
			BeanProgramPrevue analyseList = (BeanProgramPrevue) dataManger.getData(cls, params); 
			Bundle bundle = ResultBundles.createDataBundle("ProgramPrevue");
			bundle.putParcelable("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		}else if (ProgramInfoResult.class.getName().equals(cls.getName())) {
			ArrayList analyseList = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("ProgramInfo");
			bundle.putParcelableArrayList("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (ProgramCountResult.class.getName().equals(cls.getName())) {
			// The program count arrives as a String and travels under "data" with putString.
			String analyseList = (String) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("ProgramCount");
			bundle.putString("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (FilterList.class.getName().equals(cls.getName())) {
			// The key in params[0] is the columnId that loadProgram passes to requestData, so
			// filter lists are cached per column.
			BeanFilterList list = (BeanFilterList) dataManger.getData(cls, params);
			if (params != null && params[0] != null) {
				cache.putFilterList(params[0], list);
			}
			Bundle bundle = ResultBundles.createSuccessBundle("FilterList");
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (ProgramLabelList.class.getName().equals(cls.getName())) {
			ArrayList list = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("ProgramLabel");
			bundle.putParcelableArrayList("data", list);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (VodWelcomeListResult.class.getName().equals(cls.getName())) {
			// The same list object goes to the cache and into the bundle.
			ArrayList infos = (ArrayList) dataManger.getData(cls, params);
			cache.onInfosLoaded(infos);
			Bundle bundle = ResultBundles.createDataBundle("WelcomeInfo");
			bundle.putParcelableArrayList("data", infos);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (WelcomeListParser.class.getName().equals(cls.getName())) {
			// 获取GD列表，处理方式不同，单独处理
			ArrayList infos = (ArrayList) dataManger.getData(cls, params);
			// Sorts in ascending numeric order of sortIndex. For "3" and "10", the comparison
			// gives 3 - 10 = -7, so "3" comes first, where a string comparison would put "10"
			// first. Sorting happens before caching, so the cache and the bundle both see the
			// sorted order.
			Collections.sort(infos, new Comparator<BeanWelcomeListInfosGD>() {
				@Override
				public int compare(BeanWelcomeListInfosGD infosGD1, BeanWelcomeListInfosGD infosGD2) {
					return ParseUtil2.parseInt(infosGD1.getSortIndex()) - ParseUtil2.parseInt(infosGD2.getSortIndex());
				}
			});

			cache.onInfosGdLoaded(infos);
			Bundle bundle = ResultBundles.createDataBundle("WelcomeInfosGD");
			bundle.putParcelableArrayList("data", infos);
			DebugLog.logVerboseTagged("rroe", "HomeFrag----->1");
			sendBundle(toRequestClass(cls), 983042, bundle, params);
			DebugLog.logVerboseTagged("rroe", "HomeFrag----->2");
		} else if (WelcomeListByHotParser.class.getName().equals(cls.getName())) {
			ArrayList infos = (ArrayList) dataManger.getData(cls, params);
			// The hot list is cached as well as sent, like the other welcome lists.
			this.cache.onHotListLoaded(infos);
			Bundle bundle = ResultBundles.createDataBundle("WelcomeByHot");
			bundle.putParcelableArrayList("data", infos);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (ProgramStatusList.class.getName().equals(cls.getName())) {
			ArrayList analyseList = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("ProgramStatus");
			bundle.putParcelableArrayList("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (VoiceKeyWordsParser.class.getName().equals(cls.getName())) {
			// The voice keywords arrive as one bean, not a list.
			BeanVodVoiceKeyWords analyseList = (BeanVodVoiceKeyWords) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("VodVoiceKeyWords");
			bundle.putParcelable("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (ColumnList2.class.getName().equals(cls.getName())) {
			ArrayList analyseList = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("getVodColumn");
			bundle.putParcelableArrayList("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (VodCategoryFilterResult.class.getName().equals(cls.getName())) {
			ArrayList analyseList = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("getVodCategoryFilter");
			bundle.putParcelableArrayList("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (SdProgramList.class.getName().equals(cls.getName())) {
			ArrayList analyseList = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("ProgramListShanDong");
			bundle.putParcelableArrayList("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (TopicItemResult.class.getName().equals(cls.getName())) {
			ArrayList analyseList = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("GetTopicItemSD");
			bundle.putParcelableArrayList("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (WorldCupProgramResult.class.getName().equals(cls.getName())) {
			ArrayList analyseList = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("getWorldCupProgramList");
			bundle.putParcelableArrayList("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (WorldCupCommentResult.class.getName().equals(cls.getName())) {
			ArrayList analyseList = (ArrayList) dataManger.getData(cls, params);
			Bundle bundle = ResultBundles.createDataBundle("getWorldCupComment");
			bundle.putParcelableArrayList("data", analyseList);
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		} else if (CommentInfo.class.getName().equals(cls.getName())) {
			// Nothing is read from DataManager here. The data bundle has no "data" entry and only
			// signals that the submission finished.
			Bundle bundle = ResultBundles.createDataBundle("submitWorldCupComment");
			sendBundle(toRequestClass(cls), 983042, bundle, params);
		}
	}

	/**
	 * Requests the filter list for a column. Mode 0 sends the id under columnInfoID through the
	 * SOAP method getFilterList, and other modes send it under columnID over HTTP. columnId
	 * travels as the only param, and forward uses it as the cache key.
	 */
	@Override
	public void loadProgram(String columnId) {
		try {
			JSONObject jsonObject = new JSONObject();
			if (PlayerConfig.dataSourceMode == 0)
				jsonObject.put("columnInfoID", columnId);
			else
				jsonObject.put("columnID", columnId);

			Payload request;
			if (PlayerConfig.dataSourceMode == 0)
				request = new PortalSoapRequest(context, "getFilterList", jsonObject);
			else
				request = new PortalHttpRequest(context, FilterList.filterListUrl, jsonObject,false);

			DataManager.getInstance().requestData(FilterList.class, request, this, columnId);
		} catch (Exception e) {
			// -0xFFF000 is the code that every request method's catch reports. The empty string
			// fills errorMsg and the exception message fills the api argument.
			reportError(FilterList.class, -0xFFF000, "", e.getMessage());
			LogWrapper.error("DefaultVod getFilterList:" + e.getMessage());
		}
	}

	/**
	 * Requests program status. Both modes put programId under programID, plus columnID, so only
	 * the SOAP method or HTTP URL differs.
	 */
	@Override
	public void loadCategory(String programId, String columnId) {
		try {
			JSONObject jsonObject = new JSONObject();
			if (PlayerConfig.dataSourceMode == 0)
				jsonObject.put("programID", programId);
			else
				jsonObject.put("programID", programId);
			jsonObject.put("columnID", columnId);

			Payload request;
			if (PlayerConfig.dataSourceMode == 0)
				request = new PortalSoapRequest(context, "getProgramStatus", jsonObject);
			else
				request = new PortalHttpRequest(context, ProgramStatusList.programStatusUrl, jsonObject,false);

			// Only programId travels as a param, so forward and sendError see it and not columnId.
			DataManager.getInstance().requestData(ProgramStatusList.class, request, this, programId);
		} catch (Exception e) {
			reportError(ProgramStatusList.class, -0xFFF000, "", e.getMessage());
			LogWrapper.error("DefaultVod DGetProgramStatus:" + e.getMessage());
		}
	}

	/**
	 * The programId argument is the whole request body as JSON text. Malformed text makes the
	 * JSONObject constructor throw, which ends in the catch below.
	 */
	@Override
	public void loadPrograms(String programId, String... strArr) {
		try {	
			JSONObject jsonObject = new JSONObject(programId);
			Payload request;
			if (PlayerConfig.dataSourceMode == 0)
				request = new PortalSoapRequest(context, "getProgramInfo", jsonObject);
			else
				request = new PortalHttpRequest(context, ProgramInfoResult.programInfoUrl, jsonObject,false);
			// strArr is passed through as params on both the request path and the error path, so
			// the reply carries the caller's values.
			DataManager.getInstance().requestData(ProgramInfoResult.class, request, this, strArr);
		} catch (Exception e) {
			reportError(ProgramInfoResult.class, -0xFFF000, "", e.getMessage(), strArr);
			LogWrapper.error("DefaultVod getProgramInfo:" + e.getMessage());
		}
	}

	/**
	 * Same effect as report: reportError only calls sendError.
	 */
	@Override
	public void reportAlt(Class<?> cls, int errorCode, String errorMsg, String api, String... params) {
		reportError(cls, errorCode, errorMsg, api, params);
	}

	/**
	 * Kept public so the request methods and callers share one route to sendError.
	 */
	public void reportError(Class<?> cls, int errorCode, String errorMsg, String api, String... params) {
		sendError(cls, errorCode, errorMsg, api, params);
	}

	/**
	 * Requests the items of one program. The argument is JSON text used unchanged as the body.
	 */
	@Override
	public void select(String programId) {
		try {
			JSONObject jsonObject = new JSONObject(programId);
			Payload request;
			if (PlayerConfig.dataSourceMode == 0)
				request = new PortalSoapRequest(context, "getProgramInfoItem", jsonObject);
			else
				request = new PortalHttpRequest(context, ProgramItemList.url , jsonObject,false);
			// No params are passed, so the ProgramItemList replies in forward and sendError carry
			// none.
			DataManager.getInstance().requestData(ProgramItemList.class, request, this);
		} catch (Exception e) {
			reportError(ProgramItemList.class, -0xFFF000, "", e.getMessage());
			LogWrapper.error("DefaultVod getProgramInfoItem:" + e.getMessage());
		}
	}

	/**
	 * Writes the cacheReady field as a side effect and returns it. It is true only when the cache
	 * holds a non-null column list with at least one entry.
	 */
	public boolean checkCache() {
		cacheReady = true;
		if (cache.getColumns() == null || cache.getColumns().size() < 1) {
			cacheReady = false;
		}
		return cacheReady;
	}

	/**
	 * The inverse of resolveResultClass over the same 19 pairs. A class with no entry gives null,
	 * not the input. forward and sendError pass the result as the first argument of sendBundle.
	 */
	public Class<? extends BaseEntity> toRequestClass(Class<?> responseCls) {
		Class<? extends BaseEntity> requestCls = null;
		if (ColumnList.class.getName().equals(responseCls.getName())) {
			requestCls = ColumnModel.class;
		} else if (CategoryInfoList.class.getName().equals(responseCls.getName())) {
			requestCls = CategoryModel.class;
		} else if (ProgramList.class.getName().equals(responseCls.getName())) {
			requestCls = ProgramListModelB.class;
		} else if (ProgramInfoResult.class.getName().equals(responseCls.getName())) {
			requestCls = ProgramListModelA.class;
		} else if (ProgramItemList.class.getName().equals(responseCls.getName())) {
			requestCls = ProgramItemModel.class;
		} else if(ProgramCountResult.class.getName().equals(responseCls.getName())){
			requestCls = StringModel.class;
		} else if(FilterList.class.getName().equals(responseCls.getName())){
			requestCls = FilterModel.class;
		} else if(ProgramLabelList.class.getName().equals(responseCls.getName())){
			requestCls = ProgramLabelModel.class;
		} else if(VodWelcomeListResult.class.getName().equals(responseCls.getName())){
			requestCls = WelcomeListInfosModel.class;
		}else if(WelcomeListByHotParser.class.getName().equals(responseCls.getName())){
			requestCls = WelcomeListByHotModel.class;
		}else if(ProgramStatusList.class.getName().equals(responseCls.getName())){
			requestCls = ObjectParsingModel.class;
		}else if(VoiceKeyWordsParser.class.getName().equals(responseCls.getName())){
			requestCls = ObjectParsingStub.class;
		} else if(ColumnList2.class.getName().equals(responseCls.getName())) {
			requestCls = ColumnShanDongModel.class;
		}else if(VodCategoryFilterResult.class.getName().equals(responseCls.getName())) {
			requestCls = CategoryFilterModel.class;
		}else if(SdProgramList.class.getName().equals(responseCls.getName())) {
			requestCls = ProgramListModelC.class;
		}else if(TopicItemResult.class.getName().equals(responseCls.getName())) {
			requestCls = ProgramListModel.class;
		}else if(WorldCupProgramResult.class.getName().equals(responseCls.getName())) {
			requestCls = WorldCupProgramModel.class;
		}else if(WorldCupCommentResult.class.getName().equals(responseCls.getName())) {
			requestCls = WorldCupCommentModel.class;
		}else if(CommentInfo.class.getName().equals(responseCls.getName())) {
			requestCls = ObjectModel.class;
		}

		return requestCls;
	}

	/**
	 * Fetches the column list with no request body. Mode 0 uses the SOAP method getColumnInfoList.
	 * Other modes use HTTP, and useAltColumnUrl chooses between the info URL and the category URL.
	 */
	public void requestColumnInfoList() {
		try {
			Payload request;
			if (PlayerConfig.dataSourceMode == 0)
				request = new PortalSoapRequest(context, "getColumnInfoList", null);
			else if (!PlayerConfig.useAltColumnUrl)
				request = new PortalHttpRequest(context, ColumnList.columnInfoUrl, null,false);
			else
				request = new PortalHttpRequest(context, ColumnList.columnCategoryUrl, null,false);

			// The result comes back under ColumnList, which is the only case in forward that
			// updates cacheReady and pending.
			DataManager.getInstance().requestData(ColumnList.class, request, this);
		} catch (Exception e) {
			reportError(ColumnList.class, -0xFFF000, "", e.getMessage());
			LogWrapper.error("DefaultVod getColumnInfoList:" + e.getMessage());
		}
	}

	/**
	 * Mirrors forward for failures. Each known class gets an error bundle built from its name,
	 * errorCode, errorMsg and api, and is sent with 983043. Column errors go through
	 * sendColumnOrPending instead, and an unmatched class is ignored.
	 */
	public void sendError(Class<?> cls, int errorCode, String errorMsg, String api, String... params) {
		if (ColumnList.class.getName().equals(cls.getName())) {
			// Clearing cacheReady lets a later retryIfPending request the columns again once
			// pending is set.
			this.cacheReady = false;
			sendColumnOrPending(cls, errorCode, errorMsg, api, params);
		} else if (CategoryInfoList.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("Category", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (ProgramList.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("ProgramList", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (ProgramItemList.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("ProgramItem", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (ProgramInfoResult.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("ProgramInfo", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (ProgramCountResult.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("ProgramCount", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (FilterList.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("FilterList", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (ProgramLabelList.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("ProgramLabel", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (VodWelcomeListResult.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("WelcomeInfo", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (WelcomeListByHotParser.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("WelcomeByHot", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (ProgramStatusList.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("ProgramStatus", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (VoiceKeyWordsParser.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("VodVoiceKeyWords", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (ProgramPrevueList.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("ProgramPrevue", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (ColumnList2.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("getVodColumn", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (WelcomeListParser.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("WelcomeInfosGD", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (VodCategoryFilterResult.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("getVodCategoryFilter", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (SdProgramList.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("ProgramListShanDong", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (TopicItemResult.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("GetTopicItemSD", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (WorldCupProgramResult.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("getWorldCupProgramList", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (WorldCupCommentResult.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("getWorldCupComment", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		} else if (CommentInfo.class.getName().equals(cls.getName())) {
			Bundle bundle = ResultBundles.createErrorBundle("submitWorldCupComment", errorCode, errorMsg, api);
			sendBundle(toRequestClass(cls), 983043, bundle, params);
		}
	}

	/**
	 * Requests a program list. sortType and the column id are passed as params, so forward sees
	 * them in that order.
	 */
	@Override
	public void remove(String programId) {
		try {
			JSONObject jsonObject = new JSONObject(programId);
			// The column id is read under the key VodHelper wrote for this portalVersion.
			String columnId = jsonObject.optString(PlayerConfig.portalVersion == 0 ? "columnId" : "columnID");
			// sortType is required, and getString throws when it is missing, which ends in an
			// error report. The column id is optional and becomes "" when absent.
			String type = jsonObject.getString("sortType");
			Payload request;
			if (PlayerConfig.dataSourceMode == 0)
				request = new PortalSoapRequest(context, "getProgramInfoList", jsonObject);
			else
				request = new PortalHttpRequest(context, ProgramList.url , jsonObject,false);

			DataManager.getInstance().requestData(ProgramList.class, request, this, type, columnId);
		} catch (Exception e) {
			// The error path passes no params, unlike the success path, which passes type and
			// columnId.
			reportError(ProgramList.class, -0xFFF000, "", e.getMessage());
			LogWrapper.error("DefaultVod getProgramInfoList:" + e.getMessage());
		}
	}

	/**
	 * Requests columns only while a request is pending and no non-empty column list has been
	 * cached. After release, pending is true and cacheReady false, so a request is sent. After a
	 * successful load, pending is false and nothing happens.
	 */
	public final void retryIfPending() {
		if (this.pending && this.cacheReady == false) {
			this.requestColumnInfoList();
		}
	}

	/**
	 * When pending is set, the failure is answered with 983080 and no bundle, the same reply
	 * forward sends for an empty column list. pending is then cleared and the method returns true.
	 * Otherwise a "Column" error bundle is sent with 983043, and the method returns false.
	 */
	public final boolean sendColumnOrPending(Class<?> cls, int resCode, String errorMsg, String message, String... params) {
		if (this.pending) {
			sendBundle(toRequestClass(cls), 983080, null, params);
			this.pending = false;
			return true;
		}
		Bundle bundle = ResultBundles.createErrorBundle("Column", resCode, errorMsg, message);
		sendBundle(toRequestClass(cls), 983043, bundle, params);
		return false;
	}

	/**
	 * Must run before retryIfPending, as release does, so that its condition holds and a fresh
	 * column request is made.
	 */
	public final void markPending() {
		this.cacheReady = false;
		this.pending = true;
	}
}
