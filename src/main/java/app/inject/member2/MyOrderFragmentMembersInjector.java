package app.inject.member2;

import com.torsazo.omc.user.payment.MyOrderFragment;

import app.portal.api.OrderApi;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Three overloads, one per field, resolved by the static type of the second argument; passing a
 * bare null fails to compile as ambiguous.
 */
public final class MyOrderFragmentMembersInjector implements MembersInjector<MyOrderFragment> {
    private final Provider<OrderApi> orderServiceProvider;

    private final Provider<ImageLoader2> settingsProvider;

    private final Provider<ToastHelper> errorHandlerProvider;

    public MyOrderFragmentMembersInjector(Provider<OrderApi> orderServiceProvider, Provider<ImageLoader2> settingsProvider, Provider<ToastHelper> errorHandlerProvider) {
      this.orderServiceProvider = orderServiceProvider;
      this.settingsProvider = settingsProvider;
      this.errorHandlerProvider = errorHandlerProvider;
    }

    public static MembersInjector<MyOrderFragment> create(Provider<OrderApi> orderServiceProvider, Provider<ImageLoader2> settingsProvider, Provider<ToastHelper> errorHandlerProvider) {
      return new MyOrderFragmentMembersInjector(orderServiceProvider, settingsProvider, errorHandlerProvider);
    }

    @Override
    public void injectMembers(MyOrderFragment instance) {
      injectDependency(instance, orderServiceProvider.get());
      injectDependency(instance, settingsProvider.get());
      injectDependency(instance, errorHandlerProvider.get());
    }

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
