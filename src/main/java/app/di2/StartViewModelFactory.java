package app.di2;

import android.app.Application;

import app.player.config2.AccountInfo;
import app.net.HeaderInterceptor;
import app.portal.api.AccountApi;
import app.portal.api.ConfigApi;
import app.portal.api.PortalConfigApi;
import app.json.core.JsonParser;

import com.torsazo.omc.app.common.StartViewModel;

import i.d.c_2;

import m.a.a_2;

/**
 * Builds a StartViewModel from its providers. Every get() call constructs a new instance; nothing
 * is cached here.
 */
public final class StartViewModelFactory implements c_2<StartViewModel> {
  public final a_2<Application> applicationProvider;

  public final a_2<HeaderInterceptor.HeaderListener> cacheProvider;

  public final a_2<JsonParser> serviceProvider;

  public final a_2<String> baseUrlProvider;

  public final a_2<ConfigApi> configProvider;

  public final a_2<AccountApi> sessionProvider;

  public final a_2<AccountInfo> eventBusProvider;

  public final a_2<PortalConfigApi> userProvider;

  public StartViewModelFactory(a_2<Application> applicationProvider,
      a_2<HeaderInterceptor.HeaderListener> cacheProvider,
      a_2<JsonParser> serviceProvider, a_2<String> baseUrlProvider,
      a_2<ConfigApi> configProvider, a_2<AccountApi> sessionProvider,
      a_2<AccountInfo> eventBusProvider, a_2<PortalConfigApi> userProvider) {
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
  public static StartViewModelFactory create(a_2<Application> applicationProvider,
      a_2<HeaderInterceptor.HeaderListener> cacheProvider,
      a_2<JsonParser> serviceProvider, a_2<String> baseUrlProvider,
      a_2<ConfigApi> configProvider, a_2<AccountApi> sessionProvider,
      a_2<AccountInfo> eventBusProvider, a_2<PortalConfigApi> userProvider) {
    return new StartViewModelFactory(applicationProvider, cacheProvider, serviceProvider, baseUrlProvider, configProvider, sessionProvider, eventBusProvider, userProvider);
  }

  public static StartViewModel newStartViewModel(Application application) {
    return new StartViewModel(application);
  }
}
