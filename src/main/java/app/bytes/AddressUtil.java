package app.bytes;

/**
 * Byte helpers of the STB command packets: ints travel as 4 bytes, high byte first, and a packet's
 * 4-byte id is written as hex where it keys a set of pending requests.
 */
public class AddressUtil {

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** Reads the first 4 bytes, high byte first. */
    public static int bytesToInt(byte[] bytes) {
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
        }
        return hex.toString();
    }

    /** The key of a packet id in DeviceSet. */
    public static String toAddress(byte[] deviceId) {
        return bytesToHex(deviceId);
    }

    public static String normalizeAddress(byte[] deviceId) {
        return bytesToHex(deviceId);
    }

    public static String resolveAddress(byte[] deviceId) {
        return bytesToHex(deviceId);
    }

    /** The 4-byte payload of a search. */
    public static byte[] resolve(int value) {
        return intToBytes(value);
    }

    public static byte[] resolveAddress(int value) {
        return intToBytes(value);
    }
}
