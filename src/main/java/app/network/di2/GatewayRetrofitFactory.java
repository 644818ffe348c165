/*
 * Supplies the gateway Retrofit. get() takes an OkHttpClient from the provider and passes it to
 * ServiceModule.createGatewayRetrofit, which uses gatewayBaseUrl as the base address. A new
 * Retrofit is built on each get().
 */
package app.network.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} which creates the Retrofit.
 */
public final class GatewayRetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> provider;

  public GatewayRetrofitFactory(Provider<OkHttpClient> provider) {  
    this.provider = provider;
  }

  @Override
  public Retrofit get() {  
    return proxyCreateGatewayRetrofit(provider.get());
  }

  public static GatewayRetrofitFactory create(Provider<OkHttpClient> provider) {  
    return new GatewayRetrofitFactory(provider);
  }
  public static Retrofit proxyCreateGatewayRetrofit(OkHttpClient okHttpClient) {
    Retrofit retrofit = ServiceModule.createGatewayRetrofit(okHttpClient);
    // A null from the module fails here, with a NullPointerException carrying this message,
    // instead of failing later wherever the Retrofit is used.
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
