package app.account;

import android.app.Application;

import com.torsazo.sanping.account.AccountViewModel;

import app.user.binding.CardListener;

import i.d.c_2;

import m.a.a_2;

/**
 * Each get() resolves all three providers at that moment and builds a fresh AccountViewModel.
 * create only stores them.
 */
public final class AccountViewModelFactory implements c_2<AccountViewModel> {
  public final a_2<Application> applicationProvider;

  public final a_2<AccountLoginManager> accountLoginManagerProvider;

  public final a_2<CardListener> repositoryProvider;

  public AccountViewModelFactory(a_2<Application> applicationProvider,
      a_2<AccountLoginManager> accountLoginManagerProvider,
      a_2<CardListener> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.accountLoginManagerProvider = accountLoginManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    return newInstance(
        applicationProvider.get(), accountLoginManagerProvider.get(), repositoryProvider.get());
  }

  public static AccountViewModelFactory create(a_2<Application> applicationProvider,
      a_2<AccountLoginManager> accountLoginManagerProvider,
      a_2<CardListener> repositoryProvider) {
    return new AccountViewModelFactory(
        applicationProvider, accountLoginManagerProvider, repositoryProvider);
  }

  /**
   * Builds directly from resolved instances. The argument order follows the AccountViewModel
   * constructor.
   */
  public static AccountViewModel newInstance(Application application,
      AccountLoginManager accountLoginManager, CardListener repository) {
    return new AccountViewModel(application, accountLoginManager, repository);
  }
}
