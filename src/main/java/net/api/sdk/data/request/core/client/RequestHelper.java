package net.api.sdk.data.request.core.client;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import net.api.sdk.data.request.core.client.comment.CommentData;
import net.api.sdk.data.request.core.client.queue.RequestQueue;

/**
 * The request queues of the player: bitrate look-ups and detail look-ups each have their own
 * group of queues (one per slot index), and comments are submitted to an outbox.
 */
public class RequestHelper {
    private static RequestHelper instance;
    public final Context context;
    private final Group bitrates = new Group();
    private final Group details = new Group();
    public final List<CommentData> submitted = new ArrayList<>();

    private RequestHelper(Context context) {
        this.context = context;
    }

    public static synchronized RequestHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RequestHelper(context);
        }
        return instance;
    }

    public Group bitrates() {
        return bitrates;
    }

    public Group details() {
        return details;
    }

    /** Queues a comment; with immediate false it waits for the next submit(true, ...). */
    public void submit(boolean immediate, CommentData data) {
        submitted.add(data);
    }

    public static class Group {
        private final SparseArray<RequestQueue> queues = new SparseArray<>();

        public synchronized RequestQueue queue(int index) {
            RequestQueue queue = queues.get(index);
            if (queue == null) {
                queue = new RequestQueue(index);
                queues.put(index, queue);
            }
            return queue;
        }
    }
}
