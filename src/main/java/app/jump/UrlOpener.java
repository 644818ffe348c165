/*
 * Opens a web page in the in-app web screen after adding the values from a
 * HeaderInterceptor.HeaderListener as query parameters. getExtraParams fills a fresh map from that
 * listener on each call, and openUrl appends every entry to the parsed URL before starting the
 * screen.
 */
package app.jump;

import android.content.Context;
import android.text.TextUtils;

import com.torsazo.omc.common.ui.SimpleWebActivity;

import app.net.HeaderInterceptor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class UrlOpener {
    public final HeaderInterceptor.HeaderListener headerProvider;

    public UrlOpener(HeaderInterceptor.HeaderListener headerProvider) {
        this.headerProvider = headerProvider;
    }

    public final Map<String, String> getExtraParams() {
        final HashMap<String, String> params = new HashMap<>();

        // A null listener gives an empty map, and the URL opens with no added parameters.
        if(null != headerProvider) {
            headerProvider.addHeaders(params);
        }
        return params;
    }

    public void openUrl(final Context context, String baseUrl) {
        // A null or empty URL is ignored without opening anything.
        if(TextUtils.isEmpty(baseUrl))
            return;

        final Map<String, String> params = getExtraParams();
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, and
        // such input is silently not opened.
        final HttpUrl url = HttpUrl.parse(baseUrl);
        if(null != url) {
            HttpUrl.Builder builder = url.newBuilder();
            // addQueryParameter encodes each value and appends it even if the URL already has a
            // parameter of that name. HashMap order is unspecified, so the order of added
            // parameters can vary.
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());

            }
            SimpleWebActivity.start(context, builder.toString());
        }
    }
}
