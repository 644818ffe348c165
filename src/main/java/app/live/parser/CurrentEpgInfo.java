/*
 * Parses the current EPG response into one BeanCurrentEPGInfo per channel. Each entry holds the
 * name, description, start and end time of the current and the next program. parse refills
 * currentEpgs from the body's "currentepgs" array, and execute returns a new list of clones of
 * those entries.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;
import app.log.LogWrapper;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanCurrentEPGInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前频道的信息
 */
public class CurrentEpgInfo extends BaseEntity{
	/**
	 * The one endpoint kept from the static block, set once at class load from the PortalConfig
	 * values of that moment.
	 */
	public static final String current_Epg_Url;

	static {
		// 旧接口地址，只拼接不保存
		String currentEpgUrl = PortalConfig.serverUrl + "/Portal/portal/epg/getCurrentEPGInfo";
		current_Epg_Url = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live007";
	}

	public ArrayList<BeanCurrentEPGInfo> currentEpgs;

	@Override
	public ArrayList<BeanCurrentEPGInfo> execute() {
		// Null when no parse has filled currentEpgs or the last body lacked the array, so callers
		// get null rather than an empty list in that case.
		ArrayList<BeanCurrentEPGInfo> currentEpgInfos = null;
		if (null != this.currentEpgs) {
			currentEpgInfos = new ArrayList<BeanCurrentEPGInfo>(this.currentEpgs.size());
			for (int i = 0; i < this.currentEpgs.size(); i++) {
				currentEpgInfos.add((BeanCurrentEPGInfo) this.currentEpgs.get(i).clone());
			}
		}
		return currentEpgInfos;
	}


	@Override
	public void parse(JSONObject body) {
		JSONArray epgs = null;
		try {
			// The key is all lower case, unlike the camel-case field names read from each entry.
			epgs = body.getJSONArray("currentepgs");
		} catch (JSONException e1) {
			LogWrapper.error("DCurrentEPGInfo-" + e1.getMessage());
		}
		if (null != epgs) {
			if (null == currentEpgs) {
				currentEpgs = new ArrayList<BeanCurrentEPGInfo>();
			}
			currentEpgs.clear();
			// A malformed entry is logged and skipped; the remaining entries are still added in
			// order.
			for (int i = 0; i < epgs.length(); i++) {
				try {
					JSONObject epgObject = epgs.getJSONObject(i);
					BeanCurrentEPGInfo currentEPGInfo = new BeanCurrentEPGInfo();
					currentEPGInfo.channelId = JsonFields.optString(epgObject, "channelID");
					;
					currentEPGInfo.currentProgramName = JsonFields.optString(epgObject, "currentProgramName");
					;
					currentEPGInfo.currentProgramDes = JsonFields.optString(epgObject, "currentProgramDes");
					;
					currentEPGInfo.currentStartTime = JsonFields.optString(epgObject, "currentStartTime");
					;
					currentEPGInfo.currentEndTime = JsonFields.optString(epgObject, "currentEndTime");
					;
					currentEPGInfo.nextProgramName = JsonFields.optString(epgObject, "nextProgramName");
					;
					currentEPGInfo.nextProgramDes = JsonFields.optString(epgObject, "nextProgramDes");
					;
					currentEPGInfo.nextStartTime = JsonFields.optString(epgObject, "nextStartTime");
					;
					currentEPGInfo.nextEndTime = JsonFields.optString(epgObject, "nextEndTime");
					;
					currentEpgs.add(currentEPGInfo);
				} catch (JSONException e) {
					LogWrapper.error("DCurrentEPGInfo-" + e.getMessage());
				}
			}
		} else {
			currentEpgs = null;
		}
	}

}
