/*
 * Supplies the bandCAShare string stream for injection by mapping the config stream from the held
 * provider through AppProviders.bandCAShare. Each emission is logged under a debug tag before
 * being passed on.
 */
package app.di;

import io.reactivex.Observable;

import com.torsazo.omc.data.bean.config.Config01;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BandCAShareFactory implements Factory<Observable<String>> {
  public final Provider<Observable<Config01>> configProvider;

  public BandCAShareFactory(Provider<Observable<Config01>> configProvider) {
    this.configProvider = configProvider;
  }

  public static BandCAShareFactory create(Provider<Observable<Config01>> configProvider) {
    return new BandCAShareFactory(configProvider);
  }

  public static Observable<String> provideBandCAShare(Observable<Config01> config) {
    return Preconditions.checkNotNull(
        AppProviders.bandCAShare(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Observable<String> get() {
    // Each call pulls a fresh config Observable from the provider and wraps it.
    return provideBandCAShare(configProvider.get());
  }
}
