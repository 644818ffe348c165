package app.di2;

import com.torsazo.omc.app.common.UserGuideActivity;

import app.player.config2.AccountInfo;

import i.b_2;

public final class UserGuideActivityInjector implements b_2<UserGuideActivity> {
  /**
   * Writes the AccountInfo into the activity's unusedHandle field.
   */
  public static void injectEventBus(UserGuideActivity instance, AccountInfo accountInfo) {
    instance.unusedHandle = accountInfo;
  }
}
