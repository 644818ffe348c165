package app.sync;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks the 14-character check value at the end of an XMPP message body against the decoded
 * text: it must equal the first 14 hex digits of the text's MD5 (case ignored). The original
 * verifier is absent from the tree; this stand-in keeps its contract (true only on a match).
 */
public final class HmacVerifier {

    public static final int CHECK_LENGTH = 14;

    private HmacVerifier() {
    }

    public static String checkValue(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, CHECK_LENGTH);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean verify(String check, String text) {
        if (check == null || text == null || check.length() != CHECK_LENGTH) {
            return false;
        }
        return checkValue(text).equalsIgnoreCase(check);
    }
}
