package app.command.transport;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import android.content.Intent;

import java.util.Arrays;

import app.player.config.PlayerConfig;
import app.util.AppState;
import timber.log.Timber;

/**
 * The one UDP socket of the remote-control commands: start opens it (broadcast enabled), send
 * writes a packet on it, opening it first when needed, and stop closes it. What the boxes send
 * back to it goes to CommandReceiver as a "dvt.action.receiver" broadcast (way 1, srcIP, srcPort,
 * recvBuf).
 */
public class UdpSender {

    public static UdpSender instance;

    public DatagramSocket socket;
    public Context context;

    public static synchronized UdpSender getInstance() {
        if (instance == null) {
            instance = new UdpSender();
        }
        return instance;
    }

    public synchronized void start(Context context) {
        this.context = context;
        try {
            openSocket();
        } catch (SocketException e) {
            Timber.tag("UdpSender").e(e, "start");
        }
    }

    public final DatagramSocket openSocket() throws SocketException {
        if (socket == null || socket.isClosed()) {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            final DatagramSocket receiving = socket;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    receive(receiving);
                }
            }, "UdpSender-receive").start();
        }
        return socket;
    }

    /** Hands every datagram the socket receives to CommandReceiver, until the socket closes. */
    public void receive(DatagramSocket receiving) {
        byte[] buffer = new byte[8192];
        while (!receiving.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                receiving.receive(packet);
            } catch (IOException e) {
                return;
            }
            Context target = context != null ? context : AppState.application;
            if (target == null) {
                continue;
            }
            Intent intent = new Intent("dvt.action.receiver");
            intent.setPackage(target.getPackageName());
            intent.addCategory(PlayerConfig.clientVersion);
            intent.putExtra("way", 1);
            intent.putExtra("srcIP", packet.getAddress().getHostAddress());
            intent.putExtra("srcPort", packet.getPort());
            intent.putExtra("recvBuf", Arrays.copyOf(packet.getData(), packet.getLength()));
            target.sendBroadcast(intent);
        }
    }

    public synchronized boolean send(DatagramPacket packet) {
        try {
            openSocket().send(packet);
            return true;
        } catch (IOException e) {
            Timber.tag("UdpSender").e(e, "send");
            return false;
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
