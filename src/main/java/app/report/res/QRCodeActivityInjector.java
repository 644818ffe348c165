package app.report.res;

import com.torsazo.omc.user.QRCodeActivity;

import app.portal.api.CaShareApi;
import app.user.binding.CardListener;
import h.y.d.h.image.ImageSource;


/**
 * The CaShareApi lands in portalService and the ImageSource in shareHelper. Each setter writes
 * exactly one field.
 */
public final class QRCodeActivityInjector {
  public static void injectPresenter(QRCodeActivity instance, CaShareApi presenter) {
    instance.portalService = presenter;
  }

  public static void injectListener(QRCodeActivity instance, CardListener listener) {
    instance.userInfoManager = listener;
  }

  public static void injectImageSource(QRCodeActivity instance, ImageSource imageSource) {
    instance.shareHelper = imageSource;
  }
}
