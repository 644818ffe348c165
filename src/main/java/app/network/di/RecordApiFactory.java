package app.network.di;

import app.portal.api.EpgApi;
import i.d.Factory;
import i.d.Preconditions;
import m.a.Provider;
import r.Retrofit;

/**
 * Supplies EpgApi through ServiceModule.provideRecordApi. Each get creates a fresh proxy from
 * whatever Retrofit the provider returns.
 */
public final class RecordApiFactory implements Factory<EpgApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RecordApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EpgApi get() {
    return create(retrofitProvider.get());
  }

  public static RecordApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RecordApiFactory(retrofitProvider);
  }

  public static EpgApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideRecordApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
