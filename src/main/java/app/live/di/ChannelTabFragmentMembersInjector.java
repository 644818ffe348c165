/*
 * Dagger-android injector for ChannelTabFragment, with a nested factory interface for building it.
 */
package app.live.di;

import dagger.android.AndroidInjector;

public interface ChannelTabFragmentMembersInjector extends AndroidInjector<ChannelTabFragment> {

    interface ChannelTabFragmentInjectorBinding extends AndroidInjector.Factory<ChannelTabFragment> {


    }
}
