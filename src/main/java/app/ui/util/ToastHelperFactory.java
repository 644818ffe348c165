/*
 * A Dagger factory that builds a new ToastHelper on each get and then sets its appConfig through
 * ToastHelperMembersInjector. Only the context goes to the constructor; the ConfigProvider is set
 * as a field afterwards.
 */
package app.ui.util;

import android.content.Context;

import app.player.config2.ConfigProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToastHelperFactory implements Factory<ToastHelper> {
  public final Provider<Context> contextProvider;
  public final Provider<ConfigProvider> appConfigProvider;
  
  public ToastHelperFactory(Provider<Context> contextProvider,Provider<ConfigProvider> appConfigProvider) {
      this.contextProvider = contextProvider;
      this.appConfigProvider = appConfigProvider;
  }
  
  /**
   * Leaves appConfig null; only get injects it.
   */
  public static ToastHelper newInstance(Context context) {
    
    return new ToastHelper(context);
    
  }
  
  public static ToastHelperFactory create(Provider<Context> contextProvider,Provider<ConfigProvider> appConfigProvider) {
      return new ToastHelperFactory(contextProvider,appConfigProvider);
  }
  
  @Override
  public ToastHelper get() {
    ToastHelper result = newInstance(contextProvider.get());
    ToastHelperMembersInjector.injectAppConfig(result,appConfigProvider.get());
    return result;
  }
  
}
