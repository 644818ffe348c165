/*
 * Supplies the content Retrofit. get() takes an OkHttpClient from the provider and passes it to
 * ServiceModule.createRetrofit, whose base address comes from XmlNamespace instead of
 * gatewayBaseUrl. A fresh instance comes back on each call.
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
public final class RetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> provider;

  public RetrofitFactory(Provider<OkHttpClient> provider) {  
    this.provider = provider;
  }

  @Override
  public Retrofit get() {  
    return proxyCreateRetrofit(provider.get());
  }

  public static RetrofitFactory create(Provider<OkHttpClient> provider) {  
    return new RetrofitFactory(provider);
  }
  public static Retrofit proxyCreateRetrofit(OkHttpClient okHttpClient) {
    Retrofit retrofit = ServiceModule.createRetrofit(okHttpClient);
    // A null from the module fails here with NullPointerException.
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
