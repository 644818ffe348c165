/*
 * Reads the caNumber field from a reply: parse stores it, or an empty string for a null reply, and
 * execute returns it with null replaced by an empty string.
 */
package h.x.a.h.e.b0.group;

import org.json.JSONObject;

import app.json.JsonFields;
import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * 获取用户的caNumber
 */
public class GetUserByTokenRequest extends BaseEntity
{
	private static final String url = PortalConfig.clientType + "omc/getUserByToken";
	
	public String caNumber = "";
	
	@Override
	public void parse(JSONObject response)
	{
		caNumber = response != null ? JsonFields.optString(response, "caNumber") : "";
	}
	
	@Override
	public String execute()
	{
		if(caNumber == null)
			caNumber = "";
		return caNumber;
	}
}
