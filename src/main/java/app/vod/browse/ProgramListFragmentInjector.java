package app.vod.browse;

import i.c.b_2;

public interface ProgramListFragmentInjector extends b_2<ProgramListFragment> {

  interface ProgramListFragmentInjectorBuilder extends b_2.b_3<ProgramListFragment> {}

}
