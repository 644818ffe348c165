/*
 * Declares the dagger-android injector for AuthenticatorService, with a Builder that components
 * use to create it.
 */
package app.account;

import com.torsazo.sanping.account.AuthenticatorService;

import dagger.android.AndroidInjector;

public interface AuthenticatorServiceInjector extends AndroidInjector<AuthenticatorService> {
  interface Builder extends AndroidInjector.Factory<AuthenticatorService> {}
}
