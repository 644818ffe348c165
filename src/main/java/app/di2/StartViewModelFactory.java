/*
 * Builds a new StartViewModel on each get(). It constructs the view model with the Application,
 * then sets the remaining seven dependencies through StartViewModelInjector's static setters, in
 * the same order that injector's injectMembers uses. Because the factory holds providers rather
 * than values, one factory can make any number of view models, each with freshly obtained values
 * wherever a setter takes a value.
 */
package app.di2;

import android.app.Application;

import app.player.config2.AccountInfo;
import app.net.HeaderInterceptor;
import app.portal.api.AccountApi;
import app.portal.api.ConfigApi;
import app.portal.api.PortalConfigApi;
import com.squareup.moshi.Moshi;

import com.torsazo.omc.app.common.StartViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartViewModelFactory implements Factory<StartViewModel> {
  /**
   * Read once per get() for the constructor argument.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<HeaderInterceptor.HeaderListener> headerListenerProvider;

  public final Provider<Moshi> moshiProvider;

  public final Provider<String> channelIdProvider;

  public final Provider<ConfigApi> configProvider;

  public final Provider<AccountApi> accountApiProvider;

  public final Provider<AccountInfo> preferenceStoreProvider;

  public final Provider<PortalConfigApi> portalConfigApiProvider;

  public StartViewModelFactory(Provider<Application> applicationProvider,
      Provider<HeaderInterceptor.HeaderListener> headerListenerProvider,
      Provider<Moshi> moshiProvider, Provider<String> channelIdProvider,
      Provider<ConfigApi> configProvider, Provider<AccountApi> accountApiProvider,
      Provider<AccountInfo> preferenceStoreProvider, Provider<PortalConfigApi> portalConfigApiProvider) {
    this.applicationProvider = applicationProvider;
    this.headerListenerProvider = headerListenerProvider;
    this.moshiProvider = moshiProvider;
    this.channelIdProvider = channelIdProvider;
    this.configProvider = configProvider;
    this.accountApiProvider = accountApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.portalConfigApiProvider = portalConfigApiProvider;
  }

  @Override
  public StartViewModel get() {
    // Only the Application goes to the constructor; the other fields are set afterwards, so the
    // StartViewModel constructor sees them as null and must not use them.
    StartViewModel instance = newStartViewModel(applicationProvider.get());
    StartViewModelInjector.injectHeaderListener(instance, headerListenerProvider.get());
    StartViewModelInjector.injectMoshi(instance, moshiProvider.get());
    StartViewModelInjector.injectChannelId(instance, channelIdProvider.get());
    // Config, advert and service are passed as the providers themselves, not as fetched values, so
    // no ConfigApi, AccountApi or PortalConfigApi is obtained here.
    StartViewModelInjector.injectConfigProvider(instance, configProvider);
    StartViewModelInjector.injectAccountApiProvider(instance, accountApiProvider);
    // Unlike the three API dependencies, the AccountInfo is fetched here and stored as a value.
    StartViewModelInjector.injectPreferenceStore(instance, preferenceStoreProvider.get());
    StartViewModelInjector.injectPortalConfigApiProvider(instance, portalConfigApiProvider);
    return instance;
  }

  public static StartViewModelFactory create(Provider<Application> applicationProvider,
      Provider<HeaderInterceptor.HeaderListener> headerListenerProvider,
      Provider<Moshi> moshiProvider, Provider<String> channelIdProvider,
      Provider<ConfigApi> configProvider, Provider<AccountApi> accountApiProvider,
      Provider<AccountInfo> preferenceStoreProvider, Provider<PortalConfigApi> portalConfigApiProvider) {
    return new StartViewModelFactory(applicationProvider, headerListenerProvider, moshiProvider, channelIdProvider, configProvider, accountApiProvider, preferenceStoreProvider, portalConfigApiProvider);
  }

  /**
   * Creates the view model with only its Application; no injection happens here, so a caller using
   * this directly must set the other fields itself.
   */
  public static StartViewModel newStartViewModel(Application application) {
    return new StartViewModel(application);
  }
}
