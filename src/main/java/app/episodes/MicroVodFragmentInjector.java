package app.episodes;

import com.torsazo.omc.app.common.player.MicroVodFragment;

import app.portal.api.RecommendApi;
import app.recommend.router.ReportTracker;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

public final class MicroVodFragmentInjector implements MembersInjector<MicroVodFragment> {
  public final javax.inject.Provider<ToastHelper> toasterProvider;
  public final javax.inject.Provider<ImageLoader2> presenterProvider;
  public final javax.inject.Provider<RecommendApi> apiServiceProvider;
  public final javax.inject.Provider<ReportTracker> userSessionProvider;

  public MicroVodFragmentInjector(javax.inject.Provider<ToastHelper> toasterProvider, javax.inject.Provider<ImageLoader2> presenterProvider, javax.inject.Provider<RecommendApi> apiServiceProvider, javax.inject.Provider<ReportTracker> userSessionProvider) {
    this.toasterProvider = toasterProvider;
    this.presenterProvider = presenterProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(MicroVodFragment instance) {
    injectPlayerStats(instance, toasterProvider.get());
    injectPlayerState(instance, presenterProvider.get());
    injectListener(instance, apiServiceProvider.get());
    injectImageLoader(instance, userSessionProvider.get());
  }

    /**
     * Plain field setters; each call overwrites the field and nothing checks for null.
     */
    public static void injectPlayerStats(MicroVodFragment instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }

    public static void injectPlayerState(MicroVodFragment instance, ImageLoader2 presenter) {
        instance.presenter = presenter;
    }

    /**
     * The argument types, not the method names, decide which field is set.
     */
    public static void injectListener(MicroVodFragment instance, RecommendApi apiService) {
        instance.apiService = apiService;
    }

    public static void injectImageLoader(MicroVodFragment instance, ReportTracker userSession) {
        instance.userSession = userSession;
    }
}
