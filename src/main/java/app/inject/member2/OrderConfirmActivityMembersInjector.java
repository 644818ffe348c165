package app.inject.member2;

import com.torsazo.omc.user.payment.OrderConfirmActivity;

import app.portal.api.OrderApi;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

/**
 * Each overload sets one field, chosen by the second argument's static type; a bare null is
 * ambiguous.
 */
public final class OrderConfirmActivityMembersInjector implements MembersInjector<OrderConfirmActivity>  {
    public static void injectDependency(OrderConfirmActivity instance, OrderApi apiService) {
        instance.apiService = apiService;
    }

    public static void injectDependency(OrderConfirmActivity instance, ToastHelper errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
