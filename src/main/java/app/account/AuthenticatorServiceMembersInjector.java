package app.account;

import com.torsazo.sanping.account.AuthenticatorService;

import i.b_2;

public final class AuthenticatorServiceMembersInjector
    implements b_2<AuthenticatorService> {
  /**
   * Writes the authenticator field directly, with no null check.
   */
  public static void injectAuthenticator(AuthenticatorService instance,
      AccountAuthenticator authenticator) {
    instance.authenticator = authenticator;
  }
}
