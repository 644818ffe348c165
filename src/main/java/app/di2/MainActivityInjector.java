/*
 * Sets fourteen dependencies on a MainActivity for Dagger members injection. Each dependency has
 * its own Provider, stored by the constructor. injectMembers asks every provider for one value per
 * call and hands it to a static setter that assigns the activity field of the same name. The
 * setters can also be called on their own with a value obtained some other way. The injector keeps
 * no state but its providers, so one instance can inject any number of activities.
 */
package app.di2;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.net.HeaderInterceptor;
import app.portal.api.AccountApi;
import app.portal.api.ActivityPrizeApi;
import app.portal.api.ActivityRepository;
import app.portal.api.BarApi;
import app.portal.api.ConfigApi;
import app.portal.api.OrderApi;
import app.portal.api.PortalConfigApi;
import app.portal.api.ServiceReportApi;
import app.user.binding.CardListener;
import app.user.binding.CardService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters for MainActivity fields.
 */
public final class MainActivityInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept rather than their values, so each injectMembers call obtains values anew;
   * whether that yields the same object each time depends on the provider.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ToastHelper> toastHelperProvider;

  private final Provider<ImageLoader2> imageLoaderProvider;

  private final Provider<HeaderInterceptor.HeaderListener> headerListenerProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<ConfigApi> configApiProvider;

  private final Provider<PortalConfigApi> portalConfigApiProvider;

  private final Provider<ActivityPrizeApi> activityPrizeApiProvider;

  private final Provider<BarApi> barApiProvider;

  private final Provider<ServiceReportApi> serviceReportApiProvider;

  private final Provider<OrderApi> orderApiProvider;

  private final Provider<CardListener> cardListenerProvider;

  private final Provider<CardService> cardServiceProvider;

  /**
   * The parameter order matches create. Every provider has a different type argument, so passing
   * them in the wrong order fails to compile instead of filling the wrong field.
   */
  public MainActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ToastHelper> toastHelperProvider, Provider<ImageLoader2> imageLoaderProvider, Provider<HeaderInterceptor.HeaderListener> headerListenerProvider, Provider<AccountApi> accountApiProvider, Provider<ActivityRepository> activityRepositoryProvider, Provider<ConfigApi> configApiProvider, Provider<PortalConfigApi> portalConfigApiProvider, Provider<ActivityPrizeApi> activityPrizeApiProvider, Provider<BarApi> barApiProvider, Provider<ServiceReportApi> serviceReportApiProvider, Provider<OrderApi> orderApiProvider, Provider<CardListener> cardListenerProvider, Provider<CardService> cardServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toastHelperProvider = toastHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.headerListenerProvider = headerListenerProvider;
    this.accountApiProvider = accountApiProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.configApiProvider = configApiProvider;
    this.portalConfigApiProvider = portalConfigApiProvider;
    this.activityPrizeApiProvider = activityPrizeApiProvider;
    this.barApiProvider = barApiProvider;
    this.serviceReportApiProvider = serviceReportApiProvider;
    this.orderApiProvider = orderApiProvider;
    this.cardListenerProvider = cardListenerProvider;
    this.cardServiceProvider = cardServiceProvider;
  }

  /**
   * Takes the same parameters as the constructor but returns the MembersInjector interface, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<MainActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ToastHelper> toastHelperProvider, Provider<ImageLoader2> imageLoaderProvider, Provider<HeaderInterceptor.HeaderListener> headerListenerProvider, Provider<AccountApi> accountApiProvider, Provider<ActivityRepository> activityRepositoryProvider, Provider<ConfigApi> configApiProvider, Provider<PortalConfigApi> portalConfigApiProvider, Provider<ActivityPrizeApi> activityPrizeApiProvider, Provider<BarApi> barApiProvider, Provider<ServiceReportApi> serviceReportApiProvider, Provider<OrderApi> orderApiProvider, Provider<CardListener> cardListenerProvider, Provider<CardService> cardServiceProvider) {
    return new MainActivityInjector(viewModelFactoryProvider, toastHelperProvider, imageLoaderProvider, headerListenerProvider, accountApiProvider, activityRepositoryProvider, configApiProvider, portalConfigApiProvider, activityPrizeApiProvider, barApiProvider, serviceReportApiProvider, orderApiProvider, cardListenerProvider, cardServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are filled in this fixed order with one get() per provider. If a get() throws, the
    // fields after it stay unset on the activity and the exception reaches the caller of
    // injectMembers.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectToastHelper(instance, toastHelperProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectHeaderListener(instance, headerListenerProvider.get());
    // The API fields receive the objects their providers return, so each API is resolved during
    // injection rather than on first use; SplashActivityInjector instead wraps its two config APIs
    // in Lazy.
    injectAccountApi(instance, accountApiProvider.get());
    injectActivityRepository(instance, activityRepositoryProvider.get());
    injectConfigApi(instance, configApiProvider.get());
    injectPortalConfigApi(instance, portalConfigApiProvider.get());
    injectActivityPrizeApi(instance, activityPrizeApiProvider.get());
    injectBarApi(instance, barApiProvider.get());
    injectServiceReportApi(instance, serviceReportApiProvider.get());
    injectOrderApi(instance, orderApiProvider.get());
    injectCardListener(instance, cardListenerProvider.get());
    injectCardService(instance, cardServiceProvider.get());
  }

  /**
   * Writes straight into a field of MainActivity, a class in another package, so that field has to
   * remain public. No null check is made, so a null value is stored as is and replaces whatever
   * the field held.
   */
  public static void injectViewModelFactory(MainActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToastHelper(MainActivity instance, ToastHelper toastHelper) {
    instance.toastHelper = toastHelper;
  }

  public static void injectImageLoader(MainActivity instance, ImageLoader2 imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The value is typed as the HeaderInterceptor.HeaderListener interface, which
   * RequestParamsProvider implements, so the activity sees only the listener methods.
   */
  public static void injectHeaderListener(MainActivity instance, HeaderInterceptor.HeaderListener headerListener) {
    instance.headerListener = headerListener;
  }

  public static void injectAccountApi(MainActivity instance, AccountApi accountApi) {
    instance.accountApi = accountApi;
  }

  public static void injectActivityRepository(MainActivity instance,
      ActivityRepository activityRepository) {
    instance.activityRepository = activityRepository;
  }

  public static void injectConfigApi(MainActivity instance, ConfigApi configApi) {
    instance.configApi = configApi;
  }

  public static void injectPortalConfigApi(MainActivity instance,
      PortalConfigApi portalConfigApi) {
    instance.portalConfigApi = portalConfigApi;
  }

  public static void injectActivityPrizeApi(MainActivity instance, ActivityPrizeApi activityPrizeApi) {
    instance.activityPrizeApi = activityPrizeApi;
  }

  public static void injectBarApi(MainActivity instance, BarApi barApi) {
    instance.barApi = barApi;
  }

  public static void injectServiceReportApi(MainActivity instance,
      ServiceReportApi serviceReportApi) {
    instance.serviceReportApi = serviceReportApi;
  }

  public static void injectOrderApi(MainActivity instance, OrderApi orderApi) {
    instance.orderApi = orderApi;
  }

  public static void injectCardListener(MainActivity instance, CardListener cardListener) {
    instance.cardListener = cardListener;
  }

  public static void injectCardService(MainActivity instance,
      CardService cardService) {
    instance.cardService = cardService;
  }
}
