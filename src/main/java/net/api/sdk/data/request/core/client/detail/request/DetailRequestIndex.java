package net.api.sdk.data.request.core.client.detail.request;

/** Slot of the detail queue that the detail screen uses. */
public class DetailRequestIndex {
    public static final int INDEX = 2;

    public static int get() {
        return INDEX;
    }
}
