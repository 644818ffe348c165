package app.client.main.module.home.livereserve;

import app.ui.util.ToastHelper;
import app.portal.api.EpgApi;

public final class LiveReserveNavigator_MembersInjector implements i.b_2<LiveReserveNavigator> {

  /**
   * This writes the public field directly and replaces any earlier value.
   */
  public static void injectToastHelper(LiveReserveNavigator instance, ToastHelper toastHelper) {
    instance.toastHelper = toastHelper;
  }
  
  public static void injectEpgApi(LiveReserveNavigator instance, EpgApi epgApi) {
    instance.epgApi = epgApi;
  }
}
