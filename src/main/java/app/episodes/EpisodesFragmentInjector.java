package app.episodes;

import com.torsazo.omc.app.common.player.EpisodesFragment;

import h.y.d.b.event.RxBus;

import dagger.MembersInjector;

public final class EpisodesFragmentInjector implements MembersInjector<EpisodesFragment> {
    /**
     * Assigns the bus straight to the public field; a later call replaces it.
     */
    public static void injectHost(EpisodesFragment instance, RxBus bus) {
        instance.rxBus = bus;
    }
}
