/*
 * Checks a framed byte packet and hands its body to a subclass. A frame is a 43-byte header with a
 * 4-byte length at offsets 39–42, then len body bytes, then one checksum byte, so it totals 44 +
 * len. A bad frame returns null. Otherwise parseBody runs and its result is returned.
 */
package app.push.message;

import app.bytes.AddressUtil;

import org.json.JSONException;

public abstract class PushPacket {
    public int result = 0;

    /**
     * Adds every byte except the last, wrapping in byte range. For {1, 2, 3, 6}, 1+2+3 = 6 matches
     * the final byte.
     */
    public byte checksum(byte[] b) {
        byte[] res = {0};
        for (int i = 0; i < b.length - 1; i++) {
            res[0] = (byte) (res[0] + b[i]);
        }
        return res[0];
    }

    public int getResult() {
        return result;
    }

    public PushPacket parsePacket(byte[] data) throws JSONException {
        if (data == null) {
            return null;
        }
        if (data.length < 44) {
            return null;
        } else {
            byte[] lengthBytes = new byte[4];
            System.arraycopy(data, 39, lengthBytes, 0, 4);
            int len = AddressUtil.bytesToInt(lengthBytes);
            // For a 50-byte buffer, len may be at most 6, and that frame ends with its checksum at
            // index 49.
            if (len < 0 || len > data.length - 44) {
                return null;
            } else {
                byte[] msgBytes = new byte[44 + len];
                // Any bytes past 44 + len are dropped, so trailing data does not affect the
                // checksum.
                System.arraycopy(data, 0, msgBytes, 0, 44 + len);
                byte checksum = msgBytes[44 + len - 1];
                if (checksum != checksum(msgBytes)) {
                    return null;
                }
                byte command = msgBytes[38];
                byte[] bodyBytes = new byte[len];
                System.arraycopy(msgBytes, 43, bodyBytes, 0, len);
                return parseBody(bodyBytes);
            }

        }
    }

    public abstract PushPacket parseBody(byte[] data);
}
