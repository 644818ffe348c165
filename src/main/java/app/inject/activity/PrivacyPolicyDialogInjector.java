/*
 * Dagger Android injector for PrivacyPolicyDialog; its nested Factory creates one from a dialog
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;

import dagger.android.AndroidInjector;

public interface PrivacyPolicyDialogInjector extends AndroidInjector<PrivacyPolicyDialog>  {
    interface PrivacyPolicyDialogInjectorFactory extends Factory<PrivacyPolicyDialog> {
    }
}
