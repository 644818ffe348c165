/*
 * Builds a VodBrowseViewModel around a LiveApi taken from a Provider. get asks the provider for a
 * LiveApi on every call and constructs a new view model each time. The static create and
 * createViewModel methods build the factory or the view model directly.
 */
package app.vod.browse;

import app.portal.api.LiveApi;

import com.torsazo.sanping.master.vod.browse.VodBrowseViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodBrowseViewModelFactory implements Factory<VodBrowseViewModel> {

  public final Provider<LiveApi> provider;

  public VodBrowseViewModelFactory(Provider<LiveApi> provider) {
    this.provider = provider;
  }

  public static VodBrowseViewModel createViewModel(LiveApi api) {
    return new VodBrowseViewModel(api);
  }

  public static VodBrowseViewModelFactory create(Provider<LiveApi> provider) {
    return new VodBrowseViewModelFactory(provider);
  }

  @Override
  public VodBrowseViewModel get() {
    return createViewModel(provider.get());
  }
}
