package app.di2;

import com.torsazo.omc.app.common.StartViewModel;

import app.player.config2.AccountInfo;
import app.net.HeaderInterceptor;
import app.portal.api.AccountApi;
import app.portal.api.ConfigApi;
import app.portal.api.PortalConfigApi;
import app.json.core.JsonParser;

import i.b_2;

import m.a.a_2;

/**
 * Static setters that write each dependency into a StartViewModel field. Parameter names differ
 * from the fields they fill, so go by the method body.
 */
public final class StartViewModelInjector implements b_2<StartViewModel> {
  public static void injectCache(StartViewModel instance, HeaderInterceptor.HeaderListener analytics) {
    instance.analytics = analytics;
  }

  public static void injectService(StartViewModel instance, JsonParser moshi) {
    instance.moshi = moshi;
  }

  public static void injectBaseUrl(StartViewModel instance, String channelId) {
    instance.channelId = channelId;
  }

  /**
   * Stores the provider itself, not a ConfigApi value.
   */
  public static void injectConfig(StartViewModel instance, a_2<ConfigApi> configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectSession(StartViewModel instance,
      a_2<AccountApi> advertProvider) {
    instance.advertProvider = advertProvider;
  }

  public static void injectEventBus(StartViewModel instance, AccountInfo preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectUser(StartViewModel instance,
      a_2<PortalConfigApi> serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
