package h.y.d.b.event;

import app.ui.util.TagUtils;

import l.b.f0.g_2;
import l.b.l0.c_2;
import l.b.p_2;

@Deprecated
public class RxBus {

    public static final String TAG = TagUtils.tagOf(RxBus.class);

    /**
     * Each RxBus has its own bus, so events posted on one instance never reach observers of
     * another.
     */
    public final c_2<Object> bus = l.b.l0.a_2.o().n();

    public static String getTag() {
        return TAG;
    }

    public <T> p_2<T> observe(final Class<T> eventType) {
        // Logs once per observe call, when the stream is built.
        s.a.a_2.a(TAG).a("register: " + eventType.getName(), new Object[0]);
        return bus.b(eventType)
                .d(new g_2<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        s.a.a_2.a(getTag()).a("receive event: " + t, new Object[0]);
                    }
                });
    }

    public void post(Object event) {
        s.a.a_2.a(TAG).a("post: " + event, new Object[0]);
        // The event is logged through string concatenation first, so a null event logs as "null".
        bus.onNext(event);
    }
}
