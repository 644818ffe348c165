/*
 * Dagger members injector for UserGuideActivity with a single dependency. Each injectMembers call
 * takes one AccountInfo from its provider and assigns it to the activity's accountInfo field
 * through the static setter. Callers may also use that setter directly, and the field must stay
 * public because the activity is in another package.
 */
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
    injectAccountInfo(instance, accountInfoProvider.get());
  }

  public static void injectAccountInfo(UserGuideActivity instance, AccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }
}
