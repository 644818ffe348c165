/*
 * Wraps one EventBus built apart from the default instance: one overload subscribes an object, the
 * other posts an id and content Pair to subscribers.
 */
package app.collection;

import android.util.Pair;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {

    public static final EventBus bus = EventBus.builder().build();

    public static void post(CollectionManager collection) {
        bus.register(collection);
    }

    public static void post(String id, String content) {
        bus.post(Pair.create(id, content));
    }

}
