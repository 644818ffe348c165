package app.di2;

import com.torsazo.omc.app.common.UserGuideActivity;

import app.player.config2.AccountInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserGuideActivityInjector implements MembersInjector<UserGuideActivity> {
  private final Provider<AccountInfo> accountInfoProvider;

  public UserGuideActivityInjector(Provider<AccountInfo> accountInfoProvider) {
    this.accountInfoProvider = accountInfoProvider;
  }

  public static MembersInjector<UserGuideActivity> create(Provider<AccountInfo> accountInfoProvider) {
    return new UserGuideActivityInjector(accountInfoProvider);
  }

  @Override
  public void injectMembers(UserGuideActivity instance) {
    injectEventBus(instance, accountInfoProvider.get());
  }

  /**
   * Writes the AccountInfo into the activity's unusedHandle field.
   */
  public static void injectEventBus(UserGuideActivity instance, AccountInfo accountInfo) {
    instance.unusedHandle = accountInfo;
  }
}
