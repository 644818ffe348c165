package lib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Posts pay-service forms in the background and reports each answer to its HttpCallback on the
 * main thread: onSuccess for a 2xx status, onFailure for any other status or a failed connection
 * (status 0, no headers).
 */
public class HttpRequester {
    public final OkHttpClient client = new OkHttpClient();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void request(String url, HttpParams params, HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (java.util.Map.Entry<String, String> e : params.fields.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /** The query travels in the URL; the form is empty. */
    public void request(String url, HttpCallback callback) {
        request(url, null, callback);
    }

    public void send(Request request, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(0, null, null, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final boolean ok = response.isSuccessful();
                final byte[] body;
                try {
                    body = response.body() != null ? response.body().bytes() : null;
                } catch (IOException e) {
                    response.close();
                    onFailure(call, e);
                    return;
                }
                final Header[] headers = new Header[response.headers().size()];
                for (int i = 0; i < headers.length; i++) {
                    headers[i] = new BasicHeader(response.headers().name(i), response.headers().value(i));
                }
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(code, headers, body);
                        } else {
                            callback.onFailure(code, headers, body, new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }
}
