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

/**
 * Builds a StartViewModel from its providers. Every get() call constructs a new instance; nothing
 * is cached here.
 */
public final class StartViewModelFactory implements Factory<StartViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<HeaderInterceptor.HeaderListener> cacheProvider;

  public final Provider<Moshi> serviceProvider;

  public final Provider<String> baseUrlProvider;

  public final Provider<ConfigApi> configProvider;

  public final Provider<AccountApi> sessionProvider;

  public final Provider<AccountInfo> eventBusProvider;

  public final Provider<PortalConfigApi> userProvider;

  public StartViewModelFactory(Provider<Application> applicationProvider,
      Provider<HeaderInterceptor.HeaderListener> cacheProvider,
      Provider<Moshi> serviceProvider, Provider<String> baseUrlProvider,
      Provider<ConfigApi> configProvider, Provider<AccountApi> sessionProvider,
      Provider<AccountInfo> eventBusProvider, Provider<PortalConfigApi> userProvider) {
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
    this.serviceProvider = serviceProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.userProvider = userProvider;
  }

  @Override
  public StartViewModel get() {
    // Only the Application goes to the constructor. Every other dependency is set as a field
    // afterwards, so the constructor cannot rely on those fields.
    StartViewModel instance = newStartViewModel(applicationProvider.get());
    StartViewModelInjector.injectCache(instance, cacheProvider.get());
    StartViewModelInjector.injectService(instance, serviceProvider.get());
    StartViewModelInjector.injectBaseUrl(instance, baseUrlProvider.get());
    // Config, session and user are passed as the providers themselves, not as fetched values, so
    // no ConfigApi, AccountApi or PortalConfigApi is obtained here.
    StartViewModelInjector.injectConfig(instance, configProvider);
    StartViewModelInjector.injectSession(instance, sessionProvider);
    StartViewModelInjector.injectEventBus(instance, eventBusProvider.get());
    StartViewModelInjector.injectUser(instance, userProvider);
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static StartViewModelFactory create(Provider<Application> applicationProvider,
      Provider<HeaderInterceptor.HeaderListener> cacheProvider,
      Provider<Moshi> serviceProvider, Provider<String> baseUrlProvider,
      Provider<ConfigApi> configProvider, Provider<AccountApi> sessionProvider,
      Provider<AccountInfo> eventBusProvider, Provider<PortalConfigApi> userProvider) {
    return new StartViewModelFactory(applicationProvider, cacheProvider, serviceProvider, baseUrlProvider, configProvider, sessionProvider, eventBusProvider, userProvider);
  }

  public static StartViewModel newStartViewModel(Application application) {
    return new StartViewModel(application);
  }
}
