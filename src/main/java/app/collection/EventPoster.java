package app.collection;

import android.util.Pair;

public class EventPoster {

    public static final q.a.a.c_2 bus = q.a.a.c_2.d().a();

    public static void post(CollectionManager collection) {
        bus.c(collection);
    }

    public static void post(String id, String content) {
        bus.b(Pair.create(id, content));
    }

}
