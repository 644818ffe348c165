/*
 * Declares the dagger-android injector and its Builder factory for BindThirdAccountActivity.
 */
package app.account;

import com.torsazo.sanping.account.BindThirdAccountActivity;

import dagger.android.AndroidInjector;

public interface BindThirdAccountActivityInjector extends AndroidInjector<BindThirdAccountActivity> {
  interface Builder extends AndroidInjector.Factory<BindThirdAccountActivity> {}
}
