/*
 * Parses a label's program listing into BeanProgram objects and returns cloned copies on request.
 * parse first stores the response's "count" in a static field shared by every BeanProgram, then
 * rebuilds the programs list from the "programs" array. Entries that fail are logged and skipped.
 * execute returns a fresh list of clones, or null when the last parse found no array.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelProgramList extends BaseEntity {

    /**
     * Reused across parses: cleared and refilled when the array is present, set to null when it is
     * absent.
     */
    public ArrayList<BeanProgram> programs;

    @Override
    public ArrayList<BeanProgram> execute() {
        ArrayList copy = null;
        if(this.programs != null) {
            copy = new ArrayList(this.programs.size());

            for(int i = 0; i < this.programs.size(); ++i) {
                BeanProgram program = this.programs.get(i);
                // Cloning each element keeps the returned list's beans separate from the stored
                // ones; the cast is needed because clone returns Object.
                copy.add((BeanProgram)program.clone());
            }
        }

        return copy;
    }

    @Override
    public void parse(JSONObject response) {
        // Static assignment made before the array check, so even a response without "programs"
        // overwrites the count seen by all BeanProgram users, and the last parse wins.
        BeanProgram.totalCount = JsonFields.optString(response, "count");
        JSONArray programArray = null;
        try {
            // getJSONArray throws when "programs" is missing or not an array; the catch leaves
            // programArray null, so programs becomes null below.
            programArray = response.getJSONArray("programs");
        } catch(JSONException e) {
            LogWrapper.error("DProgramInfosByLabel-" + e.getMessage());
        }

        if(programArray != null) {
            if(this.programs == null) {
                this.programs = new ArrayList();
            }

            // An empty array leaves an empty list here, not null.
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
                    // otherInfo is read only when PlayerConfig.mode is 0; otherwise the field
                    // keeps whatever a new BeanProgram holds.
                    if(PlayerConfig.mode == 0){
                        program.otherInfo = JsonFields.optString(programObject, "otherInfo");
                    }

                    program.hdFlag = JsonFields.optString(programObject, "hdFlag");
                    program.location = JsonFields.optString(programObject, "location");
                    program.peopleCount = JsonFields.optString(programObject, "peopleCount");
                    program.charges = JsonFields.optString(programObject, "charges");
                    program.videoType = JsonFields.optString(programObject, "videoType");

                    try {
                        // Nested try catching any Exception: a missing or malformed "imageUrl"
                        // only loses the image, and the program is still added below.
                        JSONArray imageUrls = programObject.getJSONArray("imageUrl");
                        program.imageUrl = new DPrivateUrl(this, imageUrls, 1);
                    } catch(Exception e) {
                        LogWrapper.error("DProgramInfosByLabel-" + e.getMessage());
                    }

                    this.programs.add(program);
                } catch(JSONException e) {
                    LogWrapper.error("DProgramInfosByLabel-" + e.getMessage());
                }
            }
        } else {
            this.programs = null;
        }
    }

    static {
        // endpoint paths, not used
        String labelProgramsPath = PortalConfig.serverUrl + "/Portal/portal/label/getProgramInfosByLabel";
        String serverUrl = PortalConfig.serverUrl;
        String apiPath = PortalConfig.newApiPath;
        String endpoint = serverUrl + apiPath + "ptl_ipvp_vod_vod016";
    }
}
