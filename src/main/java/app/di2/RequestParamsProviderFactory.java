package app.di2;

import i.d.c_2;

import m.a.a_2;

/**
 * Creates a new RequestParamsProvider on each get(). Each provider has its own blocked prefixes
 * and extra parameters, but LOCK is shared.
 */
public final class RequestParamsProviderFactory implements c_2<RequestParamsProvider> {
  public final a_2<String> serialNumberProvider;

  public RequestParamsProviderFactory(a_2<String> serialNumberProvider) {
    this.serialNumberProvider = serialNumberProvider;
  }

  @Override
  public RequestParamsProvider get() {
    return newRequestParamsProvider(serialNumberProvider.get());
  }

  public static RequestParamsProviderFactory create(
      a_2<String> serialNumberProvider) {
    return new RequestParamsProviderFactory(serialNumberProvider);
  }

  public static RequestParamsProvider newRequestParamsProvider(String serialNumber) {
    return new RequestParamsProvider(serialNumber);
  }
}
