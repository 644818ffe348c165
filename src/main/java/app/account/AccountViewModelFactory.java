/*
 * Supplies AccountViewModel instances for dependency injection. The three providers are kept as
 * given. Every get() resolves each of them and builds a new view model from the application, the
 * AccountLoginManager and the CardListener, in that order. create and newInstance let generated
 * components build the factory or the view model directly.
 */
package app.account;

import android.app.Application;

import com.torsazo.sanping.account.AccountViewModel;

import app.user.binding.CardListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModelFactory implements Factory<AccountViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<AccountLoginManager> accountLoginManagerProvider;

  public final Provider<CardListener> repositoryProvider;

  public AccountViewModelFactory(Provider<Application> applicationProvider,
      Provider<AccountLoginManager> accountLoginManagerProvider,
      Provider<CardListener> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.accountLoginManagerProvider = accountLoginManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    // Providers are resolved on every call, so whether the manager is shared depends on how its
    // provider is bound.
    return newInstance(
        applicationProvider.get(), accountLoginManagerProvider.get(), repositoryProvider.get());
  }

  public static AccountViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AccountLoginManager> accountLoginManagerProvider,
      Provider<CardListener> repositoryProvider) {
    return new AccountViewModelFactory(
        applicationProvider, accountLoginManagerProvider, repositoryProvider);
  }

  public static AccountViewModel newInstance(Application application,
      AccountLoginManager accountLoginManager, CardListener repository) {
    return new AccountViewModel(application, accountLoginManager, repository);
  }
}
