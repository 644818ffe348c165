/*
 * Builds LiveReserveNavigator instances. get() calls the no-argument constructor, then sets
 * toastHelper and epgApi through LiveReserveNavigator_MembersInjector, pulling a fresh value from
 * each provider every time. Each get() returns a new navigator, so reminder state and retry counts
 * are not shared between results.
 */
package app.client.main.module.home.livereserve;

import app.ui.util.ToastHelper;
import app.portal.api.EpgApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiveReserveNavigator_Factory implements Factory<LiveReserveNavigator> {
  private final Provider<ToastHelper> toastHelperProvider;

  private final Provider<EpgApi> epgApiProvider;

  public LiveReserveNavigator_Factory(Provider<ToastHelper> toastHelperProvider,
      Provider<EpgApi> epgApiProvider) {
    this.toastHelperProvider = toastHelperProvider;
    this.epgApiProvider = epgApiProvider;
  }

  @Override
  public LiveReserveNavigator get() {
    LiveReserveNavigator instance = newInstance();
    LiveReserveNavigator_MembersInjector.injectToastHelper(instance, toastHelperProvider.get());
    LiveReserveNavigator_MembersInjector.injectEpgApi(instance, epgApiProvider.get());
    return instance;
  }

  /**
   * create only wraps the providers; nothing is resolved until get() is called.
   */
  public static LiveReserveNavigator_Factory create(Provider<ToastHelper> toastHelperProvider,
      Provider<EpgApi> epgApiProvider) {
    return new LiveReserveNavigator_Factory(toastHelperProvider, epgApiProvider);
  }

  public static LiveReserveNavigator newInstance() {
    return new LiveReserveNavigator();
  }
}
