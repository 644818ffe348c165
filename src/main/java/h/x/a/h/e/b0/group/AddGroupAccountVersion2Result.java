/*
 * Holds the user name from a reply: parse keeps the reply's userName field, empty for a null
 * reply, and execute returns it with null turned into an empty string; the group manager also
 * saves a non-empty result as the xmpp.username preference.
 */
package h.x.a.h.e.b0.group;

import org.json.JSONObject;

import app.json.JsonFields;
import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * 
 * 获取帐号信息接口（V2）
 * 
 */
public class AddGroupAccountVersion2Result extends BaseEntity
{
	private static final String url = PortalConfig.clientType + "omc/addGroup4InspurVersion2";
	
	public String userName = "";
	
	@Override
	public void parse(JSONObject response)
	{
		userName = response != null ? JsonFields.optString(response, "userName") : "";
	}
	
	@Override
	public String execute()
	{
		if(userName == null)
			userName = "";
		return userName;
	}
}
