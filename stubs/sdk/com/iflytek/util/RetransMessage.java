// Stand-in for the iFlytek voice-control SDK's RetransMessage (not on Maven Central): a relayed
// payload read by MessageParser. sourceCode says what data holds: 10 UTF-8 text (a command such as
// "start_record" or a BaseMsg JSON), 12 16 kHz 16-bit mono PCM audio.
package com.iflytek.util;

public class RetransMessage {

    public final int version;
    public final int seq;
    public final byte dstType;
    public final String dstId;
    public final byte srcType;
    public final String srcId;
    public final byte sourceCode;
    public final byte[] data;

    public RetransMessage(int version, int seq, byte dstType, String dstId, byte srcType, String srcId,
            byte sourceCode, byte[] data) {
        this.version = version;
        this.seq = seq;
        this.dstType = dstType;
        this.dstId = dstId;
        this.srcType = srcType;
        this.srcId = srcId;
        this.sourceCode = sourceCode;
        this.data = data;
    }
}
