package app.vod.browse;

import i.c.b_2;

public interface VodTabFragmentInjector extends b_2<VodTabFragment> {

  interface VodTabFragmentInjectorBuilder extends b_2.b_3<VodTabFragment> {}

}
