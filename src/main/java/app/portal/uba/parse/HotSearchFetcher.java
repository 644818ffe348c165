/*
 * Turns a JSON response holding a "hotSearchInfo" array into BeanHotSeach entries, each with a
 * keyword, a count and a trend. The parse method fills the searchList field and execute returns
 * cloned copies of its entries. The static block builds two endpoint strings as locals, which are
 * discarded once the class has loaded.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.hotsearch.base.HotSearchBaseB;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotSearchFetcher extends HotSearchBaseB {

	static {
		// endpoint URLs, built but unused
		String hotSearchInfoUrl = PortalConfig.serverUrl
				+ "/Portal/portal/ubaSearch/getHotSearchInfo";
		String hotSearchInfoUrlNew = PortalConfig.serverUrl
				+ PortalConfig.newApiPath
				+ "ptl_ipvp_uba_search001";
	}

	/**
	 * Holds the latest parsed entries, and each call to parse empties it first.
	 */
	public ArrayList<BeanHotSeach> searchList;

	/**
	 * Gives back a new list made of element clones, so callers cannot change searchList through
	 * it. It returns null if parse has never been called.
	 */
	@Override
	public ArrayList<BeanHotSeach> execute() {
		ArrayList<BeanHotSeach> clondList = null;
		if (searchList != null) {
			clondList = new ArrayList<BeanHotSeach>(searchList.size());
			for (int i = 0; i < searchList.size(); i++) {
				clondList.add((BeanHotSeach) searchList.get(i).clone());
			}
		}
		return clondList;
	}

    @Override
    public void parse(JSONObject object) {

        // Creating the list lazily and then clearing it means a second parse replaces the old data
        // instead of adding to it.
        if (searchList == null) {
            searchList = new ArrayList<BeanHotSeach>();
        }

        searchList.clear();

        JSONArray array = null;
        try {
            // If the key is absent or is not an array, the error is logged and parse leaves the
            // list empty.
            array = object.getJSONArray("hotSearchInfo");
        } catch (JSONException e) {
            LogWrapper.error("DHotSearchInfo:" + e.getMessage());
        }

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {

                // The per-element try means a malformed entry is logged and dropped, and the loop
                // goes on to the next one.
                try {
                JSONObject ipvpObject = array.getJSONObject(i);
                BeanHotSeach search = new BeanHotSeach();

                search.keyword = JsonFields.optString(ipvpObject, "keyword");
                search.times = JsonFields.optString(ipvpObject, "times");
                // The JSON key "tendency" is stored in the bean's trend field.
                search.trend = JsonFields.optString(ipvpObject, "tendency");

                searchList.add(search);

            } catch (JSONException e) {
                LogWrapper.error("DHotSearchInfo:" + e.getMessage());
            }

            }
        }
    }
}
