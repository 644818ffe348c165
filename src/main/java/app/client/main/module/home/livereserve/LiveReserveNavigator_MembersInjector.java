/*
 * Static helpers that write the injected ToastHelper and EpgApi into a navigator's public fields;
 * the factory calls both right after construction.
 */
package app.client.main.module.home.livereserve;
import dagger.MembersInjector;

import app.ui.util.ToastHelper;
import app.portal.api.EpgApi;

public final class LiveReserveNavigator_MembersInjector {

  public static void injectToastHelper(LiveReserveNavigator instance, ToastHelper toastHelper) {
    instance.toastHelper = toastHelper;
  }
  
  public static void injectEpgApi(LiveReserveNavigator instance, EpgApi epgApi) {
    instance.epgApi = epgApi;
  }
}
