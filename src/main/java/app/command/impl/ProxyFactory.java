package app.command.impl;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import app.command.BaseCommand;
import app.command.CommandManager;
import app.core.base.command.type.PacketTypes;
import app.push.message.PushPacket;
import app.util.Prefs;
import timber.log.Timber;

/**
 * Sends a command to the paired box (pref "stb_ip"; with none, to PacketTypes.broadcastAddress)
 * on its UDP port. send hands it to CommandManager; create waits for the box's reply and parses
 * it as the given packet type (null when no valid reply comes in time).
 */
public class ProxyFactory {
    public static int timeoutMillis = 3000;

    public static String target() {
        String ip = Prefs.getString3("stb_ip");
        return ip == null || ip.length() == 0 ? PacketTypes.broadcastAddress : ip;
    }

    public static boolean send(BaseCommand command) {
        command.type = 1;
        command.dstIp = target();
        command.dstPort = PacketTypes.DEFAULT_PORT;
        return CommandManager.dispatch(command);
    }

    public static PushPacket create(Class<? extends PushPacket> type, BaseCommand command) {
        byte[] bytes = command.buildPacket();
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setSoTimeout(timeoutMillis);
            socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(target()), PacketTypes.DEFAULT_PORT));
            byte[] buffer = new byte[8192];
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            socket.receive(reply);
            return type.newInstance().parsePacket(Arrays.copyOf(buffer, reply.getLength()));
        } catch (Exception e) {
            Timber.tag("ProxyFactory").e(e, "create");
            return null;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
