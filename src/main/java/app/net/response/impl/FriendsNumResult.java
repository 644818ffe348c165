/*
 * Reads the friend counts from the response's num object into a BeanFriendsNum. execute returns
 * that bean itself, not a copy, and it stays null until a response carrying num is parsed.
 */
package app.net.response.impl;

import app.config2.PortalConfig;
import app.json.JsonFields;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriendsNum;

import org.json.JSONObject;

public class FriendsNumResult extends app.net.response.base.FriendsNumResult
{

    public BeanFriendsNum friendsNum;
    public static final String friendsNumUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_friends_fri003";
    
    @Override
    public void parse(JSONObject object)
    {
        JSONObject numObj = object.optJSONObject("num");
        if(numObj != null)
        {
            friendsNum = new BeanFriendsNum();
            // concernNum goes to friendCount and fansNum to pendingCount. Integer.valueOf throws
            // NumberFormatException on any text that is not a whole number, and parse does not
            // catch it.
            friendsNum.friendCount = Integer.valueOf(JsonFields.optString(numObj, "concernNum"));
            friendsNum.pendingCount = Integer.valueOf(JsonFields.optString(numObj, "fansNum"));
        }
    }

    @Override
    public void onData(String data)
    {
        
    }

    @Override
    public BeanFriendsNum execute()
    {
        return friendsNum;
    }

}
