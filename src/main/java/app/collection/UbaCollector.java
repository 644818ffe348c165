/*
 * Builds one collection record from the caller's fields plus location, client, area and CA values
 * read from ConfigStore, then sends it as a text/plain POST to url. The HTTP call is enqueued on
 * OkHttp, and its result is only logged; a failed call is retried through the static client.
 * Stored values that are missing fall back to "-1", or to "0.0" for coordinates, so none of those
 * fields is left empty.
 */
package app.collection;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.report.util.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UbaCollector {

    /**
     * Target of each send; setUrl changes it for requests built afterwards.
     */
    public static String url = "http://203.0.113.10:8080";

    public static String portalUrl = "http://portal.example/DataCollection";

    public static int retryCount;

    /**
     * Replaced by each send call; a retry uses whatever client it holds at that moment.
     */
    public static OkHttpClient client;

    private static final String LOGTAG = "UBAUtils";

    public static OkHttpClient getClient() {
        return client;
    }

    public static void collect(Context context,
                               String accessTypeId,
                               String accessName,
                               String currentAreaCode,
                               String currentDate,
                               String[] builder, int type) {
        Logger2.debug(LOGTAG, "postGDUBACollection 广东省网数据采集  " + Arrays.toString(builder));
        //-1表示上报未知进入
        String targetCode;
        // Null and empty both map to "-1"; this value fills the page-ID field, not the area field.
        if (TextUtils.isEmpty(currentAreaCode)) {
            targetCode = "-1";
        } else {
            targetCode = currentAreaCode;
        }
//        纬度
        String latitude;
        latitude = ConfigStore.getConfig(context, "gps.location.latitude");
//        经度
        String longitude;
        longitude = ConfigStore.getConfig(context, "gps.location.longitude");
//        clientID
        String clientID;
        clientID = ConfigStore.getConfig(context, "clientID");
        String areaCode;
        areaCode = ConfigStore.getConfig(context, "ca_area_code");
        //        用户caID
        String userCaID = ConfigStore.getConfig(context, "user_ca_id");
        //-1表示caID未未空或为空.
        if (TextUtils.isEmpty(userCaID)) {
            userCaID = "-1";
        }
        // ConfigStore returns "" for a missing key, so the empty check is what usually triggers
        // these defaults.
        if ("".equals(latitude) || latitude == null) {
            latitude = "0.0";
        }
        if ("".equals(longitude) || longitude == null) {
            longitude = "0.0";
        }
        if ("".equals(clientID) || clientID == null) {
            clientID = "-1";
        }
        if ("".equals(areaCode) || areaCode == null) {
            areaCode = "-1";
        }
        // Record layout: seven pipe-terminated fields (event, name, client, area, CA, page,
        // longitude_latitude), then the timestamp, currentDate and each builder item joined by ^,
        // ending in CRLF; with no stored values and builder {"a","b"} it ends
        // ...|-1|0.0_0.0|TIME^DATE^a^b followed by CRLF.
        StringBuffer sb_builder = new StringBuffer();
        //事件ID
        sb_builder.append(accessTypeId + "|");
        //业务名称
        sb_builder.append(accessName + "|");
        //clientID
        sb_builder.append(clientID + "|");
        //行政区域
        sb_builder.append(areaCode + "|");
        //CAID
        sb_builder.append(userCaID + "|");
        //页面ID
        sb_builder.append(targetCode + "|");
        //经纬度
        sb_builder.append(longitude + "_" + latitude + "|");
        //上报时间
        sb_builder.append(DateFormatter.format2(System.currentTimeMillis()) + "^");
        sb_builder.append(currentDate + "^");
        // With a null or empty builder no CRLF is added, so the record ends in the ^ after
        // currentDate.
        if (builder != null && builder.length > 0) {
            for (int j = 0; j < builder.length; j++) {
                // Only the last item gets CRLF instead of ^, so no separator trails the final
                // value.
                if (j == builder.length - 1) {
                    sb_builder.append(builder[j] + "\r\n");
                } else {
                    sb_builder.append(builder[j] + "^");
                }
            }
        }
        String s = sb_builder.toString();
        Logger2.debug(LOGTAG, "collectData  is " + s);
        send(s, type);
    }

    public static void setUrl(String url) {
        UbaCollector.url = url;
    }

    /**
     * 原始上报数据的text/plain的方式
     */
    public static void send(String collectData, int type) {
        // A new client on each call, stored in the static field that onFailure reads back through
        // getClient.
        client = new OkHttpClient();

        OkHttpClient.Builder okHttpClientBuilder = client.newBuilder();
        okHttpClientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
        okHttpClientBuilder.build();

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), collectData);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(body);
        Request request = requestBuilder.build();

        Logger2.debug(LOGTAG, "httpPost  collectData=" + collectData.toString());
        Logger2.debug(LOGTAG, "httpPost  request=" + request.toString());
        // Asynchronous: send returns before the request completes, and the outcome is only logged,
        // never returned to the caller.
        client.newCall(request).enqueue(new Callback() {
            // Per-callback counter; the same callback is re-enqueued on each retry, so it counts
            // attempts for this one record.
            private int callRetryCount;

            @Override
            public void onFailure(Call call, final IOException e) {
                Logger2.error(LOGTAG, "httpPost  onFailure..");
                Logger2.error(LOGTAG, "httpPost  IOException=" + e);
                Logger2.error(LOGTAG, "httpPost  mTimes=" + callRetryCount);
                // Three retries, four attempts in all: at counts 0, 1 and 2 the call is retried,
                // and at count 3 the counter resets to 0 and the final failure is logged.
                if (callRetryCount < 3) {
                    callRetryCount++;
                    getClient().newCall(call.request()).enqueue(this);
                } else {
                    callRetryCount = 0;
                    Logger2.error(LOGTAG, "data collect fail,httpPost  IOException=" + e.toString());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger2.debug(LOGTAG, "httpPost  onResponse..");
                final int code = response.code();
                Logger2.debug(LOGTAG, "httpPost  code=" + code);
                // Only 200 counts as success; other statuses are logged but not retried, because
                // only IOExceptions reach onFailure.
                if (code == 200) {
                    Logger2.debug(LOGTAG, "data collect success  ");
                } else {
                    Logger2.debug(LOGTAG, "data collect fail  ");
                }
                // Closing releases the connection back to OkHttp; the body is never read.
                response.close();
            }
        });
    }

}
