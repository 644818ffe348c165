package app.account;

import android.content.Context;

import app.portal.api.AccountApi;

import i.d.c_2;

import m.a.a_2;

/**
 * Each get() creates a new manager. The context is resolved immediately, while the AccountApi
 * provider is passed on unresolved and fetched per login.
 */
public final class AccountLoginFactory implements c_2<AccountLoginManager> {
  public final a_2<Context> contextProvider;

  public final a_2<AccountApi> repositoryProvider;

  public AccountLoginFactory(a_2<Context> contextProvider,
      a_2<AccountApi> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountLoginManager get() {
    return newInstance(contextProvider.get(), repositoryProvider);
  }

  public static AccountLoginFactory create(a_2<Context> contextProvider,
      a_2<AccountApi> repositoryProvider) {
    return new AccountLoginFactory(contextProvider, repositoryProvider);
  }

  public static AccountLoginManager newInstance(Context context,
      a_2<AccountApi> repository) {
    return new AccountLoginManager(context, repository);
  }
}
