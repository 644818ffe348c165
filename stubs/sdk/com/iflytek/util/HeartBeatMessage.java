// Stand-in for the iFlytek voice-control SDK's HeartBeatMessage (not on Maven Central): a heartbeat
// frame read by MessageParser (the frame layout is described in MessageGenerator).
package com.iflytek.util;

public class HeartBeatMessage {

    public final int version;
    public final int seq;
    public final int deviceType;
    public final long sessionId;
    public final String peerId;

    public HeartBeatMessage(int version, int seq, int deviceType, long sessionId, String peerId) {
        this.version = version;
        this.seq = seq;
        this.deviceType = deviceType;
        this.sessionId = sessionId;
        this.peerId = peerId;
    }
}
