package vendor.sdk.core.media.constant;

/** The match request that the phone broadcasts to find its set-top box. */
public class MediaConstants {
    public static final String REQUEST_VALUE = "{\"type\":\"match\",\"action\":\"request\"}";
}
