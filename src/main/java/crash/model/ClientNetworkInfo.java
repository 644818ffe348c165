/*
 * Holds four client-side network strings for a crash report, compares them by value, and turns
 * them into the client section of the report's JSON. Setters and toJson both pass values through
 * StringUtil.orUnknown.
 */
package crash.model;

import app.report.util.Logger2;
import app.report.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：客户端网络信息
 */
public class ClientNetworkInfo
{

    public String networkType;

    public String ip;

    public String gateway;

    public String dns;

    @Override
    public String toString()
    {
        return "CrashClientInfo{" +
                "networkType='" + networkType + '\'' +
                ", ip='" + ip + '\'' +
                ", gateway='" + gateway + '\'' +
                ", cDNS='" + dns + '\'' +
                '}';
    }

    /**
     * Writes under c-prefixed keys that differ from the field names; CrashStorage.loadReports
     * reads these same keys, so renaming one breaks reloading saved reports. A JSONException is
     * only logged, and the partly filled object is still returned.
     */
    public JSONObject toJson()
    {
        JSONObject bean = new JSONObject();
        try
        {
            bean.put("cClientNetworkType", StringUtil.orUnknown(networkType));
            bean.put("cClientIP", StringUtil.orUnknown(ip));
            bean.put("cClientGateway", StringUtil.orUnknown(gateway));
            bean.put("cClientDNS", StringUtil.orUnknown(dns));
        } catch (JSONException e)
        {
            Logger2.logError("JSONException", "CrashClientInfo parse fail!");
        }
        return bean;
    }

    /**
     * Equal only when all four fields match, with null equal only to null; comparing getClass
     * keeps a subclass from equalling a base instance.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClientNetworkInfo that = (ClientNetworkInfo) o;

        if (networkType != null ? !networkType.equals(that.networkType) : that.networkType != null)
            return false;
        if (ip != null ? !ip.equals(that.ip) : that.ip != null) return false;
        if (gateway != null ? !gateway.equals(that.gateway) : that.gateway != null) return false;
        return dns != null ? dns.equals(that.dns) : that.dns == null;

    }

    /**
     * Folds fields in declaration order with multiplier 31, null counting as 0; with only ip set
     * to hash h, the result is 31*31*h.
     */
    @Override
    public int hashCode()
    {
        int result = networkType != null ? networkType.hashCode() : 0;
        result = 31 * result + (ip != null ? ip.hashCode() : 0);
        result = 31 * result + (gateway != null ? gateway.hashCode() : 0);
        result = 31 * result + (dns != null ? dns.hashCode() : 0);
        return result;
    }

    /**
     * Each setter stores StringUtil.orUnknown of the argument, unlike a direct field write.
     */
    public void setGateway(String gateway)
    {
        this.gateway = StringUtil.orUnknown(gateway);
    }

    public void setIp(String ip)
    {
        this.ip = StringUtil.orUnknown(ip);
    }

    public void setNetworkType(String networkType)
    {
        this.networkType = StringUtil.orUnknown(networkType);
    }

    public void setDns(String dns)
    {
        this.dns = StringUtil.orUnknown(dns);
    }
}
