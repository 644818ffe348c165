/*
 * Parses per-channel viewer counts: parse reads the body's "channelInfos" array into
 * BeanCurrentWatchNumber entries of channel ID and "watch" count, both kept as strings. execute
 * returns a new list of their clones.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;
import app.log.LogWrapper;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanCurrentWatchNumber;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个频道当前观看人数
 */
public class CurrentWatchNumberInfo extends BaseEntity{
	static {
		// 接口地址，只拼接不保存
		String WatchNumberUrl = PortalConfig.serverUrl + "/Portal/portal/revision_watchnum_wn001";
		String Watch_Number_Url = PortalConfig.serverUrl + PortalConfig.newApiPath + "revision_watchnum_wn001";
	}

	/**
	 * Reused across parses: cleared and refilled when the body has "channelInfos", and set to null
	 * when it does not.
	 */
	public ArrayList<BeanCurrentWatchNumber> watchNumbers;

	@Override
	public ArrayList<BeanCurrentWatchNumber> execute() {
		// Returns null exactly when watchNumbers is null.
		ArrayList<BeanCurrentWatchNumber> currentWatchNumbers = null;
		if (null != this.watchNumbers) {
			currentWatchNumbers = new ArrayList<BeanCurrentWatchNumber>(this.watchNumbers.size());
			for (int i = 0; i < this.watchNumbers.size(); i++) {
				currentWatchNumbers.add((BeanCurrentWatchNumber) this.watchNumbers.get(i).clone());
			}
		}
		return currentWatchNumbers;
	}


	@Override
	public void parse(JSONObject body) {

		JSONArray channelInfos = null;
		try {
			channelInfos = body.getJSONArray("channelInfos");
		} catch (JSONException e1) {
			LogWrapper.error("DCurrentWatchNumber-" + e1.getMessage());
		}
		if (null != channelInfos) {
			if (null == watchNumbers) {
				watchNumbers = new ArrayList<BeanCurrentWatchNumber>();
			}
			watchNumbers.clear();
			// Entry order follows the response array. An entry that fails to read is logged and
			// skipped, so the list can be shorter than the array.
			for (int i = 0; i < channelInfos.length(); i++) {
				try {
					JSONObject epgObject = channelInfos.getJSONObject(i);
					BeanCurrentWatchNumber watchNumber = new BeanCurrentWatchNumber();
					watchNumber.channelId = JsonFields.optString(epgObject, "channelID");
					;
					watchNumber.watch = JsonFields.optString(epgObject, "watch");
					watchNumbers.add(watchNumber);
				} catch (JSONException e) {
					LogWrapper.error("DCurrentWatchNumber-" + e.getMessage());
				}
			}
		} else {
			watchNumbers = null;
		}
	}

}
