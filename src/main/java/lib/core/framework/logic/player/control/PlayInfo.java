package lib.core.framework.logic.player.control;

/** What the player knows once a task plays: the URL and the duration in milliseconds. */
public class PlayInfo {
    public final String url;
    public final long duration;

    public PlayInfo(String url, long duration) {
        this.url = url;
        this.duration = duration;
    }
}
