package app.inject.member;

import com.torsazo.omc.app.common.home.HomeFragment;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import app.portal.api.ConfigApi;
import app.portal.api.EmptyApi;
import app.portal.api.RecommendApi;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.user.binding.CardListener;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters, one per HomeFragment field. Each overwrites its field with no null check. The
 * fields live in another package, so they must stay public for these assignments to compile.
 */
public final class HomeFragmentMembersInjector
        implements MembersInjector<HomeFragment> {
    private final Provider<ConfigApi> navigatorProvider;

    private final Provider<EmptyApi> playerProvider;

    private final Provider<RecommendApi> routerProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    private final Provider<ImageLoader2> preferencesProvider;

    private final Provider<CardListener> trackerProvider;

    private final Provider<ToastHelper> sessionProvider;

    public HomeFragmentMembersInjector(Provider<ConfigApi> navigatorProvider, Provider<EmptyApi> playerProvider, Provider<RecommendApi> routerProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ImageLoader2> preferencesProvider, Provider<CardListener> trackerProvider, Provider<ToastHelper> sessionProvider) {
      this.navigatorProvider = navigatorProvider;
      this.playerProvider = playerProvider;
      this.routerProvider = routerProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
      this.preferencesProvider = preferencesProvider;
      this.trackerProvider = trackerProvider;
      this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<ConfigApi> navigatorProvider, Provider<EmptyApi> playerProvider, Provider<RecommendApi> routerProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ImageLoader2> preferencesProvider, Provider<CardListener> trackerProvider, Provider<ToastHelper> sessionProvider) {
      return new HomeFragmentMembersInjector(navigatorProvider, playerProvider, routerProvider, viewModelFactoryProvider, preferencesProvider, trackerProvider, sessionProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
      injectNavigator(instance, navigatorProvider.get());
      injectPlayer(instance, playerProvider.get());
      injectRouter(instance, routerProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
      injectPreferences(instance, preferencesProvider.get());
      injectTracker(instance, trackerProvider.get());
      injectSession(instance, sessionProvider.get());
    }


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
