package com.iflytek.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The voice clients' UDP socket: its requests run on its own thread in the order they were made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UdpSocketTest {

    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();

    private UdpSocket socketOnAFreePort() throws Exception {
        int port;
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        UdpSocket socket = new UdpSocket(port, null);
        socket.setListener(new UdpSocket.IReceiveUdpListener() {
            @Override
            public void onReceiveUdpPkt(byte[] buffer, int len) {
                heard.add(UdpSocket.buffer2Str(buffer, 0, len));
            }

            @Override
            public void onUdpClose() {
            }
        });
        return socket;
    }

    /** What the socket hears of a box that says "hello" every 100 ms, for at most 5 s. */
    private String hearHello(int port) throws Exception {
        try (DatagramSocket box = new DatagramSocket()) {
            byte[] hello = "hello".getBytes("UTF-8");
            String got = null;
            for (int i = 0; i < 50 && got == null; i++) {
                box.send(new DatagramPacket(hello, hello.length, InetAddress.getLoopbackAddress(), port));
                got = heard.poll(100, TimeUnit.MILLISECONDS);
            }
            return got;
        }
    }

    @Test
    public void aListeningSocketIsReleasedWhileNothingArrives() throws Exception {
        UdpSocket socket = socketOnAFreePort();
        socket.start(true);
        assertEquals("hello", hearHello(socket.mPort));
        // Nothing more arrives: the socket's listener waits in receive.
        Thread.sleep(200);

        Thread releasing = new Thread(socket::release);
        releasing.setDaemon(true);
        releasing.start();
        releasing.join(5000);
        assertFalse("release still waits", releasing.isAlive());
    }

    @Test
    public void aSendBeforeTheStartLeavesTheSocketWorking() throws Exception {
        UdpSocket socket = socketOnAFreePort();
        socket.setBroadcastAddr("127.0.0.1");
        // Nothing has started the socket yet: there is nothing to send through.
        socket.send("early");
        socket.start(true);

        try {
            assertEquals("hello", hearHello(socket.mPort));
        } finally {
            socket.release();
        }
    }

    @Test
    public void aStartMadeRightAfterAStopListensAgain() throws Exception {
        UdpSocket socket = socketOnAFreePort();
        // The socket's thread is busy until both requests are made, as when the caller is quicker.
        CountDownLatch made = new CountDownLatch(1);
        socket.mHandler.post(() -> {
            try {
                made.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        socket.stop();
        socket.start(true);
        made.countDown();

        try {
            assertEquals("hello", hearHello(socket.mPort));
        } finally {
            socket.release();
        }
    }
}
