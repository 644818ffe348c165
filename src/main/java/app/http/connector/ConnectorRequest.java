/*
 * Holds one call's settings for the connectors: URL, form pairs or raw body, post mode (0 raw
 * JSON, 1 form), method, and empty-result retry budget.
 */
package app.http.connector;

import java.util.List;

import org.apache.http.NameValuePair;

import app.bridge.callback.Payload;

public class ConnectorRequest extends Payload {
    public String url;
    public List<NameValuePair> params;
    public String body;
    public int mode = 1;
    public String method = "post";
    public boolean retryOnEmpty = false;
    public int retryCount = 5;
}
