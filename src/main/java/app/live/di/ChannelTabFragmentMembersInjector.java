package app.live.di;

import i.c.b_2;

/**
 * Declares no members of its own; only its nested interface narrows the type.
 */
public interface ChannelTabFragmentMembersInjector extends b_2<ChannelTabFragment> {

    interface ChannelTabFragmentInjectorBinding extends b_2.b_3<ChannelTabFragment> {


    }
}
