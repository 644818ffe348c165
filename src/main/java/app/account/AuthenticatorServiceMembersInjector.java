/*
 * Sets the service's authenticator field directly; it has to run before the service first reads
 * that field.
 */
package app.account;

import com.torsazo.sanping.account.AuthenticatorService;



public final class AuthenticatorServiceMembersInjector
    {
  public static void injectAuthenticator(AuthenticatorService instance,
      AccountAuthenticator authenticator) {
    instance.authenticator = authenticator;
  }
}
