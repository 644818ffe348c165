package app.account;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.ThirdAccountBindingsActivity;

import app.ui.util.ToastHelper;



public final class ThirdAccountBindingsActivityMembersInjector
    {
  /**
   * Writes the field directly. It must run before the activity reads viewModelFactory or its
   * toaster.
   */
  public static void injectViewModelFactory(
      ThirdAccountBindingsActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToaster(
      ThirdAccountBindingsActivity instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }
}
