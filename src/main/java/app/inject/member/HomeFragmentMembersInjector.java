/*
 * Sets seven fields of a HomeFragment from Dagger providers. The providers are captured once
 * through create or the constructor. injectMembers then calls get() on each in turn and hands the
 * result to the matching static inject method, which assigns one field directly. The static
 * methods can also be called alone to set a single field. Because fields are written directly,
 * they must be accessible from this class.
 */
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

public final class HomeFragmentMembersInjector
        implements MembersInjector<HomeFragment> {
    /**
     * Field names differ from the provided types. Each provider feeds the HomeFragment field with
     * the same stem; for example, dataProviderProvider sets dataProvider from a ConfigApi.
     */
    private final Provider<ConfigApi> dataProviderProvider;

    private final Provider<EmptyApi> pageNavigatorProvider;

    private final Provider<RecommendApi> columnServiceProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    private final Provider<ImageLoader2> imageLoaderProvider;

    private final Provider<CardListener> loginCheckerProvider;

    private final Provider<ToastHelper> refreshConfigProvider;

    public HomeFragmentMembersInjector(Provider<ConfigApi> dataProviderProvider, Provider<EmptyApi> pageNavigatorProvider, Provider<RecommendApi> columnServiceProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ImageLoader2> imageLoaderProvider, Provider<CardListener> loginCheckerProvider, Provider<ToastHelper> refreshConfigProvider) {
      this.dataProviderProvider = dataProviderProvider;
      this.pageNavigatorProvider = pageNavigatorProvider;
      this.columnServiceProvider = columnServiceProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
      this.imageLoaderProvider = imageLoaderProvider;
      this.loginCheckerProvider = loginCheckerProvider;
      this.refreshConfigProvider = refreshConfigProvider;
    }

    /**
     * Every argument has a distinct type, so a misordered call does not compile.
     */
    public static MembersInjector<HomeFragment> create(Provider<ConfigApi> dataProviderProvider, Provider<EmptyApi> pageNavigatorProvider, Provider<RecommendApi> columnServiceProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ImageLoader2> imageLoaderProvider, Provider<CardListener> loginCheckerProvider, Provider<ToastHelper> refreshConfigProvider) {
      return new HomeFragmentMembersInjector(dataProviderProvider, pageNavigatorProvider, columnServiceProvider, viewModelFactoryProvider, imageLoaderProvider, loginCheckerProvider, refreshConfigProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
      // get() runs on every injection, so whether fragments share an instance depends on each
      // provider's scope. Fields are set in this fixed order, and a throwing provider leaves the
      // later fields unset.
      injectDataProvider(instance, dataProviderProvider.get());
      injectPageNavigator(instance, pageNavigatorProvider.get());
      injectColumnService(instance, columnServiceProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
      injectImageLoader(instance, imageLoaderProvider.get());
      injectLoginChecker(instance, loginCheckerProvider.get());
      injectRefreshConfig(instance, refreshConfigProvider.get());
    }


    /**
     * Overwrites any existing value without checks, null included.
     */
    public static void injectDataProvider(HomeFragment instance, ConfigApi dataProvider) {
        instance.dataProvider = dataProvider;
    }

    public static void injectPageNavigator(HomeFragment instance, EmptyApi pageNavigator) {
        instance.pageNavigator = pageNavigator;
    }

    public static void injectColumnService(HomeFragment instance, RecommendApi columnService) {
        instance.columnService = columnService;
    }

    public static void injectViewModelFactory(
            HomeFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectImageLoader(HomeFragment instance, ImageLoader2 imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectLoginChecker(HomeFragment instance, CardListener loginChecker) {
        instance.loginChecker = loginChecker;
    }

    public static void injectRefreshConfig(HomeFragment instance, ToastHelper refreshConfig) {
        instance.refreshConfig = refreshConfig;
    }
}
