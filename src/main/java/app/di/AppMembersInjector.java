/*
 * Static helpers that set OmcApp's injection fields directly; getAndroidInjector just returns the
 * app's own androidInjector().
 */
package app.di;

import com.torsazo.omc.app.OmcApp;

import app.player.config2.ConfigProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public final class AppMembersInjector {
  public static AndroidInjector<Object> getAndroidInjector(OmcApp instance) {
    return instance.androidInjector();
  }

  public static void injectInjector(
      OmcApp instance, DispatchingAndroidInjector<Object> injector) {
    // Writes the field as given, with no null check.
    instance.injector = injector;
  }

  public static void injectConfig(OmcApp instance, ConfigProvider config) {
    instance.config = config;
  }
}
