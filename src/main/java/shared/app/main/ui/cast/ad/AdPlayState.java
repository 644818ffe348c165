package shared.app.main.ui.cast.ad;

/** State of the ad before a cast: one is waiting to play, or is playing now. */
public class AdPlayState {
    public static boolean pending = false;
    public static boolean playing = false;
}
