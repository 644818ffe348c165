/*
 * Declares the injector for VodTabFragment together with the factory that creates it.
 */
package app.vod.browse;

import dagger.android.AndroidInjector;

public interface VodTabFragmentInjector extends AndroidInjector<VodTabFragment> {

  interface VodTabFragmentInjectorBuilder extends AndroidInjector.Factory<VodTabFragment> {}

}
