/*
 * Parses the "programLabel" array into BeanProgramLabel objects in the reused labels list; execute
 * returns clones of them, or null when the last parse found no array.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramLabel;

import java.util.ArrayList;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.vod.response.ProgramLabelModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramLabelList extends ProgramLabelModel {

    // 获取节目标签信息
    static {
        String programLabelListUrl = PortalConfig.serverUrl + "/Portal/portal/label/getAllProgramLabel";
        String programLabelsUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod015";
    }


    // 对应结果
    public ArrayList<BeanProgramLabel> labels;

    @Override
    public ArrayList<BeanProgramLabel> execute() {
        // Returns a new list with the clone of each label in order, or null when labels is null.
        ArrayList<BeanProgramLabel> copies = null;
        if (labels != null) {
            copies = new ArrayList<>(labels.size());
            for (int i = 0; i < labels.size(); ++i) {
                copies.add((BeanProgramLabel) labels.get(i).clone());
            }
        }
        return copies;
    }

    @Override
    public void parse(JSONObject json) {

        JSONArray array = null;
        try {
            // A missing or non-array key throws; the catch logs it and leaves array null, which
            // sets labels to null below.
            array = json.getJSONArray("programLabel");
        } catch (JSONException e1) {
            LogWrapper.error("DAllProgramLabel-" + e1.getMessage());
        }
        if (array != null) {
            if (labels == null) {
                labels = new ArrayList<>();
            }
            this.labels.clear();


            for(int i = 0; i < array.length(); ++i){
                try {
                    // Each element has its own try, so a non-object element is logged and skipped
                    // while the rest are still added.
                    JSONObject childJson = array.getJSONObject(i);
                    BeanProgramLabel label = new BeanProgramLabel();
                    label.labelValue = JsonFields.optString(childJson, "lableID");
                    label.labelName = JsonFields.optString(childJson, "labelName");


                    labels.add(label);
                } catch (JSONException e) {
                    LogWrapper.error("DAllProgramLabel-" + e.getMessage());
                }
            }
        } else {
            labels = null;
        }
    }
}
