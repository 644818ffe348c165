/*
 * Turns a JSON response into a list of category beans: parse reads the "liveCategoryList" array,
 * copies three string fields from each element into a BeanCategory, and stores the result in the
 * public categoryList field. getCategoryList returns that same list, not a copy, so parse must run
 * first, and callers see null until it finds the array.
 */
package app.live.parser;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.live.request.BaseCategoryListParser;
import app.log.LogWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveCategoryListParser extends BaseCategoryListParser {

	public static final String categoryUrl = PortalConfig.serverUrl + "/Portal/portal/liveCategory/getLiveCategoryList";
	public static final String categoryListCode = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live003";

	public ArrayList<BeanCategory> categoryList;

	@Override
	public ArrayList<BeanCategory> getCategoryList() {
		return categoryList;
	}

	@Override
	public void parse(JSONObject json) {
		JSONArray mArray = null;
		try {
			mArray = json.getJSONArray("liveCategoryList");

		} catch (JSONException e) {
			LogWrapper.error("DLiveCategoryList:" + e.getMessage());
		}
		// Each parse builds a new list rather than reusing the old one, and a missing array sets
		// the field to null instead of keeping the earlier result.
		if (mArray != null) {
			categoryList = new ArrayList<BeanCategory>();
			for (int i = 0; i < mArray.length(); i++) {
				// A bad element is logged and skipped, so the list can be shorter than the array;
				// for example, three entries where the second is not an object give two beans.
				try {
					JSONObject mDataArray = mArray.getJSONObject(i);
					BeanCategory mBeanCategory = new BeanCategory();
					mBeanCategory.categoryID = JsonFields.optString(mDataArray, "categoryID");
					mBeanCategory.categoryName = JsonFields.optString(mDataArray, "categoryName");
					// The JSON key is "imageUrl" while the bean field is imageURL.
					mBeanCategory.imageURL = JsonFields.optString(mDataArray, "imageUrl");

					categoryList.add(mBeanCategory);
				} catch (JSONException e) {
					LogWrapper.error("DLiveCategoryList:" + e.getMessage());
				}
			}
		} else {
			categoryList = null;
		}
	}

}
