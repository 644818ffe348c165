package app.report.res;

import com.torsazo.omc.user.BindingSuccessfulActivity;

import app.net.HeaderInterceptor;
import app.portal.api.ActivityPrizeApi;


/**
 * Writes mPrizeConfig and mPrizeProvider directly. A second call overwrites the earlier value.
 */
public final class BindingSuccessfulActivityInjector {
  public static void injectCallback(BindingSuccessfulActivity instance,
      HeaderInterceptor.HeaderListener callback) {
    instance.mPrizeConfig = callback;
  }

  public static void injectPresenter(BindingSuccessfulActivity instance, ActivityPrizeApi presenter) {
    instance.mPrizeProvider = presenter;
  }
}
