/*
 * Turns the user event-list response into BeanEventInfo beans and hands out copies of them. parse
 * fills the events field from eventList and logs each event id. execute then builds a fresh list
 * of clones, so the caller cannot change the parsed state through the result.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.log.DebugLog;
import app.net.response.base.EventInfoListResult;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserEventsResult extends EventInfoListResult {

    public ArrayList<BeanEventInfo> events;

    /**
     * Endpoint for the user events call, built once at class load from the configured server URL
     * and API path.
     */
    public static final String userEventsUrl = PortalConfig.serverUrl
            + PortalConfig.newApiPath + "ptl_ipvp_friends_fri006";

    @Override
    public void parse(JSONObject object) {
        JSONArray jarr = object.optJSONArray("eventList");//对应的key叫eventList，而不是eventlist...
        // A missing or empty array leaves events unchanged, so execute returns null unless an
        // earlier parse filled it.
        if (jarr != null) {
            try {
                if (jarr.length() > 0) {
                    this.events = new ArrayList<BeanEventInfo>();
                    BeanEventInfo mBean = null;
                    JSONObject jobj;
                    for (int i = 0; i < jarr.length(); i++) {
                        mBean = new BeanEventInfo();
                        jobj = jarr.getJSONObject(i);
                        mBean.createTime = jobj.optString("createTime");
                        mBean.eventId = jobj.optString("eventID");
                        mBean.userName = jobj.optString("userName");
                        mBean.type = jobj.optString("type");
                        // Logs under the MyFriendsCircleActivity tag once per parsed event.
                        DebugLog.logVerboseTagged("MyFriendsCircleActivity", "mBean.eventID: " + mBean.eventId);
                        events.add(mBean);
                    }
                }
            } catch (JSONException e) {
                // A non-object element makes getJSONObject throw, which ends the loop; beans added
                // before it remain in events.
                timber.log.Timber.tag("DGetUserState").e(e.getMessage());

                timber.log.Timber.e(e);
            }
        }
    }

    @Override
    public void onData(String data) {

    }

    @Override
    public ArrayList<BeanEventInfo> execute() {
        ArrayList<BeanEventInfo> beans = null;
        if (this.events != null) {
            // Sized to the parsed list, with each bean cloned, so edits to the returned beans do
            // not reach events.
            beans = new ArrayList<BeanEventInfo>(this.events.size());
            for (int i = 0; i < this.events.size(); i++) {
                beans.add((BeanEventInfo) this.events.get(i).clone());
            }
        }
        return beans;
    }
}
