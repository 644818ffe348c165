/*
 * Supplies PlaybackService. get() takes a Retrofit from the provider and has
 * ServiceModule.createGatewayService generate the interface implementation from it. The base
 * address of that Retrofit decides which server the calls reach.
 */
package app.network.di2;

import api.selection.PlaybackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GatewayServiceFactory implements Factory<PlaybackService> {
  public final Provider<Retrofit> provider;

  public GatewayServiceFactory(Provider<Retrofit> provider) {  
    this.provider = provider;
  }

  @Override
  public PlaybackService get() {  
    return proxyCreateGatewayService(provider.get());
  }

  public static GatewayServiceFactory create(Provider<Retrofit> provider) {  
    return new GatewayServiceFactory(provider);
  }
  public static PlaybackService proxyCreateGatewayService(Retrofit retrofit) {
    PlaybackService service = ServiceModule.createGatewayService(retrofit);
    // Fails fast with NullPointerException if the module returns null.
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
