/*
 * Sets the toast helper, image loader, content API and card navigator of a MyAreaActivity from
 * outside. Each static method assigns one argument directly to one field of the given instance and
 * does no checks, so the calls may come in any order.
 */
package app.home.vod;

import com.torsazo.omc.recommend.MyAreaActivity;

import app.network.api.ContentApi;
import app.recommend.router.CardNavigator;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

public final class MyAreaActivityInjector {
  public static void injectToaster(MyAreaActivity instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }

  public static void injectImageLoader(MyAreaActivity instance, ImageLoader2 imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDataService(MyAreaActivity instance, ContentApi dataService) {
    instance.dataService = dataService;
  }

  public static void injectNavigator(MyAreaActivity instance, CardNavigator navigator) {
    instance.navigator = navigator;
  }
}
