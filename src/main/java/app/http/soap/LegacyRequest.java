package app.http.soap;

import app.bridge.callback.Payload;

/**
 * A SOAP call: operation {@link #method} in {@link #namespace} at {@link #url}, whose one argument
 * is {@link #body}. Sent by LegacyClient.
 */
public class LegacyRequest extends Payload {
    public String url;
    public String namespace;
    public String method;
    public String body;
    /** Connect and read timeout in milliseconds. */
    public int timeout = 12000;
    public boolean retryOnEmpty = false;
    public int retryCount = 1;
}
