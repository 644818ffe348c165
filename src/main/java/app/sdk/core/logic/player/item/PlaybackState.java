package app.sdk.core.logic.player.item;

/** A playback the player runs; the episode index is the item it plays now. */
public interface PlaybackState {
    int getEpisodeIndex();
}
