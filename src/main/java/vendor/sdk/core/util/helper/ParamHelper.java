package vendor.sdk.core.util.helper;

import java.nio.charset.StandardCharsets;

/** Turns a request text into the bytes that are sent on the network (UTF-8). */
public class ParamHelper {
    public static byte[] convert(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }
}
