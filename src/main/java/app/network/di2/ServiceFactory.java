/*
 * Supplies ContentService, the type ContentApiImpl calls. get() takes a Retrofit from the provider
 * and has ServiceModule.createService generate the interface implementation from it. Each get()
 * generates a new one.
 */
package app.network.di2;

import api.selection.ContentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} which creates the retrofit service.
 */
public final class ServiceFactory implements Factory<ContentService> {
  public final Provider<Retrofit> provider;

  public ServiceFactory(Provider<Retrofit> provider) {  
    this.provider = provider;
  }

  @Override
  public ContentService get() {  
    return proxyCreateService(provider.get());
  }

  public static ServiceFactory create(Provider<Retrofit> provider) {  
    return new ServiceFactory(provider);
  }
  public static ContentService proxyCreateService(Retrofit retrofit) {
    ContentService service = ServiceModule.createService(retrofit);
    // Fails fast with NullPointerException if the module returns null.
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
