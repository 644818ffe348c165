/*
 * Supplies ParamStore for injection, building a new instance from the provider's Context on each
 * get().
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParamStoreFactory implements Factory<ParamStore> {

  public final Provider<Context> contextProvider;

  public ParamStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ParamStore provideParamStore(Context context) {
    // Has no null check, unlike the other factories; construction opens the param_store
    // preferences.
    return new ParamStore(context);
  }

  public static ParamStoreFactory create(Provider<Context> contextProvider) {
    return new ParamStoreFactory(contextProvider);
  }

  @Override
  public ParamStore get() {
    return provideParamStore(contextProvider.get());
  }
}
