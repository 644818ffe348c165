/*
 * Four static setters copy collaborators into fields of a BindCardByListFragment. That class lives
 * in another package, so these fields must stay public for the assignments to compile. No setter
 * reads another's field, so the calls may run in any order.
 */
package app.report.res;

import com.torsazo.omc.user.BindCardByListFragment;

import app.ui.util.ToastHelper;
import app.user.binding.CardListener;
import app.user.binding.CardService;
import app.portal.api.OrderApi;


public final class BindCardByListFragmentInjector {
  public static void injectToaster(BindCardByListFragment instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }

  public static void injectOrderApi(BindCardByListFragment instance, OrderApi orderApi) {
    instance.orderApi = orderApi;
  }

  public static void injectCardListener(BindCardByListFragment instance, CardListener cardListener) {
    instance.cardListener = cardListener;
  }

  public static void injectCardBinder(BindCardByListFragment instance, CardService cardBinder) {
    instance.cardBinder = cardBinder;
  }
}
