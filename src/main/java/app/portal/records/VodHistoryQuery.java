/*
 * Maps a play-history response into BeanTblHistoryQuery records: each element of the historys
 * array gives a program id, names, image, last position, asset and provider ids, completion flag
 * and, when present, creation and update times in epoch milliseconds. Unlike VodHistoryFullQuery
 * it always uses the capitalized programID key and reads no episode ids, modify times or status.
 */
package app.portal.records;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;

import java.util.ArrayList;

import app.report.util.Logger2;
import app.json.JsonFields;
import app.ui.util.DateUtils2;
import app.entity.BaseEntity;
import app.config2.PortalConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the vod036 history response into histories. execute hands out this same list, and each
 * parse refills it.
 */
public class VodHistoryQuery extends BaseEntity {

	static {
		// unused endpoint address
		String historyQueryUrl = PortalConfig.serverUrl + "/Portal/portal/history/queryHistory";
	}

	public static final String historyQueryCode = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_vod_vod036";

	/**
	 * Public, so callers may read it directly as well as through execute.
	 */
	public ArrayList<BeanTblHistoryQuery> histories = new ArrayList<BeanTblHistoryQuery>();

	@Override
	public Object execute() {
		return histories;
	}

	@Override
	public void parse(JSONObject jsonObject) {
		// The list is cleared rather than replaced, so a reference taken earlier from execute sees
		// the new contents.
		try {
			if(histories!=null)
			histories.clear();
			else
				histories = new ArrayList<BeanTblHistoryQuery>();

			// Same historys spelling as the full history query.
			JSONArray jsArray = JsonFields.optJSONArray(jsonObject, "historys");

			// A missing array ends parse with histories empty.
			if(jsArray==null || jsArray.equals(""))return;

			for(int i=0;i<jsArray.length();i++){
				BeanTblHistoryQuery dbhistory = new BeanTblHistoryQuery();

				JSONObject historyObject = jsArray.getJSONObject(i);

				// programID is read regardless of PlayerConfig.idKeyMode.
				dbhistory.programId = JsonFields.optString(historyObject, "programID");
				dbhistory.programName = JsonFields.optString(historyObject, "programName");
				dbhistory.titleName = JsonFields.optString(historyObject, "titleName");
				dbhistory.imageUrl = JsonFields.optString(historyObject, "imageUrl");
				dbhistory.lastPosition = JsonFields.optString(historyObject, "lastPosition");
				dbhistory.assertId = JsonFields.optString(historyObject, "assertID");
				dbhistory.providerId = JsonFields.optString(historyObject, "providerID");
				dbhistory.completed = JsonFields.optString(historyObject, "completed");
				// history表 创建时间和更新时间
                if(JsonFields.optString(historyObject, "createTime")!=null && !JsonFields.optString(historyObject, "createTime").equals("")){
                    // A 14-digit yyyyMMddHHmmss string becomes the decimal epoch milliseconds of
                    // the parsed Date; empty values leave createTime untouched.
                    dbhistory.createTime = String.valueOf(DateUtils2.parse(JsonFields.optString(historyObject, "createTime"), "yyyyMMddHHmmss").getTime());
                }

                if(JsonFields.optString(historyObject, "updateTime")!=null && !JsonFields.optString(historyObject, "updateTime").equals("")){
                    dbhistory.updateTime = String.valueOf(DateUtils2.parse(JsonFields.optString(historyObject, "updateTime"), "yyyyMMddHHmmss").getTime());
                }

				histories.add(dbhistory);
			}
		}catch (JSONException e) {
			// Only JSONException is caught, for instance from getJSONObject on a non-object
			// element; it empties the list so earlier entries do not survive.
			Logger2.tag("DTableGetVodPlayHistory").error(e, "JSONException");
			if(histories != null){
				histories.clear();
			}
		}
	}
}
