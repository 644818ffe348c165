/*
 * Turns a portal JSON response holding a "programs" array into a list of BeanProgram objects and
 * hands out copies of that list. parse must run before execute. Each call to parse rebuilds the
 * shared programs field from scratch, and execute reads it, returning null until a first parse has
 * created the list. Failures are logged and absorbed, so a bad response yields an empty or shorter
 * list instead of an exception.
 */
package app.portal.uba.parse;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.uba.base.VodProgramBase;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramList extends VodProgramBase {
    /**
     * Reused across calls to parse: it is created lazily on the first call and cleared, not
     * replaced, on later ones.
     */
    public ArrayList<BeanProgram> programs;

    static {
        String programUrl = PortalConfig.serverUrl + "";
        String programUrl2 = PortalConfig.serverUrl + PortalConfig.newApiPath + "";
    }

    @Override
    public void parse(JSONObject data) {
        if(programs==null) {
            programs = new ArrayList<BeanProgram>();
        }
        // Clearing first means that a response with no usable "programs" array leaves the list
        // empty rather than holding the previous result.
        programs.clear();
        JSONArray array = null;
        try {
            array = data.getJSONArray("programs");
        } catch (JSONException e) {
            LogWrapper.error(e.getMessage() + "");
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element has its own try, so one element that is not a JSON object is logged
                // and skipped. For an array of three where the second entry is a number, the list
                // ends with two beans.
                try {
                    JSONObject jsonObj = array.getJSONObject(i);

                    BeanProgram p = new BeanProgram();
                    p.programId = JsonFields.optString(jsonObj, "programID");
                    p.assertId = JsonFields.optString(jsonObj, "assertID");
                    p.providerId = JsonFields.optString(jsonObj, "providerID");
                    p.programName = JsonFields.optString(jsonObj, "programName");
                    p.programDescription = JsonFields.optString(jsonObj, "programDes");
                    p.columnId = JsonFields.optString(jsonObj, "columnID");
                    p.columnName = JsonFields.optString(jsonObj, "columnName");
                    p.categoryId = JsonFields.optString(jsonObj, "categoryID");
                    p.categoryName = JsonFields.optString(jsonObj, "categoryName");
                    p.time = JsonFields.optString(jsonObj, "time");
                    p.rank = JsonFields.optString(jsonObj, "rank");
                    p.updateTime = JsonFields.optString(jsonObj, "updateTime");
                    p.actors = JsonFields.optString(jsonObj, "actors");
                    p.director = JsonFields.optString(jsonObj, "director");
                    p.otherInfo = JsonFields.optString(jsonObj, "otherInfo");
                    p.hdFlag = JsonFields.optString(jsonObj, "hdFlag");
                    p.location = JsonFields.optString(jsonObj, "location");
                    p.label = JsonFields.optString(jsonObj, "programLabels");
                    p.charges = JsonFields.optString(jsonObj, "charges");
                    p.playTimes = JsonFields.optString(jsonObj, "playTimes");

                    // The image array is optional for each entry. If it is missing or DPrivateUrl
                    // fails, the error is logged, imageUrl keeps its default, and the bean is
                    // still added.
                    try {
                        JSONArray imageUrlArray = jsonObj.getJSONArray("imageUrl");
                        DPrivateUrl privateurl = new DPrivateUrl(this, imageUrlArray, 1);
                        p.imageUrl = privateurl;
                    } catch (Exception e) {
                        LogWrapper.error(e.getMessage() + "");
                    }
                    programs.add(p);
                } catch (JSONException e) {
                    LogWrapper.error(e.getMessage() + "");
                }
            }
        }
    }

    @Override
    public ArrayList<BeanProgram> execute() {
        ArrayList<BeanProgram> programList = null;
        if (programs != null) {
            programList = new ArrayList<BeanProgram>(programs.size());
            // Builds a new list of matching size and fills it with clone() of each bean, so
            // callers can add to or remove from the result without changing programs.
            for (int i = 0; i < programs.size(); i++) {
                programList.add((BeanProgram) programs.get(i).clone());
            }
        }
        return programList;
    }

}
