package app.home.vod;

import com.torsazo.omc.recommend.HomeRecommendFragment;

import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.recommend.presenter.RecommendPresenter;
import app.recommend.router.CardNavigator;

import dagger.MembersInjector;

/**
 * Dagger members injector for HomeRecommendFragment. Each method sets one field and nothing else,
 * so a field stays unset until its method runs.
 */
public final class HomeRecommendFragmentInjector {
  public static void injectToastMaker(HomeRecommendFragment instance, ToastHelper toastMaker) {
    instance.toaster = toastMaker;
  }

  public static void injectImageLoader(HomeRecommendFragment instance, ImageLoader2 imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDataSource(HomeRecommendFragment instance, RecommendPresenter dataSource) {
    instance.presenter = dataSource;
  }

  /**
   * The CardNavigator parameter goes into the field actionHandler.
   */
  public static void injectPageLoader(HomeRecommendFragment instance, CardNavigator pageLoader) {
    instance.actionHandler = pageLoader;
  }
}
