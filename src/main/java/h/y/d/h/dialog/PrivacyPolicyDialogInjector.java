package h.y.d.h.dialog;

import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;

import app.player.config2.AccountInfo;


public final class PrivacyPolicyDialogInjector {
  public static void injectDependency(PrivacyPolicyDialog instance, AccountInfo accountInfo) {
    instance.urlProvider = accountInfo;
  }
}
