package app.inject.member2;

import com.torsazo.omc.user.payment.MyOrderFragment;

import app.portal.api.OrderApi;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

/**
 * Three overloads, one per field, resolved by the static type of the second argument; passing a
 * bare null fails to compile as ambiguous.
 */
public final class MyOrderFragmentMembersInjector implements MembersInjector<MyOrderFragment> {
    public static void injectDependency(MyOrderFragment instance, OrderApi orderService) {
        instance.orderService = orderService;
    }

    public static void injectDependency(MyOrderFragment instance, ImageLoader2 settings) {
        instance.settings = settings;
    }

    public static void injectDependency(MyOrderFragment instance, ToastHelper errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
