/*
 * Routes commands to one of three transports, chosen by the packet's type field. Type 0 puts the
 * frame, Base64-encoded, in an app-local broadcast with From, To and an optional PackageID extra.
 * Type 1 sends the frame as a UDP datagram through the shared UdpSender, and type 2 hands the raw
 * frame with its destination address and port to a local broadcast. Each sender accepts only
 * BaseCommand instances, builds the frame with buildPacket, and returns false when the frame or
 * the address can't be produced. The static context, handler and sentFlags are shared state read
 * by the command classes and CommandTask.
 */
package app.command;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.bytes.AddressUtil;
import app.command.transport.UdpSender;
import app.log.DebugLog;
import app.log.LogWrapper;
import app.util.AppState;
import app.report.util.Logger2;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import text.codec.base64.Base64Codec;

public class CommandManager {
    /**
     * Taken from AppState.application when the class loads; several commands return false while it
     * is null.
     */
    public static Context context = AppState.application;
    /**
     * Target for the numeric status messages that the match and probe commands post.
     */
    public static Handler handler;
    /**
     * Keyed by Arrays.toString of a packet's deviceId, for example "[1, 2, 3, 4]"; CommandTask
     * writes the entries.
     */
    public static HashMap<String, Boolean> sentFlags = new HashMap();

    public static boolean executeCommand(CommandPacket packet) {
        // Runs the packet's own execute, which for a received request builds and dispatches a
        // reply; a null packet counts as failure.
        return packet != null ? packet.execute() : false;
    }

    public static boolean dispatch(CommandPacket command) {
        // Any other type falls to default and returns false without sending anything.
        switch (command.type) {
            case 0:
                return sendXmppCommand(command);
            case 1:
                return sendUdpCommand(command);
            case 2:
                return sendBroadcastCommand(command);
            default:
                return false;
        }
    }

    public static boolean sendBroadcastCommand(CommandPacket command) {
        if (command instanceof BaseCommand) {
            BaseCommand receiveQRCode = (BaseCommand) command;
            byte[] packet = receiveQRCode.buildPacket();
            if (packet == null) {
                LogWrapper.verbose("send:command.getBytes() == null!");
                return false;
            }
            Intent intent = new Intent();
            // Limited to this app's own package, so only its own components receive the send
            // request.
            intent.setPackage(context.getPackageName());
            intent.setAction("dvt4.udp.broadcast.send");

            intent.putExtra("dstIp", command.dstIp);
            intent.putExtra("dstPort", command.dstPort);
            intent.putExtra("recvBuf", packet);
            context.sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public static boolean sendUdpCommand(CommandPacket command) {
        if (command instanceof BaseCommand) {
            BaseCommand baseCommand = (BaseCommand) command;
            byte[] bytes = baseCommand.buildPacket();
            if (bytes == null) {
                LogWrapper.verbose("send:command.getBytes() == null!");
                return false;
            }
            LogWrapper.verbose("udp send extras:" + AddressUtil.bytesToHex(baseCommand.payload));

            InetAddress address = null;
            try {
                // Accepts host names as well as literal addresses; a failed lookup is logged and
                // returns false instead of throwing.
                address = InetAddress.getByName(command.dstIp);
            } catch (UnknownHostException e) {
                Logger2.tag("CommandManager").error(e, "Exception");
                Logger2.error(e);
                return false;
            }
            UdpSender udpSender = UdpSender.getInstance();
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length, address, command.dstPort);
            DebugLog.logVerboseFixed("发送udp 给keyevent 发的端口号:   " + command.dstPort);
            // Returns true once the packet is handed to the sender; no delivery result is checked.
            udpSender.send(packet);
            return true;
        }
        return false;
    }

    public static boolean sendXmppCommand(CommandPacket command) {
        if (command instanceof BaseCommand) {
            BaseCommand baseCommand = (BaseCommand) command;
            byte[] bytes = baseCommand.buildPacket();
            if (bytes == null) {
                DebugLog.logErrorTagged("CommandManager", "send:command.getBytes() == null!");
                return false;
            }
            // Checked only after the frame is built, so a missing context still costs the build
            // but sends nothing.
            if (context == null) {
                return false;
            }
            // The binary frame is Base64-encoded because the intent carries it as a string extra.
            String encoded = Base64Codec.encode(bytes);
            Intent intent = new Intent("xmppshareresponse");
            intent.setPackage(context.getApplicationContext().getPackageName());
            intent.putExtra("From", command.from);
            intent.putExtra("To", command.to);
            // PackageID is added only when it is non-empty, whereas From and To are put even when
            // null.
            if (!TextUtils.isEmpty(command.packageId)) {
                intent.putExtra("PackageID", command.packageId);
            }
            intent.putExtra("Base64Value", encoded);
            context.sendBroadcast(intent);
            return true;
        }
        return false;
    }
}
