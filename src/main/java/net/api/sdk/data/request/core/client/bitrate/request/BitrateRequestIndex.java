package net.api.sdk.data.request.core.client.bitrate.request;

/** Slot of the bitrate queue that the detail screen uses. */
public class BitrateRequestIndex {
    public static final int INDEX = 1;

    public static int get() {
        return INDEX;
    }
}
