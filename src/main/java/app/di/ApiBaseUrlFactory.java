/*
 * Supplies the default API base URL through one shared factory instance.
 * AppProviders.getDefaultBaseUrl builds it from PortalConfig.vodHost.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiBaseUrlFactory implements Factory<String> {

  public static ApiBaseUrlFactory create() {
    return ApiBaseUrlHolder.getInstance();
  }

  public static String provideApiBaseUrl() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the provider
    // returns null.
    return Preconditions.checkNotNull(
        AppProviders.getDefaultBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public String get() {
    return provideApiBaseUrl();
  }

  public static final class ApiBaseUrlHolder {
    public static final ApiBaseUrlFactory INSTANCE = new ApiBaseUrlFactory();

    public static ApiBaseUrlFactory getInstance() {
      return INSTANCE;
    }
  }
}
