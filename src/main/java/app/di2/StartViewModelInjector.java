/*
 * Performs members injection on a StartViewModel that already exists, setting the same seven
 * fields in the same order as StartViewModelFactory.get. Four dependencies are fetched as values
 * on each call, while the three API dependencies are stored on the view model as Provider objects.
 * The static setters are shared with StartViewModelFactory, so changing one changes both ways of
 * filling a view model.
 */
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
  private final Provider<HeaderInterceptor.HeaderListener> headerListenerProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<ConfigApi> configProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<AccountInfo> preferenceStoreProvider;

  private final Provider<PortalConfigApi> portalConfigApiProvider;

  /**
   * Every provider has a distinct type argument, so a swapped argument fails to compile.
   */
  public StartViewModelInjector(Provider<HeaderInterceptor.HeaderListener> headerListenerProvider, Provider<Moshi> moshiProvider, Provider<String> channelIdProvider, Provider<ConfigApi> configProvider, Provider<AccountApi> accountApiProvider, Provider<AccountInfo> preferenceStoreProvider, Provider<PortalConfigApi> portalConfigApiProvider) {
    this.headerListenerProvider = headerListenerProvider;
    this.moshiProvider = moshiProvider;
    this.channelIdProvider = channelIdProvider;
    this.configProvider = configProvider;
    this.accountApiProvider = accountApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.portalConfigApiProvider = portalConfigApiProvider;
  }

  public static MembersInjector<StartViewModel> create(Provider<HeaderInterceptor.HeaderListener> headerListenerProvider, Provider<Moshi> moshiProvider, Provider<String> channelIdProvider, Provider<ConfigApi> configProvider, Provider<AccountApi> accountApiProvider, Provider<AccountInfo> preferenceStoreProvider, Provider<PortalConfigApi> portalConfigApiProvider) {
    return new StartViewModelInjector(headerListenerProvider, moshiProvider, channelIdProvider, configProvider, accountApiProvider, preferenceStoreProvider, portalConfigApiProvider);
  }

  @Override
  public void injectMembers(StartViewModel instance) {
    // Called on a view model that StartViewModelFactory already filled, this overwrites every
    // field with newly obtained values or the same providers.
    injectHeaderListener(instance, headerListenerProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectChannelId(instance, channelIdProvider.get());
    // The provider itself is stored, so the view model decides when and how often to obtain a
    // ConfigApi, and each get() on it goes back to the binding.
    injectConfigProvider(instance, configProvider);
    injectAccountApiProvider(instance, accountApiProvider);
    injectPreferenceStore(instance, preferenceStoreProvider.get());
    injectPortalConfigApiProvider(instance, portalConfigApiProvider);
  }

  public static void injectHeaderListener(StartViewModel instance, HeaderInterceptor.HeaderListener headerListener) {
    instance.headerListener = headerListener;
  }

  public static void injectMoshi(StartViewModel instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  /**
   * No check is made, so any String, null included, is stored.
   */
  public static void injectChannelId(StartViewModel instance, String channelId) {
    instance.channelId = channelId;
  }

  /**
   * Takes a Provider, not a ConfigApi, so the view model must call get() itself before use.
   */
  public static void injectConfigProvider(StartViewModel instance, Provider<ConfigApi> configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectAccountApiProvider(StartViewModel instance,
      Provider<AccountApi> accountApiProvider) {
    instance.accountApiProvider = accountApiProvider;
  }

  public static void injectPreferenceStore(StartViewModel instance, AccountInfo preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectPortalConfigApiProvider(StartViewModel instance,
      Provider<PortalConfigApi> portalConfigApiProvider) {
    instance.portalConfigApiProvider = portalConfigApiProvider;
  }
}
