package app.collection;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class StringUtils {

    public static boolean isBlank(String string) {
        return string == null || "".equals(string) || "null".equalsIgnoreCase(string) || string.length() == 0;
    }

    /** Null or no characters. */
    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /** A password as the portal takes it: the lower-case hex MD5 of its UTF-8 bytes. */
    public static String encode(String text) {
        return md5Hex(text);
    }

    public static String encrypt(String text) {
        return md5Hex(text);
    }

    /** A merchant signature: the hex MD5 of the source text followed by the key. */
    public static String sign(String source, String key) {
        return md5Hex(source + (key == null ? "" : key));
    }

    /** A fresh random token (32 hex digits) for the SYN field of a command to the box. */
    public static String randomToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getSynToken() {
        return randomToken();
    }

    public static String getFrameInfo() {
        return randomToken();
    }

    private static String md5Hex(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
