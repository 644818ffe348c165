/*
 * Builds a list of BeanProgram objects from the "programs" array of a program-list response and
 * hands out cloned copies through execute. Each entry fills the program's text fields, an optional
 * image URL holder and any poster overlays. Entries that fail are logged and dropped. An absent or
 * empty array leaves programs null, so execute then returns null. The static url field carries the
 * endpoint formed from the portal configuration at class load.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.vod.response.ProgramListModelB;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramList extends ProgramListModelB {

    /**
     * Assigned once in the static block from PortalConfig values read at class initialization.
     */
    public static final String url;

    /**
     * Never left empty by parse: an empty or missing array sets it to null.
     */
    public ArrayList<BeanProgram> programs;

    @Override
    public ArrayList<BeanProgram> execute() {
        ArrayList copy = null;
        if(this.programs != null) {
            copy = new ArrayList(this.programs.size());

            for(int i = 0; i < this.programs.size(); ++i) {
                BeanProgram program = this.programs.get(i);
                // Cast is needed because clone returns Object; each returned bean is a separate
                // instance from the stored one.
                copy.add((BeanProgram)program.clone());
            }
        }

        return copy;
    }

    @Override
    public void parse(JSONObject response) {
        JSONArray programArray = null;
        try {
            // Throws on a missing or non-array key; caught so that programArray stays null and the
            // else branch clears programs.
            programArray = response.getJSONArray("programs");
        } catch(JSONException e) {
            LogWrapper.error("DProgramInfoList-" + e.getMessage());
        }

        if(programArray != null) {
            // Example: {"programs":[]} sets programs to null and returns before the list is
            // touched, unlike LabelProgramList, which would keep an empty list.
            if(programArray.length() == 0) {
                this.programs = null;
                return;
            }
            if(this.programs == null) {
                this.programs = new ArrayList();
            }

            // Refilled from scratch on each parse, so results never accumulate across calls.
            this.programs.clear();

            for(int i = 0; i < programArray.length(); ++i) {
                try {
                    JSONObject programObject = programArray.getJSONObject(i);
                    BeanProgram program = new BeanProgram();

                    program.programId = JsonFields.optString(programObject, "programID");
                    program.assertId = JsonFields.optString(programObject, "assertID");
                    program.providerId = JsonFields.optString(programObject, "providerID");
                    program.programName = JsonFields.optString(programObject, "programName");
                    program.programDescription = JsonFields.optString(programObject, "programDes");
                    program.columnId = JsonFields.optString(programObject, "columnID");
                    program.columnName = JsonFields.optString(programObject, "columnName");
                    program.categoryId = JsonFields.optString(programObject, "categoryID");
                    program.categoryName = JsonFields.optString(programObject, "categoryName");
                    program.time = JsonFields.optString(programObject, "time");
                    program.rank = JsonFields.optString(programObject, "rank");
                    program.updateTime = JsonFields.optString(programObject, "updateTime");
                    program.actors = JsonFields.optString(programObject, "actors");
                    program.director = JsonFields.optString(programObject, "director");
                    // otherInfo is filled only when PlayerConfig.mode is 0.
                    if(PlayerConfig.mode == 0){
                        program.otherInfo = JsonFields.optString(programObject, "otherInfo");
                    }

                    program.hdFlag = JsonFields.optString(programObject, "hdFlag");
                    program.location = JsonFields.optString(programObject, "location");
                    program.peopleCount = JsonFields.optString(programObject, "peopleCount");
                    program.charges = JsonFields.optString(programObject, "charges");

                    // A missing or bad "imageUrl" is logged here, and the program is still kept
                    // without an image.
                    try {
                        JSONArray imageUrls = programObject.getJSONArray("imageUrl");
                        program.imageUrl = new DPrivateUrl(this, imageUrls, 1);
                    } catch(Exception e) {
                        LogWrapper.error("DProgramInfoList-" + e.getMessage());
                    }

                    program.programType = JsonFields.optString(programObject, "programType");
                    program.videoType = JsonFields.optString(programObject, "videoType");
                    program.copyrightType = JsonFields.optString(programObject, "copyrightType");
                    program.provider = JsonFields.optString(programObject, "provider");

                    // Null when "posterOverlay" is absent, and then the program gets no overlays.
                    JSONArray overlayArray = JsonFields.optJSONArray(programObject, "posterOverlay");
                    if (overlayArray != null) {
                        for (int j = 0; j < overlayArray.length(); j++) {
                            BeanPosterOverlay overlay = new BeanPosterOverlay();
                            // A non-object overlay entry throws a JSONException that the outer
                            // catch handles, dropping the whole program, not just that overlay.
                            JSONObject overlayObject = overlayArray.getJSONObject(j);
                            overlay.setPosition(JsonFields.optString(overlayObject,"overlayImageUrl"));
                            overlay.setType(JsonFields.optString(overlayObject,"overlayPosition"));
                            overlay.setText(JsonFields.optString(overlayObject,"overlayTextBackgroundColor"));
                            overlay.setIcon(JsonFields.optString(overlayObject,"overlayText"));
                            // Overlays are appended in array order to the program's posterOverlays
                            // list.
                            program.posterOverlays.add(overlay);
                        }
                    }

                    this.programs.add(program);
                } catch(JSONException e) {
                    // Covers both a non-object program entry and a bad overlay entry; the loop
                    // continues with the next program.
                    LogWrapper.error("DProgramInfoList-" + e.getMessage());
                }
            }
        } else {
            this.programs = null;
        }
    }

    static {
        // alternative endpoint path, not used
        String programListPath = PortalConfig.serverUrl + "/Portal/portal/program/getProgramInfoList";
        String serverUrl = PortalConfig.serverUrl;
        String apiPath = PortalConfig.newApiPath;
        String endpoint = serverUrl + apiPath + "ptl_ipvp_vod_vod011";
        // Static final assignment that must complete before the class finishes initializing.
        url = endpoint;
    }
}
