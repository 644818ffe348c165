/*
 * Fills ProgramListFragment's viewModelFactory field from a Provider. injectMembers asks the
 * provider for a factory on each call. The static helper only assigns the field and can take a
 * factory obtained elsewhere. The fragment reads this field in onViewCreated, so injection must
 * come first.
 */
package app.vod.browse;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramListFragmentMembersInjector implements
    MembersInjector<ProgramListFragment> {

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProgramListFragmentMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ProgramListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }


  public static void injectViewModelFactory(
      ProgramListFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

}
