/*
 * Hands out one shared OkHttpClient through a nested holder class initialized on first use, so
 * every getInstance caller reuses the same client and its connection pool.
 */
package app.report.http;

import okhttp3.OkHttpClient;

/**
 * http发送器
 */
public class HttpClientHolder {

    public OkHttpClient client;

    public static final class ClientSingleton {
        public static final HttpClientHolder INSTANCE = new HttpClientHolder();

        public static HttpClientHolder get() {
            return INSTANCE;
        }
    }

    public static HttpClientHolder getInstance() {
        return ClientSingleton.get();
    }

    public HttpClientHolder() {
        client = new OkHttpClient();
    }

    public OkHttpClient getClient() {
        return client;
    }
}
