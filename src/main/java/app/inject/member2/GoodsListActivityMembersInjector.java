/*
 * Supplies a GoodsListActivity with its order service and toast helper. injectMembers pulls one
 * value from each Provider held since construction and hands it to the matching static setter,
 * which writes the activity's field directly.
 */
package app.inject.member2;

import com.torsazo.omc.user.payment.GoodsListActivity;

import app.portal.api.OrderApi;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the OrderApi and the ToastHelper of a GoodsListActivity, one field per setter.
 */
public final class GoodsListActivityMembersInjector implements MembersInjector<GoodsListActivity> {
    private final Provider<OrderApi> orderApiProvider;

    private final Provider<ToastHelper> toasterProvider;

    public GoodsListActivityMembersInjector(Provider<OrderApi> orderApiProvider, Provider<ToastHelper> toasterProvider) {
      this.orderApiProvider = orderApiProvider;
      this.toasterProvider = toasterProvider;
    }

    public static MembersInjector<GoodsListActivity> create(Provider<OrderApi> orderApiProvider, Provider<ToastHelper> toasterProvider) {
      return new GoodsListActivityMembersInjector(orderApiProvider, toasterProvider);
    }

    @Override
    public void injectMembers(GoodsListActivity instance) {
      // Each call asks both providers again, so whether the activity shares an instance with
      // others depends on how the providers are bound; the order API is set before the toaster.
      injectOrderApi(instance, orderApiProvider.get());
      injectToaster(instance, toasterProvider.get());
    }

    public static void injectOrderApi(GoodsListActivity instance, OrderApi orderApi) {
        instance.orderApi = orderApi;
    }

    public static void injectToaster(GoodsListActivity instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }
}
