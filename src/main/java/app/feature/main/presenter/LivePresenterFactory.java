/*
 * Injection factory for LiveEpgPresenter; each get() returns a new presenter whose collaborator
 * fields are still null.
 */
package app.feature.main.presenter;

import dagger.internal.Factory;

public final class LivePresenterFactory implements Factory<LiveEpgPresenter> {

    @Override
    public LiveEpgPresenter get() {
        return createPresenter();
    }

    public static LiveEpgPresenter createPresenter() {
        return new LiveEpgPresenter();
    }

}
