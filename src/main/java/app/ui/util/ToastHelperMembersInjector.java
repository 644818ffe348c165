/*
 * Sets ToastHelper's appConfig field directly, after the helper has been constructed.
 */
package app.ui.util;

import app.player.config2.ConfigProvider;

import dagger.MembersInjector;

public final class ToastHelperMembersInjector {
  

  public static void injectAppConfig(ToastHelper instance, ConfigProvider appConfig) {
    instance.appConfig = appConfig;
    }


}
