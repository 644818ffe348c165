package app.account;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.BindThirdAccountActivity;

import app.ui.util.ToastHelper;



public final class BindThirdAccountActivityMembersInjector
    {
  /**
   * Writes the field directly. It must run before the activity reads viewModelFactory or
   * toaster.
   */
  public static void injectViewModelFactory(
      BindThirdAccountActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToaster(BindThirdAccountActivity instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }
}
