package app.sync;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Decodes the payload part of an XMPP message body (the text before the 14-character check
 * value): Base64 of UTF-8 JSON. The original decoder is absent from the tree; this stand-in keeps
 * its contract: the decoded text, or null when the payload cannot be decoded.
 */
public final class MessageDecoder {

    private MessageDecoder() {
    }

    public static String decrypt(String payload) {
        if (payload == null || payload.length() == 0) {
            return null;
        }
        try {
            return new String(Base64.decode(payload, Base64.DEFAULT), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
