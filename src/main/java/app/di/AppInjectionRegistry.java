/*
 * Wires Dagger injection for the app. registerLifecycle builds the component and injects the
 * application, then hooks activity creation. Each activity marked with ModuleMarker is injected,
 * and if it is a FragmentActivity, its marked fragments are injected when attached. Unmarked
 * activities are skipped along with their fragments.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.torsazo.omc.app.OmcApp;

import h.y.d.b.di.AppModule;
import h.y.d.b.di.ModuleMarker;
import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;

public class AppInjectionRegistry {

  /**
   * dagger2 依赖注入(Activity 与 Fragment)
   * */
  public static void registerLifecycle(OmcApp app) {
    // The application must be injected before any activity callback fires, because
    // AndroidInjection.inject obtains its injector from the Application.
    AppComponent.builder()
        .appModule(new AppModule(app))
        .build()
        .injectApplication(app);
    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only creation is handled; the other lifecycle callbacks do nothing.
        injectActivity(activity);
      }

      @Override
      public void onActivityStarted(Activity activity) {}

      @Override
      public void onActivityResumed(Activity activity) {}

      @Override
      public void onActivityPaused(Activity activity) {}

      @Override
      public void onActivityStopped(Activity activity) {}

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

      @Override
      public void onActivityDestroyed(Activity activity) {}
    });
  }

  /**
   * 注入 Activity
   * */
  public static void injectActivity(Activity activity) {
    injectActivityDependencies(activity);
  }

  /**
   * 注入 AndroidInjection(如：Activity 或 Fragment)及其相关的(Fragment)
   * */
  public static void injectActivityDependencies(Activity activity) {
    // Non-marker activities return here, so no fragment callbacks are registered for them and
    // their fragments are never injected by this class.
    if (activity instanceof ModuleMarker) {
      AndroidInjection.inject(activity);
    } else {
      return;
    }
    // The final true registers the callbacks recursively, so fragments in child fragment managers
    // are injected too.
    if (activity instanceof FragmentActivity) {
      ((FragmentActivity) activity).getSupportFragmentManager()
          .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
              super.onFragmentAttached(fm, f, context);
              if (f instanceof ModuleMarker) {
                AndroidSupportInjection.inject(f);
              }
            }
          }, true);
    }
  }
}
