package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.vod.response.ProgramListModelC;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdProgramList extends ProgramListModelC {

    /**
     * Holds the last parse result; null when that response had no entries.
     */
    public ArrayList<BeanProgram> programs;

    @Override
    public ArrayList<BeanProgram> execute() {
        // Stays null when programs is null, so callers of execute must check for null rather than
        // an empty list.
        ArrayList copy = null;
        if(this.programs != null) {
            copy = new ArrayList(this.programs.size());

            for(int i = 0; i < this.programs.size(); ++i) {
                BeanProgram program = this.programs.get(i);
                copy.add((BeanProgram)program.clone());
            }
        }

        return copy;
    }

    @Override
    public void parse(JSONObject obj) {
        // optJSONArray returns null for a missing or non-array value without throwing, so no try
        // is needed here, unlike the getJSONArray calls in ProgramList and ProgramItemList.
        JSONArray programArray = obj.optJSONArray("vodProgramList");

        if(programArray != null) {
            // An empty array is treated like a missing one: programs becomes null and the method
            // returns early.
            if(programArray.length() == 0) {
                this.programs = null;
                return;
            }
            if(this.programs == null) {
                this.programs = new ArrayList();
            }

            // Clearing makes this parse replace the previous list instead of adding to it.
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
                    // otherInfo is read only when PlayerConfig.mode is 0; otherwise the new bean's
                    // value is kept.
                    if(PlayerConfig.mode == 0){
                        program.otherInfo = JsonFields.optString(programObject, "otherInfo");
                    }

                    program.hdFlag = JsonFields.optString(programObject, "hdFlag");
                    program.location = JsonFields.optString(programObject, "location");
                    program.peopleCount = JsonFields.optString(programObject, "peopleCount");
                    program.charges = JsonFields.optString(programObject, "charges");

                    // Separate try, so a missing "imageUrl" only leaves the image unset and the
                    // program is still added.
                    try {
                        JSONArray imageUrls = programObject.getJSONArray("imageUrl");
                        program.imageUrl = new DPrivateUrl(this, imageUrls, 1);
                    } catch(Exception e) {
                        LogWrapper.error("DProgramInfoListSD-" + e.getMessage());
                    }

                    program.programType = JsonFields.optString(programObject, "programType");
                    program.videoType = JsonFields.optString(programObject, "videoType");
                    this.programs.add(program);
                } catch(JSONException e) {
                    // Hit when an entry is not a JSON object; that program is skipped and parsing
                    // continues.
                    LogWrapper.error("DProgramInfoListSD-" + e.getMessage());
                }
            }
        } else {
            this.programs = null;
        }
    }

    static {
        // endpoint paths, not used
        String programListPath = PortalConfig.serverUrl + "/Portal/portal/program/getProgramInfoList";
        String serverUrl = PortalConfig.serverUrl;
        String apiPath = PortalConfig.newApiPath;
        String endpoint = serverUrl + apiPath + "ptl_ipvp_vod_vod203";
    }
}
