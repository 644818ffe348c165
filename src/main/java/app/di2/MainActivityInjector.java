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
 * Static setters for MainActivity fields. Method names do not match the types they take or the
 * fields they set: injectPlayer stores an ActivityPrizeApi in prizeRepository, and injectCache
 * stores an AccountApi in locationRepository. Pick the method by its parameter type.
 */
public final class MainActivityInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ToastHelper> toastHelperProvider;

  private final Provider<ImageLoader2> imageLoaderProvider;

  private final Provider<HeaderInterceptor.HeaderListener> headerListenerProvider;

  private final Provider<AccountApi> locationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<ConfigApi> configServiceProvider;

  private final Provider<PortalConfigApi> configRepositoryProvider;

  private final Provider<ActivityPrizeApi> prizeRepositoryProvider;

  private final Provider<BarApi> barItemRepositoryProvider;

  private final Provider<ServiceReportApi> serviceReportRepositoryProvider;

  private final Provider<OrderApi> orderApiProvider;

  private final Provider<CardListener> userSessionProvider;

  private final Provider<CardService> adManagerProvider;

  public MainActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ToastHelper> toastHelperProvider, Provider<ImageLoader2> imageLoaderProvider, Provider<HeaderInterceptor.HeaderListener> headerListenerProvider, Provider<AccountApi> locationRepositoryProvider, Provider<ActivityRepository> activityRepositoryProvider, Provider<ConfigApi> configServiceProvider, Provider<PortalConfigApi> configRepositoryProvider, Provider<ActivityPrizeApi> prizeRepositoryProvider, Provider<BarApi> barItemRepositoryProvider, Provider<ServiceReportApi> serviceReportRepositoryProvider, Provider<OrderApi> orderApiProvider, Provider<CardListener> userSessionProvider, Provider<CardService> adManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toastHelperProvider = toastHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.headerListenerProvider = headerListenerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.configServiceProvider = configServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.prizeRepositoryProvider = prizeRepositoryProvider;
    this.barItemRepositoryProvider = barItemRepositoryProvider;
    this.serviceReportRepositoryProvider = serviceReportRepositoryProvider;
    this.orderApiProvider = orderApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ToastHelper> toastHelperProvider, Provider<ImageLoader2> imageLoaderProvider, Provider<HeaderInterceptor.HeaderListener> headerListenerProvider, Provider<AccountApi> locationRepositoryProvider, Provider<ActivityRepository> activityRepositoryProvider, Provider<ConfigApi> configServiceProvider, Provider<PortalConfigApi> configRepositoryProvider, Provider<ActivityPrizeApi> prizeRepositoryProvider, Provider<BarApi> barItemRepositoryProvider, Provider<ServiceReportApi> serviceReportRepositoryProvider, Provider<OrderApi> orderApiProvider, Provider<CardListener> userSessionProvider, Provider<CardService> adManagerProvider) {
    return new MainActivityInjector(viewModelFactoryProvider, toastHelperProvider, imageLoaderProvider, headerListenerProvider, locationRepositoryProvider, activityRepositoryProvider, configServiceProvider, configRepositoryProvider, prizeRepositoryProvider, barItemRepositoryProvider, serviceReportRepositoryProvider, orderApiProvider, userSessionProvider, adManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConfigStore(instance, toastHelperProvider.get());
    injectSettings(instance, imageLoaderProvider.get());
    injectHeaderListener(instance, headerListenerProvider.get());
    injectCache(instance, locationRepositoryProvider.get());
    injectClock(instance, activityRepositoryProvider.get());
    injectChannelRepo(instance, configServiceProvider.get());
    injectUserRepo(instance, configRepositoryProvider.get());
    injectPlayer(instance, prizeRepositoryProvider.get());
    injectAds(instance, barItemRepositoryProvider.get());
    injectPush(instance, serviceReportRepositoryProvider.get());
    injectTracker(instance, orderApiProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectViewModelFactory(MainActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConfigStore(MainActivity instance, ToastHelper toastHelper) {
    instance.toastHelper = toastHelper;
  }

  public static void injectSettings(MainActivity instance, ImageLoader2 imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectHeaderListener(MainActivity instance, HeaderInterceptor.HeaderListener headerListener) {
    instance.headerListener = headerListener;
  }

  public static void injectCache(MainActivity instance, AccountApi locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectClock(MainActivity instance,
      ActivityRepository activityRepository) {
    instance.activityRepository = activityRepository;
  }

  public static void injectChannelRepo(MainActivity instance, ConfigApi configService) {
    instance.configService = configService;
  }

  public static void injectUserRepo(MainActivity instance,
      PortalConfigApi configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectPlayer(MainActivity instance, ActivityPrizeApi prizeRepository) {
    instance.prizeRepository = prizeRepository;
  }

  public static void injectAds(MainActivity instance, BarApi barItemRepository) {
    instance.barItemRepository = barItemRepository;
  }

  public static void injectPush(MainActivity instance,
      ServiceReportApi serviceReportRepository) {
    instance.serviceReportApi = serviceReportRepository;
  }

  public static void injectTracker(MainActivity instance, OrderApi orderApi) {
    instance.orderApi = orderApi;
  }

  public static void injectUserSession(MainActivity instance, CardListener userSession) {
    instance.userSession = userSession;
  }

  public static void injectAdManager(MainActivity instance,
      CardService adManager) {
    instance.adManager = adManager;
  }
}
