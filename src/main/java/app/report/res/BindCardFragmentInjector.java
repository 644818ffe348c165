package app.report.res;

import com.torsazo.omc.user.BindCardFragment;

import app.ui.util.ToastHelper;
import app.portal.api.AccountApi;
import app.portal.api.ServiceReportApi;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;
import app.user.binding.CardService;
import h.y.d.h.image.ImageSource;


/**
 * Each setter writes one public field directly. Calls can come in any order, and a repeat call
 * replaces the previous value.
 */
public final class BindCardFragmentInjector {
  public static void injectRepository(BindCardFragment instance, ToastHelper repository) {
    instance.mLifecycleHelper = repository;
  }

  public static void injectAccountApi(BindCardFragment instance, AccountApi accountApi) {
    // The parameter and field names differ: accountApi goes to mBindingInfo, cardEditor to
    // mCaptchaApi, and listener to mUserInfo.
    instance.mBindingInfo = accountApi;
  }

  public static void injectCardEditor(BindCardFragment instance, ServiceReportApi cardEditor) {
    instance.mCaptchaApi = cardEditor;
  }

  public static void injectCardListView(BindCardFragment instance, OrderApi cardListView) {
    instance.mRequestHelper = cardListView;
  }

  public static void injectListener(BindCardFragment instance, CardListener listener) {
    instance.mUserInfo = listener;
  }

  public static void injectCardService(BindCardFragment instance, CardService cardService) {
    instance.mBindApi = cardService;
  }

  public static void injectImageSource(BindCardFragment instance, ImageSource imageSource) {
    instance.mQrScanner = imageSource;
  }
}
