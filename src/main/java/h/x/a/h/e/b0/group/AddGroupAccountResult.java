/*
 * Holds a user name read from a reply: parse stores the reply's userName field, or an empty string
 * for a null reply, and execute returns it, never null.
 */
package h.x.a.h.e.b0.group;

import org.json.JSONObject;

import app.json.JsonFields;
import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * 获取用户名的结果
 */
public class AddGroupAccountResult extends BaseEntity
{
	private static final String url = PortalConfig.clientType + "omc/addGroup4Inspur";
	
	public String userName = "";
	
	@Override
	public String execute()
	{
		if(userName == null)
			userName = "";
		return userName;
	}
	
	@Override
	public void parse(JSONObject response)
	{
		userName = response != null ? JsonFields.optString(response, "userName") : "";
	}
}
