/*
 * Fills the three dependency fields of a MyOrderFragment from Providers given at construction.
 * This happens either all at once through injectMembers or one field at a time through the static
 * setters, which other generated code can call with values it already holds.
 */
package app.inject.member2;

import com.torsazo.omc.user.payment.MyOrderFragment;

import app.portal.api.OrderApi;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the OrderApi, the ImageLoader2 and the ToastHelper of a MyOrderFragment, one field per setter.
 */
public final class MyOrderFragmentMembersInjector implements MembersInjector<MyOrderFragment> {
    /**
     * Supplies the OrderApi written to the fragment's orderService field; the provider names
     * follow the target field names, not the types they return.
     */
    private final Provider<OrderApi> orderServiceProvider;

    private final Provider<ImageLoader2> imageLoaderProvider;

    private final Provider<ToastHelper> errorHandlerProvider;

    public MyOrderFragmentMembersInjector(Provider<OrderApi> orderServiceProvider, Provider<ImageLoader2> imageLoaderProvider, Provider<ToastHelper> errorHandlerProvider) {
      this.orderServiceProvider = orderServiceProvider;
      this.imageLoaderProvider = imageLoaderProvider;
      this.errorHandlerProvider = errorHandlerProvider;
    }

    public static MembersInjector<MyOrderFragment> create(Provider<OrderApi> orderServiceProvider, Provider<ImageLoader2> imageLoaderProvider, Provider<ToastHelper> errorHandlerProvider) {
      return new MyOrderFragmentMembersInjector(orderServiceProvider, imageLoaderProvider, errorHandlerProvider);
    }

    @Override
    public void injectMembers(MyOrderFragment instance) {
      // Calls get() on each provider once per injection, in field order; whether the objects are
      // fresh or shared depends on each provider's binding, and no value is checked for null.
      injectOrderService(instance, orderServiceProvider.get());
      injectImageLoader(instance, imageLoaderProvider.get());
      injectErrorHandler(instance, errorHandlerProvider.get());
    }

    public static void injectOrderService(MyOrderFragment instance, OrderApi orderService) {
        instance.orderService = orderService;
    }

    public static void injectImageLoader(MyOrderFragment instance, ImageLoader2 imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectErrorHandler(MyOrderFragment instance, ToastHelper errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
