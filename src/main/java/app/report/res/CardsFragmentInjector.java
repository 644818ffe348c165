/*
 * Static setters give a CardsFragment its ToastHelper, OrderApi and CardListener by direct field
 * writes. The calls are independent, and the field named cardService receives the OrderApi.
 */
package app.report.res;

import com.torsazo.omc.user.CardsFragment;

import app.ui.util.ToastHelper;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;


public final class CardsFragmentInjector {
  public static void injectErrorHandler(CardsFragment instance, ToastHelper errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectCardService(CardsFragment instance, OrderApi cardService) {
    instance.cardService = cardService;
  }

  public static void injectSession(CardsFragment instance, CardListener session) {
    instance.session = session;
  }
}
