/*
 * Reads a keyword response: parse builds a fresh bean holding the "version" string and the
 * "keyWords" object serialized back to JSON text, and getKeyWords returns it.
 */
package app.live.parser;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveVoiceKeyWords;

import app.config2.PortalConfig;
import app.live.request.BaseKeyWordsParser;
import app.report.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveKeyWordsParser extends BaseKeyWordsParser {

	public static final String liveKeyWordsUrl = PortalConfig.serverUrl + "/Portal/portal/liveKeyWords";
	public static final String liveKeyWordsCode = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live018";
	public BeanLiveVoiceKeyWords keyWords;

	@Override
	public BeanLiveVoiceKeyWords getKeyWords() {
		return keyWords;
	}

	@Override
	public void parse(JSONObject json) {
		keyWords = new BeanLiveVoiceKeyWords();
		JSONObject subJson;
		// If "version" is missing, the exception also skips keyWordDesc, leaving an unfilled but
		// non-null bean.
		try {
			keyWords.keyWord = json.getString("version");
			subJson = json.getJSONObject("keyWords");
			keyWords.keyWordDesc = subJson.toString();
		} catch (JSONException e) {
			Logger2.logException(e);
		}
	}
}
