/*
 * Sends the GET, JSON POST and form POST calls a ConnectorRequest describes through OkHttp,
 * building a new client per call with 12-second connect, read and write timeouts, plus a custom
 * hostname verifier and SSL socket factory for URLs Environment2 flags. executeWithRetry
 * dispatches on method and mode and re-runs itself while the result is null or empty; each variant
 * ends in doRequest, which runs the call synchronously, follows 307 and 308 redirects itself, and
 * reports other non-200 statuses and IOExceptions. The call field holds the active call so cancel
 * can abort it.
 */
package app.http.connector;

import android.text.TextUtils;

import app.report.ReportManager;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.ResultCallback;
import client.base.ClientStrategy;
import app.log.helper.LogHelper;
import app.log.DebugLog;
import app.env.Environment2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.apache.http.NameValuePair;

public class OkHttpConnector extends ClientStrategy {
    /**
     * Content type of every JSON post; its utf-8 charset also decides how RequestBody.create
     * encodes param.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * Replaced on each doRequest, including every redirect hop, so cancel reaches the newest call.
     */
    public Call call;

    /**
     * Redirect hops followed so far. A connector serves one request (BaseClient makes one for each),
     * and it follows at most 20 hops, as many follow-ups as OkHttp allows its own redirects.
     */
    public int redirects;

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
    public void setCallbacks(ResultCallback resultCallback, EventSink errorCallback) {
    }

    /**
     * Same dispatch as the Apache connector, but TextUtils.isEmpty treats "" as empty too, and
     * doRequest returns "" for non-200 statuses, unfollowed redirects and IOExceptions, so all of
     * these spend a retry. With retryOnEmpty true and retryCount 2 against an unreachable server,
     * the call runs 3 times and leaves retryCount at 0.
     */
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
            // Catches what doRequest does not, such as the IllegalArgumentException OkHttp throws
            // for a malformed URL or a NullPointerException from null params; rev then stays null
            // and no retry follows.
            DebugLog.logErrorTagged("OkHttpConnector", "Exception:" + e.getMessage());
        }

        return rev;
    }

    public String get(String httpUrl) {
        DebugLog.logVerboseTagged("OkHttpConnector", "Get request uri=" + httpUrl);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only URLs Environment2 flags get the custom verifier and socket factory; all others use
        // OkHttp's default TLS checks.
        if (Environment2.getInstance().needsCertificate(httpUrl)) {
            DebugLog.logVerboseTagged("OkHttpConnector", "certify post request uri=" + httpUrl);
            builder.hostnameVerifier(Environment2.getInstance().getVerifier());
            builder.sslSocketFactory(Environment2.getInstance().getSslContext().getSocketFactory());
        }
        // A new client per call means no connection pool or settings are shared between requests.
        builder.connectTimeout(12000, TimeUnit.MILLISECONDS);
        builder.readTimeout(12000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(12000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(httpUrl);
        return doRequest(okHttpClient, requestBuilder.build(), httpUrl);
    }

    public String post(String httpUrl, String param) {
        DebugLog.logVerboseTagged("OkHttpConnector", "Get request uri=" + httpUrl + param);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (Environment2.getInstance().needsCertificate(httpUrl)) {
            DebugLog.logVerboseTagged("OkHttpConnector", "certify post request uri=" + httpUrl);
            builder.hostnameVerifier(Environment2.getInstance().getVerifier());
            builder.sslSocketFactory(Environment2.getInstance().getSslContext().getSocketFactory());
        }
        builder.connectTimeout(12000, TimeUnit.MILLISECONDS);
        builder.readTimeout(12000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(12000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(httpUrl);
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, param);
        requestBuilder.post(requestBody);
        return doRequest(okHttpClient, requestBuilder.build(), httpUrl);
    }

    /**
     * body is only logged; the form is built from params alone, each pair added in list order, so
     * repeated names are sent as repeated fields and a null list throws in the loop.
     */
    public String postForm(String httpUrl, List<NameValuePair> params, String body) {
        DebugLog.logVerboseTagged("OkHttpConnector", "Get request uri=" + httpUrl + body);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (Environment2.getInstance().needsCertificate(httpUrl)) {
            DebugLog.logVerboseTagged("OkHttpConnector", "certify post request uri=" + httpUrl);
            builder.hostnameVerifier(Environment2.getInstance().getVerifier());
            builder.sslSocketFactory(Environment2.getInstance().getSslContext().getSocketFactory());
        }
        builder.connectTimeout(12000, TimeUnit.MILLISECONDS);
        builder.readTimeout(12000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(12000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        for (NameValuePair nameValuePair : params) {
            formBodyBuilder.add(nameValuePair.getName(), nameValuePair.getValue());
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(httpUrl);
        requestBuilder.post(formBodyBuilder.build());
        return doRequest(okHttpClient, requestBuilder.build(), httpUrl);
    }

    /**
     * rev starts as "", so every path except a readable 200 returns an empty string;
     * try-with-resources closes the response on each path, including the redirect return.
     */
    public final String doRequest(OkHttpClient okHttpClient, Request request, String httpUrl) {
        String rev = "";
        // Stored before execute blocks so cancel can abort it; OkHttp then throws an IOException,
        // handled below like any network failure.
        call = okHttpClient.newCall(request);
        try (Response response = call.execute()) {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // string() reads the whole body into memory, decoding with the Content-Type
                    // charset or UTF-8 when none is given.
                    rev = responseBody.string();
                    DebugLog.logVerboseTagged("OkHttpConnector", "httpUrl=" + httpUrl + "\n" + "rev=" + rev);
                }
            } else if (response.code() == 307 ||
                    response.code() == 308) {
                // Follow the redirect with the same request sent to the new location
                String location = response.header("Location");
                DebugLog.logVerboseTagged("OkHttpConnector", "location:" + location);
                // 307 and 308 require the same method and body to be resent, so the original
                // request is reused. httpUrl keeps the first URL, so reports name it, and each hop
                // recurses once more; past the 20th hop the empty answer is returned.
                HttpUrl target = location == null ? null : response.request().url().resolve(location);
                if (target != null && redirects++ < 20) {
                    Request.Builder requestBuilder = request.newBuilder();
                    requestBuilder.url(target);
                    return doRequest(okHttpClient, requestBuilder.build(), httpUrl);
                }
            } else {
                DebugLog.logVerboseTagged("OkHttpConnector", "httpUrl=" + httpUrl + "\n" + "code=" + response.code());
                // For a 503 with message "Service Unavailable" the report reads "503;Service
                // Unavailable"; the message can be empty, for example over HTTP/2.
                String errorInfo = response.code() + ";"
                        + response.message();
                ReportManager.getInstance().report(httpUrl, "100",
                        errorInfo);
            }
        } catch (IOException e) {
            // The log uses code -16773118 while the report uses "-1000" with the exception
            // message; rev stays "".
            reportError(-16773118, e.getMessage());
            DebugLog.logErrorTagged("OkHttpConnector", "IOException:" + e.getMessage());
            String errorInfo = "-1000" + ";"
                    + "IOException:" + e.getMessage();
            ReportManager.getInstance().report(httpUrl, "100",
                    errorInfo);
        }
        return rev;
    }

    /**
     * Aborts the newest call; a call that has already finished is not affected.
     */
    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public final void reportError(int errcode, String errMsg) {
        LogHelper.logTagged("OkHttpConnector", errcode, errMsg);
    }
}
