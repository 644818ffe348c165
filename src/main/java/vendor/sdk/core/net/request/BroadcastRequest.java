package vendor.sdk.core.net.request;

import android.content.Context;

/** One datagram for the local network: payload, target address and port, and the send mode. */
public class BroadcastRequest {
    public final Context context;
    public final byte[] data;
    /** 1 = broadcast, 0 = one target. */
    public int mode;
    public String address;
    public int port;

    public BroadcastRequest(Context context, byte[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public String toString() {
        return address + ":" + port + " (" + data.length + " bytes)";
    }
}
