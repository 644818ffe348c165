/*
 * Holds the process-wide public parameters for reports in a single shared instance and builds both
 * parts of each request. buildUrl appends timestamp, nonce and hmac query parameters to a URL.
 * buildBody wraps a private JSON payload in an envelope of app, device, network, location and IP
 * fields. context must be set first, as ReportManager.init does; until then buildBody returns the
 * payload alone.
 */
package app.report;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import crash.model.GeoInfo;
import crash.model.IpInfo;
import app.report.util.DeviceInfo2;
import app.report.util.Logger2;
import com.torsazo.omc.report.util.DeviceIdUtils;

/**
 * 公共参数获取工具类
 */
public class ReportParameter {
  public ReportParameter() {
  }

  /**
   * The instance is created when getInstance first touches this holder class, and class
   * initialization ensures it is created only once.
   */
  public static final class ReportParameterHolder {
    public static final ReportParameter instance = new ReportParameter();

    public static ReportParameter getInstance() {
      return instance;
    }
  }

  public static ReportParameter getInstance() {
    return ReportParameterHolder.getInstance();
  }

  public Context context;
  public String loginType = "0";
  public String reportUrl = "https://www.report-server.example/report/v2/";
  public String channel;
  public GeoInfo locationProvider = new GeoInfo();
  public IpInfo ipProvider = new IpInfo();
  public String systemType;

  public String getReportUrl() {
    return reportUrl;
  }

  public String getChannel() {
    return channel;
  }

  /**
   * 拼接带签名的Url
   *
   * @param url 上报URL
   * @return 带签名算法的Url
   */
  public String buildUrl(String url) {
    // The timestamp is in whole seconds, so 12345678 ms becomes "12345".
    String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
    final String nonce = DeviceInfo2.randomDigits();
    String hmac = DeviceInfo2.sha1Prefix(timestamp, nonce);
    StringBuilder urlBuilder = new StringBuilder(url);
    // Uses "&" when the URL already has a query and "?" otherwise, so "a?x=1" becomes
    // "a?x=1&timestamp=...".
    urlBuilder.append(url.contains("?") ? "&" : "?");
    url = urlBuilder.append("timestamp=").append(timestamp).append("&nonce=").append(nonce).append("&hmac=")
        .append(hmac).toString();
    Logger2.logDebug("ReportParameter", "url:" + url);
    return url;
  }

  public JSONObject buildBody(JSONObject privateParam) {
    // Without a context the app and device fields cannot be read, so the private payload is
    // returned without the public envelope.
    if (context == null) {
      Logger2.logError("ReportParameter", "尚未初始化公参！");
      return privateParam;
    }
    // If a caller set these public fields to null, empty objects are restored so that toJson below
    // is never called on null.
    if (locationProvider == null) {
      locationProvider = new GeoInfo();
    }

    if (ipProvider == null) {
      ipProvider = new IpInfo();
    }

    JSONObject result = new JSONObject();
    try {
      result.put("reportTime", DeviceInfo2.getCurrentTimeUtc());
      result.put("appName", DeviceInfo2.getAppLabel(context));
      result.put("appId", DeviceInfo2.getPackageName(context));
      // In debug builds a fixed string replaces the device ID from DeviceIdUtils.
      result.put("deviceId",
          Logger2.isDebug() ? "00000000" : new DeviceIdUtils().getAutoDeviceId(context));
      result.put("versionName", DeviceInfo2.getAppVersion(context));
      result.put("platformType", DeviceInfo2.getDeviceModel());
      result.put("systemInfo", DeviceInfo2.getOsVersion());
      result.put("systemType", systemType);
      result.put("networkType", DeviceInfo2.getNetworkType(context));
      result.put("loginType", loginType);
      result.put("locationInfo", locationProvider.toJson());
      result.put("ipInfo", ipProvider.toJson());
      // The private payload is nested under its own key, not merged into the public fields.
      result.put("privateParam", privateParam);
    } catch (JSONException e) {
      // After a JSONException, result keeps only the fields put before the failure, and that
      // partial object is still returned.
      Logger2.logError("JSONException", "ReportBean parse fail!");
    }
    Logger2.logDebug("ReportParameter", "public body:" + result);
    return result;
  }
}
