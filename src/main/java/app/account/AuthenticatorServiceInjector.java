package app.account;

import com.torsazo.sanping.account.AuthenticatorService;

import i.c.b_2;

/**
 * Declares the injector for AuthenticatorService along with its Builder.
 */
public interface AuthenticatorServiceInjector extends b_2<AuthenticatorService> {
  interface Builder extends b_2.b_3<AuthenticatorService> {}
}
