package app.http.connector;

import android.text.TextUtils;

import app.report.ReportManager;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.ResultCallback;
import client.base.ClientStrategy;
import app.log.helper.LogHelper;
import app.log.DebugLog;
import app.sdk.core.framework.security.Environment2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import o.a0;
import o.b0;
import o.e_2;
import o.q_2;
import o.u;
import o.w;
import o.y;
import o.z;

import org.apache.http.NameValuePair;

/**
 * Uses the same method and mode dispatch as HttpClientConnector. Here a missing or failed response
 * comes back as an empty string rather than null.
 */
public class OkHttpConnector extends ClientStrategy {
    public static final u JSON_MEDIA_TYPE = u
            .a("application/json; charset=utf-8");

    /**
     * Holds only the latest call, including redirect hops, so cancel() cannot reach earlier ones.
     */
    public e_2 call;

    @Override
    public String request(Payload mRequest) {
        String rev = null;
        if (mRequest instanceof ConnectorRequest)
            rev = executeWithRetry((ConnectorRequest) mRequest);
        return rev;
    }

    @Override
    public void setApi(Class<?> cls, String... methodName) {
    }

    @Override
    public void setCallbacks(ResultCallback resultCallback, EventSink m) {
    }

    public String executeWithRetry(ConnectorRequest request) {
        String rev = null;
        try {
            if ("post".equals(request.method)) {
                switch (request.mode) {
                    case 0:
                        rev = post(request.url, request.body);
                        break;
                    case 1:
                        rev = postForm(request.url, request.params, request.body);
                        break;
                    default:
                        break;
                }
            } else if ("get".equals(request.method)) {
                rev = get(request.url);
            }
            // Retry while the response is empty and retries are left
            if (TextUtils.isEmpty(rev)) {
                if (request.retryOnEmpty) {
                    if (request.retryCount > 0) {
                        request.retryCount--;
                        rev = executeWithRetry(request);
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.logErrorTagged("OkHttpConnector", "Exception:" + e.getMessage());
        }

        return rev;
    }

    public String get(String httpUrl) {
        DebugLog.logVerboseTagged("OkHttpConnector", (Object) ("Get request uri=" + httpUrl));
        w.b_2 builder = new w.b_2();
        // Certificate settings are applied only to URLs that Environment2 flags. Others use the
        // builder defaults.
        if (Environment2.getInstance().needsCertificate(httpUrl)) {
            DebugLog.logVerboseTagged("OkHttpConnector", (Object) ("certify post request uri=" + httpUrl));
            builder.a(Environment2.getInstance().getVerifier());
            builder.a(Environment2.getInstance().getSslContext().getSocketFactory());
        }
        builder.a(12000, TimeUnit.MILLISECONDS);
        builder.b(12000, TimeUnit.MILLISECONDS);
        builder.c(12000, TimeUnit.MILLISECONDS);
        w okHttpClient = builder.a();
        y.a_2 requestBuilder = new y.a_2();
        requestBuilder.b(httpUrl);
        return doRequest(okHttpClient, requestBuilder.a(), httpUrl);
    }

    public String post(String httpUrl, String param) {
        DebugLog.logVerboseTagged("OkHttpConnector", (Object) ("Get request uri=" + httpUrl + param));
        w.b_2 builder = new w.b_2();
        if (Environment2.getInstance().needsCertificate(httpUrl)) {
            DebugLog.logVerboseTagged("OkHttpConnector", (Object) ("certify post request uri=" + httpUrl));
            builder.a(Environment2.getInstance().getVerifier());
            builder.a(Environment2.getInstance().getSslContext().getSocketFactory());
        }
        builder.a(12000, TimeUnit.MILLISECONDS);
        builder.b(12000, TimeUnit.MILLISECONDS);
        builder.c(12000, TimeUnit.MILLISECONDS);
        w okHttpClient = builder.a();
        y.a_2 requestBuilder = new y.a_2();
        requestBuilder.b(httpUrl);
        z requestBody = z.a(JSON_MEDIA_TYPE, param);
        requestBuilder.a(requestBody);
        return doRequest(okHttpClient, requestBuilder.a(), httpUrl);
    }

    /**
     * body is used only for logging. A null params list throws in the loop below, which
     * executeWithRetry catches, logs, and turns into null.
     */
    public String postForm(String httpUrl, List<NameValuePair> params, String body) {
        DebugLog.logVerboseTagged("OkHttpConnector", (Object) ("Get request uri=" + httpUrl + body));
        w.b_2 builder = new w.b_2();
        if (Environment2.getInstance().needsCertificate(httpUrl)) {
            DebugLog.logVerboseTagged("OkHttpConnector", (Object) ("certify post request uri=" + httpUrl));
            builder.a(Environment2.getInstance().getVerifier());
            builder.a(Environment2.getInstance().getSslContext().getSocketFactory());
        }
        builder.a(12000, TimeUnit.MILLISECONDS);
        builder.b(12000, TimeUnit.MILLISECONDS);
        builder.c(12000, TimeUnit.MILLISECONDS);
        w okHttpClient = builder.a();
        q_2.a_2 formBodyBuilder = new q_2.a_2();
        for (NameValuePair nameValuePair : params) {
            formBodyBuilder.a(nameValuePair.getName(), nameValuePair.getValue());
        }
        y.a_2 requestBuilder = new y.a_2();
        requestBuilder.b(httpUrl);
        requestBuilder.a(formBodyBuilder.a());
        return doRequest(okHttpClient, requestBuilder.a(), httpUrl);
    }

    /**
     * Returns "" when the status is not 200, when there is no body, or when an IOException occurs.
     * It never returns null.
     */
    public final String doRequest(w okHttpClient, y request, String httpUrl) {
        String rev = "";
        call = okHttpClient.a(request);
        try {
            a0 response = call.U();
            if (response.m() == HttpURLConnection.HTTP_OK) {
                b0 responseBody = response.a();
                if (responseBody != null) {
                    rev = responseBody.q();
                    DebugLog.logVerboseTagged("OkHttpConnector", (Object) ("httpUrl=" + httpUrl + "\n" + "rev=" + rev));
                }
            } else if (response.m() == 307 ||
                    response.m() == 308) {
                // Follow the redirect with the same request sent to the new location
                String location = response.b("Location");
                DebugLog.logVerboseTagged("OkHttpConnector", (Object) ("location:" + location));
                // 307 and 308 require the same method and body to be resent, so the original
                // request is reused. httpUrl keeps the first URL, so reports name it, and each hop
                // recurses once more.
                if (location != null) {
                    y.a_2 requestBuilder = request.f();
                    requestBuilder.b(location);
                    return doRequest(okHttpClient, requestBuilder.a(), httpUrl);
                }
            } else {
                DebugLog.logVerboseTagged("OkHttpConnector", (Object) ("httpUrl=" + httpUrl + "\n" + "code=" + response.m()));
                String errorInfo = response.m() + ";"
                        + response.q();
                ReportManager.getInstance().report(httpUrl, "100",
                        errorInfo);
            }
        } catch (IOException e) {
            // The failure is logged with one code and reported with "-1000", so the two records
            // carry different codes.
            reportError(-16773118, e.getMessage());
            DebugLog.logErrorTagged("OkHttpConnector", "IOException:" + e.getMessage());
            String errorInfo = "-1000" + ";"
                    + "IOException:" + e.getMessage();
            ReportManager.getInstance().report(httpUrl, "100",
                    errorInfo);
        }
        return rev;
    }

    @Override
    public void cancel() {
        // Does nothing before the first request. After that it affects only the latest call.
        if (call != null) {
            call.cancel();
        }
    }

    public final void reportError(int errcode, String errMsg) {
        LogHelper.logTagged("OkHttpConnector", errcode, errMsg);
    }
}
