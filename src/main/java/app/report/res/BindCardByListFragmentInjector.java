package app.report.res;

import com.torsazo.omc.user.BindCardByListFragment;

import app.ui.util.ToastHelper;
import app.user.binding.CardListener;
import app.user.binding.CardService;
import app.portal.api.OrderApi;


/**
 * Each setter writes straight into a field of the fragment, so those fields must stay public to be
 * reachable from this package.
 */
public final class BindCardByListFragmentInjector {
  public static void injectRepository(BindCardByListFragment instance, ToastHelper repository) {
    // The ToastHelper lands in dataHelper. Calling again overwrites the earlier value.
    instance.dataHelper = repository;
  }

  public static void injectCardListView(BindCardByListFragment instance, OrderApi cardListView) {
    instance.presenter = cardListView;
  }

  public static void injectListener(BindCardByListFragment instance, CardListener listener) {
    instance.service = listener;
  }

  public static void injectCardService(BindCardByListFragment instance, CardService cardService) {
    instance.cardBinder = cardService;
  }
}
