package app.feature.main.presenter;

import i.d.c_2;

public final class LivePresenterFactory implements c_2<LiveEpgPresenter> {

    @Override
    public LiveEpgPresenter get() {
        return createPresenter();
    }

    public static LiveEpgPresenter createPresenter() {
        return new LiveEpgPresenter();
    }

}
