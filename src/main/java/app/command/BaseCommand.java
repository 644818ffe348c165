/*
 * Builds the outgoing frame shared by the command subclasses: a 2-byte header, a 4-byte id, a
 * 32-byte key, a one-byte command code, a 4-byte payload length, the payload and a trailing
 * checksum byte. The constructor fills these fields from the payload. buildPacket lays them out at
 * fixed offsets and appends the checksum from CommandPacket, and CommandManager then sends the
 * result. Every instance takes its key from one static cache.
 */
package app.command;

import android.content.Context;

import app.bytes.AddressUtil;
import app.player.config.PlayerConfig;
import java.util.Random;
import app.device.AppKeySource;

public abstract class BaseCommand extends CommandPacket {
    public static final byte[] HEADER_BYTES = new byte[]{(byte) 126, (byte) 35};
    /**
     * Filled by the first loadCachedKey call that finds a context and stays null until then, so
     * commands built before that carry a null key.
     */
    public static byte[] cachedKey = null;

    public BaseCommand() {
    }

    public BaseCommand(Context context, byte[] extras) {
        this.header = HEADER_BYTES;
        // A fresh random 4-byte id for each command, seeded from the current clock.
        this.deviceId = AddressUtil.intToBytes(new Random(System.currentTimeMillis()).nextInt());
        this.payloadLength = AddressUtil.intToBytes(extras.length);
        this.key = loadCachedKey();
        this.payload = extras;
    }

    // The key is truncated or zero-padded to 32 bytes.
    public static byte[] loadCachedKey() {
        // The key source is read at most once, and only after CommandManager.context is set; every
        // later call returns the same cached array.
        if (cachedKey == null && CommandManager.context != null) {
            String key = AppKeySource.getKey(CommandManager.context);
            if (key.length() > 32) {
                cachedKey = key.subSequence(0, 32).toString().getBytes();
            } else {
                cachedKey = new byte[32];
                byte[] array = key.getBytes();
                System.arraycopy(array, 0, cachedKey, 0, array.length);
            }
        }
        return cachedKey;
    }

    public byte[] buildPacket() {
        // While PlayerConfig.playing is set, the id slot gets a random value from 0 to 125 and the
        // length is recomputed from the payload, instead of using the stored deviceId and
        // payloadLength fields.
        if (PlayerConfig.playing) {
            byte[] param = AddressUtil.intToBytes(new Random(System.currentTimeMillis()).nextInt(126));
            byte[] extraslen = AddressUtil.intToBytes(this.payload.length);
            // 44 = 2 header + 4 id + 32 key + 1 code + 4 length + 1 checksum; for example, a
            // 4-byte payload gives a 48-byte frame with its checksum at index 47.
            byte[] bytes = new byte[(this.payload.length + 44)];
            System.arraycopy(HEADER_BYTES, 0, bytes, 0, HEADER_BYTES.length);
            System.arraycopy(param, 0, bytes, 2, param.length);
            System.arraycopy(this.key, 0, bytes, 6, this.key.length);
            bytes[38] = this.commandCode;
            System.arraycopy(extraslen, 0, bytes, 39, 4);
            System.arraycopy(this.payload, 0, bytes, 43, this.payload.length);
            // Must run last, because the checksum sums every byte before it and any later write
            // would invalidate it.
            bytes[bytes.length - 1] = computeChecksum(bytes);
            return bytes;
        }
        byte[] bytes = new byte[(this.payload.length + 44)];
        System.arraycopy(HEADER_BYTES, 0, bytes, 0, HEADER_BYTES.length);
        System.arraycopy(this.deviceId, 0, bytes, 2, this.deviceId.length);
        System.arraycopy(this.key, 0, bytes, 6, this.key.length);
        bytes[38] = this.commandCode;
        System.arraycopy(this.payloadLength, 0, bytes, 39, 4);
        System.arraycopy(this.payload, 0, bytes, 43, this.payload.length);
        bytes[bytes.length - 1] = computeChecksum(bytes);
        return bytes;
    }

    /** A frame the box sends to this phone: its JSON request goes to the push handler (a programme opens its screen). */
    protected boolean handOnToPushHandler() {
        // The payload is decoded as JSON text, and malformed JSON returns false instead of
        // throwing.
        try {
            return app.playback.portal.PortalRequestHandler.getInstance(app.command.CommandManager.context)
                    .handlePushParams(new org.json.JSONObject(new String(this.payload)), 0, this.from);
        } catch (org.json.JSONException e) {
            return false;
        }
    }
}
