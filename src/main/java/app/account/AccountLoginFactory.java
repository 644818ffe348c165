/*
 * Builds AccountLoginManager instances for dependency injection. It holds a Context provider and
 * an AccountApi provider. Each get() resolves the context but passes the API provider through
 * unresolved, so the manager looks the API up itself whenever it logs in.
 */
package app.account;

import android.content.Context;

import app.portal.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLoginFactory implements Factory<AccountLoginManager> {
  public final Provider<Context> contextProvider;

  public final Provider<AccountApi> repositoryProvider;

  public AccountLoginFactory(Provider<Context> contextProvider,
      Provider<AccountApi> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountLoginManager get() {
    // Each call returns a new manager; only the context is resolved here.
    return newInstance(contextProvider.get(), repositoryProvider);
  }

  public static AccountLoginFactory create(Provider<Context> contextProvider,
      Provider<AccountApi> repositoryProvider) {
    return new AccountLoginFactory(contextProvider, repositoryProvider);
  }

  public static AccountLoginManager newInstance(Context context,
      Provider<AccountApi> repository) {
    return new AccountLoginManager(context, repository);
  }
}
