/*
 * Parses a channel-status response into beans that each hold a channel ID and a status string.
 * parse refills the shared channelStatusList field on every call, and getChannelStatusList reads
 * that field, so a read after parse reflects the latest response. A response without a usable
 * "channelStatus" array sets the field to null, and readers then get null instead of a list.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.live.request.ChannelStatusRequest;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelStatusList extends ChannelStatusRequest {

    static {
        // 接口地址，计算后未使用
        String channelStatusUrl = PortalConfig.serverUrl + "/Portal/portal/channel/getChannelStatus";
        String channelStatusUrlNew = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live019";
    }

    /**
     * Last parsed statuses; null before the first parse and after any response whose
     * "channelStatus" array could not be read.
     */
    public ArrayList<BeanChannelStatus> channelStatusList;

    @Override
    public Object getChannelStatusList() {
        ArrayList<BeanChannelStatus> channellist = null;
        if(channelStatusList !=null) {
            channellist = new ArrayList<>(channelStatusList.size());
            for(int i = 0; i< channelStatusList.size(); i++) {
                BeanChannelStatus channel = (BeanChannelStatus) channelStatusList.get(i).clone();
                channellist.add(channel);
            }
        }
        return channellist;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        JSONArray jsonArray = null;
        try {
            if(PlayerConfig.mode==0){
                jsonArray = jsonObject.getJSONArray("channelStatus");
            }else {
                jsonArray = jsonObject.getJSONArray("channelStatus");
            }
        } catch (JSONException e) {
            LogWrapper.error("DGetChannelStatus-" + e.getMessage());
        }
        if(jsonArray!=null) {
            if (channelStatusList == null) {
                channelStatusList = new ArrayList<>();
            }
            // The existing list object is reused and emptied, so code holding the public field
            // directly sees its contents replaced, not a new list.
            channelStatusList.clear();
            for(int i=0;i<jsonArray.length();i++){
                try {
                    JSONObject js = jsonArray.getJSONObject(i);
                    BeanChannelStatus beanChannelStatus = new BeanChannelStatus();
                    beanChannelStatus.channelId = JsonFields.optString(js, "channelID");
                    beanChannelStatus.status = JsonFields.optString(js, "status");
                    channelStatusList.add(beanChannelStatus);
                } catch (JSONException e) {
                    LogWrapper.error("DGetChannelStatus-" + e.getMessage());
                }
            }
        }else{
            channelStatusList =null;
        }
    }
}
