/*
 * Sends JSON POST requests asynchronously through OkHttp and delivers each outcome to a
 * ResponseCallback on the Android main thread. postApi checks that the report module is
 * initialized, wraps the body through ReportParameter, builds the URL from the report base URL
 * plus the API name, and hands the request to enqueuePost. enqueuePost treats an HTTP 200 reply
 * whose JSON resultCode is "0" as success. It re-posts the same request to the Location header on
 * 307 or 308. Any other outcome is reported as a failure carrying the HTTP code and message, or -1
 * for a transport error.
 */
package app.report.http;

import android.os.Handler;
import android.os.Looper;

import app.report.ReportManager;
import app.report.ReportParameter;
import app.report.util.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求管理
 */
public class HttpManager {

    /**
     * Content type given to every request body that postApi builds, declaring the JSON text as
     * UTF-8.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");

    /**
     * enqueuePost delivers both methods through the main-looper Handler; onFailure receives the
     * HTTP status, or -1 when no response arrived.
     */
    public interface ResponseCallback {
        void onSuccess(JSONObject body);

        void onFailure(int code, String errMsg);
    }

    /**
     * Delegates unchanged to enqueuePost; the redirect branch re-enters through here with the
     * rewritten request.
     */
    public static void postRequest(final OkHttpClient client, final Request request,
                                   final ResponseCallback callback) {
        enqueuePost(client, request, callback);
    }

    /**
     * 提交请求，处理返回的结果。
     *
     * @param client   OkhttpClient
     * @param request  Http请求
     * @param callback 回调
     */
    public static void enqueuePost(final OkHttpClient client, final Request request,
                                   final ResponseCallback callback) {
        //在子线程进行异步请求，在主线程获得返回结果
        final Handler handler = new Handler(Looper.getMainLooper());
        // OkHttp runs the callback on its own worker thread, so every result below is posted to
        // the Handler built above, which is bound to the main looper whatever thread called this
        // method.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                Logger2.logError("HttpManager", "post fail " + e.getMessage());
                //子线程返回，调用UI线程更新UI
                if (callback != null) {
                    //在主线程回调
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // -1 marks a transport failure with no HTTP status.
                            callback.onFailure(-1, e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logger2.logInfo("HttpManager", "post success response:" + response);
                if (response.code() == 200) {
                    //业务成功：判断resultCode
                    try {
                        // string() reads the whole body and closes it, so the body cannot be read
                        // a second time.
                        final String msgStr = response.body().string();
                        Logger2.logDebug("HttpManager", "response body:" + msgStr);
                        final JSONObject root = new JSONObject(msgStr);
                        Logger2.logDebug("HttpManager", "response json body:" + root);
                        // A missing resultCode throws JSONException, which is caught below. A 200
                        // reply whose resultCode is anything other than "0" also falls through,
                        // ending in onFailure(200, message).
                        String codeStr = root.getString("resultCode");
                        if ("0".equals(codeStr)) {
                            //成功
                            if (callback != null) {
                                //在主线程回调
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(root);
                                    }
                                });
                            }
                            // Returning here skips the shared failure path at the end of the
                            // method.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 307 || response.code() == 308) {
                    //重定向
                    String location = response.header("Location");
                    Logger2.logInfo("HttpManager", "location:" + location);
                    if (location != null) {
                        //获得重定向新地址，直接向新地址发起请求
                        OkHttpClient clientNew = client;
                        // newBuilder keeps the original method, headers and body, so only the URL
                        // changes for the redirected POST.
                        Request.Builder builderNew = request.newBuilder();
                        builderNew.url(location);
                        Request requestNew = builderNew.build();
                        // Closes the redirect response before the new call so its connection is
                        // released.
                        response.close();
                        postRequest(clientNew, requestNew, callback);
                        return;
                    }
                }
                // code() and message() come from the status line, so the callback can still read
                // them after the close.
                response.close();
                if (callback != null) {
                    //在主线程回调
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(response.code(), response.message());
                        }
                    });
                }
            }
        });
    }

    /**
     * Appends apiName to the report base URL, then passes the result through
     * ReportParameter.buildUrl.
     */
    public final String buildUrl(String apiName) {
        return ReportParameter.getInstance().buildUrl(ReportParameter.getInstance().getReportUrl() + apiName);
    }

    /**
     * Returns false without sending when the module is not initialized, and calls onFailure at
     * once on the caller's thread rather than through the main Handler. Returning true means only
     * that the request was queued.
     */
    public boolean postApi(String apiName, JSONObject bodyJson, ResponseCallback callback) {
        Logger2.logDebug("HttpManager", "apiName:" + apiName + ";data:" + bodyJson);
        if (!ReportManager.getInstance().isInitialized()) {
            if (callback != null) {
                callback.onFailure(-1, "尚未初始化Report模块！");
            }
            return false;
        }
        OkHttpClient client = HttpClientHolder.getInstance().getClient();
        // The caller's JSON is passed through ReportParameter.buildBody before being serialized.
        String bodyJsonStr = String.valueOf(ReportParameter.getInstance().buildBody(bodyJson));
        Logger2.logDebug("HttpManager", "body:" + bodyJsonStr);
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, bodyJsonStr);
        Request.Builder builder = new Request.Builder();
        builder.url(buildUrl(apiName));
        builder.post(body);
        Request request = builder.build();
        enqueuePost(client, request, callback);
        return true;
    }
}
