/*
 * Injects eight dependencies into a SplashActivity. injectMembers fetches six of them from their
 * providers straight away and assigns each field through a static setter. The two config APIs are
 * handed over unresolved, so no ConfigApi or PortalConfigApi is built during injection. The
 * activity also gets the PortalServerSwitcher shown above, whose selectServer picks the portal
 * URL.
 */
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
 * Static setters for SplashActivity. configApiProvider and portalConfigApiProvider receive Lazy wrappers
 * rather than values.
 */
public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ConfigApi> configApiProvider;

  private final Provider<PortalConfigApi> portalConfigApiProvider;

  private final Provider<ToastHelper> errorToasterProvider;

  private final Provider<AccountInfo> preferenceStoreProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<HeaderInterceptor.HeaderListener> headerListenerProvider;

  private final Provider<PortalServerSwitcher> portalServerSwitcherProvider;

  /**
   * Every provider has a different type argument, so passing them out of order fails to compile
   * instead of injecting the wrong field.
   */
  public SplashActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ConfigApi> configApiProvider, Provider<PortalConfigApi> portalConfigApiProvider, Provider<ToastHelper> errorToasterProvider, Provider<AccountInfo> preferenceStoreProvider, Provider<HeaderInterceptor> headerInterceptorProvider, Provider<HeaderInterceptor.HeaderListener> headerListenerProvider, Provider<PortalServerSwitcher> portalServerSwitcherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.configApiProvider = configApiProvider;
    this.portalConfigApiProvider = portalConfigApiProvider;
    this.errorToasterProvider = errorToasterProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.headerListenerProvider = headerListenerProvider;
    this.portalServerSwitcherProvider = portalServerSwitcherProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ConfigApi> configApiProvider, Provider<PortalConfigApi> portalConfigApiProvider, Provider<ToastHelper> errorToasterProvider, Provider<AccountInfo> preferenceStoreProvider, Provider<HeaderInterceptor> headerInterceptorProvider, Provider<HeaderInterceptor.HeaderListener> headerListenerProvider, Provider<PortalServerSwitcher> portalServerSwitcherProvider) {
    return new SplashActivityInjector(viewModelFactoryProvider, configApiProvider, portalConfigApiProvider, errorToasterProvider, preferenceStoreProvider, headerInterceptorProvider, headerListenerProvider, portalServerSwitcherProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields are set in this order with one get() per eager provider; if one throws, later fields
    // stay unset and the exception reaches the caller.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy calls the provider on the first get() only and returns that result
    // afterwards. A new Lazy is made on every injectMembers call, so two activities share one
    // cached ConfigApi only if the provider itself returns a shared object.
    injectConfigApiProvider(instance, DoubleCheck.lazy(configApiProvider));
    injectPortalConfigApiProvider(instance, DoubleCheck.lazy(portalConfigApiProvider));
    injectErrorToaster(instance, errorToasterProvider.get());
    injectPreferenceStore(instance, preferenceStoreProvider.get());
    // The activity receives the HeaderInterceptor and the HeaderListener as two separate values;
    // this injector does not link one to the other.
    injectHeaderInterceptor(instance, headerInterceptorProvider.get());
    injectHeaderListener(instance, headerListenerProvider.get());
    injectPortalServerSwitcher(instance, portalServerSwitcherProvider.get());
  }

  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The field's type is Lazy, so a plain Provider cannot be assigned here without being wrapped
   * the way injectMembers does it.
   */
  public static void injectConfigApiProvider(SplashActivity instance, Lazy<ConfigApi> configApiProvider) {
    instance.configApiProvider = configApiProvider;
  }

  public static void injectPortalConfigApiProvider(SplashActivity instance,
      Lazy<PortalConfigApi> portalConfigApiProvider) {
    instance.portalConfigApiProvider = portalConfigApiProvider;
  }

  public static void injectErrorToaster(SplashActivity instance, ToastHelper errorToaster) {
    instance.errorToaster = errorToaster;
  }

  public static void injectPreferenceStore(SplashActivity instance, AccountInfo preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectHeaderInterceptor(SplashActivity instance, HeaderInterceptor headerInterceptor) {
    instance.headerInterceptor = headerInterceptor;
  }

  public static void injectHeaderListener(SplashActivity instance, HeaderInterceptor.HeaderListener headerListener) {
    instance.headerListener = headerListener;
  }

  public static void injectPortalServerSwitcher(SplashActivity instance,
      PortalServerSwitcher portalServerSwitcher) {
    instance.portalServerSwitcher = portalServerSwitcher;
  }
}
