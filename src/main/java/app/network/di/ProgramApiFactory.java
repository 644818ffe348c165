/*
 * Supplies the nested ActivityRepository.ActivityService type to Dagger. Each get() fetches a
 * Retrofit and hands it to ServiceModule.provideProgramApi.
 */
package app.network.di;

import app.portal.api.ActivityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProgramApiFactory implements Factory<ActivityRepository.ActivityService> {
  public final Provider<Retrofit> retrofitProvider;

  public ProgramApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivityRepository.ActivityService get() {
    return create(retrofitProvider.get());
  }

  public static ProgramApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProgramApiFactory(retrofitProvider);
  }

  /**
   * The Retrofit passed in decides the base URL and converters the service uses. A null from
   * ServiceModule raises a NullPointerException with the message.
   */
  public static ActivityRepository.ActivityService create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideProgramApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
