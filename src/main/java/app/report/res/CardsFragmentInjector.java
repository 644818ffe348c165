package app.report.res;

import com.torsazo.omc.user.CardsFragment;

import app.ui.util.ToastHelper;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;


/**
 * The ToastHelper goes into errorHandler and the OrderApi into cardService. Each call replaces
 * whatever the field already held.
 */
public final class CardsFragmentInjector {
  public static void injectRepository(CardsFragment instance, ToastHelper repository) {
    instance.errorHandler = repository;
  }

  public static void injectCardListView(CardsFragment instance, OrderApi cardListView) {
    instance.cardService = cardListView;
  }

  public static void injectListener(CardsFragment instance, CardListener listener) {
    instance.session = listener;
  }
}
