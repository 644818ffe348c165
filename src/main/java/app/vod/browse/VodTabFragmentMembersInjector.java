/*
 * Sets VodTabFragment's viewModelFactory from a Provider, fetching a value on each injectMembers
 * call. The static helper performs only the field assignment. The field must be set before
 * onViewCreated builds the view model from it.
 */
package app.vod.browse;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodTabFragmentMembersInjector implements MembersInjector<VodTabFragment> {

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VodTabFragmentMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(VodTabFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }


  public static void injectViewModelFactory(
      VodTabFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

}
