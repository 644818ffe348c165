package app.inject.member2;

import com.torsazo.omc.user.payment.OrderConfirmActivity;

import app.portal.api.OrderApi;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Each overload sets one field, chosen by the second argument's static type; a bare null is
 * ambiguous.
 */
public final class OrderConfirmActivityMembersInjector implements MembersInjector<OrderConfirmActivity>  {
    private final Provider<OrderApi> apiServiceProvider;

    private final Provider<ToastHelper> errorHandlerProvider;

    public OrderConfirmActivityMembersInjector(Provider<OrderApi> apiServiceProvider, Provider<ToastHelper> errorHandlerProvider) {
      this.apiServiceProvider = apiServiceProvider;
      this.errorHandlerProvider = errorHandlerProvider;
    }

    public static MembersInjector<OrderConfirmActivity> create(Provider<OrderApi> apiServiceProvider, Provider<ToastHelper> errorHandlerProvider) {
      return new OrderConfirmActivityMembersInjector(apiServiceProvider, errorHandlerProvider);
    }

    @Override
    public void injectMembers(OrderConfirmActivity instance) {
      injectDependency(instance, apiServiceProvider.get());
      injectDependency(instance, errorHandlerProvider.get());
    }

    public static void injectDependency(OrderConfirmActivity instance, OrderApi apiService) {
        instance.apiService = apiService;
    }

    public static void injectDependency(OrderConfirmActivity instance, ToastHelper errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
