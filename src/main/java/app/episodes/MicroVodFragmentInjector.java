package app.episodes;

import com.torsazo.omc.app.common.player.MicroVodFragment;

import app.portal.api.RecommendApi;
import app.recommend.router.ReportTracker;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

public final class MicroVodFragmentInjector implements MembersInjector<MicroVodFragment> {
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
