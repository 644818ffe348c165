package app.account;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.ThirdAccountBindingsActivity;

import app.ui.util.ToastHelper;



public final class ThirdAccountBindingsActivityMembersInjector
    {
  /**
   * Writes the field directly. It must run before the activity reads viewModelFactory or its
   * dataSource.
   */
  public static void injectViewModelFactory(
      ThirdAccountBindingsActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDataSource(
      ThirdAccountBindingsActivity instance, ToastHelper dataSource) {
    instance.toaster = dataSource;
  }
}
