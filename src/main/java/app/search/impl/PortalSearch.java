/*
 * Search bridge for the portal interface, with the same request flow as the default one but using
 * mixed search and an extra first-word hot-search fetcher. onQuery passes the keyword and category
 * along with the request, and forward uses them to merge non-empty results into SearchCache before
 * sending a success bundle. Hot-search results from three fetcher classes are sent as "HotSearch"
 * data bundles, and errors go through sendErrorBundle. mapClass and getViewClass map the view-side
 * base classes to parsers and back.
 */
package app.search.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.search.bean.BeanSearchResult;

import app.util.AppState;
import app.player.config.PlayerConfig;
import app.entity.BaseEntity;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.bundle.ResultBundles;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.search.SearchCache;
import app.search.SearchListener;
import app.portal.hotsearch.base.HotSearchBaseA;
import app.portal.hotsearch.base.HotSearchBaseB;
import app.portal.hotsearch.base.SearchResultBase;
import app.portal.hotsearch.impl.HotSearchList;
import app.portal.hotsearch.impl.SearchResultParser;
import app.portal.uba.parse.FirstWordSearchFetcher;
import app.portal.uba.parse.HotSearchFetcher;
import app.portal.uba.parse.SearchByMixParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PortalSearch extends SearchListener implements EventSink{
	public static PortalSearch instance;
	/**
	 * Cache of search results per keyword, reassigned from SearchCache on every getInstance call.
	 */
	public SearchCache store;
	public Context context;
	
	public static PortalSearch getInstance(){
		if(instance == null){
			instance = new PortalSearch();
		}
		instance.context = AppState.application;
		instance.store = SearchCache.getInstance();
		return instance;
	}
	
	/**
	 * Adds a third mapping compared with the default search: HotSearchBaseA to
	 * FirstWordSearchFetcher.
	 */
	public Class<? extends BaseEntity> mapClass(Class<? extends BaseEntity> request) {
		final String name = request.getName();
		if (SearchResultBase.class.getName().equals(name)) {
			return SearchByMixParser.class;
		}
		if(HotSearchBaseB.class.getName().equals(name)){
			return HotSearchFetcher.class;
		}
		if(HotSearchBaseA.class.getName().equals(name)){
			return FirstWordSearchFetcher.class;
		}
		return request;
	}
	
	@Override
	public void onQuery(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			Payload request = null;
			// Keyword and category become the trailing request arguments; forward reads them as
			// args[0], the cache key, and args[1], which decides whether old results are kept.
			String keyword = JsonFields.optString(json, "keyword");
			String category = JsonFields.optString(json, "categoryName");
			if(PlayerConfig.requestMode == 0){
				request = new PortalSoapRequest(context, "searchByMix", json);
			} else{
				request = new PortalHttpRequest(context, SearchByMixParser.serviceUrl1, json, false);
			}
			DataManager.getInstance().request(SearchByMixParser.class, request, this, keyword, category);
		} catch (Exception e) {
			reportAlt(SearchByMixParser.class, -16773120, "" , e.getMessage());
			LogWrapper.error("DefaultSearch:" + e.getMessage());
		}
	}
	
	@Override
	public void onUpdate(int type, String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			Payload request = null;
			if(PlayerConfig.requestMode == 0){
				request = new PortalSoapRequest(context, "getHotSearchInfo", json);
			} else{
				if(type == 0){
					if(PlayerConfig.ubaEnabled){
						request = new PortalHttpRequest(context, HotSearchList.ubaSearchUrl, json, false);
					}else{
						request = new PortalHttpRequest(context, HotSearchList.vodProgramUrl, json, false);
					}
				} else{
					request = new PortalHttpRequest(context, HotSearchList.liveChannelUrl, json, false);
				}
				
			}
			DataManager.getInstance().request(HotSearchList.class, request, this);
		} catch (Exception e) {
			reportAlt(HotSearchList.class, -16773120, "" , e.getMessage());
			LogWrapper.error("DefaultSearch:" + e.getMessage());
		}
	}
	
	@Override
	public void report(Class<?> entity, int statusCode, String operation, String reason, String... args) {
		sendErrorBundle(entity, statusCode, operation, reason, args);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void forward(Class<?> clazz, RequestHandler handler, String... args) {
		DataManager manager = DataManager.getInstance();
		Bundle bundle = null;
		ArrayList<BeanSearchResult> data = null;
		if (SearchByMixParser.class.getName().equals(clazz.getName())) {
			data= (ArrayList<BeanSearchResult>) manager.getData(clazz, args);
			// Only a non-empty result list updates the cache; new results are keyed by their own
			// keyword inside the map for args[0].
			if(data != null && data.size() > 0){//保存搜索结果到本地
				HashMap results = store.getResults(args[0]);
				if(results == null){
					results = new HashMap<String, BeanSearchResult>();
				}
				// An empty category drops the stored results for that keyword first, e.g. args
				// "news","" replaces the "news" map, while "news","movie" merges into it.
				if(TextUtils.isEmpty(args[1])){
					results.clear();
				}
				for(int i =0;i<data.size();i++){
					results.put(data.get(i).keyword, data.get(i));
				}
				store.putResults(args[0], results);
			} 
			// The success bundle also receives the data list at the shared putParcelableArrayList
			// below, even when the list is null or empty.
			bundle = ResultBundles.createSuccessBundle("Search");
		} else if(HotSearchFetcher.class.getName().equals(clazz.getName())
				||FirstWordSearchFetcher.class.getName().equals(clazz.getName())
				||HotSearchList.class.getName().equals(clazz.getName())){
			// Hot-search results from any of the three fetcher classes share the "HotSearch"
			// bundle name.
			data= (ArrayList<BeanSearchResult>) manager.getData(clazz, args);
			bundle = ResultBundles.createDataBundle("HotSearch");
		} else{
			return;
		}
		bundle.putParcelableArrayList("data", data);
		dispatchBundle(getViewClass(clazz), 983042, bundle, args);
	}
	
	@Override
	public void reportAlt(Class<?> clazz, int statusCode, String operation, String reason, String... args) {
		sendErrorBundle(clazz, statusCode, operation, reason, args);
	}
	
	/**
	 * HotSearchFetcher and HotSearchList both lead to HotSearchBaseB; unknown classes give null.
	 */
	public Class<? extends BaseEntity> getViewClass(Class<?> clazz) {
		if (SearchByMixParser.class.getName().equals(clazz.getName())) {
			return SearchResultBase.class;
		}
		if(HotSearchFetcher.class.getName().equals(clazz.getName())){
			return HotSearchBaseB.class;
		}
		if(FirstWordSearchFetcher.class.getName().equals(clazz.getName())){
			return HotSearchBaseA.class;
		}
		if(HotSearchList.class.getName().equals(clazz.getName())){
			return HotSearchBaseB.class;
		}
		return null;
	}
	
	/**
	 * SearchResultParser and SearchByMixParser give a "Search" error, HotSearchList and
	 * FirstWordSearchFetcher a "HotSearch" error; any other class, HotSearchFetcher included,
	 * dispatches nothing.
	 */
	public void sendErrorBundle(Class<?> entity, int statusCode, String operation, String reason, String... args) {
		Bundle errorBundle = null;
		if (SearchResultParser.class.getName().equals(entity.getName())) {
			 errorBundle = ResultBundles.createErrorBundle("Search", statusCode, operation, reason);
		} else if(HotSearchList.class.getName().equals(entity.getName())
				||FirstWordSearchFetcher.class.getName().equals(entity.getName())){
			errorBundle = ResultBundles.createErrorBundle("HotSearch", statusCode, operation, reason);
		} else if(SearchByMixParser.class.getName().equals(entity.getName())){
			errorBundle = ResultBundles.createErrorBundle("Search", statusCode, operation, reason);
			dispatchBundle(getViewClass(entity), 983043, errorBundle, args);
			return;
		} else{
			return ;
		}
		dispatchBundle(getViewClass(entity), 983043, errorBundle, args);
	}
}
