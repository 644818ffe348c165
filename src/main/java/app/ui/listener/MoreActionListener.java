package app.ui.listener;

import android.view.View;

/** Actions of the player's "more" sheet. */
public interface MoreActionListener {
    void onFavorite(View view);

    void onBrightness(float progress);

    void onVolume(float progress);

    void onDownload();

    void onClose();

    void onSpeed(float speed);

    void onScale(int scaleMode);

    void onReset();
}
