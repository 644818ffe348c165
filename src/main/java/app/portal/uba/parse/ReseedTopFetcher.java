/*
 * Turns a JSON "reseedTop" array into BeanRecommendProgram entries holding an id, name, EPG id and
 * name, start and end times, play count, trend and an image URL. The parse method fills
 * programList and execute returns it. The static block builds two endpoint strings as locals that
 * nothing else reads.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.uba.base.RecommendProgramBaseB;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReseedTopFetcher extends RecommendProgramBaseB {

	static {
		// endpoint URLs, built but unused
		String getReseedTopUrl = PortalConfig.serverUrl
				+ "/Portal/portal/uba/getReseedTop";
		String getReseedTopUrlNew = PortalConfig.serverUrl
				+ PortalConfig.newApiPath
				+ "ptl_ipvp_uba_uba009";
	}

	/**
	 * Written by parse and returned as is by execute.
	 */
	public ArrayList<BeanRecommendProgram> programList;

	/**
	 * Returns the live field and not a copy, so the next parse clears the very list a caller may
	 * still hold. It returns null if parse has not run.
	 */
	@Override
	public ArrayList<BeanRecommendProgram> execute() {
		return programList;
	}

    @Override
    public void parse(JSONObject object) {

        // The list is created lazily and then cleared, so each parse replaces the previous
        // contents.
        if (programList == null) {
            programList = new ArrayList<BeanRecommendProgram>();
        }

        programList.clear();

        JSONArray array = null;

        try {
            // A missing or non-array "reseedTop" key is logged, and the list is left empty.
            array = object.getJSONArray("reseedTop");
        } catch (JSONException e) {
            LogWrapper.error("DGetReseedTop:" + e.getMessage());
        }

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // The per-element try drops only the element that failed and keeps the ones
                // already parsed.
                try {
                JSONObject ipvpObject = array.getJSONObject(i);

                BeanRecommendProgram program = new BeanRecommendProgram();
                program.id = JsonFields.optString(ipvpObject, "id");
                program.name = JsonFields.optString(ipvpObject, "name");
                // This class always reads "epgID" and does not branch on any EPG mode setting.
                program.epgID = JsonFields.optString(ipvpObject, "epgID");
                program.epgName = JsonFields.optString(ipvpObject, "epgName");
                // The JSON "epgStartTime" value goes into the bean field epgStarTime, and
                // "playTimes" goes into playTime.
                program.epgStarTime = JsonFields.optString(ipvpObject, "epgStartTime");
                program.epgEndTime = JsonFields.optString(ipvpObject, "epgEndTime");
                program.playTime = JsonFields.optString(ipvpObject, "playTimes");
                program.tendency = JsonFields.optString(ipvpObject, "tendency");

                // The image has its own catch for any Exception, so a bad "imageUrl" leaves imgUrl
                // unset while the program is still added.
                try {
                    JSONArray imageArray = ipvpObject.getJSONArray("imageUrl");
                    program.imgUrl = new DPrivateUrl(this, imageArray, 1);
                } catch (Exception e) {
                    LogWrapper.error("DGetReseedTop:" + e.getMessage());
                }

                programList.add(program);
                } catch (JSONException e) {
                    LogWrapper.error("DGetReseedTop:" + e.getMessage());
                }

            }
        }
    }
}
