package app.vod.browse;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import i.MembersInjector;

public final class ProgramListFragmentMembersInjector implements
    MembersInjector<ProgramListFragment> {

  public ProgramListFragmentMembersInjector(
      ) {
  }


  public static void injectViewModelFactory(
      ProgramListFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

}
