package app.vod.browse;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import i.MembersInjector;

public final class VodTabFragmentMembersInjector implements MembersInjector<VodTabFragment> {

  public VodTabFragmentMembersInjector(
      ) {
  }


  public static void injectViewModelFactory(
      VodTabFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

}
