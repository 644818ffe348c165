/*
 * Collects the common portal request fields (device type, location, user, token, version, server
 * address, serial number and flag-dependent extras) into paramJson once per instance. It then
 * renders them either as a URL query string or as a list of form name/value pairs. Both renderings
 * append the caller's own key/value pairs and end with an hmac, timestamp and nonce from
 * PortalConfig.sign, which signs only the user name with the timestamp and nonce. Each call signs
 * afresh, so two calls on one instance carry different nonces. PlayerConfig flags are read both at
 * construction and when rendering.
 */
package app.request;

import android.content.Context;
import android.util.JsonReader;

import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.device.AppKeySource;
import app.env.Environment2;
import app.player.config.PlayerConfig;
import app.report.util.DeviceInfo2;
import app.report.util.Logger2;
import user.session.UserSession;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PortalParams
{
    /**
     * Keys here are the plain names (type, user, token and so on) that the builders map to the
     * p-prefixed parameter names.
     */
    public JSONObject paramJson = null;

    public PortalParams(Context context)
    {
        paramJson = new JSONObject();
        // A JSONException stops the remaining puts and is only logged; the builders then meet
        // missing keys, which optString renders as empty strings.
        try
        {
            paramJson.put("type", AppKeySource.type);
            paramJson.put("location", AppConfig.getInstance().loadLocation().code);
            if(PlayerConfig.sscertMode)
                paramJson.put("sscert", Environment2.getInstance().isCertValid()?"true":"false");
                paramJson.put("sscert_version", DeviceInfo2.getAppVersion(context));
            paramJson.put("user", UserSession.getInstance().getUserName());
            paramJson.put("token", UserSession.getInstance().getUserId());
            paramJson.put("version", PlayerConfig.GOODTV?"030106":"030101");
            paramJson.put("pkv", PlayerConfig.platformId);
            paramJson.put("ptn", PlayerConfig.userAgent);
            // With addressMode 0, the full server URL from AppConfig is sent and an empty
            // parameters key is added; any other mode sends only PortalConfig.serverHost.
            paramJson.put("serverAddress", PlayerConfig.addressMode==0 ? AppConfig.getInstance().getServerUrl() : PortalConfig.serverHost);
            paramJson.put("serialNumber", AppKeySource.getSerialNumber(context));
            if(PlayerConfig.addressMode==0)
                paramJson.put("parameters","");
            if(PlayerConfig.extendedLocation)
            {
                // The + "" turns a null from the config into the text null, because putting a null
                // value would remove the key instead of storing it.
                paramJson.put("locationName", AppConfig.getInstance().loadLocation().name + "");
                paramJson.put("countyName", AppConfig.getInstance().getCountyName() + "");
                paramJson.put("ssid",AppConfig.getInstance().getRegion() + "");
            }
        }
        catch(JSONException e)
        {
            Logger2.getLogger("HttpBasePortal").log(e,"JSONException");
        }
    }

    public String buildQueryString(JSONObject httpParams)
    {
        return buildQueryString(httpParams,false);
    }

    /**
     * Returns text starting with ?, so callers can append it straight to a path. Fixed fields come
     * first, then the caller's pairs, then the flag-dependent extras, then the signature. For
     * example, user u1 with no extras and no flags gives ?ptype=...&puser=u1...&ptn=...&hmac=<40
     * hex digits>&timestamp=<ms>&nonce=<hex>.
     */
    public String buildQueryString(JSONObject httpParams, boolean altSign)
    {
        try
        {
            String httpParamString="?ptype=" + URLEncoder.encode(paramJson.optString("type"),"UTF-8");
            httpParamString += "&plocation=" + URLEncoder.encode(paramJson.optString("location"),"UTF-8");
            httpParamString += "&puser=" + URLEncoder.encode(paramJson.optString("user"),"UTF-8");
            httpParamString += "&ptoken=" + URLEncoder.encode(paramJson.optString("token"), "UTF-8");
            httpParamString += "&pversion=" + URLEncoder.encode(paramJson.optString("version"),"UTF-8");
            httpParamString += "&pserverAddress=" + URLEncoder.encode(paramJson.optString("serverAddress"),"UTF-8");
            httpParamString += "&pserialNumber=" + URLEncoder.encode(paramJson.optString("serialNumber"),"UTF-8");
            httpParamString += "&pkv=" + URLEncoder.encode(paramJson.optString("pkv"),"UTF-8");
            httpParamString += "&ptn=" + URLEncoder.encode(paramJson.optString("ptn"),"UTF-8");
            // A caller key that matches a fixed one is sent twice, not replaced.
            httpParamString += encodeExtraParams(httpParams);
            if(PlayerConfig.extendedLocation)
            {
                httpParamString += "&locationName=" + URLEncoder.encode(paramJson.optString("locationName"), "UTF-8");
                httpParamString += "&countyName=" + URLEncoder.encode(paramJson.optString("countyName"), "UTF-8");
                httpParamString += "&ssid=" + URLEncoder.encode(paramJson.optString("ssid"), "UTF-8");
            }
            if(PlayerConfig.GOODTV)
                httpParamString += "&pappName=" + URLEncoder.encode("GoodTV","UTF-8");
            if(PlayerConfig.sscertMode)
                httpParamString += "&sscert=" + URLEncoder.encode(paramJson.optString("sscert"), "UTF-8") + "&version=" + URLEncoder.encode(paramJson.optString("sscert_version"), "UTF-8");
            // Signing has its own catch, so a failure, such as a missing user key after a failed
            // constructor, still returns the query, just without hmac, timestamp and nonce.
            try
            {
                String[] auth_info = PortalConfig.sign(paramJson.getString("user"));
                // altSign replaces the first result with one whose timestamp is yyyyMMddHHmmss.
                if(altSign)
                    auth_info = PortalConfig.signAlt(paramJson.getString("user"));
                httpParamString += "&hmac=" + auth_info[0];
                httpParamString += "&timestamp=" + auth_info[1];
                httpParamString += "&nonce=" + auth_info[2];
            }
            catch(Exception e)
            {
                Logger2.getLogger("HttpBasePortal").log(e,"Exception");
            }
            return httpParamString;
        }
        catch(Exception e)
        {
            // Any exception outside the signing block makes the whole call return null instead of
            // a partial string.
            Logger2.getLogger("HttpBasePortal").log(e,"Exception");
            return null;
        }
    }

    public ArrayList<NameValuePair> buildNameValuePairs(JSONObject httpParams)
    {
        return buildNameValuePairs(httpParams,false);
    }

    /**
     * Form-body counterpart of buildQueryString, with values left unencoded. The sscert pairs come
     * right after plocation, and the extended-location pairs start with ssid, so the field order
     * differs from the query string.
     */
    public ArrayList<NameValuePair> buildNameValuePairs(JSONObject httpParams, boolean altSign)
    {
        try
        {
            ArrayList<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("ptype", paramJson.optString("type")));
            nameValuePairs.add(new BasicNameValuePair("plocation", paramJson.optString("location")));
            if(PlayerConfig.sscertMode)
            {
                nameValuePairs.add(new BasicNameValuePair("sscert", paramJson.optString("sscert")));
                nameValuePairs.add(new BasicNameValuePair("version", paramJson.optString("sscert_version")));
            }
            nameValuePairs.add(new BasicNameValuePair("puser", paramJson.optString("user")));
            nameValuePairs.add(new BasicNameValuePair("ptoken", paramJson.optString("token")));
            nameValuePairs.add(new BasicNameValuePair("pversion", paramJson.optString("version")));
            nameValuePairs.add(new BasicNameValuePair("pserverAddress", paramJson.optString("serverAddress")));
            nameValuePairs.add(new BasicNameValuePair("pserialNumber", paramJson.optString("serialNumber")));
            nameValuePairs.add(new BasicNameValuePair("pkv", paramJson.optString("pkv")));
            nameValuePairs.add(new BasicNameValuePair("ptn", paramJson.optString("ptn")));
            if(PlayerConfig.extendedLocation)
            {
                nameValuePairs.add(new BasicNameValuePair("ssid", paramJson.optString("ssid")));
                nameValuePairs.add(new BasicNameValuePair("locationName", paramJson.optString("locationName")));
                nameValuePairs.add(new BasicNameValuePair("countyName", paramJson.optString("countyName")));
            }
            if(PlayerConfig.GOODTV)
                nameValuePairs.add(new BasicNameValuePair("pappName", "GoodTV"));
            // Caller pairs are streamed from the JSON text. A value that is neither a string nor a
            // number makes nextString throw, which is logged and ends the loop while keeping the
            // pairs already added.
            if(httpParams!=null)
            {
                try
                {
                    JsonReader reader = new JsonReader(new StringReader(httpParams.toString()));
                    try
                    {
                        reader.beginObject();
                        while(reader.hasNext())
                            nameValuePairs.add(new BasicNameValuePair(reader.nextName(),reader.nextString()));
                        reader.endObject();
                    }
                    catch(Exception e)
                    {
                        Logger2.getLogger("HttpBasePortal").log(e,"Exception");
                    }
                    finally
                    {
                        // close runs even after a parse failure; if close itself fails, the outer
                        // handler catches it.
                        reader.close();
                    }
                }
                catch(Exception e)
                {
                    Logger2.getLogger("HttpBasePortal").log(e,"Exception");
                }
            }
            try
            {
                // The signature pairs go last, after the caller's pairs; if signing fails they are
                // left out, but the list is still returned.
                String[] auth_info = PortalConfig.sign(paramJson.getString("user"));
                if(altSign)
                    auth_info = PortalConfig.signAlt(paramJson.getString("user"));
                nameValuePairs.add(new BasicNameValuePair("hmac", auth_info[0]));
                nameValuePairs.add(new BasicNameValuePair("timestamp", auth_info[1]));
                nameValuePairs.add(new BasicNameValuePair("nonce", auth_info[2]));
            }
            catch(Exception e)
            {
                Logger2.getLogger("HttpBasePortal").log(e,"Exception");
            }
            return nameValuePairs;
        }
        catch(Exception e)
        {
            Logger2.getLogger("HttpBasePortal").log(e,"Exception");
            return null;
        }
    }

    /**
     * Turns each top-level key of httpParams into &key=value, with only the value URL-encoded, in
     * the order of httpParams.toString(). A null argument gives an empty string. On a parse error
     * the pairs read before it are kept, so a nested object after "a":"1" yields just &a=1.
     */
    public final String encodeExtraParams(JSONObject httpParams)
    {
        String queryString="";
        if(httpParams!=null)
        {
            try
            {
                JsonReader reader = new JsonReader(new StringReader(httpParams.toString()));
                try
                {
                    reader.beginObject();
                    while(reader.hasNext())
                        queryString += "&" + reader.nextName() + "=" + URLEncoder.encode(reader.nextString(),"UTF-8");
                    reader.endObject();
                }
                finally
                {
                    reader.close();
                }
            }
            catch(Exception e)
            {
                Logger2.getLogger("HttpBasePortal").log(e,"Exception");
            }
        }
        return queryString;
    }
}
