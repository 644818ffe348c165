/*
 * Turns the friends event-list response into BeanEventInfo beans and hands out copies of them.
 * parse fills the events field from the eventList array, and execute later builds a fresh list of
 * clones from it. The caller can therefore change the result without touching the parsed state.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.net.response.base.EventInfoListResult;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsEventsResult extends EventInfoListResult {

    public ArrayList<BeanEventInfo> events;

    /**
     * Endpoint for the friends events call, built once at class load from the configured server
     * URL and API path.
     */
    public static final String friendsEventsUrl = PortalConfig.serverUrl
            + PortalConfig.newApiPath + "ptl_ipvp_friends_fri005";

    @Override
    public void parse(JSONObject object) {
        JSONArray jarr = object.optJSONArray("eventList");
        // A missing or empty array leaves events as it was, so execute returns null unless a parse
        // has filled it.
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
                        events.add(mBean);
                    }
                }
            } catch (JSONException e) {
                // getJSONObject throws when an element is not an object; the loop then stops, and
                // any beans already added stay in events.
                timber.log.Timber.tag("DGetFriendsState").e(e.getMessage());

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
            // Sized to the parsed list, and each bean is cloned, so changes made by the caller do
            // not reach events.
            beans = new ArrayList<BeanEventInfo>(this.events.size());
            for (int i = 0; i < this.events.size(); i++) {
                beans.add((BeanEventInfo) this.events.get(i).clone());
            }
        }
        return beans;
    }

}
