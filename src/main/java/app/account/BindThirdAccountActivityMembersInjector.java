package app.account;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.BindThirdAccountActivity;

import app.ui.util.ToastHelper;



public final class BindThirdAccountActivityMembersInjector
    {
  /**
   * Writes the field directly. It must run before the activity reads viewModelFactory or
   * dataSource.
   */
  public static void injectViewModelFactory(
      BindThirdAccountActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDataSource(BindThirdAccountActivity instance, ToastHelper dataSource) {
    instance.toaster = dataSource;
  }
}
