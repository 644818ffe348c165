/*
 * Dagger-android injector type for ChannelListFragment, plus a nested factory interface that
 * builds such injectors. Neither adds members.
 */
package app.live.di;

import com.torsazo.sanping.master.live.ChannelListFragment;

import dagger.android.AndroidInjector;

public interface ChannelListFragmentMembersInjector extends AndroidInjector<ChannelListFragment> {

    interface ChannelListFragmentInjectorBinding extends AndroidInjector.Factory<ChannelListFragment> {


    }
}
