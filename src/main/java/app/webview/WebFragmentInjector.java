package app.webview;

import app.player.config2.ConfigProvider;

import i.b_2;

public final class WebFragmentInjector implements b_2<JsWebFragment> {

  public static void injectSdk(JsWebFragment instance, ConfigProvider consumer) {
    instance.sdkService = consumer;
  }
}
