/*
 * Starts and answers the match handshake. Built with a context, the command carries a JSON payload
 * describing this device: deviceType, deviceID, deviceName and an empty supportCommandList.
 * Received from the peer, its execute answers with a MatchAckCommand whose JSON adds result 1,
 * dispatched back to the sender over the sender's own transport type.
 */
package app.command.impl;

import android.content.Context;

import org.json.JSONObject;

import app.command.BaseCommand;
import app.command.CommandManager;
import app.log.DebugLog;
import app.player.config.PlayerConfig;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.report.util.Logger2;
import user.session.UserSession;

public class MatchSyncCommand extends BaseCommand {
    public MatchSyncCommand() {
        // Parser-side constructor: PacketParser fills the fields afterwards and overwrites
        // commandCode with the received byte.
        this.commandCode = (byte) 10;
    }

    public MatchSyncCommand(Context context) {
        super(context, MatchSyncCommand.buildDeviceInfoPayload());
        this.commandCode = (byte) 10;
        DebugLog.logVerboseFixed("=========================发送匹配指令============================================");
    }

    public static byte[] buildDeviceInfoPayload() {
        JSONObject deviceInfoJson = new JSONObject();
        try {
            deviceInfoJson.put("deviceType", PlayerConfig.defaultQuality);
            deviceInfoJson.put("deviceID", DeviceUtils2.getDeviceId2(AppState.application));
            deviceInfoJson.put("deviceName", UserSession.getInstance().getUserName());
            deviceInfoJson.put("supportCommandList", "");
        } catch (Exception e) {
            Logger2.tag("MatchSYNCommandNew").error(e, "Exception");
        }
        return deviceInfoJson.toString().getBytes();
    }

    @Override
    public boolean execute() {
        byte[] response = buildSyncResponsePayload();
        // The reply reuses this packet's source address, port and type, so it goes back the same
        // way with ack code -118.
        return CommandManager.dispatch(new MatchAckCommand(this, response));
    }

    public final byte[] buildSyncResponsePayload() {
        JSONObject syncJson = new JSONObject();
        try {
            syncJson.put("result", 1);
            syncJson.put("deviceType", PlayerConfig.defaultQuality);
            syncJson.put("deviceID", DeviceUtils2.getDeviceId2(AppState.application));
            syncJson.put("deviceName", UserSession.getInstance().getUserName());
            syncJson.put("supportCommandList", "");
        } catch (Exception e) {
            Logger2.tag("MatchSYNCommandNew").error(e, "Exception");
        }
        return syncJson.toString().getBytes();
    }
}
