/*
 * Turns a hot-search JSON response into a list of keyword/times beans and hands out copies of that
 * list. parse fills the shared hotSearchList and execute reads it, so execute returns null until
 * parse has run once.
 */
package app.portal.hotsearch.impl;

import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.hotsearch.base.HotSearchBaseB;

public class HotSearchList extends HotSearchBaseB {

	public static final String ubaSearchUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_uba_search001";//获取热搜
	public static final String vodProgramUrl=PortalConfig.serverUrl+PortalConfig.newApiPath+"ptl_ipvp_vod_vod001";
	public static final String liveChannelUrl = PortalConfig.serverUrl+PortalConfig.newApiPath+"ptl_ipvp_live_live011";


	/**
	 * 热搜词
	 */
	public ArrayList<BeanHotSeach> hotSearchList;
	

	/**
	 * Builds a new list of the same size and order with each stored bean passed through clone, so
	 * a later parse clearing hotSearchList does not empty a list already returned.
	 */
	@Override
	public ArrayList<BeanHotSeach> execute() {
		
		ArrayList<BeanHotSeach> hotSearchs = null;
		if(hotSearchList != null){
			hotSearchs = new ArrayList<BeanHotSeach>(hotSearchList.size());
			for(int i = 0; i < hotSearchList.size();i++){
				hotSearchs.add((BeanHotSeach)hotSearchList.get(i).clone());
			}
		}
		
		return hotSearchs;
	}

	@Override
	public void parse(JSONObject obj) {
		 
		 // The list is reused and cleared, not kept, so a failed or empty response leaves it empty
		 // rather than holding the previous keywords.
		 if(hotSearchList == null){
			 hotSearchList = new ArrayList<BeanHotSeach>();
		 }else{
			 hotSearchList.clear();
		 }
		 
		 JSONArray hotSearchJSONArray = null;
		 
		 //获取热搜词
		 try {
			 // A missing or non-array hotSearchInfo is only logged; the list then stays empty.
			 hotSearchJSONArray = obj.getJSONArray("hotSearchInfo");
		} catch (JSONException e) {
			LogWrapper.error("DHotSearch-" +e.getMessage());
		}
		 
		 if(hotSearchJSONArray != null){
			 for ( int i = 0; i < hotSearchJSONArray.length(); i++ ){
					// A bad element is logged and skipped; the remaining elements still parse.
					try {
						JSONObject hotSearchJSON = hotSearchJSONArray.getJSONObject(i);
						BeanHotSeach hotSearch = new BeanHotSeach();
						hotSearch.keyword = JsonFields.optString(hotSearchJSON, "keyword");
						hotSearch.times = JsonFields.optString(hotSearchJSON, "times");
						hotSearchList.add(hotSearch);
					} catch (JSONException e) {
						LogWrapper.error("DHotSearch-" +e.getMessage());
					}
				}
		 }
		 
	}

}
