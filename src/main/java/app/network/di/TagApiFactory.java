/*
 * Supplies TagApi instances to Dagger by pulling a Retrofit from the provider on each get() and
 * converting it through ServiceModule.provideTagApi.
 */
package app.network.di;

import app.portal.api.search.TagApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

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

  /**
   * Also callable directly with a ready Retrofit. checkNotNull throws a NullPointerException if
   * the module returns null.
   */
  public static TagApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideTagApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
