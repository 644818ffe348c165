package app.account;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.BindingCheckActivity;

import app.ui.util.ToastHelper;

import i.b_2;

public final class BindingCheckActivityMembersInjector
    implements b_2<BindingCheckActivity> {
  /**
   * Writes the field directly. It must run before the activity uses either injected field.
   */
  public static void injectViewModelFactory(
      BindingCheckActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDataSource(BindingCheckActivity instance, ToastHelper dataSource) {
    instance.dataSource = dataSource;
  }
}
