/*
 * Seven static setters each store one collaborator into a public field of a BindCardFragment. They
 * share no state, so call order does not matter, a repeated call replaces the earlier value, and a
 * null argument is stored unchanged.
 */
package app.report.res;

import com.torsazo.omc.user.BindCardFragment;

import app.ui.util.ToastHelper;
import app.portal.api.AccountApi;
import app.portal.api.ServiceReportApi;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;
import app.user.binding.CardService;
import h.y.d.h.image.ImageSource;


public final class BindCardFragmentInjector {
  public static void injectMToaster(BindCardFragment instance, ToastHelper mToaster) {
    instance.mToaster = mToaster;
  }

  public static void injectMAccountApi(BindCardFragment instance, AccountApi mAccountApi) {
    instance.mAccountApi = mAccountApi;
  }

  /**
   * The field named mCaptchaApi receives a ServiceReportApi, so its declared type must accept that
   * interface or this line stops compiling.
   */
  public static void injectMCaptchaApi(BindCardFragment instance, ServiceReportApi mCaptchaApi) {
    instance.mCaptchaApi = mCaptchaApi;
  }

  public static void injectMOrderApi(BindCardFragment instance, OrderApi mOrderApi) {
    instance.mOrderApi = mOrderApi;
  }

  public static void injectMUserInfo(BindCardFragment instance, CardListener mUserInfo) {
    instance.mUserInfo = mUserInfo;
  }

  public static void injectMBindApi(BindCardFragment instance, CardService mBindApi) {
    instance.mBindApi = mBindApi;
  }

  public static void injectMQrScanner(BindCardFragment instance, ImageSource mQrScanner) {
    instance.mQrScanner = mQrScanner;
  }
}
