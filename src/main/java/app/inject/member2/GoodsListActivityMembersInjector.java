package app.inject.member2;

import com.torsazo.omc.user.payment.GoodsListActivity;

import app.portal.api.OrderApi;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The overload is picked by the argument's static type, so a bare null won't compile.
 */
public final class GoodsListActivityMembersInjector implements MembersInjector<GoodsListActivity> {
    private final Provider<OrderApi> presenterProvider;

    private final Provider<ToastHelper> statsHelperProvider;

    public GoodsListActivityMembersInjector(Provider<OrderApi> presenterProvider, Provider<ToastHelper> statsHelperProvider) {
      this.presenterProvider = presenterProvider;
      this.statsHelperProvider = statsHelperProvider;
    }

    public static MembersInjector<GoodsListActivity> create(Provider<OrderApi> presenterProvider, Provider<ToastHelper> statsHelperProvider) {
      return new GoodsListActivityMembersInjector(presenterProvider, statsHelperProvider);
    }

    @Override
    public void injectMembers(GoodsListActivity instance) {
      injectDependency(instance, presenterProvider.get());
      injectDependency(instance, statsHelperProvider.get());
    }

    public static void injectDependency(GoodsListActivity instance, OrderApi presenter) {
        instance.presenter = presenter;
    }

    public static void injectDependency(GoodsListActivity instance, ToastHelper statsHelper) {
        instance.statsHelper = statsHelper;
    }
}
