/*
 * Supplies the XA base URL through one shared factory instance. It is PortalConfig.vodPort
 * normalized by getWellFormedUrl.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XaBaseUrlFactory implements Factory<String> {

  public static XaBaseUrlFactory create() {
    return XaBaseUrlHolder.getInstance();
  }

  public static String provideXaBaseUrl() {
    return Preconditions.checkNotNull(
        AppProviders.getXaBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public String get() {
    // Read on each call, so it reflects any vodPort update made by recommendationBaseUrl before
    // this call.
    return provideXaBaseUrl();
  }

  public static final class XaBaseUrlHolder {
    public static final XaBaseUrlFactory INSTANCE = new XaBaseUrlFactory();

    public static XaBaseUrlFactory getInstance() {
      return INSTANCE;
    }
  }
}
