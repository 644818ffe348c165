package app.account;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.ThirdAccountBindingsActivity;

import app.ui.util.ToastHelper;

import i.b_2;

public final class ThirdAccountBindingsActivityMembersInjector
    implements b_2<ThirdAccountBindingsActivity> {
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
    instance.dataSource = dataSource;
  }
}
