/*
 * Supplies the nested QrCodeRepository.QrCodeService type to Dagger. Each get() reads a Retrofit
 * from the provider and passes it to ServiceModule.provideVodApi.
 */
package app.network.di;

import app.portal.api.QrCodeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VodApiFactory implements Factory<QrCodeRepository.QrCodeService> {
  public final Provider<Retrofit> retrofitProvider;

  public VodApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QrCodeRepository.QrCodeService get() {
    return create(retrofitProvider.get());
  }

  public static VodApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new VodApiFactory(retrofitProvider);
  }

  /**
   * Creates a fresh proxy per call and caches nothing. checkNotNull turns a null from
   * ServiceModule into a NullPointerException carrying the message.
   */
  public static QrCodeRepository.QrCodeService create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideVodApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
