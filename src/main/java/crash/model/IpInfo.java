/*
 * Holds the address, country, region, city and carrier for an IP address as strings, and converts
 * them into a JSON object with one key per field.
 */
package crash.model;

import app.report.util.Logger2;
import app.report.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IpInfo
{
    /**
     * ip
     */
    public String ip;
    /**
     * 国家
     */
    public String country;
    /**
     * 地区
     */
    public String region;
    /**
     * 城市
     */
    public String city;
    /**
     * 运营商
     */
    public String isp;

    /**
     * Keys match the field names; values pass through StringUtil.orUnknown, and a JSONException is
     * logged rather than thrown.
     */
    public JSONObject toJson()
    {
        JSONObject bean = new JSONObject();
        try
        {
            bean.put("ip", StringUtil.orUnknown(ip));
            bean.put("country", StringUtil.orUnknown(country));
            bean.put("region", StringUtil.orUnknown(region));
            bean.put("city", StringUtil.orUnknown(city));
            bean.put("isp", StringUtil.orUnknown(isp));
        } catch (JSONException e)
        {
            Logger2.logError("JSONException", "ReportBean parse fail!");
        }
        return bean;
    }

}
