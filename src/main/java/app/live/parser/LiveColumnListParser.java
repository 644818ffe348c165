/*
 * Parses the "liveColumnList" array of a JSON response into column beans kept in columnList, and
 * gives callers copies rather than the stored list. parse reuses one list across calls, clearing
 * it before refilling, and sets it to null when the array is missing. getColumnList then builds a
 * separate list of each bean's clone(), so changes to the returned list never reach columnList.
 */
package app.live.parser;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveColumnList4ShanDong;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.live.request.BaseColumnListParser;
import app.log.LogWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveColumnListParser extends BaseColumnListParser {

	public static final String columnListCode = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live202";

	public ArrayList<BeanLiveColumnList4ShanDong> columnList;

	// Intentionally empty.
	@Override
	public void setSourceUrl(String sourceUrl) {
	}
	
	@Override
	public ArrayList<BeanLiveColumnList4ShanDong> getColumnList() {
		// Stays null when nothing has been parsed or the last parse found no array, so callers
		// must check for null.
		ArrayList<BeanLiveColumnList4ShanDong> mArrayList = null;
		if (columnList != null) {
			// Sized to the stored list up front, since exactly one clone is added per element.
			mArrayList = new ArrayList<BeanLiveColumnList4ShanDong>(columnList.size());
			for (int i = 0; i < columnList.size(); i++) {
				mArrayList.add((BeanLiveColumnList4ShanDong) columnList.get(i).clone());
			}
		}
		return mArrayList;
	}

	@Override
	public void parse(JSONObject json) {
		JSONArray mArray = null;
		try {
			mArray = json.getJSONArray("liveColumnList");
		} catch (JSONException e) {
			LogWrapper.error("DgetLiveColumnList4ShanDong-"+e.getMessage());
		}
		if (mArray != null) {
			// The list is created once and then cleared on each parse, so entries from an earlier
			// response never carry over.
			if (columnList == null) {
				columnList = new ArrayList<BeanLiveColumnList4ShanDong>();
			}
			columnList.clear();
			// An element that is not an object is logged and skipped; the remaining elements are
			// still added.
			for (int i = 0; i < mArray.length(); i++) {
				try {
					JSONObject mDataArray = mArray.getJSONObject(i);
					BeanLiveColumnList4ShanDong mColumnListBean = new BeanLiveColumnList4ShanDong();
					mColumnListBean.mColumnId = JsonFields.optString(mDataArray, "columnID");
					mColumnListBean.mColumnName = JsonFields.optString(mDataArray, "columnName");
					mColumnListBean.mColumnType = JsonFields.optString(mDataArray, "columnType");
					mColumnListBean.mImagUrl = JsonFields.optString(mDataArray, "imageUrl");
					columnList.add(mColumnListBean);
				} catch (JSONException e) {
					LogWrapper.error("DCategoryInfoList-"+e.getMessage());
				}
			}
		} else {
			// Dropping the list here makes getColumnList return null, not an empty list.
			columnList = null;
		}
	}

}
