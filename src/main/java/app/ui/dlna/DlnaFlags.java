package app.ui.dlna;

/** State of the DLNA cast: connected to a renderer, and playing on it. */
public class DlnaFlags {
    public static boolean connected;
    public static boolean playing;
}
