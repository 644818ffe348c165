package api.retrofit;

import h.v.a.s_2;

import app.player.config2.ConfigProvider;
import app.cache3.Cacheable;
import app.cache3.ObjectCache;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.b.f0.g_2;
import l.b.f0.h_2;
import l.b.p_2;

import o.y;

import r.m_2;

/**
 * Only handles methods that are annotated with Cacheable and whose raw return type is p_2. For
 * every other method it returns null.
 */
public final class CacheCallAdapterFactory extends r.c_2.a_2 {

    public final ObjectCache cache;

    public CacheCallAdapterFactory(ConfigProvider config, s_2 jsonParser) {
        // The cache is created here and owned by this factory.
        this.cache = new ObjectCache(config, jsonParser);
    }

    @Override
    public r.c_2<?, ?> a(Type returnType, Annotation[] annotations, final m_2 retrofit) {
        if (r.c_2.a_2.a(returnType) != p_2.class)
            return null;

        Annotation findAnnotation = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == Cacheable.class) {
                findAnnotation = annotation;
                break;
            }
        }
        if (findAnnotation == null)
            return null;

        final r.c_2<Object, ?> callAdapter = (r.c_2<Object, ?>) retrofit.a(this, returnType, annotations);
        return new r.c_2<Object, Object>() {

            @Override
            public Object a(r.b_2<Object> call) {

                y request = call.S();

                // Stores every response by URL and falls back to the stored one on I/O errors.
                return ((p_2<Object>) callAdapter.a(call))
                        .a(l.b.k0.b_2.b())
                        .d(new g_2<Object>() {
                            @Override
                            public void accept(Object data) throws Exception {
                                // The key is request.g() as a string, which is the same key read
                                // back on error.
                                cache.put(request.g().toString(), data, a());
                            }
                        })
                        .e(new h_2<Throwable, l.b.s_2<?>>() {
                            @Override
                            public l.b.s_2<?> apply(Throwable error) throws Exception {
                                // Only IOException falls back to the cache. Other errors, and an
                                // IOException with nothing cached, are re-emitted unchanged.
                                if (error instanceof IOException) {
                                    Object data = cache.get(request.g().toString(), a());
                                    if (data != null) {
                                        s.a.a_2.a("Request [%s] return cached data", request);
                                        return p_2.c(data);
                                    }
                                }
                                return p_2.a(error);
                            }
                        });
            }

            @Override
            public Type a() {
                // Reports the delegate's response type unchanged.
                return callAdapter.a();
            }
        };
    }
}
