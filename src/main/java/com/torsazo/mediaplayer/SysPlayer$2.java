package com.torsazo.mediaplayer;

/**
 * Forwards the framework player's completion to the owner's play listener as onComplete, when a
 * listener is set.
 */
public class SysPlayer$2 implements android.media.MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(android.media.MediaPlayer mediaPlayer) {
        if (SysPlayer.getPlayListener(owner) != null) {
            SysPlayer.getPlayListener(owner).onComplete();
        }
    }

    public SysPlayer owner;
}
