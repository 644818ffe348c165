package playback.settings;

/** Settings of the running playback; its state is the chosen speed. */
public class PlaybackSettings {
    public static final PlaybackSettings instance = new PlaybackSettings();
    public float speed = 1.0f;

    public Float getState() {
        return speed;
    }
}
