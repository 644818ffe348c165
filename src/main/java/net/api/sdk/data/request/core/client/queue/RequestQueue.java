package net.api.sdk.data.request.core.client.queue;

import java.util.ArrayList;
import java.util.List;

/** The calls waiting on one request slot, in the order they were added. */
public class RequestQueue {
    public final int index;
    public final List<Object> calls = new ArrayList<>();

    public RequestQueue(int index) {
        this.index = index;
    }

    public void add(Object call) {
        calls.add(call);
    }
}
