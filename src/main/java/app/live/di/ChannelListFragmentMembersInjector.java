package app.live.di;

import com.torsazo.sanping.master.live.ChannelListFragment;

import i.c.b_2;

/**
 * Declares no members of its own; only its nested interface narrows the type.
 */
public interface ChannelListFragmentMembersInjector extends b_2<ChannelListFragment> {

    interface ChannelListFragmentInjectorBinding extends b_2.b_3<ChannelListFragment> {


    }
}
