package app.di2;

import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import app.player.config2.AccountInfo;
import app.ui.util.ToastHelper;
import app.net.HeaderInterceptor;
import app.portal.api.ConfigApi;
import app.portal.api.PortalConfigApi;

import dagger.Lazy;
import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

/**
 * Static setters for SplashActivity. adServiceProvider and serviceProvider receive Lazy wrappers
 * rather than values. Method names do not follow the fields: injectService sets sessionTracker
 * from a HeaderInterceptor.
 */
public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ConfigApi> adServiceProvider;

  private final Provider<PortalConfigApi> serviceProvider;

  private final Provider<ToastHelper> errorToasterProvider;

  private final Provider<AccountInfo> preferenceStoreProvider;

  private final Provider<HeaderInterceptor> sessionTrackerProvider;

  private final Provider<HeaderInterceptor.HeaderListener> analyticsTrackerProvider;

  private final Provider<PortalServerSwitcher> startupChainProvider;

  public SplashActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ConfigApi> adServiceProvider, Provider<PortalConfigApi> serviceProvider, Provider<ToastHelper> errorToasterProvider, Provider<AccountInfo> preferenceStoreProvider, Provider<HeaderInterceptor> sessionTrackerProvider, Provider<HeaderInterceptor.HeaderListener> analyticsTrackerProvider, Provider<PortalServerSwitcher> startupChainProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adServiceProvider = adServiceProvider;
    this.serviceProvider = serviceProvider;
    this.errorToasterProvider = errorToasterProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.startupChainProvider = startupChainProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ConfigApi> adServiceProvider, Provider<PortalConfigApi> serviceProvider, Provider<ToastHelper> errorToasterProvider, Provider<AccountInfo> preferenceStoreProvider, Provider<HeaderInterceptor> sessionTrackerProvider, Provider<HeaderInterceptor.HeaderListener> analyticsTrackerProvider, Provider<PortalServerSwitcher> startupChainProvider) {
    return new SplashActivityInjector(viewModelFactoryProvider, adServiceProvider, serviceProvider, errorToasterProvider, preferenceStoreProvider, sessionTrackerProvider, analyticsTrackerProvider, startupChainProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdService(instance, DoubleCheck.lazy(adServiceProvider));
    injectUserRepo(instance, DoubleCheck.lazy(serviceProvider));
    injectConfigStore(instance, errorToasterProvider.get());
    injectNavigator(instance, preferenceStoreProvider.get());
    injectService(instance, sessionTrackerProvider.get());
    injectCache(instance, analyticsTrackerProvider.get());
    injectPortalSwitcher(instance, startupChainProvider.get());
  }

  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdService(SplashActivity instance, Lazy<ConfigApi> adServiceProvider) {
    instance.adServiceProvider = adServiceProvider;
  }

  public static void injectUserRepo(SplashActivity instance,
      Lazy<PortalConfigApi> serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public static void injectConfigStore(SplashActivity instance, ToastHelper errorToaster) {
    instance.errorToaster = errorToaster;
  }

  public static void injectNavigator(SplashActivity instance, AccountInfo preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectService(SplashActivity instance, HeaderInterceptor sessionTracker) {
    instance.sessionTracker = sessionTracker;
  }

  public static void injectCache(SplashActivity instance, HeaderInterceptor.HeaderListener analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The switcher is stored in the field startupChain.
   */
  public static void injectPortalSwitcher(SplashActivity instance,
      PortalServerSwitcher startupChain) {
    instance.startupChain = startupChain;
  }
}
