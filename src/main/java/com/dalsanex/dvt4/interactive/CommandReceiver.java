/*
 * Receives command broadcasts, either with an XMPP sender (way 0) or with an IP sender (way 1),
 * parses the raw bytes into a CommandPacket and drops some packets by filter. It then stamps each
 * remaining packet with its sender details and queues it as a CommandTask. A broadcast is handled
 * only if it carries action dvt.action.receiver and the PlayerConfig.clientVersion category, which
 * XMPPIQReceiverService adds to the way 0 intents it sends.
 */
package com.dalsanex.dvt4.interactive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.command.CommandPacket;
import app.command.CommandTask;
import app.command.DeviceSet;
import app.command.PacketParser;
import app.command.impl.SearchTask;
import app.log.DebugLog;
import app.bytes.AddressUtil;
import app.player.config.PlayerConfig;
import app.report.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		if (!intent.getAction().equals("dvt.action.receiver")) {
			return;
		}

		if (!intent.hasCategory(PlayerConfig.clientVersion)) {
			return;
		}

		// When the extra is missing, way defaults to 1, so the intent is treated as the IP path
		// with srcIP and srcPort.
		int way = intent.getIntExtra("way", 1);
		byte[] recvBuf = intent.getByteArrayExtra("recvBuf");
		CommandPacket packet = null;
		// If recvBuf is absent, packet stays null and each later step that needs it is skipped, so
		// nothing is queued.
		if (recvBuf != null) {
			packet = PacketParser.parsePacket(recvBuf);
			if (packet != null) {
				Logger2.forTag("CommandReceiver").log(packet.getClass().getName(), new Object[0]);
			}
			// SearchTask packets are dropped when allowSearch is false, subject also to the
			// defaultQuality test.
			if (PlayerConfig.defaultQuality != "8" && !PlayerConfig.allowSearch && packet instanceof SearchTask) {
				return;
			}
		}
		// With newMatchEnabled, a packet with command code -118 carries a JSON payload. It passes
		// only when deviceType is "8", and a payload that fails to parse drops the packet. A null
		// payload passes unchecked.
		if (PlayerConfig.newMatchEnabled && packet != null && packet.commandCode == -118) {
			byte[] deviceDataInfo = packet.payload;
			if (deviceDataInfo != null ) {
				byte[] bs = new byte[deviceDataInfo.length];
				System.arraycopy(deviceDataInfo, 0, bs, 0, deviceDataInfo.length);
				try {
					// The copied bytes are decoded with the platform default charset; fields
					// missing from the JSON come back from optString as empty strings.
					JSONObject jsonObject = new JSONObject(new String(bs));
					String result = jsonObject.optString("result");
					String deviceId = jsonObject.optString("deviceID");
					String deviceName = jsonObject.optString("deviceName");
					String deviceType = jsonObject.optString("deviceType");
					DebugLog.logVerboseFixed("===========================================================");
					DebugLog.logVerboseFixed("指令 为-118 这个是新的匹配指令:   " + packet.commandCode);
					DebugLog.logVerboseFixed("result   " + result);
					DebugLog.logVerboseFixed("deviceID   " + deviceId);
					DebugLog.logVerboseFixed("deviceName   " + deviceName);
					DebugLog.logVerboseFixed("deviceType   " + deviceType);
					DebugLog.logVerboseFixed("===========================================================");
					if (!deviceType.equals("8")) {
						return;
					}
				} catch (JSONException e) {
					Logger2.forTag("CommandReceiver").error(e, "Exception");
					Logger2.logException(e);
					return;
				}
			}
		}
		// For way 1 the sender IP goes onto the packet, with port 6666 when srcPort is missing.
		// For way 0 the XMPP from, to and packet ID are kept instead.
		if (way == 1) {
			String srcIP = intent.getStringExtra("srcIP");
			int srcPort = intent.getIntExtra("srcPort", 6666);
			if (packet != null) {
				packet.srcIp = srcIP;
				packet.srcPort = srcPort;
			}
		} else if (way == 0) {
			String from = intent.getStringExtra("from");
			String to = intent.getStringExtra("to");
			String packageId = intent.getStringExtra("packageId");
			if (packet != null) {
				packet.from  = from;
				packet.to = to;
				packet.packageId = packageId;
			}
		}
		if (packet != null) {
			// Before queuing, the sending device is removed from DeviceSet by its normalized
			// deviceId, and type records which path delivered the packet.
			DeviceSet.getInstance().removeDevice(AddressUtil.normalizeAddress(packet.deviceId));
			packet.type = way;
			CommandTask task = new CommandTask(packet,true);
			task.enqueue(new String[0]);
		}
	}
}
