/*
 * Checks device announcement frames and registers the sender with DeviceManager. A frame has 43
 * header bytes, the last four of which (offsets 39 to 42) hold the payload length. The payload
 * follows, then one checksum byte equal to the wrapping sum of all earlier bytes. Frames that are
 * short, have an out-of-range length, a bad checksum or a zero first payload word are dropped
 * without notice.
 */
package app.device;

import app.bytes.AddressUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DevicePacketParser {
    /**
     * Adds every byte except the last with byte overflow, which is modulo 256. For {0x7F, 0x02, x}
     * the sum 0x81 becomes the byte -127. An empty array gives 0.
     */
    public static byte checksum(byte[] bSource) {
        byte cs = 0;
        byte[] bCs = new byte[]{cs};
        int iNum = bSource.length - 1;
        for (int i = 0; i < iNum; i++) {
            bCs[0] = (byte) (bCs[0] + bSource[i]);
        }
        return bCs[0];
    }

    public static void parseDevicePacket(byte[] totalData, String strInfoReceivedFrom) {
        if (totalData != null) {
            if (totalData.length >= 44) {
                int dataLen = 0;
                byte[] sign = new byte[4];
                System.arraycopy(totalData, 39, sign, 0, sign.length);
                dataLen = AddressUtil.bytesToInt(sign);

                int packageLen = dataLen + 44;
                // Rejects negative lengths and lengths that run past the received bytes; extra
                // trailing bytes are ignored. For dataLen 10 the frame is 54 bytes: payload at
                // 43..52, checksum at 53.
                if (dataLen >= 0 && dataLen <= totalData.length - 44) {
                    byte[] data = new byte[packageLen];
                    System.arraycopy(totalData, 0, data, 0, packageLen);
                    if (data[packageLen - 1] == checksum(data)) {
                        byte[] realData = new byte[dataLen];
                        System.arraycopy(data, 43, realData, 0, realData.length);

                        byte[] head = new byte[]{0, 0, 0, 0};
                        // A payload shorter than four bytes leaves head all zero, so the mark
                        // below is 0 and the frame is ignored.
                        if (realData.length >= 4) {
                            System.arraycopy(realData, 0, head, 0, head.length);
                        }

                        int icallstbMark = 0;
                        try {
                            icallstbMark = AddressUtil.bytesToInt(head);
                        } catch (Exception e) {
                        }

                        if (icallstbMark != 0) {
                            // A bare four-byte payload carries no name, so the sender string is
                            // used as both name and id.
                            if (realData.length == 4) {
                                DeviceManager.getInstance().addOrUpdateDevice(strInfoReceivedFrom, strInfoReceivedFrom);
                            } else {
                                byte[] bodyData = new byte[realData.length];
                                System.arraycopy(realData, 4, bodyData, 0, realData.length - 4);

                                try {
                                    // Reads the rest of the payload as JSON. A missing deviceName
                                    // gives "", and malformed JSON only prints a stack trace.
                                    JSONObject body = new JSONObject(new String(bodyData));
                                    String deviceName = body.optString("deviceName");
                                    DeviceManager.getInstance().addOrUpdateDevice(deviceName, strInfoReceivedFrom);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
