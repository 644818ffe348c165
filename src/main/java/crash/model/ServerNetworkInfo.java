/*
 * Holds four server-side probe results as strings: resolution, ping, TCP ping and trace. It
 * compares by value, serializes into the server section of a crash report, and reports through
 * isValid whether every probe has text. Setters store values through StringUtil.orUnknown, and
 * CrashStorage rebuilds instances from the c-prefixed keys toJson writes.
 */
package crash.model;

import android.text.TextUtils;

import app.report.util.Logger2;
import app.report.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：服务端网络信息
 */
public class ServerNetworkInfo
{

    public String resolution;//解析

    public String ping;//ping

    public String tcpPing;//tpcPing

    public String trace;//trace

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ServerNetworkInfo that = (ServerNetworkInfo) o;

        if (resolution != null ? !resolution.equals(that.resolution) : that.resolution != null)
            return false;
        if (ping != null ? !ping.equals(that.ping) : that.ping != null) return false;
        if (tcpPing != null ? !tcpPing.equals(that.tcpPing) : that.tcpPing != null) return false;
        return trace != null ? trace.equals(that.trace) : that.trace == null;

    }

    @Override
    public int hashCode()
    {
        int result = resolution != null ? resolution.hashCode() : 0;
        result = 31 * result + (ping != null ? ping.hashCode() : 0);
        result = 31 * result + (tcpPing != null ? tcpPing.hashCode() : 0);
        result = 31 * result + (trace != null ? trace.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "CrashServerInfo{" +
                "resolution='" + resolution + '\'' +
                ", ping='" + ping + '\'' +
                ", pingTCP='" + tcpPing + '\'' +
                ", trace='" + trace + '\'' +
                '}';
    }

    /**
     * True only when none of the four fields is null or empty per TextUtils.isEmpty; one empty
     * probe, such as trace set to "", makes it false. The logged toJson call only reads the
     * fields.
     */
    public boolean isValid()
    {
        Logger2.logDebug("ServerInfo", "check:" + toJson());
        return (TextUtils.isEmpty(resolution)
                || TextUtils.isEmpty(ping)
                || TextUtils.isEmpty(tcpPing)
                || TextUtils.isEmpty(trace)) ? false : true;
    }

    /**
     * These key names are the ones CrashStorage.loadReports reads; a JSONException is logged and
     * the partly filled object returned.
     */
    public JSONObject toJson()
    {
        JSONObject bean = new JSONObject();
        try
        {
            bean.put("cServerResolution", StringUtil.orUnknown(resolution));
            bean.put("cServerPing", StringUtil.orUnknown(ping));
            bean.put("cServerTCPPing", StringUtil.orUnknown(tcpPing));
            bean.put("cServerTrace", StringUtil.orUnknown(trace));
        } catch (JSONException e)
        {
            Logger2.logError("JSONException", "CrashServerInfo parse fail!");
        }
        return bean;

    }

    /**
     * Setters store StringUtil.orUnknown of the argument, so isValid later checks that result, not
     * the raw input.
     */
    public void setPing(String ping)
    {
        this.ping = StringUtil.orUnknown(ping);
    }

    public void setTcpPing(String tcpPing)
    {
        this.tcpPing = StringUtil.orUnknown(tcpPing);
    }

    public void setResolution(String resolution)
    {
        this.resolution = StringUtil.orUnknown(resolution);
    }

    public void setTrace(String trace)
    {
        this.trace = StringUtil.orUnknown(trace);
    }
}
