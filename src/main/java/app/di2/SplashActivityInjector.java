package app.di2;

import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import app.player.config2.AccountInfo;
import app.ui.util.ToastHelper;
import app.net.HeaderInterceptor;
import app.portal.api.ConfigApi;
import app.portal.api.PortalConfigApi;

import i.a_2;
import i.b_2;

/**
 * Static setters for SplashActivity. adServiceProvider and serviceProvider receive i.a_2 wrappers
 * rather than values. Method names do not follow the fields: injectService sets sessionTracker
 * from a HeaderInterceptor.
 */
public final class SplashActivityInjector implements b_2<SplashActivity> {
  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdService(SplashActivity instance, a_2<ConfigApi> adServiceProvider) {
    instance.adServiceProvider = adServiceProvider;
  }

  public static void injectUserRepo(SplashActivity instance,
      a_2<PortalConfigApi> serviceProvider) {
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
