/*
 * Static setters place a HeaderInterceptor.HeaderListener and an ActivityPrizeApi into a
 * BindingSuccessfulActivity. The two calls are independent and may run in either order, and a null
 * argument is stored as given.
 */
package app.report.res;

import com.torsazo.omc.user.BindingSuccessfulActivity;

import app.net.HeaderInterceptor;
import app.portal.api.ActivityPrizeApi;


/**
 * Writes mHeaderListener and mPrizeProvider directly. A second call overwrites the earlier value.
 */
public final class BindingSuccessfulActivityInjector {
  public static void injectMHeaderListener(BindingSuccessfulActivity instance,
      HeaderInterceptor.HeaderListener mHeaderListener) {
    instance.mHeaderListener = mHeaderListener;
  }

  public static void injectMPrizeProvider(BindingSuccessfulActivity instance, ActivityPrizeApi mPrizeProvider) {
    instance.mPrizeProvider = mPrizeProvider;
  }
}
