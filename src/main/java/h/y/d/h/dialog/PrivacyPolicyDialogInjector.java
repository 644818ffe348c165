/*
 * Sets the given AccountInfo as the dialog's urlProvider field, for dependency injection.
 */
package h.y.d.h.dialog;

import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;

import app.player.config2.AccountInfo;


public final class PrivacyPolicyDialogInjector {
  public static void injectUrlProvider(PrivacyPolicyDialog instance, AccountInfo urlProvider) {
    instance.urlProvider = urlProvider;
  }
}
