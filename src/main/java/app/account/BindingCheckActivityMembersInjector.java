/*
 * Static helpers that assign injected dependencies straight into BindingCheckActivity's fields;
 * they must run before the activity uses those fields.
 */
package app.account;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.BindingCheckActivity;

import app.ui.util.ToastHelper;



public final class BindingCheckActivityMembersInjector
    {
  public static void injectViewModelFactory(
      BindingCheckActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Independent of injectViewModelFactory; the two may run in either order.
   */
  public static void injectToaster(BindingCheckActivity instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }
}
