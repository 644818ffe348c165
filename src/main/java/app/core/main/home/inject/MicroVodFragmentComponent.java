/*
 * Dagger Android injector for MicroVodFragment, created by a plain AndroidInjector.Factory.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.MicroVodFragment;

import dagger.android.AndroidInjector;

public interface MicroVodFragmentComponent extends AndroidInjector<MicroVodFragment> {

    interface MicroVodFragmentComponentBuilder extends AndroidInjector.Factory<MicroVodFragment> {}
}
