/*
 * Dagger Android injector for ReportActivity, plus the nested Factory that creates one per
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.ReportActivity;

import dagger.android.AndroidInjector;

public interface ReportActivityInjector extends AndroidInjector<ReportActivity>  {
    interface ReportActivityInjectorFactory extends Factory<ReportActivity> {
    }
}
