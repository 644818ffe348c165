/*
 * Keeps one TCP connection whose connect, disconnect and writes all run in order on a private
 * HandlerThread, driven by messages that the public start, stop and send methods post. Once
 * connected, a separate ReadSocketThread reads the socket as raw byte chunks or as decoded text
 * messages, depending on the read mode, and passes them to the registered listeners. Both threads
 * report open, failure, data and close events through one listener list guarded by
 * synchronized(this). Call start first; send returns false until the socket is connected, and stop
 * drops any writes still queued.
 */
package com.iflytek.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * tcp socket client
 */
public class TcpSocketClient {

    /**
     * Binary delivers raw byte chunks, Text delivers decoded messages, and No_Read starts no
     * reader thread at all.
     */
    public static enum ReadMode {Binary, Text, No_Read}

    /**
     * Callbacks come from the handler thread (open events) or the reader thread (data and close)
     * while the client's monitor is held.
     */
    public static interface ITcpSocketClientListener {

        void onSocketClosed();

        void onSocketOpenFailed();

        void onSocketOpened();

        void onSocketMsg(String str);

        void onSocketMsg(byte[] buffer, int offset, int size);
    }

    /**
     * Message codes handled by the handler thread; only their distinctness within this handler
     * matters.
     */
    public static final int MSG_START = 35;

    public static final int MSG_STOP = 36;

    public static final int MSG_SEND_TEXT = 37;

    public static final int MSG_SEND_BINARY = 38;

    /**
     * Milliseconds passed to Socket.connect; a host that does not accept in time ends in
     * onSocketOpenFailed.
     */
    public static final int SOCKET_CONNECT_TIMEOUT = 3000; //连接超时

    /**
     * Milliseconds passed to setSoTimeout; both read loops catch the resulting
     * SocketTimeoutException and go round again, so the timeout only wakes the loop to recheck
     * interruption and connection state.
     */
    public static final int SOCKET_READ_TIMEOUT = 10000;  //读取超时

    public String mHost;

    public int mPort;

    public Socket mSocket;

    public OutputStream mWriteStream;

    public PrintWriter mWriter;

    public ReadMode mReadMode = ReadMode.No_Read;

    public ReadSocketThread mReadThread;

    /**
     * Every access is inside synchronized(this), so a slow listener callback blocks other
     * notifications and list changes.
     */
    public LinkedList<ITcpSocketClientListener> mListeners;  //保持同步

    public HandlerThread mHandlerThread;

    public Handler mHandler;

    public TcpSocketClient(String host, int port, ReadMode readMode) {

        mListeners = new LinkedList<>();
        mReadMode = ReadMode.No_Read;
        mHost = host;
        mPort = port;
        mReadMode = readMode;

        mHandlerThread = new HandlerThread("TcpSocketClient");
        mHandlerThread.start();

        // getLooper waits until the new thread has prepared its looper; if it returns null,
        // mHandler stays null and start and stop do nothing.
        Looper looper = mHandlerThread.getLooper();
        if (looper != null) {
            mHandler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_START: {
                            startInternal();
                            break;
                        }

                        case MSG_STOP: {
                            stopInternal();
                            break;
                        }

                        case MSG_SEND_TEXT: {
                            // The connection may have gone away between send queuing this message
                            // and now, so the text is silently dropped in that case.
                            if (mWriter != null && mSocket != null && mSocket.isConnected()) {
                                String text = (String) msg.obj;
                                // println appends the line separator, so each send call produces
                                // one line on the wire.
                                mWriter.println(text);
                                mWriter.flush();
                            }
                            break;
                        }
                        case MSG_SEND_BINARY: {
                            if (mWriteStream != null && mSocket != null && mSocket.isConnected()) {
                                // The caller's array is held by reference, so changing it before
                                // this runs changes what is sent; arg1 is the offset and arg2 the
                                // length.
                                byte[] data = (byte[]) msg.obj;
                                try {
                                    mWriteStream.write(data, msg.arg1, msg.arg2);
                                    mWriteStream.flush();
                                } catch (IOException e) {
                                }
                            }
                            break;
                        }
                    }
                }
            };
        }
    }

    /**
     * Created and started only by startInternal, and stopped by stopInternal through interrupt
     * plus a socket close.
     */
    public class ReadSocketThread extends Thread {

        private ReadSocketThread() {
        }

        private void runAsBinaryMode() {
            InputStream inputStream = null;
            try {
                // If the stream cannot be obtained, the socket is closed and listeners hear
                // onSocketClosed without any data.
                inputStream = mSocket.getInputStream();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (mSocket != null) mSocket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                notifySocketClosed();
                return;
            }

            if (inputStream != null) {
                // The same 50 KiB array is reused for every read, so a listener must copy bytes it
                // wants to keep before its callback returns.
                byte[] buffer = new byte[50 * 1024];

                int timeoutCount = 0;

                while (true) {
                    if (mSocket == null || !mSocket.isConnected() || isInterrupted()) {
                        break;
                    }

                    int nRet;
                    try {
                        nRet = inputStream.read(buffer);
                    } catch (SocketTimeoutException e) {
                        //读取超时，不管，一直尝试读取
                        continue;
                    } catch (Exception e) {
                        break;
                    }

                    if (nRet >= 0) {
                        if (nRet > 0) {
                            try {
                                // Exceptions thrown by a listener are swallowed so one bad
                                // callback does not end the read loop.
                                notifySocketMsg(buffer, 0, nRet);
                            } catch (Exception e) {
                            }
                        }
                        // Any successful read resets the end-of-stream counter.
                        timeoutCount = 0;
                    } else {
                        //返回值小于0，表示连接断开，重试超过50次后断开
                        if (timeoutCount > 50) {
                            break;
                        }
                        timeoutCount++;
                        //休眠100ms，避免CPU过高
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                        }
                    }
                }

                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            try {
                if (mSocket != null) mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            notifySocketClosed();
        }

        /**
         * Decodes the stream as UTF-8 into a 1024-char buffer and passes each complete message
         * from CharBufferUtils to listeners. Read timeouts are ignored and the loop keeps reading;
         * any other read error ends it.
         */
        private void runAsTextMode() {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bufferedReader != null) {
                char[] charBuf = new char[1024];
                int charOffset = 0;
                ArrayList<String> contentList = new ArrayList<>(2);

                while (true) {
                    if (mSocket == null || !mSocket.isConnected() || isInterrupted()) {
                        break;
                    }

                    try {
                        contentList.clear();
                        // New characters are read after the charOffset characters kept from the
                        // previous pass.
                        int readChars = bufferedReader.read(charBuf, charOffset, charBuf.length - charOffset);
                        if (readChars > 0) {
                            // The value returned becomes the write position for the next read.
                            charOffset = CharBufferUtils.dealWithCharBuffer(charBuf, 0, charOffset + readChars, false, contentList);
                        } else if (readChars < 0) {
                            // At end of stream the flag passed is true and no new characters are
                            // added, so the buffered remainder is handed over one last time.
                            charOffset = CharBufferUtils.dealWithCharBuffer(charBuf, 0, charOffset, true, contentList);
                        }

                        for (String msg : contentList) {
                            notifySocketMsg(msg);
                        }

                        // Messages from the final pass are delivered before the loop exits.
                        if (readChars < 0) {
                            break;
                        }

                    } catch (SocketTimeoutException e) {
                    } catch (IOException e) {
                        break;
                    }
                }
            }

            // The socket is closed before the reader, and listeners hear onSocketClosed only after
            // both are closed.
            try {
                if (mSocket != null) mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (bufferedReader != null) bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            notifySocketClosed();
        }

        @Override
        public void run() {
            // No_Read never reaches here because startInternal starts no reader in that mode.
            if (mReadMode == ReadMode.Binary) {
                runAsBinaryMode();
            } else if (mReadMode == ReadMode.Text) {
                runAsTextMode();
            }
        }
    }


    @Override
    public void finalize() throws Throwable {

        // Runs on the finalizer thread rather than the handler thread, so the connection is torn
        // down directly instead of by message.
        stopInternal();
        clearListener();

        mHandlerThread.quit();

        super.finalize();
    }

    public void addListener(ITcpSocketClientListener listener) {
        synchronized (this) {
            // Duplicates are ignored by equals, so a listener is notified once per event however
            // often it is added.
            if (!mListeners.contains(listener))
                mListeners.add(listener);
        }
    }

    public void clearListener() {
        synchronized (this) {
            mListeners.clear();
        }
    }

    /**
     * Writing to this stream directly bypasses the handler thread, so those bytes are not ordered
     * with sends still queued.
     */
    public OutputStream getWriteStream() {
        if (mSocket != null && mSocket.isConnected()) {
            return mWriteStream;
        }
        return null;
    }

    public void removeListener(ITcpSocketClientListener listener) {
        synchronized (this) {
            mListeners.remove(listener);
        }
    }

    private void notifySocketClosed() {
        synchronized (this) {
            for (ITcpSocketClientListener listener : mListeners) {
                listener.onSocketClosed();
            }
        }
    }

    private void notifySocketOpenFailed() {
        synchronized (this) {
            for (ITcpSocketClientListener listener : mListeners) {
                listener.onSocketOpenFailed();
            }
        }
    }

    private void notifySocketOpened() {
        synchronized (this) {
            for (ITcpSocketClientListener listener : mListeners) {
                listener.onSocketOpened();
            }
        }
    }

    private void notifySocketMsg(String msg) {
        synchronized (this) {
            for (ITcpSocketClientListener listener : mListeners) {
                listener.onSocketMsg(msg);
            }
        }
    }

    private void notifySocketMsg(byte[] buffer, int offset, int len) {
        synchronized (this) {
            for (ITcpSocketClientListener listener : mListeners) {
                listener.onSocketMsg(buffer, offset, len);
            }
        }
    }

    private void startInternal() {
        // Any previous connection is torn down first, so start doubles as reconnect; this also
        // discards queued sends and stops.
        stopInternal();

        try {
            mSocket = new Socket();

            mSocket.setReuseAddress(true);
            // Linger on with zero seconds makes close abort the connection with a reset instead of
            // a graceful shutdown.
            mSocket.setSoLinger(true, 0);
            mSocket.setTcpNoDelay(true);
            mSocket.setTrafficClass(0x14);
            mSocket.setKeepAlive(true);
            mSocket.setSoTimeout(SOCKET_READ_TIMEOUT);

            SocketAddress socketAddress = new InetSocketAddress(mHost, mPort);
            mSocket.connect(socketAddress, SOCKET_CONNECT_TIMEOUT);

            mWriteStream = mSocket.getOutputStream();
            mWriter = new PrintWriter(mWriteStream);

        } catch (Exception e) {
            e.printStackTrace();

            notifySocketOpenFailed();
            return;
        }

        if (mSocket != null) {
            if (mReadMode != ReadMode.No_Read) {
                // The reader starts before onSocketOpened is sent, so listeners may get a message
                // callback before the open callback.
                mReadThread = new ReadSocketThread();
                mReadThread.start();
            }

            notifySocketOpened();

        } else {
            notifySocketOpenFailed();
        }
    }

    private void stopInternal() {

        // Pending MSG_SEND_TEXT and MSG_SEND_BINARY are removed, so data queued but not yet
        // written is lost on stop or restart.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_SEND_TEXT);
            mHandler.removeMessages(MSG_SEND_BINARY);
            mHandler.removeMessages(MSG_START);
            mHandler.removeMessages(MSG_STOP);
        }

        if (mSocket != null) {
            try {
                // Closing the socket first unblocks a reader stuck in read; interrupt alone would
                // not end a blocking socket read, and join would then wait on it.
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mReadThread != null) {
            mReadThread.interrupt();

            try {
                mReadThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mReadThread = null;
        }

        // Cleared only after join returns, because the reader keeps using mSocket until it exits.
        mSocket = null;

        if (mWriter != null) {
            mWriter.close();
            mWriter = null;
        }

        if (mWriteStream != null) {
            try {
                mWriteStream.close();
            } catch (IOException e) {
            }

            mWriteStream = null;
        }

    }

    /**
     * Checks run on the calling thread; true means only that the text was queued, not that it was
     * written.
     */
    public boolean send(String text) {
        Socket socket = mSocket;
        if (mWriter == null || socket == null || !socket.isConnected()) {
            return false;
        }

        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SEND_TEXT;
        msg.obj = text;
        mHandler.sendMessage(msg);
        return true;
    }

    /**
     * The same check as the text form, using mWriter; the bytes go straight to mWriteStream on the
     * handler thread.
     */
    public boolean send(byte[] data, int offset, int size) {
        Socket socket = mSocket;
        if (mWriter == null || socket == null || !socket.isConnected()) {
            return false;
        }

        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SEND_BINARY;
        msg.obj = data;
        msg.arg1 = offset;
        msg.arg2 = size;
        mHandler.sendMessage(msg);
        return true;
    }

    /**
     * Asynchronous: the outcome arrives later as onSocketOpened or onSocketOpenFailed.
     */
    public void start() {
        if (mHandler != null) mHandler.sendEmptyMessage(MSG_START);
    }

    /**
     * Asynchronous too; onSocketClosed comes from the reader thread as it exits, so in No_Read
     * mode no close callback follows.
     */
    public void stop() {
        if (mHandler != null) mHandler.sendEmptyMessage(MSG_STOP);
    }
}
