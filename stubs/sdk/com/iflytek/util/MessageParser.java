// Stand-in for the iFlytek voice-control SDK's MessageParser (not on Maven Central): reads the frames
// that MessageGenerator builds (layout there) out of the bytes a socket delivers, which may split or
// join frames, keeping a buffer per peer address. Bytes that do not start a frame are skipped up to
// the next 'I' 'F'.
package com.iflytek.util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MessageParser {

    public interface IOnCloudMessageListener {
        void onRetransMessage(RetransMessage retransMsg);

        void onHeartBeat(HeartBeatMessage heartBeatMsg);
    }

    public static final int HEADER_SIZE = 12;
    public static final int MAX_BODY = 1 << 20;

    private final IOnCloudMessageListener listener;
    private final Map<String, byte[]> pending = new HashMap<>();

    public MessageParser(IOnCloudMessageListener listener) {
        this.listener = listener;
    }

    public synchronized void handleBinaryMsg(byte[] input, int start, int len, String address) {
        String key = address == null ? "" : address;
        byte[] old = pending.get(key);
        byte[] buf;
        if (old == null) {
            buf = Arrays.copyOfRange(input, start, start + len);
        } else {
            buf = Arrays.copyOf(old, old.length + len);
            System.arraycopy(input, start, buf, old.length, len);
        }
        int pos = 0;
        while (true) {
            pos = findMagic(buf, pos);
            if (buf.length - pos < HEADER_SIZE) {
                break;
            }
            int bodyLength = readInt(buf, pos + 8);
            if (bodyLength < 0 || bodyLength > MAX_BODY) {
                pos++;
                continue;
            }
            if (buf.length - pos - HEADER_SIZE < bodyLength) {
                break;
            }
            dispatch(buf, pos, bodyLength);
            pos += HEADER_SIZE + bodyLength;
        }
        if (pos >= buf.length) {
            pending.remove(key);
        } else {
            pending.put(key, Arrays.copyOfRange(buf, pos, buf.length));
        }
    }

    private void dispatch(byte[] buf, int pos, int bodyLength) {
        int version = buf[pos + 2] & 0xff;
        int type = buf[pos + 3];
        int seq = readInt(buf, pos + 4);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(buf, pos + HEADER_SIZE, bodyLength));
        try {
            if (type == MessageGenerator.TYPE_HEART_BEAT) {
                int deviceType = in.readUnsignedByte();
                long sessionId = in.readLong();
                listener.onHeartBeat(new HeartBeatMessage(version, seq, deviceType, sessionId, readId(in)));
            } else if (type == MessageGenerator.TYPE_RETRANS) {
                byte dstType = in.readByte();
                String dstId = readId(in);
                byte srcType = in.readByte();
                String srcId = readId(in);
                byte sourceCode = in.readByte();
                byte[] data = new byte[in.available()];
                in.readFully(data);
                listener.onRetransMessage(new RetransMessage(version, seq, dstType, dstId, srcType, srcId,
                        sourceCode, data));
            }
        } catch (IOException e) {
            // A body too short for its type is dropped.
        }
    }

    private static int findMagic(byte[] buf, int from) {
        for (int i = from; i + 1 < buf.length; i++) {
            if (buf[i] == 'I' && buf[i + 1] == 'F') {
                return i;
            }
        }
        // Keep a last 'I' that may begin the next frame.
        return buf.length > from && buf[buf.length - 1] == 'I' ? buf.length - 1 : buf.length;
    }

    private static int readInt(byte[] b, int i) {
        return ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
    }

    private static String readId(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedByte()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
