/*
 * Builds the ConfigProvider bridge for injection: get() takes a Context from the held provider and
 * hands it to AppProviders.createAppBridge.
 */
package app.di;

import android.content.Context;

import app.player.config2.ConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppBridgeFactory implements Factory<ConfigProvider> {
  public final Provider<Context> contextProvider;

  public AppBridgeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppBridgeFactory create(Provider<Context> contextProvider) {
    return new AppBridgeFactory(contextProvider);
  }

  public static ConfigProvider provideAppBridge(Context context) {
    return Preconditions.checkNotNull(
        AppProviders.createAppBridge(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public ConfigProvider get() {
    // Each call asks the provider for a Context and builds a new AppBridgeImpl, because
    // createAppBridge always constructs one.
    return provideAppBridge(contextProvider.get());
  }
}
