package app.command.transport;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import timber.log.Timber;

/**
 * The one UDP socket of the remote-control commands: start opens it (broadcast enabled), send
 * writes a packet on it, opening it first when needed, and stop closes it.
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
        }
        return socket;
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
