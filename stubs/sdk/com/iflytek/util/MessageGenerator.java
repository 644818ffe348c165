// Stand-in for the iFlytek voice-control SDK's MessageGenerator (not on Maven Central): builds the
// binary frames the phone and the TV exchange over TCP. Frame (numbers big-endian):
//   'I' 'F' | version(1) | type(1): 1 heartbeat, 2 retrans | seq(4) | body length(4) | body
//   heartbeat body: deviceType(1) | sessionId(8) | peerId
//   retrans body:   dstType(1) | dstId | srcType(1) | srcId | sourceCode(1) | data (rest of body)
// where an id is its UTF-8 length(1) and bytes. MessageParser reads the same frames.
package com.iflytek.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class MessageGenerator {

    public static final byte TYPE_HEART_BEAT = 1;
    public static final byte TYPE_RETRANS = 2;

    public final String localId;
    public final int version;
    public final int deviceType;
    public final long sessionId;
    private int seq;

    public MessageGenerator(String localId, int version, int deviceType, long sessionId) {
        this.localId = localId;
        this.version = version;
        this.deviceType = deviceType;
        this.sessionId = sessionId;
    }

    /** A frame relaying size bytes of buf; an empty srcId stands for this side's id. */
    public byte[] retrans(byte dstType, String dstId, byte srcType, String srcId, byte[] buf, int size,
            byte sourceCode) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream(size + 32);
            DataOutputStream out = new DataOutputStream(body);
            out.writeByte(dstType);
            writeId(out, dstId);
            out.writeByte(srcType);
            writeId(out, srcId == null || srcId.isEmpty() ? localId : srcId);
            out.writeByte(sourceCode);
            out.write(buf, 0, size);
            return frame(TYPE_RETRANS, body.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeHeartBeat(OutputStream stream) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream(32);
        DataOutputStream out = new DataOutputStream(body);
        out.writeByte(deviceType);
        out.writeLong(sessionId);
        writeId(out, localId);
        stream.write(frame(TYPE_HEART_BEAT, body.toByteArray()));
        stream.flush();
    }

    private synchronized byte[] frame(byte type, byte[] body) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream(body.length + MessageParser.HEADER_SIZE);
        DataOutputStream out = new DataOutputStream(frame);
        out.writeByte('I');
        out.writeByte('F');
        out.writeByte(version);
        out.writeByte(type);
        out.writeInt(++seq);
        out.writeInt(body.length);
        out.write(body);
        return frame.toByteArray();
    }

    private static void writeId(DataOutputStream out, String id) throws IOException {
        byte[] bytes = (id == null ? "" : id).getBytes(StandardCharsets.UTF_8);
        int length = Math.min(bytes.length, 255);
        out.writeByte(length);
        out.write(bytes, 0, length);
    }
}
