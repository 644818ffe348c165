/*
 * Configures a SOAP portal call: a PortalHeader carrying the method name and parameters is
 * serialised as the body and sent to doRequest at the AppConfig server URL, with a retry count of
 * 1 and a timeout of 8000.
 */
package app.request;

import android.content.Context;

import app.config3.AppConfig;
import app.http.soap.LegacyRequest;

import org.json.JSONObject;

public class PortalSoapRequest extends LegacyRequest
{
    public PortalHeader header = null;

    public PortalSoapRequest(Context context, String method, JSONObject parameters)
    {
        this(context, method, parameters, false);
    }

    public PortalSoapRequest(Context context, String method, JSONObject parameters, boolean retryOnEmpty)
    {
        header = new PortalHeader(context);
        header.setMethod(method);
        header.setParameters(parameters);
        this.retryOnEmpty = retryOnEmpty;
        this.retryCount = 1;
        this.timeout = 8000;
        this.method = "doRequest";
        this.namespace = "http://soap.example/";
        this.url = AppConfig.getInstance().getServerUrl();
        // Serialised after setMethod and setParameters because body is a text snapshot; later
        // header changes are not sent.
        this.body = header.getHeader().toString();
    }
}
