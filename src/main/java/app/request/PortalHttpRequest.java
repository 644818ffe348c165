/*
 * Configures a portal HTTP request through the inherited url, body, params, method and mode
 * fields, with PortalParams supplying the common device, user and signature fields. Constructors
 * that take urlPath then a JSONObject send those fields as query or form parameters. The others
 * send a JSON object or array as the body with the common fields in the URL query, except the one
 * with a method argument, which puts the caller's parameters in the URL and sets no body.
 */
package app.request;

import android.content.Context;

import app.http.connector.ConnectorRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class PortalHttpRequest extends ConnectorRequest
{
    public PortalParams paramBuilder = null;

    public PortalHttpRequest(Context context, String urlPath, JSONObject params)
    {
        this(context, urlPath, params, false);
    }

    /**
     * Only when the inherited method already reads get at construction are the parameters appended
     * to the URL; any other value takes the form branch, which keeps both the name/value pairs and
     * the same fields as a query string in body. The retry count is fixed at 1.
     */
    public PortalHttpRequest(Context context, String urlPath, JSONObject params, boolean retryOnEmpty)
    {
        this.retryOnEmpty = retryOnEmpty;
        this.retryCount = 1;
        paramBuilder = new PortalParams(context);
        this.url = urlPath;
        if(method.equals("get"))
        {
            body = paramBuilder.buildQueryString(params);
            url += body;
        }
        else
        {
            mode = 1;
            this.params = paramBuilder.buildNameValuePairs(params);
            body = paramBuilder.buildQueryString(params);
        }
    }

    /**
     * Same as above, but the caller picks the retry count, and altSign makes the signature
     * timestamp yyyyMMddHHmmss instead of milliseconds.
     */
    public PortalHttpRequest(Context context, String urlPath, JSONObject params, boolean retryOnEmpty, int retry, boolean altSign)
    {
        this.retryOnEmpty = retryOnEmpty;
        this.retryCount = retry;
        paramBuilder = new PortalParams(context);
        this.url = urlPath;
        if(method.equals("get"))
        {
            body = paramBuilder.buildQueryString(params, altSign);
            url += body;
        }
        else
        {
            mode = 1;
            this.params = paramBuilder.buildNameValuePairs(params, altSign);
            body = paramBuilder.buildQueryString(params, altSign);
        }
    }

    /**
     * With rawUrl true, urlPath is sent unchanged; otherwise the common fields and signature are
     * appended, since buildQueryString(null) adds no caller keys. params must be non-null because
     * its text becomes the body.
     */
    public PortalHttpRequest(Context context, JSONObject params, String urlPath, boolean rawUrl)
    {
        retryOnEmpty = false;
        this.retryCount = 1;
        paramBuilder = new PortalParams(context);
        this.method = "post";
        this.mode = 0;
        if(rawUrl)
            this.url = urlPath;
        else
            this.url = urlPath + paramBuilder.buildQueryString(null);
        this.body = params.toString();
    }

    /**
     * Sends the JSON array text as the body, with the common query fields on the URL.
     */
    public PortalHttpRequest(Context context, String urlPath, JSONArray array)
    {
        retryOnEmpty = false;
        this.retryCount = 1;
        paramBuilder = new PortalParams(context);
        this.method = "post";
        this.mode = 0;
        url = urlPath + paramBuilder.buildQueryString(null);
        body = array.toString();
    }

    public PortalHttpRequest(Context context, JSONObject params, String urlPath)
    {
        retryOnEmpty = false;
        this.retryCount = 1;
        paramBuilder = new PortalParams(context);
        this.method = "post";
        this.mode = 0;
        this.url = urlPath + paramBuilder.buildQueryString(null);
        this.body = params.toString();
    }

    public PortalHttpRequest(Context context, JSONObject params, String urlPath, String method)
    {
        retryOnEmpty = false;
        this.retryCount = 1;
        paramBuilder = new PortalParams(context);
        this.method = method;
        this.mode = 0;
        // The params go into the query string, and this constructor assigns no body.
        this.url = urlPath + paramBuilder.buildQueryString(params);
    }
}
