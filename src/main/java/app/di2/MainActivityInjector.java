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

import i.b_2;

/**
 * Static setters for MainActivity fields. Method names do not match the types they take or the
 * fields they set: injectPlayer stores an ActivityPrizeApi in prizeRepository, and injectCache
 * stores an AccountApi in locationRepository. Pick the method by its parameter type.
 */
public final class MainActivityInjector implements b_2<MainActivity> {
  public static void injectViewModelFactory(MainActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConfigStore(MainActivity instance, ToastHelper userProfile) {
    instance.userProfile = userProfile;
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
      ActivityRepository defaultConfigRepository) {
    instance.defaultConfigRepository = defaultConfigRepository;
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
    instance.serviceReportRepository = serviceReportRepository;
  }

  public static void injectTracker(MainActivity instance, OrderApi activityRepository) {
    instance.activityRepository = activityRepository;
  }

  public static void injectUserSession(MainActivity instance, CardListener userSession) {
    instance.userSession = userSession;
  }

  public static void injectAdManager(MainActivity instance,
      CardService adManager) {
    instance.adManager = adManager;
  }
}
