/*
 * Performs simple GETs through one static DefaultHttpClient, created once at class load with
 * 3-second connect and read timeouts and never shut down. get returns the body of a 200 response,
 * decoded as UTF-8 unless the response names a charset, and null for any other status or any
 * exception, which is only logged through Timber.
 */
package app.http.connector;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import app.log.LogWrapper;
import timber.log.Timber;

public class HttpClientHelper {

    /**
     * Public and non-final, so code elsewhere may replace the shared client every get uses.
     */
    public static HttpClient client;

    static {
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
        HttpConnectionParams.setSoTimeout(httpParams, 3000);
        client = new DefaultHttpClient(httpParams);
    }

    public static String get(String url) {
        try {
            LogWrapper.verboseWithTag("FFFFFF_Req", "get uri=" + url);
            HttpGet mHttpGet = new HttpGet(url);
            HttpResponse response = client.execute(mHttpGet);
            if (response.getStatusLine().getStatusCode() == 200) {
                String rev = EntityUtils.toString(response.getEntity(), "utf-8");
                LogWrapper.verboseWithTag("FFFFFF_Rep", "rev=" + rev);
                return rev;
            }
        } catch (Exception e) {
            Timber.tag("HttpClientHelper").e(e, "Exception");
        }
        return null;
    }
}
