package lib.core.framework.logic.player.model.vod;

import lib.core.framework.logic.player.control.PlayInfo;

/**
 * URLs for the player to play; onPlayInfo is called when playback has started and may set the
 * duration (milliseconds) for streams that do not report one.
 */
public abstract class VodPlayTask {
    public final String[] urls;
    public long duration;

    public VodPlayTask(String[] urls) {
        this.urls = urls;
    }

    public abstract void onPlayInfo(PlayInfo playInfo);
}
