package lib.base.core.global.state;

/** Whether the player screen is in the foreground (between onResume and onPause). */
public class PlayerState {
    public static boolean foreground = false;
}
