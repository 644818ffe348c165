/*
 * Dagger members injector for MicroVodFragment that assigns four fields: toast helper, image
 * loader, recommendation API and report tracker. injectMembers reads each provider once per call
 * and passes the value to a matching static method. Those methods are plain field writes and work
 * without the injector, for example to place a stub in a test. Provider.get may create a new
 * object or return a shared one, depending on its binding.
 */
package app.episodes;

import com.torsazo.omc.app.common.player.MicroVodFragment;

import app.portal.api.RecommendApi;
import app.recommend.router.ReportTracker;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

public final class MicroVodFragmentInjector implements MembersInjector<MicroVodFragment> {
  public final javax.inject.Provider<ToastHelper> toasterProvider;
  public final javax.inject.Provider<ImageLoader2> imageLoaderProvider;
  public final javax.inject.Provider<RecommendApi> apiServiceProvider;
  public final javax.inject.Provider<ReportTracker> reportTrackerProvider;

  public MicroVodFragmentInjector(javax.inject.Provider<ToastHelper> toasterProvider, javax.inject.Provider<ImageLoader2> imageLoaderProvider, javax.inject.Provider<RecommendApi> apiServiceProvider, javax.inject.Provider<ReportTracker> reportTrackerProvider) {
    this.toasterProvider = toasterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.reportTrackerProvider = reportTrackerProvider;
  }

  @Override
  public void injectMembers(MicroVodFragment instance) {
    // The four writes touch separate fields, so their order carries no dependency.
    injectToaster(instance, toasterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectReportTracker(instance, reportTrackerProvider.get());
  }

    public static void injectToaster(MicroVodFragment instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }

    public static void injectImageLoader(MicroVodFragment instance, ImageLoader2 imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectApiService(MicroVodFragment instance, RecommendApi apiService) {
        instance.apiService = apiService;
    }

    public static void injectReportTracker(MicroVodFragment instance, ReportTracker reportTracker) {
        instance.reportTracker = reportTracker;
    }
}
