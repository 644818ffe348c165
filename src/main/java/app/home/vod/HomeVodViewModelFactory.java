/*
 * Builds HomeVodViewModel from nine injected providers, one per constructor argument. The
 * constructor and create only store the providers; nothing is fetched until get(). get() calls
 * every provider's get() once, in constructor order, and passes the results to
 * provideHomeVodViewModel. Whether calls share instances depends on each provider's own scope,
 * because this class keeps no built view model.
 */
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

public final class HomeVodViewModelFactory implements Factory<HomeVodViewModel> {
  /**
   * Field names do not follow their types: for example, xaServiceProvider yields an OrderApi and
   * accountServiceProvider a CardListener. The same names are used unchanged as parameters
   * throughout.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<OrderApi> xaServiceProvider;

  public final Provider<CardListener> accountServiceProvider;

  public final Provider<CardNavigator> activityServiceProvider;

  public final Provider<LiveApi> portalServiceProvider;

  public final Provider<ReportTracker> recorderProvider;

  public final Provider<UrlOpener> startWebHelperProvider;

  public final Provider<AdJumper> clickAdsHelperProvider;

  public final Provider<LivePlayer> playLiveHelperProvider;

  /**
   * Stores the providers without calling them and without null checks.
   */
  public HomeVodViewModelFactory(Provider<Application> applicationProvider,
      Provider<OrderApi> xaServiceProvider, Provider<CardListener> accountServiceProvider,
      Provider<CardNavigator> activityServiceProvider, Provider<LiveApi> portalServiceProvider,
      Provider<ReportTracker> recorderProvider, Provider<UrlOpener> startWebHelperProvider,
      Provider<AdJumper> clickAdsHelperProvider, Provider<LivePlayer> playLiveHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.xaServiceProvider = xaServiceProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.activityServiceProvider = activityServiceProvider;
    this.portalServiceProvider = portalServiceProvider;
    this.recorderProvider = recorderProvider;
    this.startWebHelperProvider = startWebHelperProvider;
    this.clickAdsHelperProvider = clickAdsHelperProvider;
    this.playLiveHelperProvider = playLiveHelperProvider;
  }

  @Override
  public HomeVodViewModel get() {
    // Each call builds a new HomeVodViewModel; a provider that throws makes get() throw before the
    // constructor runs.
    return provideHomeVodViewModel(applicationProvider.get(), xaServiceProvider.get(), accountServiceProvider.get(), activityServiceProvider.get(), portalServiceProvider.get(), recorderProvider.get(), startWebHelperProvider.get(), clickAdsHelperProvider.get(), playLiveHelperProvider.get());
  }

  public static HomeVodViewModelFactory create(Provider<Application> applicationProvider,
      Provider<OrderApi> xaServiceProvider, Provider<CardListener> accountServiceProvider,
      Provider<CardNavigator> activityServiceProvider, Provider<LiveApi> portalServiceProvider,
      Provider<ReportTracker> recorderProvider, Provider<UrlOpener> startWebHelperProvider,
      Provider<AdJumper> clickAdsHelperProvider, Provider<LivePlayer> playLiveHelperProvider) {
    // Equivalent to calling the constructor with the same nine providers in the same order.
    return new HomeVodViewModelFactory(applicationProvider, xaServiceProvider, accountServiceProvider, activityServiceProvider, portalServiceProvider, recorderProvider, startWebHelperProvider, clickAdsHelperProvider, playLiveHelperProvider);
  }

  /**
   * Parameter names and order match HomeVodViewModel's fields and constructor. All nine types
   * differ, so a swapped argument fails to compile.
   */
  public static HomeVodViewModel provideHomeVodViewModel(Application application, OrderApi xaService,
      CardListener accountService, CardNavigator activityService, LiveApi portalService,
      ReportTracker recorder, UrlOpener startWebHelper, AdJumper clickAdsHelper,
      LivePlayer playLiveHelper) {
    // Plain constructor call with no extra logic, usable directly when the nine values are already
    // at hand.
    return new HomeVodViewModel(application, xaService, accountService, activityService, portalService, recorder, startWebHelper, clickAdsHelper, playLiveHelper);
  }
}
