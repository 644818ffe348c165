package app.report.res;

import com.torsazo.omc.user.CardEditFragment;

import app.portal.api.ServiceReportApi;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;


/**
 * Each setter touches a different field, so the three can run in any order. Renaming a field
 * breaks the matching setter here.
 */
public final class CardEditFragmentInjector {
  public static void injectListener(CardEditFragment instance, CardListener listener) {
    instance.session2 = listener;
  }

  public static void injectCardEditor(CardEditFragment instance, ServiceReportApi cardEditor) {
    instance.captchaService = cardEditor;
  }

  public static void injectCardListView(CardEditFragment instance, OrderApi cardListView) {
    instance.cardService2 = cardListView;
  }
}
