/*
 * Converts a reply's "programs" array into recommended program beans, and execute returns cloned
 * copies. parse clears and refills one list, reading plain fields as strings.
 * PlayerConfig.serverMode chooses between differently cased keys for the series type id. The
 * "imageUrl" array is wrapped in a DPrivateUrl, and the "epgImageUrl" array is scanned for image
 * addresses. Each image step has its own try, so a missing image array leaves that field unset but
 * still keeps the program.
 */
package app.portal.uba.parse;

import android.text.TextUtils;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.uba.base.RecommendProgramBaseH;

/**
 * 获取演员相关推荐影片JSON 解析类
 *
 */
public class RecommendProgramList extends RecommendProgramBaseH {
    /**
     * Built once from PortalConfig in the static block at class load.
     */
    public static final String artistProgramNewUrl;

    static {
        String artistProgramUrl = PortalConfig.serverUrl + "/Portal/portal/uba/getProByArtist";
        artistProgramNewUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "";
    }

    /**
     * Reused across parse calls. It is null until the first parse.
     */
    public ArrayList<BeanRecommendProgram> programs;

    @Override
    public ArrayList<BeanRecommendProgram> execute() {
        ArrayList<BeanRecommendProgram> dest = null;
        if (this.programs != null) {
            dest = new ArrayList<BeanRecommendProgram>(programs.size());
            for (int i = 0; i < this.programs.size(); i++) {
                BeanRecommendProgram src = this.programs.get(i);
                dest.add((BeanRecommendProgram) src.clone());
            }
        }
        return dest;
    }

    @Override
    public void parse(JSONObject json) {
        // Created lazily. The clear that follows makes each parse replace the earlier results.
        if (this.programs == null) {
            this.programs = new ArrayList<BeanRecommendProgram>();
        }

        this.programs.clear();

        JSONArray onArray = null;
        try {
            // A missing "programs" key is logged, and the list stays empty.
            onArray = json.getJSONArray("programs");
        } catch (JSONException e) {
            LogWrapper.error("" + e.getMessage());
        }

        if (onArray != null) {
            for (int i = 0; i < onArray.length(); i++) {
                try {
                    JSONObject iObject = onArray.getJSONObject(i);
                    BeanRecommendProgram program = new BeanRecommendProgram();
                    // The group comes from "type", the actor name from "name" and the description
                    // from "description".
                    program.group = JsonFields.optString(iObject, "type");
                    program.actorId = JsonFields.optString(iObject, "");
                    program.actorName = JsonFields.optString(iObject, "name");
                    program.actorDesc = JsonFields.optString(iObject, "description");

                    // JSON keys are case-sensitive: mode 0 reads "epgSeriesTypeId", and other
                    // modes read "epgSeriesTypeID".
                    if (PlayerConfig.serverMode == 0) {
                        program.seriesId = JsonFields.optString(iObject, "");
                        program.seriesTypeId = JsonFields.optString(iObject, "epgSeriesTypeId");
                        program.seriesCode = JsonFields.optString(iObject,"");
                    } else {
                        program.seriesId = JsonFields.optString(iObject, "");
                        program.seriesTypeId = JsonFields.optString(iObject, "epgSeriesTypeID");
                        program.seriesCode = JsonFields.optString(iObject, "");
                    }

                    program.seriesName = JsonFields.optString(iObject,"epgSeriesName");
                    program.seriesTypeName = JsonFields.optString(iObject,"epgSeriesTypeName");
                    program.seriesDesc = JsonFields.optString(iObject, "");
                    // Start and end times and the play count are stored as raw strings.
                    program.startTime = JsonFields.optString(iObject, "epgStartTime");
                    program.endTime = JsonFields.optString(iObject, "epgEndTime");
                    program.playCount = JsonFields.optString(iObject, "playTimes");
                    program.realImg = JsonFields.optString(iObject, "liveRealImg");

                    // This catches any Exception, including errors from the DPrivateUrl
                    // constructor, so a bad "imageUrl" only leaves hImage unset.
                    try {
                        JSONArray jarray = iObject.getJSONArray("imageUrl");
                        DPrivateUrl addr = new DPrivateUrl(this, jarray,
                                1);
                        program.hImage = addr;
                    } catch (Exception e) {
                        LogWrapper.error("" + e.getMessage());
                    }

                    // Every element is visited, and a later element with a non-empty value
                    // overwrites an earlier one, so the last non-empty value wins.
                    // TextUtils.isEmpty treats null and "" alike, so neither replaces a value
                    // already set.
                    try {
                        JSONArray epgeArray = iObject
                                .getJSONArray("epgImageUrl");
                        for (int j = 0; j < epgeArray.length(); j++) {
                            JSONObject epgObject = epgeArray.getJSONObject(j);
                            if (!TextUtils.isEmpty(JsonFields.optString(epgObject,"", null))) {
                                program.hImageURL = JsonFields.optString(epgObject, "", null);
                            }
                            if (!TextUtils.isEmpty(JsonFields.optString(epgObject,"", null))) {
                                program.vImageURL = JsonFields.optString(epgObject, "", null);
                            }

                        }
                    } catch (Exception e) {
                        LogWrapper.error("" + e.getMessage());
                    }

                    // Added even when either image step failed, so programs can lack images.
                    this.programs.add(program);
                } catch (JSONException e) {
                    LogWrapper.error("" + e.getMessage());
                }
            }
        }
    }
}
