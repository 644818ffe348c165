package com.torsazo.mediaplayer;

/**
 * Forwards player errors to the owner's listener with only the extra code; returning false lets
 * the framework player also invoke its completion listener.
 */
public class SysPlayer$3 implements android.media.MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(android.media.MediaPlayer mediaPlayer, int what, int extra) {
        if (SysPlayer.getPlayListener(owner) != null) {
            SysPlayer.getPlayListener(owner).onError(extra);
        }
        return false;
    }

    public SysPlayer owner;
}
