/*
 * Dagger factory that builds a new RequestParamsProvider on every get(), reading the serial number
 * from its provider at that moment; newRequestParamsProvider does the same construction from a
 * serial number passed in directly.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestParamsProviderFactory implements Factory<RequestParamsProvider> {
  public final Provider<String> serialNumberProvider;

  public RequestParamsProviderFactory(Provider<String> serialNumberProvider) {
    this.serialNumberProvider = serialNumberProvider;
  }

  @Override
  public RequestParamsProvider get() {
    return newRequestParamsProvider(serialNumberProvider.get());
  }

  public static RequestParamsProviderFactory create(
      Provider<String> serialNumberProvider) {
    return new RequestParamsProviderFactory(serialNumberProvider);
  }

  public static RequestParamsProvider newRequestParamsProvider(String serialNumber) {
    return new RequestParamsProvider(serialNumber);
  }
}
