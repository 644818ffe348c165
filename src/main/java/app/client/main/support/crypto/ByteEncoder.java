package app.client.main.support.crypto;

import java.nio.charset.Charset;

import app.collection.StringUtils;

/**
 * Encodes a password for the portal the same way the other sign-in paths do (StringUtils.encode).
 */
public final class ByteEncoder {

    public static String encode(byte[] data) {
        return StringUtils.encode(new String(data, Charset.forName("UTF-8")));
    }
}
