/*
 * Turns the first four body bytes into an int result and logs a match failure when that result is
 * zero.
 */
package app.push.message;

import app.bytes.AddressUtil;

import app.report.util.Logger2;

public class MatchPacket extends PushPacket {
    public String tag = "MatchReceiver";

    @Override
    public PushPacket parseBody(byte[] data) {
        // A body shorter than four bytes leaves this buffer zero-filled, and the buffer is
        // converted anyway.
        byte[] tmpBuffer = new byte[]{0, 0, 0, 0};
        if (data != null) {
            if (data.length >= 4) {
                System.arraycopy(data, 0, tmpBuffer, 0, 4);
            }
            try {
                result = AddressUtil.bytesToInt(tmpBuffer);
            } catch (Exception e) {
                // Null data skips this block, so result keeps its earlier value and only a failed
                // conversion sets it to 0.
                result = 0;
            }
        }
        if (result == 0) {
            Logger2.forTag(tag).info("匹配失败", new Object[0]);
        }
        return this;
    }
}
