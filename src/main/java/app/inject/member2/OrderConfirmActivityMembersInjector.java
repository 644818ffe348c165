/*
 * Gives an OrderConfirmActivity its OrderApi and ToastHelper. injectMembers draws a value from
 * each Provider held since construction and passes it to the static setter that writes the
 * activity's field.
 */
package app.inject.member2;

import com.torsazo.omc.user.payment.OrderConfirmActivity;

import app.portal.api.OrderApi;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the OrderApi and the ToastHelper of an OrderConfirmActivity, one field per setter.
 */
public final class OrderConfirmActivityMembersInjector implements MembersInjector<OrderConfirmActivity>  {
    private final Provider<OrderApi> orderApiProvider;

    /**
     * Supplies the ToastHelper that ends up in the activity's errorHandler field.
     */
    private final Provider<ToastHelper> errorHandlerProvider;

    public OrderConfirmActivityMembersInjector(Provider<OrderApi> orderApiProvider, Provider<ToastHelper> errorHandlerProvider) {
      this.orderApiProvider = orderApiProvider;
      this.errorHandlerProvider = errorHandlerProvider;
    }

    public static MembersInjector<OrderConfirmActivity> create(Provider<OrderApi> orderApiProvider, Provider<ToastHelper> errorHandlerProvider) {
      return new OrderConfirmActivityMembersInjector(orderApiProvider, errorHandlerProvider);
    }

    @Override
    public void injectMembers(OrderConfirmActivity instance) {
      // The order API is written first, then the error handler; each injectMembers call asks both
      // providers again, with no null check.
      injectOrderApi(instance, orderApiProvider.get());
      injectErrorHandler(instance, errorHandlerProvider.get());
    }

    public static void injectOrderApi(OrderConfirmActivity instance, OrderApi orderApi) {
        instance.orderApi = orderApi;
    }

    public static void injectErrorHandler(OrderConfirmActivity instance, ToastHelper errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
