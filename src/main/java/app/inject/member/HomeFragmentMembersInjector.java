package app.inject.member;

import com.torsazo.omc.app.common.home.HomeFragment;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import app.portal.api.ConfigApi;
import app.portal.api.EmptyApi;
import app.portal.api.RecommendApi;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.user.binding.CardListener;

import i.b_2;

/**
 * Static setters, one per HomeFragment field. Each overwrites its field with no null check. The
 * fields live in another package, so they must stay public for these assignments to compile.
 */
public final class HomeFragmentMembersInjector
        implements b_2<HomeFragment> {

    /**
     * Go by the assigned field, not the method or parameter name.
     */
    public static void injectNavigator(HomeFragment instance, ConfigApi navigator) {
        instance.dataProvider = navigator;
    }

    public static void injectPlayer(HomeFragment instance, EmptyApi player) {
        instance.pageNavigator = player;
    }

    public static void injectRouter(HomeFragment instance, RecommendApi router) {
        instance.columnService = router;
    }

    public static void injectViewModelFactory(
            HomeFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPreferences(HomeFragment instance, ImageLoader2 preferences) {
        instance.homeConfig = preferences;
    }

    public static void injectTracker(HomeFragment instance, CardListener tracker) {
        instance.loginChecker = tracker;
    }

    public static void injectSession(HomeFragment instance, ToastHelper session) {
        instance.refreshConfig = session;
    }
}
