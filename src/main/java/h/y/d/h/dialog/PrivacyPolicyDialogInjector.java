package h.y.d.h.dialog;

import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;

import app.player.config2.AccountInfo;

import i.b_2;

public final class PrivacyPolicyDialogInjector implements b_2<PrivacyPolicyDialog> {
  public static void injectDependency(PrivacyPolicyDialog instance, AccountInfo accountInfo) {
    instance.urlProvider = accountInfo;
  }
}
