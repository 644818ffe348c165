package app.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import o.a0;
import o.q_2;
import o.t;
import o.y;

import okhttp3.HttpUrl;

/**
 * An interceptor which adds extra parameters to certain requests: form fields for POST requests and query
 * parameters for GET requests.
 */
public final class HeaderInterceptor implements t {
    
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
        // A new map is built on every call; it stays empty without a listener.
        HashMap<String, String> headers = new HashMap<>();
        if (listener != null) {
            listener.addHeaders(headers);
        }
        return headers;
    }
    
    @Override
    public a0 a(t.a_2 chain) throws IOException {
        y request = chain.S();
        // Reject stub URL hosts.
        if (request.g().g().equals("portal-stub")) {
            throw new IOException("Stub URL !!!");
        }
        
        // With no listener, or when the listener declines, the request goes on unchanged.
        if (listener == null || !listener.shouldAddHeaders(request)) {
            return chain.a(request);
        }
        
        y.a_2 builder = request.f();
        if (request.e().equals("POST")) {
            q_2.a_2 newBuilder = new q_2.a_2();
            // Existing form fields are copied into the new body before the extra parameters.
            boolean isFormBody = request.a() instanceof q_2;
            if (isFormBody) {
                q_2 body = (q_2) request.a();
                for (int i = 0; i < body.c(); i++) {
                    newBuilder.b(body.a(i), body.b(i));
                }
            }
            
            // A non-empty body that is not a form body is left unchanged.
            if (!isFormBody && request.a().a() > 0) {
                // Bypassed.
            }
            else {
                // Add the extra parameters.
                Map<String, String> headers = getHeaders();
                if (headers.size() > 0) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        String value = entry.getValue();
                        // Null values become empty form values; the GET branch passes values as
                        // they are.
                        newBuilder.a(entry.getKey(), value == null ? "" : value);
                    }
                }
                // An empty non-form POST body is replaced by a form body holding only the extras.
                builder.a(newBuilder.a());
            }
        }
        else if (request.e().equals("GET")) {
            // For GET the extras go into the URL. Methods other than GET and POST keep their
            // parameters unchanged.
            HttpUrl.Builder newBuilder = request.g().i();
            for (Map.Entry<String, String> entry : getHeaders().entrySet()) {
                newBuilder.b(entry.getKey(), entry.getValue());
            }
            builder.a(newBuilder.a());
        }
        
        return chain.a(builder.a());
    }
    
    /*
     * Inner classes.
     */
    public interface HeaderListener {
        
        void addHeader(String key, String value);
        
        void addHeaders(HashMap<String, String> headers);
    
        void removeHeader(String key);
        
        boolean shouldAddHeaders(y request);
    }
}
