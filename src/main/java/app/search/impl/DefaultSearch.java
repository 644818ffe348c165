/*
 * Search bridge for the default interface. onQuery and onUpdate parse the caller's JSON, build a
 * SOAP or HTTP payload depending on PlayerConfig.requestMode, and send it through DataManager with
 * this object as the callback. forward turns results into a "Search" or "HotSearch" data bundle
 * dispatched with code 983042, and failures go through sendErrorBundle with code 983043. mapClass
 * and getViewClass convert between the view-side base classes and the parser classes.
 */
package app.search.impl;

import android.content.Context;
import android.os.Bundle;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.search.bean.BeanSearch;

import app.util.AppState;
import app.player.config.PlayerConfig;
import app.entity.BaseEntity;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.log.LogWrapper;
import app.portal.bundle.ResultBundles;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.search.SearchListener;
import app.portal.hotsearch.base.HotSearchBaseB;
import app.portal.hotsearch.base.SearchResultBase;
import app.portal.hotsearch.impl.HotSearchList;
import app.portal.hotsearch.impl.SearchResultParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 搜索
 * */
public class DefaultSearch extends SearchListener implements EventSink{
	
	public static DefaultSearch instance;
	public Context context;
	
	/**
	 * Refreshes context with the application on every call, not only on creation.
	 */
	public static DefaultSearch getInstance(){
		if(instance == null){
			instance = new DefaultSearch();
		}
		instance.context = AppState.application;
		return instance;
	}
	
	/**
	 * Maps view-side requests to parsers: SearchResultBase to SearchResultParser, HotSearchBaseB
	 * to HotSearchList; any other class is returned unchanged.
	 */
	public Class<? extends BaseEntity> mapClass(Class<? extends BaseEntity> request) {
		final String name = request.getName();
		if (SearchResultBase.class.getName().equals(name)) {
			return SearchResultParser.class;
		}
		if(HotSearchBaseB.class.getName().equals(name)){
			return HotSearchList.class;
		}
		return request;
	}
	
	@Override
	public void onQuery(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			Payload request = null;
			// Mode 0 sends a SOAP call named "search"; any other mode posts to the parser's HTTP
			// URL.
			if(PlayerConfig.requestMode == 0){
				request = new PortalSoapRequest(context, "search", json);
			} else{
				request = new PortalHttpRequest(context, SearchResultParser.vodSearchUrl, json, false);
			}
			DataManager.getInstance().request(SearchResultParser.class, request, this);
		} catch (Exception e) {
			// Bad JSON or a failed request build is reported to the search view as an error bundle
			// with this fixed status code.
			reportAlt(SearchResultParser.class, -16773120, "" , e.getMessage());
			LogWrapper.error("DefaultSearch:" + e.getMessage());
		}
	}
	
	@Override
	public void onUpdate(int type, String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			Payload request = null;
			if(PlayerConfig.requestMode == 0){
				// In SOAP mode type is ignored and the same hot-search operation is used.
				request = new PortalSoapRequest(context, "getHotSearchInfo", json);
			} else{
				// Type 0 uses ubaSearchUrl when ubaEnabled and vodProgramUrl otherwise; any other
				// type uses liveChannelUrl.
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
	
	@Override
	public void forward(Class<?> clazz, RequestHandler handler, String... args) {
		DataManager manager = DataManager.getInstance();
		Bundle bundle = null;
		// A search result travels as one parcelable and a hot-search result as a parcelable list;
		// any other class returns without dispatching.
		if (SearchResultParser.class.getName().equals(clazz.getName())) {
			BeanSearch data = (BeanSearch) manager.getData(clazz, args);
			bundle = ResultBundles.createDataBundle("Search");
			bundle.putParcelable("data", data);
		} else if(HotSearchList.class.getName().equals(clazz.getName())){
			ArrayList data = (ArrayList) manager.getData(clazz, args);
			bundle = ResultBundles.createDataBundle("HotSearch");
			bundle.putParcelableArrayList("data", data);
		} else{
			return;
		}
		dispatchBundle(getViewClass(clazz), 983042, bundle, args);
	}
	
	@Override
	public void reportAlt(Class<?> clazz, int statusCode, String operation, String reason, String... args) {
		sendErrorBundle(clazz, statusCode, operation, reason, args);
	}
	
	/**
	 * Reverse of mapClass, giving the view class that receives the bundle; unknown classes give
	 * null.
	 */
	public Class<? extends BaseEntity> getViewClass(Class<?> clazz) {
		if (SearchResultParser.class.getName().equals(clazz.getName())) {
			return SearchResultBase.class;
		}
		if(HotSearchList.class.getName().equals(clazz.getName())){
			return HotSearchBaseB.class;
		}
		return null;
	}
	
	/**
	 * Only the two parser classes produce an error bundle; any other entity is dropped silently.
	 */
	public void sendErrorBundle(Class<?> entity, int statusCode, String operation, String reason, String... args) {
		String baseName = null;
		if (SearchResultParser.class.getName().equals(entity.getName())) {
			baseName = "Search";
		} else if(HotSearchList.class.getName().equals(entity.getName())){
			baseName = "HotSearch";
		} else{
			return ;
		}
		Bundle errorBundle = ResultBundles.createErrorBundle(baseName, statusCode, operation, reason);
		dispatchBundle(getViewClass(entity), 983043, errorBundle, args);
	}
}
