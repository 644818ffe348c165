/*
 * Three static setters write a CardListener, a ServiceReportApi and an OrderApi into public fields
 * of a CardEditFragment. None reads any state, so any order works and each call replaces the prior
 * value.
 */
package app.report.res;

import com.torsazo.omc.user.CardEditFragment;

import app.portal.api.ServiceReportApi;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;


public final class CardEditFragmentInjector {
  public static void injectCardListener(CardEditFragment instance, CardListener cardListener) {
    instance.cardListener = cardListener;
  }

  public static void injectCaptchaService(CardEditFragment instance, ServiceReportApi captchaService) {
    instance.captchaService = captchaService;
  }

  public static void injectOrderApi(CardEditFragment instance, OrderApi orderApi) {
    instance.orderApi = orderApi;
  }
}
