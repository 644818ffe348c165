/*
 * Turns a JSON "lookRelevantRecommendList" array into BeanRecommendProgram entries holding an id,
 * name, description, play count, charges and an image URL. The parse method fills programList and
 * execute returns it. The static block builds two endpoint strings as locals only.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.uba.base.RecommendProgramBaseA;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookRelevantFetcher extends RecommendProgramBaseA {

	static {
		// endpoint URLs, built but unused
		String getLookRelevantRecommendListUrl = PortalConfig.serverUrl
				+ "/Portal/portal/uba/getLookRelevantRecommendList";
		String getLookRelevantRecommendListUrlNew = PortalConfig.serverUrl
				+ PortalConfig.newApiPath
				+ "ptl_ipvp_uba_uba010";
	}

	/**
	 * Filled by parse and returned directly by execute.
	 */
	public ArrayList<BeanRecommendProgram> programList;

	/**
	 * Returns the field itself rather than a copy. A caller holding the result therefore sees the
	 * same object cleared and refilled by the next parse. It returns null before the first parse.
	 */
	@Override
	public ArrayList<BeanRecommendProgram> execute() {
		return programList;
	}

    @Override
    public void parse(JSONObject object) {

        // Creating the list lazily and then clearing it makes each parse start from empty.
        if (programList == null) {
            programList = new ArrayList<BeanRecommendProgram>();
        }

        programList.clear();

        JSONArray array = null;

        try {
            // If the key is missing, the error is logged and the list stays empty.
            array = object.getJSONArray("lookRelevantRecommendList");
        } catch (JSONException e) {
            LogWrapper.error("DGetLookRelevantRecommendList:"
                    + e.getMessage());
        }

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element has its own try block, so a malformed entry is logged and skipped
                // without ending the loop.
                try {
                JSONObject ipvpObject = array.getJSONObject(i);

                BeanRecommendProgram program = new BeanRecommendProgram();
                program.id = JsonFields.optString(ipvpObject, "id");
                program.name = JsonFields.optString(ipvpObject, "name");
                program.des = JsonFields.optString(ipvpObject, "description");
                // The JSON key "playTimes" is stored in playTime.
                program.playTime = JsonFields.optString(ipvpObject, "playTimes");
                program.charges = JsonFields.optString(ipvpObject, "charges");

                // This nested catch takes any Exception, so an image failure leaves imgUrl unset
                // but the program is still added.
                try {
                    JSONArray imageArray = ipvpObject.getJSONArray("imageUrl");
                    program.imgUrl = new DPrivateUrl(this, imageArray, 1);
                } catch (Exception e) {
                    LogWrapper.error("DGetLookRelevantRecommendList:" + e.getMessage());
                }

                programList.add(program);
                } catch (JSONException e) {
                    LogWrapper.error("DGetLookRelevantRecommendList:"+ e.getMessage());
                }
            }
        }
    }
}
