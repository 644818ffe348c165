/*
 * Turns an "epgColumnInfos" array into EPG column beans with name, sort and id strings, and
 * getEpgColumnInfoList returns the stored list itself, not a copy.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.live.request.EpgColumnInfoRequest;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEpgColumnInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LIVE 获取EPG的列
 */
public class EpgColumnInfoList extends EpgColumnInfoRequest {

    static {
        // 接口地址，计算后未使用
        String epgColumnInfoListOttUrl = PortalConfig.ottUrl + "getColumnListOfEpg";
    }

    public ArrayList<BeanEpgColumnInfo> epgColumnInfoList;

    @Override
    public ArrayList<BeanEpgColumnInfo> getEpgColumnInfoList() {
        return epgColumnInfoList;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // A null object here, or a missing or empty array on the next lines, returns early and
        // keeps whatever list an earlier parse produced.
        if (jsonObject == null) return;
        JSONArray list = jsonObject.optJSONArray("epgColumnInfos");
        if (list == null || list.length() <= 0) return;
        // Each successful parse replaces the field with a fresh list sized to the array.
        epgColumnInfoList = new ArrayList<>(list.length());
        for (int i = 0; i < list.length(); i++) {
            JSONObject content = list.optJSONObject(i);
            // Non-object elements are skipped, so the list can be shorter than the array.
            if (content == null) continue;
            BeanEpgColumnInfo epgColumnInfo = new BeanEpgColumnInfo();
            // org.json's optString gives an empty string for an absent key, so missing fields
            // become "" rather than null.
            epgColumnInfo.columnName = content.optString("columnName");
            epgColumnInfo.sort = content.optString("sort");
            epgColumnInfo.id = content.optString("id");
            epgColumnInfoList.add(epgColumnInfo);
        }
    }
}
