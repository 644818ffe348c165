/*
 * Supplies the user agent string for injection: get() takes the Application from the held provider
 * and asks AppKeySource for the value through AppProviders.getUserAgent.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAgentFactory implements Factory<String> {
  public final Provider<Application> applicationProvider;

  public UserAgentFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static UserAgentFactory create(Provider<Application> applicationProvider) {
    return new UserAgentFactory(applicationProvider);
  }

  public static String provideUserAgent(Application app) {
    // A null user agent fails here with a NullPointerException instead of reaching consumers.
    return Preconditions.checkNotNull(
        AppProviders.getUserAgent(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public String get() {
    return provideUserAgent(applicationProvider.get());
  }
}
