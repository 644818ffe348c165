package app.sdk.core.logic.player;

import app.sdk.core.logic.player.item.PlaybackState;

/** Holds the playback (playlist) the player runs now. */
public class PlaybackManager {
    private static PlaybackManager instance;
    private PlaybackState current;

    public static synchronized PlaybackManager getInstance() {
        if (instance == null) {
            instance = new PlaybackManager();
        }
        return instance;
    }

    public void setPlaylist(PlaybackState playback) {
        this.current = playback;
    }

    public PlaybackState getCurrentPlayback() {
        return current;
    }

    public PlaybackState getCurrent() {
        return current;
    }
}
