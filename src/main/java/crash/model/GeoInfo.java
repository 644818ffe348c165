/*
 * Carries location details, coordinates, country name and code, province, city and county, all as
 * strings, and turns them into a flat JSON object.
 */
package crash.model;

import app.report.util.Logger2;
import app.report.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：定位
 */
public class GeoInfo
{

    /**
     * 纬度
     */
    public String latitude;
    /**
     * 经度
     */
    public String longitude;
    /**
     * 国家-名称
     */
    public String countryName;
    /**
     * 国家-代码
     */
    public String countryCode;
    /**
     * 省份
     */
    public String provinceName;
    /**
     * 城市
     */
    public String cityName;
    /**
     * 区县
     */
    public String countyName;


    /**
     * Each of the seven fields goes through StringUtil.orUnknown and is put under a key equal to
     * its field name; if a put throws JSONException, the error is logged and the partly filled
     * object is still returned.
     */
    public JSONObject toJson()
    {
        JSONObject bean = new JSONObject();
        try
        {
            bean.put("latitude", StringUtil.orUnknown(latitude));
            bean.put("longitude", StringUtil.orUnknown(longitude));
            bean.put("countryName", StringUtil.orUnknown(countryName));
            bean.put("countryCode", StringUtil.orUnknown(countryCode));
            bean.put("provinceName", StringUtil.orUnknown(provinceName));
            bean.put("cityName", StringUtil.orUnknown(cityName));
            bean.put("countyName", StringUtil.orUnknown(countyName));
        } catch (JSONException e)
        {
            Logger2.logError("JSONException", "ReportBean parse fail!");
        }
        return bean;
    }


}
