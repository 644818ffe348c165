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
        programs.clear();
        JSONArray array = null;
        try {
            array = data.getJSONArray("programs");
        } catch (JSONException e) {
            LogWrapper.error(e.getMessage() + "");
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject jsonObj = array.getJSONObject(i);

                    BeanProgram p = new BeanProgram();
                    p.a = JsonFields.optString(jsonObj, "programID");
                    p.b = JsonFields.optString(jsonObj, "assertID");
                    p.c = JsonFields.optString(jsonObj, "providerID");
                    p.d = JsonFields.optString(jsonObj, "programName");
                    p.e = JsonFields.optString(jsonObj, "programDes");
                    p.f = JsonFields.optString(jsonObj, "columnID");
                    p.g = JsonFields.optString(jsonObj, "columnName");
                    p.h = JsonFields.optString(jsonObj, "categoryID");
                    p.i = JsonFields.optString(jsonObj, "categoryName");
                    p.l = JsonFields.optString(jsonObj, "time");
                    p.m = JsonFields.optString(jsonObj, "rank");
                    p.n = JsonFields.optString(jsonObj, "updateTime");
                    p.o = JsonFields.optString(jsonObj, "actors");
                    p.p = JsonFields.optString(jsonObj, "director");
                    p.q = JsonFields.optString(jsonObj, "otherInfo");
                    p.r = JsonFields.optString(jsonObj, "hdFlag");
                    p.s = JsonFields.optString(jsonObj, "location");
                    p.k = JsonFields.optString(jsonObj, "programLabels");
                    p.u = JsonFields.optString(jsonObj, "charges");
                    p.v = JsonFields.optString(jsonObj, "playTimes");

                    try {
                        JSONArray imageUrlArray = jsonObj.getJSONArray("imageUrl");
                        DPrivateUrl privateurl = new DPrivateUrl(this, imageUrlArray, 1);
                        p.j = privateurl;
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
            for (int i = 0; i < programs.size(); i++) {
                programList.add((BeanProgram) programs.get(i).clone());
            }
        }
        return programList;
    }

}
