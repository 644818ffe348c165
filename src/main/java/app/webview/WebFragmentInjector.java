package app.webview;

import app.player.config2.ConfigProvider;

import dagger.MembersInjector;

public final class WebFragmentInjector {

  public static void injectSdk(JsWebFragment instance, ConfigProvider consumer) {
    instance.sdkService = consumer;
  }
}
