package app.common.base.media.view.callback;

import android.os.Bundle;

/** What the VOD detail screen does for its presenters: load the program, play/pause, take portal data messages. */
public interface DetailViewCallback {

    void loadProgramDetail();

    void onPlayPause();

    void onDataMessage(Class<?> cls, int msgType, Bundle data, String... ext);

    void onDataReady();

    void onDataError();
}
