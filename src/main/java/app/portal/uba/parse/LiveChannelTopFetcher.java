/*
 * Turns a JSON "liveChannelTop" array into BeanRecommendProgram entries describing live channels.
 * Each entry holds the current and next programme, the play count, the trend and an image URL. The
 * parse method fills programList and execute returns cloned copies. Which EPG keys are read
 * depends on the global PlayerConfig.epgMode at the moment parse runs. Entries without a usable
 * channelUrl array are left out.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.uba.base.RecommendProgramBaseC;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveChannelTopFetcher extends RecommendProgramBaseC {

	/**
	 * Assigned once during class initialisation and not changed afterwards.
	 */
	public static final String liveChannelTopUrlNew;

	static {
		// path-style endpoint URL, built but unused
		String liveChannelTopUrl = PortalConfig.serverUrl
				+ "/Portal/portal/uba/getLiveChannelTop";
		// Built by joining the server URL, the new API path and the service code.
		liveChannelTopUrlNew = PortalConfig.serverUrl
				+ PortalConfig.newApiPath
				+ "ptl_ipvp_uba_uba008";
	}

	/**
	 * Holds the latest parse output, which execute copies and parse replaces.
	 */
	public ArrayList<BeanRecommendProgram> programList;

	/**
	 * Each element is cloned into a new list, so callers cannot change programList. It returns
	 * null before the first parse.
	 */
	@Override
	public ArrayList<BeanRecommendProgram> execute() {
		ArrayList<BeanRecommendProgram> clondList = null;

		if (programList != null) {
			clondList = new ArrayList<BeanRecommendProgram>(programList.size());
			for (int i = 0; i < programList.size(); i++) {
				clondList.add((BeanRecommendProgram) (programList.get(i).clone()));
			}
		}
		return clondList;
	}

    @Override
    public void parse(JSONObject object) {

        // Lazy creation followed by clear makes each parse replace the previous results instead of
        // adding to them.
        if (programList == null) {
            programList = new ArrayList<BeanRecommendProgram>();
        }

        programList.clear();

        JSONArray array = null;

        // A missing or non-array "liveChannelTop" key is logged, and programList is left empty.
        try {
            array = object.getJSONArray("liveChannelTop");
        } catch (JSONException e) {
            LogWrapper.error("DLiveChannelTop:" + e.getMessage());
        }

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                // With org.json, a missing "channelUrl" key makes getJSONArray throw. The catch at
                // the end of the loop then logs it and skips the element, just as the length check
                // skips an empty array.
                JSONObject ipvpObject = array.getJSONObject(i);
                    // skip channels without any channel URL
                    if (ipvpObject == null
                            || ipvpObject.getJSONArray("channelUrl") == null
                            || ipvpObject.getJSONArray("channelUrl").length() < 1)
                        continue;

                    BeanRecommendProgram program = new BeanRecommendProgram();
                    program.id = JsonFields.optString(ipvpObject, "id");
                    program.name = JsonFields.optString(ipvpObject, "name");
                    program.des = JsonFields.optString(ipvpObject, "description");
                    // When epgMode is 0, parse reads "epgId" together with the series type id and
                    // name. For any other value it reads only "epgID", and the series fields keep
                    // their defaults.
                    if (PlayerConfig.epgMode == 0){
                        program.epgID = JsonFields.optString(ipvpObject, "epgId");
                        program.seriesTypeID = JsonFields.optString(ipvpObject, "epgSeriesTypeId");
                        program.seriesTypeName = JsonFields.optString(ipvpObject, "epgSeriesTypeName");
                    }else{
                        program.epgID = JsonFields.optString(ipvpObject, "epgID");
                    }
                    program.epgName = JsonFields.optString(ipvpObject, "epgName");
                    // The JSON "epgStartTime" value is stored in the bean field epgStarTime.
                    program.epgStarTime = JsonFields.optString(ipvpObject, "epgStartTime");
                    program.epgEndTime = JsonFields.optString(ipvpObject, "epgEndTime");
                    // The key "liveRealImg" goes into imgRealPath, and "playTimes" goes into
                    // playTime.
                    program.imgRealPath = JsonFields.optString(ipvpObject, "liveRealImg");
                    program.playTime = JsonFields.optString(ipvpObject, "playTimes");
                    program.tendency = JsonFields.optString(ipvpObject, "tendency");
                    program.nextProgramName = JsonFields.optString(ipvpObject, "nextProgramName");
                    program.nextProgramDes = JsonFields.optString(ipvpObject, "nextProgramDes");
                    program.nextStartTime = JsonFields.optString(ipvpObject, "nextStartTime");
                    program.nextEndTime = JsonFields.optString(ipvpObject, "nextEndTime");

                // The image block catches any Exception on its own. A missing or bad "imageUrl"
                // therefore leaves imgUrl unset, and the program is still added.
                try {
                    JSONArray imageArray = ipvpObject.getJSONArray("imageUrl");
                    program.imgUrl = new DPrivateUrl(this, imageArray, 1);
                } catch (Exception e) {
                    LogWrapper.error("DLiveChannelTop:" + e.getMessage());
                }

                // The program is added only if the channelUrl check and every earlier read
                // succeeded. An exception from those steps jumps to the catch and skips this
                // element.
                programList.add(program);

            } catch (JSONException e) {
                LogWrapper.error("DLiveChannelTop:" + e.getMessage());
            }
            }
        }
    }
}
