/*
 * Adds key/value pairs from a listener to outgoing OkHttp requests, as form fields on POST
 * requests and as query parameters on GET requests. The HeaderListener fills the pairs through
 * getHeaders, and its shouldAddHeaders decides for each request whether intercept changes it at
 * all. Requests to the host portal-stub fail with an IOException before anything else. Requests
 * with other methods are rebuilt but passed on unchanged.
 */
package app.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;

import okhttp3.HttpUrl;

/**
 * An interceptor which adds extra parameters to certain requests: form fields for POST requests and query
 * parameters for GET requests.
 */
public final class HeaderInterceptor implements Interceptor {
    
    /*
     * Fields.
     */
    public HeaderListener listener;
    
    /*
     * Constructors.
     */
    public HeaderInterceptor(HeaderListener listener) {
        this.listener = listener;
    }
    
    /*
     * Public methods.
     */
    public final Map<String, String> getHeaders() {
        // A new map is filled on each call, so the listener is asked again for every request and
        // may return different pairs each time.
        HashMap<String, String> headers = new HashMap<>();
        if (listener != null) {
            listener.addHeaders(headers);
        }
        return headers;
    }
    
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Reject stub URL hosts.
        if (request.url().host().equals("portal-stub")) {
            // This check runs before the listener check, so it applies even when no listener is
            // set.
            throw new IOException("Stub URL !!!");
        }
        
        if (listener == null || !listener.shouldAddHeaders(request)) {
            return chain.proceed(request);
        }
        
        Request.Builder builder = request.newBuilder();
        if (request.method().equals("POST")) {
            FormBody.Builder newBuilder = new FormBody.Builder();
            // Existing form fields are copied first with their encoded names and values, so they
            // come before the added pairs; a body a=1 with pairs {token=x} becomes a=1&token=x.
            boolean isFormBody = request.body() instanceof FormBody;
            if (isFormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    newBuilder.addEncoded(body.encodedName(i), body.encodedValue(i));
                }
            }
            
            // A non-empty body that is not a form body is left unchanged.
            if (!isFormBody && request.body().contentLength() != 0) {
                // Bypassed.
            }
            else {
                // Add the extra parameters.
                Map<String, String> headers = getHeaders();
                if (headers.size() > 0) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        String value = entry.getValue();
                        // A null value is sent as an empty field rather than dropped.
                        newBuilder.add(entry.getKey(), value == null ? "" : value);
                    }
                }
                builder.post(newBuilder.build());
            }
        }
        else if (request.method().equals("GET")) {
            HttpUrl.Builder newBuilder = request.url().newBuilder();
            for (Map.Entry<String, String> entry : getHeaders().entrySet()) {
                // addQueryParameter appends, so a key already present in the URL appears twice
                // rather than being replaced.
                newBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(newBuilder.build());
        }
        
        return chain.proceed(builder.build());
    }
    
    /*
     * Inner classes.
     */
    public interface HeaderListener {
        
        void addHeader(String key, String value);
        
        void addHeaders(HashMap<String, String> headers);
    
        void removeHeader(String key);
        
        boolean shouldAddHeaders(Request request);
    }
}
