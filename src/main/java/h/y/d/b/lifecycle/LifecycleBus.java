package h.y.d.b.lifecycle;

import h.d0.a.b_2;

import l.b.p_2;
import l.b.u;

public class LifecycleBus<T> {

    /**
     * One subject per bus. Posts reach only subscriptions made on this instance.
     */
    public final l.b.l0.c_2<T> subject = l.b.l0.a_2.<T>o().n();

    public p_2<T> asObservable(b_2<?> provider) {
        // asObservable and subscribeTo apply the same two calls in the same order. Keep them
        // matched.
        return subject.a(l.b.c0.c.a_2.a())
                .a(provider.bindToLifecycle());
    }

    public void subscribeTo(b_2<?> provider, u<T> source) {
        subject.a(l.b.c0.c.a_2.a())
                .a(provider.bindToLifecycle())
                .a(source);
    }

    public void post(T item) {
        subject.onNext(item);
    }
}
