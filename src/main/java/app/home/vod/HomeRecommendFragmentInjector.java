/*
 * Static helpers that give a HomeRecommendFragment its four collaborators (toast helper, image
 * loader, presenter and card navigator) by assigning each one straight onto its field. Each call
 * overwrites whatever the field held, and nothing is checked for null, so the caller decides the
 * values and the order.
 */
package app.home.vod;

import com.torsazo.omc.recommend.HomeRecommendFragment;

import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.recommend.presenter.RecommendPresenter;
import app.recommend.router.CardNavigator;

import dagger.MembersInjector;

public final class HomeRecommendFragmentInjector {
  public static void injectToaster(HomeRecommendFragment instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }

  public static void injectImageLoader(HomeRecommendFragment instance, ImageLoader2 imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPresenter(HomeRecommendFragment instance, RecommendPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectActionHandler(HomeRecommendFragment instance, CardNavigator actionHandler) {
    instance.actionHandler = actionHandler;
  }
}
