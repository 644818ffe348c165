package media.sdk.link.state;

/** Whether the phone is linked to a set-top box, and whether DLNA casting is offered. */
public class LinkState {
    public static boolean linked;
    public static boolean dlnaEnabled;
}
