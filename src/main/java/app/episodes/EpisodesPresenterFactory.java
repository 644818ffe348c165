/*
 * Dagger factory that builds a new EpisodesPresenter on every get call, taking the lifecycle
 * provider from its own provider each time; the static create method builds one directly without a
 * provider.
 */
package app.episodes;

import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.internal.Factory;

public final class EpisodesPresenterFactory implements Factory<EpisodesPresenter> {
    public final javax.inject.Provider<LifecycleProvider> appContextProvider;

    public EpisodesPresenterFactory(javax.inject.Provider<LifecycleProvider> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    @Override
    public EpisodesPresenter get() {
        return create(appContextProvider.get());
    }

    public static EpisodesPresenter create(LifecycleProvider appContext) {
        return new EpisodesPresenter(appContext);
    }
}
