/*
 * Static helpers that assign each collaborator of HomeVodFragment straight to its public field,
 * one method per field, with no checks. Several must be set before the fragment reaches the code
 * that reads them: onCreate uses viewModelFactory, cardMapper and recommendRepository, and
 * setupAdapter and onViewCreated call refreshHelper without null checks.
 */
package app.home.vod;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.net.HeaderInterceptor;
import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import app.jump.AdJumper;
import app.jump.LivePlayer;
import app.jump.UrlOpener;
import app.recommend.mapper.CardViewMapper;
import app.recommend.presenter.LikePresenter;
import app.recommend.router.CardNavigator;
import app.recommend.router.ReportTracker;
import app.user.binding.CardListener;

import dagger.MembersInjector;

public final class HomeVodFragmentInjector {
  public static void injectViewModelFactory(HomeVodFragment instance,
      ViewModelFactory viewModelFactory) {
    // The fragment's onCreate builds its view model through this factory.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToastMaker(HomeVodFragment instance, ToastHelper toastMaker) {
    // Read by the adapter's setItems whenever it shows the changed/not-changed toast.
    instance.toastMaker = toastMaker;
  }

  public static void injectImageLoader(HomeVodFragment instance, ImageLoader2 imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectHeaderListener(HomeVodFragment instance,
      HeaderInterceptor.HeaderListener headerListener) {
    instance.headerListener = headerListener;
  }

  public static void injectLiveApi(HomeVodFragment instance, LiveApi liveApi) {
    instance.liveApi = liveApi;
  }

  public static void injectOrderApi(HomeVodFragment instance, OrderApi orderApi) {
    instance.orderApi = orderApi;
  }

  public static void injectAdJumper(HomeVodFragment instance, AdJumper adJumper) {
    instance.adJumper = adJumper;
  }

  public static void injectLivePlayer(HomeVodFragment instance, LivePlayer livePlayer) {
    instance.livePlayer = livePlayer;
  }

  public static void injectUrlOpener(HomeVodFragment instance, UrlOpener urlOpener) {
    instance.urlOpener = urlOpener;
  }

  public static void injectCardMapper(HomeVodFragment instance, CardViewMapper cardMapper) {
    instance.cardMapper = cardMapper;
  }

  public static void injectRecommendRepository(HomeVodFragment instance,
      LikePresenter recommendRepository) {
    // Supplies both the column card-list loads and the mix-card content loads, and is reset in
    // onViewCreated.
    instance.recommendRepository = recommendRepository;
  }

  public static void injectRefreshHelper(HomeVodFragment instance, CardNavigator refreshHelper) {
    // Receives the refresh-complete listener in setupAdapter and is also passed to the adapter.
    instance.refreshHelper = refreshHelper;
  }

  public static void injectReportTracker(HomeVodFragment instance, ReportTracker reportTracker) {
    instance.reportTracker = reportTracker;
  }

  public static void injectCardListener(HomeVodFragment instance, CardListener cardListener) {
    instance.cardListener = cardListener;
  }
}
