/*
 * Sets the fragment's ConfigProvider, which onViewCreated then hands to its JsCallHandler.
 */
package app.webview;

import app.player.config2.ConfigProvider;

import dagger.MembersInjector;

public final class WebFragmentInjector {

  public static void injectSdkService(JsWebFragment instance, ConfigProvider sdkService) {
    instance.sdkService = sdkService;
  }
}
