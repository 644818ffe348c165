/*
 * Declares the dagger-android injector and its Builder factory for ThirdAccountBindingsActivity.
 */
package app.account;

import com.torsazo.sanping.account.ThirdAccountBindingsActivity;

import dagger.android.AndroidInjector;

public interface ThirdAccountBindingsActivityInjector extends AndroidInjector<ThirdAccountBindingsActivity> {
  interface Builder extends AndroidInjector.Factory<ThirdAccountBindingsActivity> {}
}
