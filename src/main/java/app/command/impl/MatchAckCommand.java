/*
 * Represents the reply to a match or search request, both as a frame built for sending and as a
 * received packet acted on by execute. The two constructors copy the requester's address, port,
 * transport type, header and id, so the answer goes back to the sender: code -127 answers a search
 * and -118 answers a sync. On receipt, execute reads the payload as JSON, or as a 4-byte result
 * code when PlayerConfig.binaryMatch is set. It then may register the device in DeviceManager,
 * start the heartbeat and post status messages to CommandManager.handler.
 */
package app.command.impl;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import app.bytes.AddressUtil;
import app.command.BaseCommand;
import app.command.CommandManager;
import app.command.HeartbeatController;
import app.device.DeviceManager;
import app.log.DebugLog;
import app.player.config.PlayerConfig;
import app.util.DeviceTypeNames;
import app.report.util.Logger2;

public class MatchAckCommand extends BaseCommand {
    public MatchAckCommand() {
    }

    public MatchAckCommand(SearchTask searchTask, byte[] extras) {
        this.dstIp = searchTask.srcIp;
        this.dstPort = searchTask.srcPort;
        this.type = searchTask.type;
        this.header = searchTask.header;
        this.deviceId = searchTask.deviceId;
        // The key comes from the shared cache, not from the request, so a reply carries this
        // side's own key.
        this.key = BaseCommand.loadCachedKey();
        this.commandCode = (byte) -127;
        this.payload = extras;
        // The length field is derived from the payload, so the two agree when buildPacket copies
        // the stored length.
        this.payloadLength = AddressUtil.intToBytes(extras.length);
    }

    public MatchAckCommand(MatchSyncCommand syncCommand, byte[] extras) {
        this.dstIp = syncCommand.srcIp;
        this.dstPort = syncCommand.srcPort;
        this.type = syncCommand.type;
        this.header = syncCommand.header;
        this.deviceId = syncCommand.deviceId;
        this.key = BaseCommand.loadCachedKey();
        this.commandCode = (byte) -118;
        this.payload = extras;
        this.payloadLength = AddressUtil.intToBytes(extras.length);
    }

    @Override
    public boolean execute() {
        // Acts only on UDP-delivered packets (type 1) that have a payload while a context exists;
        // anything else returns false.
        if (!(CommandManager.context == null || this.type != 1 || this.payload == null)) {
            byte[] extrasCopy = new byte[this.payload.length];
            System.arraycopy(this.payload, 0, extrasCopy, 0, this.payload.length);
            Logger2.tag("jordanSTB").error("extras length:" + this.payload.length);
            if (!PlayerConfig.binaryMatch) {
                try {
                    Logger2.tag("jordanSTB").error("MatchACK try json----");
                    JSONObject json = new JSONObject(new String(extrasCopy));
                    String result = json.optString("result");
                    String deviceId = json.optString("deviceID");
                    String deviceName = json.optString("deviceName");
                    String deviceType = json.optString("deviceType");
                    // Results "0" and "2" each post their own fixed message code and stop. A
                    // missing result reads as "" through optString, and like any other value it
                    // continues to device registration.
                    if (result.equals("0")) {
                        CommandManager.handler.sendEmptyMessage(9371666);
                        return true;
                    } else if (result.equals("2")) {
                        CommandManager.handler.sendEmptyMessage(9371667);
                        return true;
                    } else {
                        // Both branches require deviceType "8"; any other type is acknowledged
                        // with true and no device is registered.
                        if (!PlayerConfig.tvMode) {
                            if (!deviceType.equals("8")) {
                                return true;
                            }
                        } else if (!deviceType.equals("8")) {
                            return true;
                        }
                        // In TV mode, a device that is already known blocks a second registration;
                        // binaryMatch is always false inside this JSON branch.
                        if ((PlayerConfig.tvMode || PlayerConfig.binaryMatch) && DeviceManager.getInstance().getDevices() != null && DeviceManager.getInstance().getDevices().size() > 0) {
                            return true;
                        }
                        if (PlayerConfig.tvMode) {
                            // The display name is the reported deviceName plus a suffix; outside
                            // TV mode the suffix comes from DeviceTypeNames for the reported type.
                            DeviceManager.getInstance().addDeviceDetail(deviceName + "的电视机", this.srcIp, deviceType, deviceId);
                        } else {
                            DeviceManager.getInstance().addDeviceDetail(deviceName + "的" + DeviceTypeNames.getDeviceTypeName(deviceType), this.srcIp, deviceType, deviceId);
                        }
                        // Restarts the heartbeat loop, which replaces any previous thread, so
                        // heartbeat requests begin for the new device.
                        HeartbeatController.getInstance().startHeartbeat();
                    }
                } catch (JSONException e) {
                    Logger2.tag("MatchACKCommand").error(e, "Exception");
                    e.printStackTrace();
                    return false;
                }
                // Reached only after a device was registered; the message object is the deviceID,
                // parsed again by getDeviceId.
                if (CommandManager.handler != null) {
                    Message.obtain(CommandManager.handler, 9371665, getDeviceId()).sendToTarget();
                }
                return true;
            }
            // Binary form: the first 4 payload bytes hold a result code, and a payload shorter
            // than 4 bytes ends in false.
            byte[] temp = new byte[4];
            if (this.payload.length >= 4) {
                System.arraycopy(this.payload, 0, temp, 0, 4);
                int resultCode = AddressUtil.bytesToInt(temp);
                if (resultCode == 1) {
                    // Registers a device when not in TV mode, or in TV mode when no device is
                    // known yet; a repeat in TV mode is acknowledged with true but ignored.
                    if (!PlayerConfig.tvMode || DeviceManager.getInstance().getDevices() == null || DeviceManager.getInstance().getDevices().size() <= 0) {
                        DebugLog.logErrorTagged("jordanSTB", "MactchACKCom 添加的机顶盒 srcIp:" + this.srcIp);
                        // A binary reply registers the device with fixed type "8" and id "1", and
                        // takes its name from the JSON that follows the 4-byte code.
                        DeviceManager.getInstance().addDeviceDetail(getDeviceTypeName(), this.srcIp, "8", "1");
                        HeartbeatController.getInstance().startHeartbeat();
                        if (CommandManager.handler != null) {
                            Message.obtain(CommandManager.handler, 9371665, getDeviceId()).sendToTarget();
                        }
                        return true;
                    }
                    return true;
                } else if (resultCode == 0) {
                    CommandManager.handler.sendEmptyMessage(9371666);
                    return true;
                } else if (resultCode == 2) {
                    CommandManager.handler.sendEmptyMessage(9371667);
                    return true;
                }
            }
        }
        // Reached when the guard fails, when a binary payload is shorter than 4 bytes, or when its
        // result code is not 0, 1 or 2.
        return false;
    }

    /**
     * Parses deviceID from the payload JSON, skipping the 4-byte result code in binary mode; for
     * example, a 40-byte binary payload copies bytes 4 to 39 into the first 36 of 40 buffer slots.
     * Returns "" when the text is not valid JSON.
     */
    public String getDeviceId() {
        String deviceId = "";
        byte[] nameByte = new byte[this.payload.length];
        int offset = PlayerConfig.binaryMatch ? 4 : 0;
        System.arraycopy(this.payload, offset, nameByte, 0, this.payload.length - offset);
        try {
            return new JSONObject(new String(nameByte)).optString("deviceID");
        } catch (JSONException e) {
            Logger2.tag("MatchACKCommand").error(e, "JSONException");
            return deviceId;
        }
    }

    /**
     * Always skips the first 4 bytes, so it reads the binary layout. deviceName "1" to "6" maps to
     * six fixed labels, and other numbers keep the generic default. A non-numeric name such as
     * "Den" fails Integer.valueOf and is returned as it stands, and unparseable JSON returns the
     * default.
     */
    public String getDeviceTypeName() {
        String defaultName = "机顶盒";
        byte[] nameByte = new byte[this.payload.length];
        System.arraycopy(this.payload, 4, nameByte, 0, this.payload.length - 4);
        String deviceType = "";
        try {
            deviceType = new JSONObject(new String(nameByte)).optString("deviceName");
            try {
                switch (Integer.valueOf(deviceType).intValue()) {
                    case 1:
                        defaultName = "客厅";
                        break;
                    case 2:
                        defaultName = "主卧";
                        break;
                    case 3:
                        defaultName = "书房";
                        break;
                    case 4:
                        defaultName = "办公室";
                        break;
                    case 5:
                        defaultName = "会议室";
                        break;
                    case 6:
                        defaultName = "次卧";
                        break;
                }
                return defaultName;
            } catch (Exception e) {
                Logger2.tag("MatchACKCommand").error(e, "Exception");
                return deviceType;
            }
        } catch (JSONException e) {
            Logger2.tag("MatchACKCommand").error(e, "JSONException");
            return "机顶盒";
        }
    }
}
