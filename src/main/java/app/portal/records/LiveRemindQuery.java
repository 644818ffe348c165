/*
 * Converts a live remind response into BeanTblRemindQuery items in reminds. parse clears the list,
 * reads the reminds array, copies each item's ids and names, turns createTime and updateTime into
 * epoch milliseconds, and normalizes remindTime and the modify times through Long. Only
 * JSONException is caught; any other exception leaves parse with the items added before it.
 */
package app.portal.records;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;

import java.util.ArrayList;

import app.report.util.Logger2;
import app.json.JsonFields;
import app.ui.util.DateUtils2;
import app.entity.BaseEntity;
import app.config2.PortalConfig;
import app.player.config.PlayerConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the live023 remind response into reminds. execute hands out this same list.
 */
public class LiveRemindQuery extends BaseEntity {

	static {
		// unused endpoint addresses
		String liveRemindQueryUrl = PortalConfig.serverUrl + "/Portal/portal/liveRemind/queryRemind";
		String liveRemindQueryCode = PortalConfig.serverUrl +
				PortalConfig.newApiPath + "ptl_ipvp_live_live012";
	}
	public static final String liveRemindQueryCode2 = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_live_live023";

	/**
	 * Returned as-is by execute, so callers share it and see the results of each later parse.
	 */
	public ArrayList<BeanTblRemindQuery> reminds = new ArrayList<BeanTblRemindQuery>();

	@Override
	public Object execute() {
		return reminds;
	}

	@Override
	public void parse(JSONObject jsonObject) {
		try {
			// Cleared in place with no null check, so this relies on reminds never having been set
			// to null.
			reminds.clear();

			@SuppressWarnings("unused")
			String isFullQuery = JsonFields.optString(jsonObject, "isFullQuery");
			JSONArray jsArray = JsonFields.optJSONArray(jsonObject, "reminds");
			@SuppressWarnings("unused")
			long count = JsonFields.optLong(jsonObject, "count").longValue();

			// A missing reminds array ends parse with the list empty.
			if(jsArray==null || jsArray.equals("")) return;

			for(int i=0;i<jsArray.length();i++){
				BeanTblRemindQuery dbremind = new BeanTblRemindQuery();

				JSONObject remindobject = jsArray.getJSONObject(i);

				// the two modes spell the id keys differently
				if (PlayerConfig.idKeyMode == 0) {
					// Mode 0 uses channelId and programId; every other mode uses channelID and
					// programID.
					dbremind.channelId = JsonFields.optString(remindobject, "channelId");
					dbremind.programId = JsonFields.optString(remindobject, "programId");
				} else {
					dbremind.channelId = JsonFields.optString(remindobject, "channelID");
					dbremind.programId = JsonFields.optString(remindobject, "programID");
				}
				dbremind.programName = JsonFields.optString(remindobject, "programName");
				dbremind.channelName = JsonFields.optString(remindobject, "channelName");
				dbremind.imageUrl = JsonFields.optString(remindobject, "imageUrl");
				// specialProgramName is filled from epgImageUrl.
				dbremind.specialProgramName = JsonFields.optString(remindobject, "epgImageUrl");
				// remindTime is taken raw here and rewritten further down once the other fields
				// are set.
				dbremind.remindTime = JsonFields.optString(remindobject, "remindTime");
                // remind表 创建时间和更新时间
                if(JsonFields.optString(remindobject, "createTime")!=null && !JsonFields.optString(remindobject, "createTime").equals("")){
                    // A 14-digit yyyyMMddHHmmss value becomes the decimal string of
                    // Date.getTime(); absent or empty values leave the field unset.
                    dbremind.createTime = String.valueOf(DateUtils2.parse(JsonFields.optString(remindobject, "createTime"), "yyyyMMddHHmmss").getTime());
                }

                if(JsonFields.optString(remindobject, "updateTime")!=null && !JsonFields.optString(remindobject, "updateTime").equals("")){
                    dbremind.updateTime = String.valueOf(DateUtils2.parse(JsonFields.optString(remindobject, "updateTime"), "yyyyMMddHHmmss").getTime());
                }
				dbremind.localModifyTime = JsonFields.optString(remindobject, "localModifyTime");
				dbremind.serverModifyTime = JsonFields.optString(remindobject, "serverModifyTime");
				// Going through Long drops leading zeros, e.g. 007200 becomes 7200; a missing or
				// non-numeric remindTime throws NumberFormatException, which the JSONException
				// handler below does not catch.
				dbremind.remindTime = String.valueOf(Long.valueOf(dbremind.remindTime).longValue());
				if(dbremind.localModifyTime!=null && !dbremind.localModifyTime.equals("")){
					// Empty modify times are kept as they are; only non-empty ones are normalized
					// the same way as remindTime.
					dbremind.localModifyTime = String.valueOf(Long.valueOf(dbremind.localModifyTime).longValue());
				}
				if(dbremind.serverModifyTime!=null && !dbremind.serverModifyTime.equals("")){
					dbremind.serverModifyTime = String.valueOf(Long.valueOf(dbremind.serverModifyTime).longValue());
				}
				dbremind.status = JsonFields.optString(remindobject, "status");

				reminds.add(dbremind);
			}
		}catch (JSONException e) {
			// On a JSON error the whole list is emptied rather than left half filled.
			Logger2.tag("DTableRemindQuery").error(e, "JSONException");
			if(reminds != null){
				reminds.clear();
			}
		}
	}
}
