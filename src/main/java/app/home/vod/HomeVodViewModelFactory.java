package app.home.vod;

import android.app.Application;

import com.torsazo.omc.recommend.HomeVodViewModel;

import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import app.jump.AdJumper;
import app.jump.LivePlayer;
import app.jump.UrlOpener;
import app.recommend.router.CardNavigator;
import app.recommend.router.ReportTracker;
import app.user.binding.CardListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new HomeVodViewModel on every get(). Nothing is cached, so each
 * call yields a separate instance.
 */
public final class HomeVodViewModelFactory implements Factory<HomeVodViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<OrderApi> reporterProvider;

  public final Provider<CardListener> eventTrackerProvider;

  public final Provider<CardNavigator> refreshHelperProvider;

  public final Provider<LiveApi> dataStoreProvider;

  public final Provider<ReportTracker> cardCallbackProvider;

  public final Provider<UrlOpener> headerBinderProvider;

  public final Provider<AdJumper> cardViewBinderProvider;

  public final Provider<LivePlayer> cardBinderProvider;

  /**
   * Providers are only stored here. No dependency is fetched until get() runs.
   */
  public HomeVodViewModelFactory(Provider<Application> applicationProvider,
      Provider<OrderApi> reporterProvider, Provider<CardListener> eventTrackerProvider,
      Provider<CardNavigator> refreshHelperProvider, Provider<LiveApi> dataStoreProvider,
      Provider<ReportTracker> cardCallbackProvider, Provider<UrlOpener> headerBinderProvider,
      Provider<AdJumper> cardViewBinderProvider, Provider<LivePlayer> cardBinderProvider) {
    this.applicationProvider = applicationProvider;
    this.reporterProvider = reporterProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.refreshHelperProvider = refreshHelperProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.cardCallbackProvider = cardCallbackProvider;
    this.headerBinderProvider = headerBinderProvider;
    this.cardViewBinderProvider = cardViewBinderProvider;
    this.cardBinderProvider = cardBinderProvider;
  }

  @Override
  public HomeVodViewModel get() {
    // Every provider is called again on each get(), in the order of the HomeVodViewModel
    // constructor arguments.
    return provideHomeVodViewModel(applicationProvider.get(), reporterProvider.get(), eventTrackerProvider.get(), refreshHelperProvider.get(), dataStoreProvider.get(), cardCallbackProvider.get(), headerBinderProvider.get(), cardViewBinderProvider.get(), cardBinderProvider.get());
  }

  public static HomeVodViewModelFactory create(Provider<Application> applicationProvider,
      Provider<OrderApi> reporterProvider, Provider<CardListener> eventTrackerProvider,
      Provider<CardNavigator> refreshHelperProvider, Provider<LiveApi> dataStoreProvider,
      Provider<ReportTracker> cardCallbackProvider, Provider<UrlOpener> headerBinderProvider,
      Provider<AdJumper> cardViewBinderProvider, Provider<LivePlayer> cardBinderProvider) {
    return new HomeVodViewModelFactory(applicationProvider, reporterProvider, eventTrackerProvider, refreshHelperProvider, dataStoreProvider, cardCallbackProvider, headerBinderProvider, cardViewBinderProvider, cardBinderProvider);
  }

  /**
   * Parameter names differ from the field names, but the order matches HomeVodViewModel's
   * constructor: reporter, event tracker, refresh helper, data store, card callback, header
   * binder, card-view binder, card binder. All nine types differ, so a swapped argument fails to
   * compile.
   */
  public static HomeVodViewModel provideHomeVodViewModel(Application application, OrderApi reporter,
      CardListener binder, CardNavigator pageLoader, LiveApi playerHelp,
      ReportTracker cardCallback, UrlOpener textInteractor, AdJumper imageInteractor,
      LivePlayer videoInteractor) {
    return new HomeVodViewModel(application, reporter, binder, pageLoader, playerHelp, cardCallback, textInteractor, imageInteractor, videoInteractor);
  }
}
