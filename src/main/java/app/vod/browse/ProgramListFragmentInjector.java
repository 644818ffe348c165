/*
 * Declares the injector for ProgramListFragment and the factory that creates it.
 */
package app.vod.browse;

import dagger.android.AndroidInjector;

public interface ProgramListFragmentInjector extends AndroidInjector<ProgramListFragment> {

  interface ProgramListFragmentInjectorBuilder extends AndroidInjector.Factory<ProgramListFragment> {}

}
