/*
 * Supplies ThirdAccountViewModel instances for dependency injection. It keeps five providers, and
 * on every get() it resolves each one and passes the results to the view model constructor. Each
 * request therefore yields a new view model, which shares only what its providers share.
 */
package app.account;

import android.app.Application;

import com.torsazo.sanping.account.ThirdAccountViewModel;

import app.ui.util.ToastHelper;
import app.portal.api.AccountApi;
import app.portal.api.ServiceReportApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdAccountViewModelFactory implements Factory<ThirdAccountViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<AccountApi> accountRepositoryProvider;

  /**
   * Yields the ServiceReportApi passed as the third constructor argument.
   */
  public final Provider<ServiceReportApi> bindingRepositoryProvider;

  /**
   * Yields the ToastHelper passed as the fourth constructor argument.
   */
  public final Provider<ToastHelper> dataSourceProvider;

  public final Provider<AccountLoginManager> accountLoginManagerProvider;

  public ThirdAccountViewModelFactory(Provider<Application> applicationProvider,
      Provider<AccountApi> accountRepositoryProvider,
      Provider<ServiceReportApi> bindingRepositoryProvider,
      Provider<ToastHelper> dataSourceProvider,
      Provider<AccountLoginManager> accountLoginManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.bindingRepositoryProvider = bindingRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.accountLoginManagerProvider = accountLoginManagerProvider;
  }

  @Override
  public ThirdAccountViewModel get() {
    // Argument order follows newInstance: application, AccountApi, ServiceReportApi, ToastHelper,
    // AccountLoginManager. Every type is distinct, so a reordering is caught by the compiler.
    return newInstance(
        applicationProvider.get(),
        accountRepositoryProvider.get(),
        bindingRepositoryProvider.get(),
        dataSourceProvider.get(),
        accountLoginManagerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static ThirdAccountViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AccountApi> accountRepositoryProvider,
      Provider<ServiceReportApi> bindingRepositoryProvider,
      Provider<ToastHelper> dataSourceProvider,
      Provider<AccountLoginManager> accountLoginManagerProvider) {
    return new ThirdAccountViewModelFactory(
        applicationProvider,
        accountRepositoryProvider,
        bindingRepositoryProvider,
        dataSourceProvider,
        accountLoginManagerProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without going through any
   * provider.
   */
  public static ThirdAccountViewModel newInstance(Application application,
      AccountApi accountRepository, ServiceReportApi bindingRepository, ToastHelper dataSource,
      AccountLoginManager accountLoginManager) {
    return new ThirdAccountViewModel(
        application, accountRepository, bindingRepository, dataSource, accountLoginManager);
  }
}
