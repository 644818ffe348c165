/*
 * Dagger factory for LiveViewModel. get pulls one value from each of its five providers and passes
 * them to the view model's constructor, so every call yields a new LiveViewModel. The static
 * create builds one from ready values, and createWithProviders wraps providers in a new factory.
 */
package app.live.di;

import android.content.Context;

import com.torsazo.sanping.master.live.LiveViewModel;

import app.portal.api.LiveApi;
import app.portal.api.PortalConfigApi;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see LiveViewModel
 */
public final class LiveViewModelFactory implements Factory<LiveViewModel> {
  public final Provider<Context> contextProvider;
  public final Provider<LiveApi> channelProvider;
  public final Provider<PortalConfigApi> settingsProvider;
  /**
   * Supplies the Moshi instance, which goes to the view model as its fourth constructor argument.
   */
  public final Provider<Moshi> userProvider;
  public final Provider<LiveChannelRepository> repositoryProvider;

  public LiveViewModelFactory(Provider<Context> contextProvider, Provider<LiveApi> channelProvider, Provider<PortalConfigApi> settingsProvider, Provider<Moshi> userProvider, Provider<LiveChannelRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.channelProvider = channelProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override 
  public LiveViewModel get() {
    // Providers are read in constructor order: context, LiveApi, PortalConfigApi, Moshi,
    // repository. Whether each call gets fresh or shared values depends on how those providers are
    // scoped.
    return create(contextProvider.get(), channelProvider.get(), settingsProvider.get(), userProvider.get(), repositoryProvider.get());
  }

  public static LiveViewModel create(Context context, LiveApi channelApi, PortalConfigApi settingsApi, Moshi user, LiveChannelRepository liveChannelRepo) {
    // Argument order must match LiveViewModel's constructor, because the Moshi value and the
    // repository are passed positionally.
    return new LiveViewModel(context, channelApi, settingsApi, user, liveChannelRepo);
  }

  public static LiveViewModelFactory createWithProviders(
      Provider<Context> contextProvider, Provider<LiveApi> channelProvider, Provider<PortalConfigApi> settingsProvider, Provider<Moshi> userProvider, Provider<LiveChannelRepository> repositoryProvider) {
    return new LiveViewModelFactory(contextProvider, channelProvider, settingsProvider, userProvider, repositoryProvider);
  }
}
