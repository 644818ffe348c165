package lib.app.ui.vod.activity.helper;

/** Controls playback from the detail screen (only read through its accessor so far). */
public class PlaybackController {
}
