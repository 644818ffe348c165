/*
 * Three static setters hand a QRCodeActivity its CaShareApi, CardListener and ImageSource. The
 * calls share no state, so they may run in any order, and a later call or a null argument replaces
 * the stored value.
 */
package app.report.res;

import com.torsazo.omc.user.QRCodeActivity;

import app.portal.api.CaShareApi;
import app.user.binding.CardListener;
import h.y.d.h.image.ImageSource;


/**
 * Each setter writes exactly one field.
 */
public final class QRCodeActivityInjector {
  public static void injectCaShareApi(QRCodeActivity instance, CaShareApi caShareApi) {
    instance.caShareApi = caShareApi;
  }

  public static void injectUserInfoManager(QRCodeActivity instance, CardListener userInfoManager) {
    instance.userInfoManager = userInfoManager;
  }

  public static void injectShareHelper(QRCodeActivity instance, ImageSource shareHelper) {
    instance.shareHelper = shareHelper;
  }
}
