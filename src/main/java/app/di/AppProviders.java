/*
 * Holds the provider logic behind the factories. It covers the timeout, the bridge and config
 * sources, and base URLs, which are read from PortalConfig or mapped from each Config01 emission.
 * Several URLs pass through getWellFormedUrl, which substitutes a fixed default when the result
 * won't parse.
 */
package app.di;

import io.reactivex.Observable;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.torsazo.omc.data.bean.config.Config01;

import app.log.DebugLog;
import app.device.AppKeySource;
import app.config2.PortalConfig;
import app.player.config2.ConfigProvider;
import app.ui.util.PasswordValidator;
import app.portal.api.ConfigApi;
import io.reactivex.functions.Function;
import okhttp3.HttpUrl;
import timber.log.Timber;

public abstract class AppProviders {

  public static String getUserAgent(Application app) {
    return AppKeySource.getUserAgent(app);
  }

  public static long getTimeoutMillis() {
    // 12000 ms, which is 12 seconds.
    return 12000;
  }

  public static ConfigProvider createAppBridge(Context context) {
    return new AppBridgeImpl(context);
  }

  public static Observable<Config01> fetchConfig(ConfigApi configApi) {
    // Requests config with the argument "0" on each call.
    return configApi.getConfig01("0");
  }

  public static String getDefaultBaseUrl() {
    return getWellFormedUrl(PortalConfig.vodHost);
  }

  public static String getXaBaseUrl() {
    return getWellFormedUrl(PortalConfig.vodPort);
  }

  public static String getCdnBaseUrl() {
    return getWellFormedUrl(PortalConfig.serverUrl + PortalConfig.newApiPath);
  }

  public static Observable<String> activityBaseUrl(Observable<Config01> configs) {
    // The activity URL is normalized for each emission, unlike the prize, dcs and bandCAShare
    // streams.
    return configs.map(config -> getWellFormedUrl(config.getActivityBaseUrl()));
  }

  public static Observable<String> prizeBaseUrl(Observable<Config01> configs) {
    return configs.map(config -> config.getPrizeBaseUrl());
  }

  public static Observable<String> recommendationBaseUrl(Observable<Config01> configs) {
    return configs.map(config -> {
      // An empty recommendation URL yields a fixed default and leaves PortalConfig untouched.
      // Otherwise a non-empty XA URL overwrites PortalConfig.vodPort as a side effect, which only
      // affects getXaBaseUrl calls made after this emission is mapped.
      if (TextUtils.isEmpty(config.getRecommendationBaseUrl())) {
        return "http://172.16.149.189:8089/RSWeb/";
      }
      else {
        if(!TextUtils.isEmpty(config.getXaBaseUrl())) {
          PortalConfig.vodPort = config.getXaBaseUrl();
        }
        return config.getRecommendationBaseUrl();
      }
    });
  }

  public static Observable<String> dcsBaseUrl(Observable<Config01> configs) {
    return configs.map(config -> config.getDcsBaseUrl());
  }

  public static Observable<String> bandCAShare(Observable<Config01> configs) {
    return configs.map(new Function<Config01, String>() {
      @Override
      public String apply(Config01 config) throws Exception {
        DebugLog.logDebugTagged("test", "bandCAShare: " + config.getbandCAShare());
        return config.getbandCAShare();
      }
    });
  }

  public static boolean isValidUrl(String baseUrl) {
    HttpUrl url = HttpUrl.parse(baseUrl);
    return url != null;
  }

  public static String getWellFormedUrl(String plainUrl) {
    // Empty or unparsable input is only logged; processing continues and the check below decides
    // the result.
    if (TextUtils.isEmpty(plainUrl) || HttpUrl.parse(plainUrl) == null) {
      Timber.e(
          new IllegalArgumentException("invalid url: " + plainUrl), "getWellFormedUrl: %s", plainUrl);
    }
    // The value is passed through PasswordValidator.withSuffix with "/" and rechecked. If it still
    // fails HttpUrl.parse, a fixed default URL replaces it.
    plainUrl = PasswordValidator.withSuffix(plainUrl, "/");
    if (!isValidUrl(plainUrl)) {
      plainUrl = "http://portal-stub/";
    }
    return plainUrl;
  }
}
