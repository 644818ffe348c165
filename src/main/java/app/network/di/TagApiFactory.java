package app.network.di;

import app.portal.api.search.TagApi;
import i.d.Factory;
import i.d.Preconditions;
import m.a.Provider;
import r.Retrofit;

/**
 * Supplies TagApi through ServiceModule.provideTagApi. Each get creates a fresh proxy from
 * whatever Retrofit the provider returns.
 */
public final class TagApiFactory implements Factory<TagApi> {
  public final Provider<Retrofit> retrofitProvider;

  public TagApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TagApi get() {
    return create(retrofitProvider.get());
  }

  public static TagApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TagApiFactory(retrofitProvider);
  }

  public static TagApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideTagApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
