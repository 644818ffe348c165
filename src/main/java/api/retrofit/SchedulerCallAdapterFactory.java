package api.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.b.p_2;
import l.b.v;

import r.m_2;

/**
 * Applies result.a(scheduler) to every method whose raw return type is p_2, regardless of its
 * annotations.
 */
public final class SchedulerCallAdapterFactory extends r.c_2.a_2 {

    public final v scheduler;

    public SchedulerCallAdapterFactory() {
        this(l.b.c0.c.a_2.a());
    }

    public SchedulerCallAdapterFactory(v scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public r.c_2<?, ?> a(Type returnType, Annotation[] annotations, final m_2 retrofit) {
        if (r.c_2.a_2.a(returnType) != p_2.class) {
            return null;
        }
        final r.c_2<Object, ?> callAdapter = (r.c_2<Object, ?>) retrofit.a(this, returnType, annotations);
        return new r.c_2<Object, Object>() {

            @Override
            public Object a(r.b_2<Object> call) {
                p_2<?> result = ((p_2<?>) callAdapter.a(call));
                return result.a(scheduler);
            }

            @Override
            public Type a() {
                // The delegate's response type passes through unchanged.
                return callAdapter.a();
            }
        };
    }
}
