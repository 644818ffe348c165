package app.episodes;

import h.d0.a.b_2;

import dagger.internal.Factory;

public final class EpisodesPresenterFactory implements Factory<EpisodesPresenter> {
    /**
     * Builds a presenter with no dependencies; its fields must be injected before use.
     */
    public static EpisodesPresenter create(b_2 appContext) {
        return new EpisodesPresenter(appContext);
    }
}
