/*
 * Injector contract for SimpleWebActivity, with a nested factory interface that creates such
 * injectors.
 */
package h.y.d.b.di;

import com.torsazo.omc.common.ui.SimpleWebActivity;

import dagger.android.AndroidInjector;

public interface WebActivityBinder extends AndroidInjector<SimpleWebActivity> {

    interface WebActivityBinderBuilder extends AndroidInjector.Factory<SimpleWebActivity> {
    }
}
