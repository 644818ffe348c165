/*
 * Represents one network-error record: request URL, error type, error text, a time string, and
 * nested client and server network details. toJson flattens it for storage and upload,
 * CrashStorage rebuilds it through the setters, and CrashUploader sends its JSON with an extra
 * isRealTime field. equals and hashCode cover all six fields, comparing the nested objects by
 * their own value.
 */
package crash.model;

import app.report.util.Logger2;
import app.report.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：数据单元
 */
public class CrashReport2
{
    /**
     * The three-argument constructor leaves this null until setTime or a direct assignment.
     */
    public String time;//上报时间
    public String errorReqUrl;//错误请求接口
    public String errorType;//错误类型
    public String networkError;//网络异常内容内容

    public ClientNetworkInfo clientInfo;//客户端网络具体内容
    public ServerNetworkInfo serverInfo;//服务器网络具体内容

    public CrashReport2()
    {
    }

    /**
     * Stores the three arguments as given, without StringUtil.orUnknown, and leaves time,
     * clientInfo and serverInfo null.
     */
    public CrashReport2(String requestUrl, String errorType, String errStr)
    {
        this.errorReqUrl = requestUrl;
        this.errorType = errorType;
        this.networkError = errStr;
    }

    @Override
    public String toString()
    {
        return "ReportBean{" +
                "time='" + time + '\'' +
                ", errorReqUrl='" + errorReqUrl + '\'' +
                ", errorType='" + errorType + '\'' +
                ", networkError='" + networkError + '\'' +
                ", crashClientInfo=" + clientInfo +
                ", crashServerInfo=" + serverInfo +
                '}';
    }

    /**
     * Writes the four strings through StringUtil.orUnknown, then nests the client and server JSON.
     * A null nested object is replaced by a new empty one and kept in the field, so serializing
     * changes the report: afterwards both nested fields are non-null and equals or hashCode may
     * differ from before. The keys crashClientInfo and crashServerInfo must match those
     * CrashStorage reads.
     */
    public JSONObject toJson()
    {
        JSONObject bean = new JSONObject();
        try
        {
            bean.put("time", StringUtil.orUnknown(time));
            bean.put("errorReqUrl", StringUtil.orUnknown(errorReqUrl));
            bean.put("errorType", StringUtil.orUnknown(errorType));
            bean.put("networkError", StringUtil.orUnknown(networkError));
            if (clientInfo == null)
            {
                clientInfo = new ClientNetworkInfo();
            }
            bean.put("crashClientInfo", clientInfo.toJson());
            if (serverInfo == null)
            {
                serverInfo = new ServerNetworkInfo();
            }
            bean.put("crashServerInfo", serverInfo.toJson());
        } catch (JSONException e)
        {
            Logger2.logError("JSONException", "ReportBean parse fail!");
        }
        return bean;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CrashReport2 that = (CrashReport2) o;

        if (time != null ? !time.equals(that.time) : that.time != null) return false;
        if (errorReqUrl != null ? !errorReqUrl.equals(that.errorReqUrl) : that.errorReqUrl != null)
            return false;
        if (errorType != null ? !errorType.equals(that.errorType) : that.errorType != null)
            return false;
        if (networkError != null ? !networkError.equals(that.networkError) : that.networkError != null)
            return false;
        if (clientInfo != null ? !clientInfo.equals(that.clientInfo) : that.clientInfo != null)
            return false;
        return serverInfo != null ? serverInfo.equals(that.serverInfo) : that.serverInfo == null;

    }

    @Override
    public int hashCode()
    {
        int result = time != null ? time.hashCode() : 0;
        result = 31 * result + (errorReqUrl != null ? errorReqUrl.hashCode() : 0);
        result = 31 * result + (errorType != null ? errorType.hashCode() : 0);
        result = 31 * result + (networkError != null ? networkError.hashCode() : 0);
        // Nested objects add their own value-based hash, so mutating a report's ClientNetworkInfo
        // or ServerNetworkInfo changes the report's hash while it sits in a hash set or map.
        result = 31 * result + (clientInfo != null ? clientInfo.hashCode() : 0);
        result = 31 * result + (serverInfo != null ? serverInfo.hashCode() : 0);
        return result;
    }

    /**
     * The nested setters keep the reference as passed, null included, while the string setters
     * below go through StringUtil.orUnknown.
     */
    public void setClientInfo(ClientNetworkInfo clientInfo)
    {
        this.clientInfo = clientInfo;
    }

    public void setServerInfo(ServerNetworkInfo serverInfo)
    {
        this.serverInfo = serverInfo;
    }

    public void setErrorReqUrl(String errorReqUrl)
    {
        this.errorReqUrl = StringUtil.orUnknown(errorReqUrl);
    }

    public void setErrorType(String errorType)
    {
        this.errorType = StringUtil.orUnknown(errorType);
    }

    public void setNetworkError(String networkError)
    {
        this.networkError = StringUtil.orUnknown(networkError);
    }

    public void setTime(String time)
    {
        this.time = StringUtil.orUnknown(time);
    }
}
