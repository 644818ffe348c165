package app.webview;

import app.player.config2.ConfigProvider;

import dagger.MembersInjector;

public final class WebFragmentInjector {

  public static void injectSdk(JsWebFragment instance, ConfigProvider sdkService) {
    instance.sdkService = sdkService;
  }
}
