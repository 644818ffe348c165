/*
 * Supplies the CDN base URL through one shared factory instance. It is PortalConfig.serverUrl
 * joined with newApiPath and normalized by getWellFormedUrl.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CdnBaseUrlFactory implements Factory<String> {

  public static CdnBaseUrlFactory create() {
    return CdnBaseUrlHolder.getInstance();
  }

  public static String provideCdnBaseUrl() {
    return Preconditions.checkNotNull(
        AppProviders.getCdnBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public String get() {
    // Recomputed on every call, so a later change to PortalConfig is reflected.
    return provideCdnBaseUrl();
  }

  public static final class CdnBaseUrlHolder {
    public static final CdnBaseUrlFactory INSTANCE = new CdnBaseUrlFactory();

    public static CdnBaseUrlFactory getInstance() {
      return INSTANCE;
    }
  }
}
