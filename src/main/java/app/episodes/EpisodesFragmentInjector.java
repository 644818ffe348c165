/*
 * Dagger members injector that fills EpisodesFragment's rxBus field, taking a value from the
 * provider on each injectMembers call; the static injectRxBus method sets the field directly
 * without a provider.
 */
package app.episodes;

import com.torsazo.omc.app.common.player.EpisodesFragment;

import h.y.d.b.event.RxBus;

import dagger.MembersInjector;

public final class EpisodesFragmentInjector implements MembersInjector<EpisodesFragment> {
  public final javax.inject.Provider<RxBus> busProvider;

  public EpisodesFragmentInjector(javax.inject.Provider<RxBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(EpisodesFragment instance) {
    injectRxBus(instance, busProvider.get());
  }

    public static void injectRxBus(EpisodesFragment instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }
}
