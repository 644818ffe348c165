/*
 * Supplies AccountApi instances to Dagger. Each get() pulls a Retrofit from the held provider and
 * turns it into an AccountApi through ServiceModule.provideServiceAccess.
 */
package app.network.di;

import app.portal.api.AccountApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AccountApiFactory implements Factory<AccountApi> {
  public final Provider<Retrofit> retrofitProvider;

  public AccountApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return create(retrofitProvider.get());
  }

  public static AccountApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AccountApiFactory(retrofitProvider);
  }

  /**
   * Used by get() and callable directly. If ServiceModule returns null, checkNotNull throws a
   * NullPointerException carrying the given message rather than handing null to the caller.
   */
  public static AccountApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideServiceAccess(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
