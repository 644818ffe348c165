/*
 * Static helpers that set each collaborator of RecommendLiveFragment by plain field assignment,
 * one method per field, without checks. The data source reads liveRepository and contentMapper,
 * and createAdapter and onViewCreated read refreshHelper and imageLoader, so those must be
 * assigned before the list is set up.
 */
package app.home.vod;

import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.recommend.mapper.CardViewMapper;
import app.recommend.presenter.SubColumnPresenter;
import app.recommend.router.CardNavigator;

import dagger.MembersInjector;

public final class RecommendLiveFragmentInjector {
  public static void injectToastMaker(RecommendLiveFragment instance, ToastHelper toastMaker) {
    instance.toastMaker = toastMaker;
  }

  public static void injectImageLoader(RecommendLiveFragment instance, ImageLoader2 imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectContentMapper(RecommendLiveFragment instance,
      CardViewMapper contentMapper) {
    instance.contentMapper = contentMapper;
  }

  public static void injectLiveRepository(RecommendLiveFragment instance,
      SubColumnPresenter liveRepository) {
    instance.liveRepository = liveRepository;
  }

  public static void injectRefreshHelper(RecommendLiveFragment instance,
      CardNavigator refreshHelper) {
    instance.refreshHelper = refreshHelper;
  }
}
