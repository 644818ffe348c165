/*
 * Declares the dagger-android injector and its Builder factory for BindingCheckActivity.
 */
package app.account;

import com.torsazo.sanping.account.BindingCheckActivity;

import dagger.android.AndroidInjector;

public interface BindingCheckActivityInjector extends AndroidInjector<BindingCheckActivity> {
  interface Builder extends AndroidInjector.Factory<BindingCheckActivity> {}
}
