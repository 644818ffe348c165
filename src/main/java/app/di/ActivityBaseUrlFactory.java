/*
 * Wraps AppProviders.activityBaseUrl for injection, turning a config stream into a stream of
 * normalized activity base URLs and rejecting a null stream.
 */
package app.di;

import io.reactivex.Observable;

import com.torsazo.omc.data.bean.config.Config01;

import dagger.internal.Preconditions;

public final class ActivityBaseUrlFactory {
  public static Observable<String> provideActivityBaseUrl(Observable<Config01> config) {
    return Preconditions.checkNotNull(
        AppProviders.activityBaseUrl(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
