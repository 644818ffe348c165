package app.di2;

import com.torsazo.omc.app.common.StartViewModel;

import app.player.config2.AccountInfo;
import app.net.HeaderInterceptor;
import app.portal.api.AccountApi;
import app.portal.api.ConfigApi;
import app.portal.api.PortalConfigApi;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters that write each dependency into the StartViewModel field of the same name.
 */
public final class StartViewModelInjector implements MembersInjector<StartViewModel> {
  private final Provider<HeaderInterceptor.HeaderListener> analyticsProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<ConfigApi> configProvider;

  private final Provider<AccountApi> advertProvider;

  private final Provider<AccountInfo> preferenceStoreProvider;

  private final Provider<PortalConfigApi> serviceProvider;

  public StartViewModelInjector(Provider<HeaderInterceptor.HeaderListener> analyticsProvider, Provider<Moshi> moshiProvider, Provider<String> channelIdProvider, Provider<ConfigApi> configProvider, Provider<AccountApi> advertProvider, Provider<AccountInfo> preferenceStoreProvider, Provider<PortalConfigApi> serviceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.moshiProvider = moshiProvider;
    this.channelIdProvider = channelIdProvider;
    this.configProvider = configProvider;
    this.advertProvider = advertProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<StartViewModel> create(Provider<HeaderInterceptor.HeaderListener> analyticsProvider, Provider<Moshi> moshiProvider, Provider<String> channelIdProvider, Provider<ConfigApi> configProvider, Provider<AccountApi> advertProvider, Provider<AccountInfo> preferenceStoreProvider, Provider<PortalConfigApi> serviceProvider) {
    return new StartViewModelInjector(analyticsProvider, moshiProvider, channelIdProvider, configProvider, advertProvider, preferenceStoreProvider, serviceProvider);
  }

  @Override
  public void injectMembers(StartViewModel instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectChannelId(instance, channelIdProvider.get());
    injectConfig(instance, configProvider);
    injectAdvertProvider(instance, advertProvider);
    injectPreferenceStore(instance, preferenceStoreProvider.get());
    injectServiceProvider(instance, serviceProvider);
  }

  public static void injectAnalytics(StartViewModel instance, HeaderInterceptor.HeaderListener analytics) {
    instance.analytics = analytics;
  }

  public static void injectMoshi(StartViewModel instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  public static void injectChannelId(StartViewModel instance, String channelId) {
    instance.channelId = channelId;
  }

  /**
   * Stores the provider itself, not a ConfigApi value.
   */
  public static void injectConfig(StartViewModel instance, Provider<ConfigApi> configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectAdvertProvider(StartViewModel instance,
      Provider<AccountApi> advertProvider) {
    instance.advertProvider = advertProvider;
  }

  public static void injectPreferenceStore(StartViewModel instance, AccountInfo preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectServiceProvider(StartViewModel instance,
      Provider<PortalConfigApi> serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
