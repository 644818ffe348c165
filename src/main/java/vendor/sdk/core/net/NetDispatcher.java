package vendor.sdk.core.net;

import android.os.Handler;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import timber.log.Timber;
import vendor.core.base.device.DeviceInfo;
import vendor.core.base.device.DeviceScanner;
import vendor.sdk.core.net.request.BroadcastRequest;

/**
 * Sends the match broadcast of the phone and collects the set-top boxes that answer within
 * REPLY_WINDOW_MS: each one is added to DeviceScanner and handler (which the waiting screen sets)
 * gets MSG_DEVICE_FOUND.
 */
public class NetDispatcher {
    public static final int MSG_DEVICE_FOUND = 9371665;
    public static final int REPLY_WINDOW_MS = 1000;
    public static Handler handler;

    public static boolean send(BroadcastRequest request) {
        final DatagramSocket socket;
        try {
            socket = new DatagramSocket();
            try {
                socket.setBroadcast(request.mode == 1);
                socket.send(new DatagramPacket(request.data, request.data.length,
                        InetAddress.getByName(request.address), request.port));
            } catch (Exception e) {
                socket.close();
                throw e;
            }
        } catch (Exception e) {
            Timber.tag("NetDispatcher").e(e, "send %s", request);
            return false;
        }
        new Thread(() -> receiveReplies(socket)).start();
        return true;
    }

    static void receiveReplies(DatagramSocket socket) {
        long end = System.currentTimeMillis() + REPLY_WINDOW_MS;
        byte[] buffer = new byte[1024];
        try {
            long left;
            while ((left = end - System.currentTimeMillis()) > 0) {
                socket.setSoTimeout((int) left);
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                socket.receive(reply);
                DeviceScanner.getInstance().add(new DeviceInfo(reply.getAddress().getHostAddress()));
                Handler target = handler;
                if (target != null) {
                    target.sendEmptyMessage(MSG_DEVICE_FOUND);
                }
            }
        } catch (SocketTimeoutException e) {
            // the reply window is over
        } catch (Exception e) {
            Timber.tag("NetDispatcher").e(e, "receive");
        } finally {
            socket.close();
        }
    }
}
