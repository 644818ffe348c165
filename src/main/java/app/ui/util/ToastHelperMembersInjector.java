package app.ui.util;

import app.player.config2.ConfigProvider;

import i.b_2;

public final class ToastHelperMembersInjector implements b_2<ToastHelper> {
  

  /**
   * Sets appConfig on an already built helper. ToastHelperFactory.get() calls it after
   * construction.
   */
  public static void injectDependency(ToastHelper instance, ConfigProvider appConfig) {
    instance.appConfig = appConfig;
    }


}
