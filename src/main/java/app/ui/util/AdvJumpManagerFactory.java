/*
 * A Dagger factory that builds a new AdvJumpManager on each get, then passes the ConfigProvider
 * from its provider to ValueBinder.bind for that instance. The static create and newInstance
 * methods can be called without a factory instance.
 */
package app.ui.util;

import android.content.Context;

import app.player.config2.ConfigProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvJumpManagerFactory implements Factory<AdvJumpManager> {
  public final Provider<Context> contextProvider;
  
  public final Provider<ConfigProvider> appConfigProvider;

  public AdvJumpManagerFactory(Provider<Context> contextProvider, Provider<ConfigProvider> appConfigProvider) {  
    this.contextProvider = contextProvider;  
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Leaves the manager without a ConfigProvider; only get binds one.
   */
  public static AdvJumpManager newInstance(Context context) {
    
    return new AdvJumpManager(context);
    
  }

  public static AdvJumpManagerFactory create(Provider<Context> contextProvider, Provider<ConfigProvider> appConfigProvider) {
    return new AdvJumpManagerFactory(contextProvider, appConfigProvider);
  }

  @Override
  public AdvJumpManager get() {
    AdvJumpManager result = newInstance(contextProvider.get());
    ValueBinder.bind(result, appConfigProvider.get());
    return result;
  }
  
}
