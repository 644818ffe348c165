package app.account;

import android.app.Application;

import com.torsazo.sanping.account.ThirdAccountViewModel;

import app.ui.util.ToastHelper;
import app.portal.api.AccountApi;
import app.portal.api.ServiceReportApi;

import i.d.c_2;

import m.a.a_2;

/**
 * Each get() resolves all five providers at that moment, giving a new ThirdAccountViewModel.
 * Nothing is cached between calls.
 */
public final class ThirdAccountViewModelFactory implements c_2<ThirdAccountViewModel> {
  public final a_2<Application> applicationProvider;

  public final a_2<AccountApi> accountRepositoryProvider;

  /**
   * Supplies a ServiceReportApi, which the view model receives as its bindingRepository.
   */
  public final a_2<ServiceReportApi> bindingRepositoryProvider;

  public final a_2<ToastHelper> dataSourceProvider;

  public final a_2<AccountLoginManager> accountLoginManagerProvider;

  public ThirdAccountViewModelFactory(a_2<Application> applicationProvider,
      a_2<AccountApi> accountRepositoryProvider,
      a_2<ServiceReportApi> bindingRepositoryProvider,
      a_2<ToastHelper> dataSourceProvider,
      a_2<AccountLoginManager> accountLoginManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.bindingRepositoryProvider = bindingRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.accountLoginManagerProvider = accountLoginManagerProvider;
  }

  @Override
  public ThirdAccountViewModel get() {
    return newInstance(
        applicationProvider.get(),
        accountRepositoryProvider.get(),
        bindingRepositoryProvider.get(),
        dataSourceProvider.get(),
        accountLoginManagerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public static ThirdAccountViewModelFactory create(a_2<Application> applicationProvider,
      a_2<AccountApi> accountRepositoryProvider,
      a_2<ServiceReportApi> bindingRepositoryProvider,
      a_2<ToastHelper> dataSourceProvider,
      a_2<AccountLoginManager> accountLoginManagerProvider) {
    return new ThirdAccountViewModelFactory(
        applicationProvider,
        accountRepositoryProvider,
        bindingRepositoryProvider,
        dataSourceProvider,
        accountLoginManagerProvider);
  }

  /**
   * All five parameter types differ, so a change of order in the view model constructor fails to
   * compile instead of silently swapping arguments.
   */
  public static ThirdAccountViewModel newInstance(Application application,
      AccountApi accountRepository, ServiceReportApi bindingRepository, ToastHelper dataSource,
      AccountLoginManager accountLoginManager) {
    return new ThirdAccountViewModel(
        application, accountRepository, bindingRepository, dataSource, accountLoginManager);
  }
}
