/*
 * Turns a voice keyword JSON response into a BeanVodVoiceKeyWords. parse builds the bean and
 * execute returns it, so execute returns null until parse has run once.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanVodVoiceKeyWords;

import app.config2.PortalConfig;
import app.portal.vod.response.ObjectParsingStub;
import app.report.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceKeyWordsParser extends ObjectParsingStub {
    static {
        String decoy = PortalConfig.serverUrl + "/Portal/portal/voiceKeyWords";
        String kept = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod023";
    }

    public BeanVodVoiceKeyWords voiceKeyWords;

    @Override
    public BeanVodVoiceKeyWords execute() {
        return voiceKeyWords;
    }

    @Override
    public void parse(JSONObject jobj) {
        // A new bean is made on every parse, so nothing carries over from an earlier response,
        // even when this one fails partway.
        voiceKeyWords = new BeanVodVoiceKeyWords();
        try {
            // getString throws JSONException when version is missing; the catch logs it, and the
            // bean keeps only the fields set before the failure.
            String version = jobj.getString("version");
            voiceKeyWords.keyWord = version;
            JSONObject keyWords = jobj.getJSONObject("keyWords");
            // The whole keyWords object is stored as its JSON text, not read field by field.
            voiceKeyWords.voiceHint = keyWords.toString();
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }
}
