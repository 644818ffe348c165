package app.lib.base.logic.service.record;

/**
 * Whether live and look-back records are being kept, as the portal's record messages set them.
 */
public class RecordFlags {
    public static boolean live;
    public static boolean lookback;
}
