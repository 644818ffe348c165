/*
 * Wraps AppProviders.dcsBaseUrl, mapping each config to its DCS base URL without normalization,
 * and rejects a null stream.
 */
package app.di;

import io.reactivex.Observable;

import com.torsazo.omc.data.bean.config.Config01;

import dagger.internal.Preconditions;

public final class DcsBaseUrlFactory {
  public static Observable<String> provideDcsBaseUrl(Observable<Config01> config) {
    return Preconditions.checkNotNull(
        AppProviders.dcsBaseUrl(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
