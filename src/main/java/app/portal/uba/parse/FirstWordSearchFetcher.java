/*
 * Turns a JSON response holding a "searchResult" array into a list of keyword-only BeanHotSeach
 * entries. The parse method fills the shared searchList field, and execute later hands out a copy
 * of it. Because of this, parse has to run before execute returns anything other than null.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.hotsearch.base.HotSearchBaseA;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstWordSearchFetcher extends HotSearchBaseA {

	/**
	 * Set once in the static block and never changed afterwards.
	 */
	public static final String firstWordSearchUrlNew;

	static {
		// path-style endpoint URL, built but unused
		String firstWordSearchUrl = PortalConfig.serverUrl
				+ "/Portal/portal/ubaSearch/getFirstWordSearch";
		// Joins the server URL, the new API path and a service code into one string when the class
		// loads.
		firstWordSearchUrlNew = PortalConfig.serverUrl
				+ PortalConfig.newApiPath
				+ "ptl_ipvp_uba_search002";
	}

	/**
	 * Holds the results of the latest parse, and each call to parse empties and refills it.
	 */
	public ArrayList<BeanHotSeach> searchList;

	/**
	 * Builds a new list and fills it with a clone of each element, so changes a caller makes do
	 * not reach searchList. It returns null if parse has never run.
	 */
	@Override
	public ArrayList<BeanHotSeach> execute() {
		ArrayList<BeanHotSeach> clondList = null;

		if (searchList != null) {
			clondList = new ArrayList<BeanHotSeach>(searchList.size());
			for (int i = 0; i < searchList.size(); i++) {
				clondList.add((BeanHotSeach) (searchList.get(i).clone()));
			}
		}
		return clondList;
	}

    @Override
    public void parse(JSONObject object) {

        // The list is created lazily and then cleared, so a repeated parse replaces the old
        // results instead of adding to them.
        if (searchList == null) {
            searchList = new ArrayList<BeanHotSeach>();
        }

        searchList.clear();

        JSONArray array = null;

        // If the key is missing or is not an array, the error is logged and the list stays empty.
        try {
            array = object.getJSONArray("searchResult");
        } catch (JSONException e) {
            LogWrapper.error("DFirstWordSearch:" + e.getMessage());
        }

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {

                // Each element is handled in its own try block, so one bad element is logged and
                // skipped while the rest are still added.
                try {

                    JSONObject ipvpObject = array.getJSONObject(i);

                    BeanHotSeach search = new BeanHotSeach();

                    search.keyword = JsonFields.optString(ipvpObject, "keyword");

                    searchList.add(search);

                } catch (JSONException e) {
                    LogWrapper.error("DFirstWordSearch:" + e.getMessage());
                }

            }
        }
    }
}
