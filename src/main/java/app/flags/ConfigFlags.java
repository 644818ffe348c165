package app.flags;

public class ConfigFlags {
    public static boolean enabled = false;
    public static int count = 0;
    /**
     * Without an initializer, active starts false, the same as enabled.
     */
    public static boolean active;
    /** Read by LiveInfo: adds the "fav" channel category. */
    public static boolean favoriteEnabled;
    /** Read by LiveInfo: adds the "range" (top channels) category. */
    public static boolean topChannelEnabled;
}
