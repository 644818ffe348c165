/*
 * Parses a "clickInfoList" JSON array into BeanEventInfo beans held in the public eventList field.
 * getData returns a new list holding a clone of each bean, or null if no non-empty array was ever
 * parsed. onData does nothing, so data enters only through parse.
 */
package app.net.response.impl;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.net.response.base.ClickEventListResult;
import timber.log.Timber;

public class ClickEventListApi extends ClickEventListResult {

    /**
     * Built once at class initialization from PortalConfig.serverUrl and newApiPath; later changes
     * to those fields do not reach this value.
     */
    public static final String clickEventUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_friends_fri007";

    public ArrayList<BeanEventInfo> eventList;

    @Override
    public ArrayList<BeanEventInfo> getData() {
        ArrayList<BeanEventInfo> eventListCopy = null;
        if (eventList != null) {
            eventListCopy = new ArrayList<BeanEventInfo>(eventList.size());
            for (int i = 0; i < eventList.size(); i++) {
                eventListCopy.add((BeanEventInfo) eventList.get(i).clone());
            }
        }
        return eventListCopy;
    }

    @Override
    public void onData(String result) {
    }

    @Override
    public void parse(JSONObject obj) {
        JSONArray array = obj.optJSONArray("clickInfoList");

        if (null != array) {
            try {
                // A missing, non-array or empty "clickInfoList" leaves eventList as it was; only a
                // non-empty array replaces it.
                if (array.length() > 0) {
                    eventList = new ArrayList<BeanEventInfo>();

                    for (int i = 0; i < array.length(); i++) {
                        BeanEventInfo eventInfo = new BeanEventInfo();

                        // A non-object element throws JSONException, which ends the loop while
                        // keeping the beans already added.
                        JSONObject object = array.getJSONObject(i);
                        // Each missing key becomes "" through optString; "programID" fills
                        // programId and "likeNot" fills likeInfo.
                        eventInfo.createTime = (object.optString("createTime"));
                        eventInfo.programId = (object.optString("programID"));
                        eventInfo.eventId = (object.optString("eventID"));
                        eventInfo.likeInfo = (object.optString("likeNot"));
                        eventInfo.userName = (object.optString("userName"));
                        
                        this.eventList.add(eventInfo);
                    }
                }
            } catch (JSONException e) {
                Timber.tag("DGetClickEventInfo").e(e.getMessage());
                Timber.e(e);
            }
        }
    }
}
