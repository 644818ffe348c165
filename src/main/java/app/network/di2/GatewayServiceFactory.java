package app.network.di2;

import api.selection.PlaybackService;

import i.d.Factory;
import i.d.Preconditions;

import m.a.Provider;

import r.Retrofit;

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
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
