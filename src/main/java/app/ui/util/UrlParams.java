/*
 * Holds the query part of a URL and returns parameter values either from a decoded map or, before
 * decodeParams runs, by regex on the raw text.
 */
package app.ui.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParams {
    public String query;

    public String encoding = "utf-8";

    public Map<String, String> params;

    public boolean decoded = false;

    public UrlParams() {
    }

    public static UrlParams parse(String url) {
        UrlParams up = new UrlParams();
        String[] parts = url.split("\\?", 2);
        // Keeps everything after the first '?', including any "#fragment"; a URL with no '?' gives
        // an empty query.
        up.query = parts.length > 1 ? parts[1] : "";

        parts = url.split("#", 2);
        String fragment = parts.length > 1 ? parts[1] : "";
        return up;
    }

    public UrlParams decodeParams() throws UnsupportedEncodingException {
        // Decoding happens once, and later calls return the same map.
        if (decoded) return this;

        String query = this.query.split("#")[0];
        String[] array = query.split("&");
        params = new HashMap<String, String>(array.length);
        for (int i = 0; i < array.length; i++) {
            // The limit -1 keeps "a=" as key a with an empty value, while pairs like "c" or
            // "d=1=2" are skipped. Only values are URL-decoded: "a=1&b=x%20y" gives a=1 and b=x y.
            String[] kv = array[i].split("=", -1);
            if (kv.length == 2) {
                params.put(kv[0], URLDecoder.decode(kv[1], encoding));
            }
        }
        decoded = true;
        return this;
    }

    public String getParam(String key) {
        if (decoded) {
            return params.get(key);
        } else {
            String query = this.query.split("#")[0];
            // The key is used as a regular expression, and the value is returned undecoded, so
            // "x%20y" stays as it is.
            Pattern pat = Pattern.compile("(^|&)" + key + "=([^&]*)");
            Matcher mat = pat.matcher(query);
            return mat.find() ? mat.group(2) : null;
        }
    }
}
