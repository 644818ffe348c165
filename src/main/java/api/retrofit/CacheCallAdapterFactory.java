/*
 * Adds a response cache in front of Retrofit's own Observable call adapter. get picks the methods
 * to handle, asks Retrofit for the next adapter in the chain for the same return type, and returns
 * an adapter that delegates both adapt and responseType to it. Each value the delegate emits is
 * stored under the request URL. An IOException triggers a lookup under that same URL, and any
 * other error, or a lookup that finds nothing, is passed on unchanged. One ObjectCache is built
 * per factory and is shared by every call it adapts.
 */
package api.retrofit;

import com.squareup.moshi.Moshi;

import app.player.config2.ConfigProvider;
import app.cache3.Cacheable;
import app.cache3.ObjectCache;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * Only handles methods that are annotated with Cacheable and whose raw return type is Observable. For
 * every other method it returns null.
 */
public final class CacheCallAdapterFactory extends retrofit2.CallAdapter.Factory {

    /**
     * Built once in the constructor from the config and the Moshi instance; every adapter returned
     * by get writes to it and reads from it.
     */
    public final ObjectCache cache;

    public CacheCallAdapterFactory(ConfigProvider config, Moshi jsonParser) {
        this.cache = new ObjectCache(config, jsonParser);
    }

    @Override
    public retrofit2.CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
        if (retrofit2.CallAdapter.Factory.getRawType(returnType) != Observable.class)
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

        // nextCallAdapter skips this factory and returns the adapter that the rest of the chain
        // would use, so this factory only decorates that adapter's Observable; the cast relies on
        // that adapter producing an Observable.
        final retrofit2.CallAdapter<Object, ?> callAdapter = (retrofit2.CallAdapter<Object, ?>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new retrofit2.CallAdapter<Object, Object>() {

            @Override
            public Object adapt(retrofit2.Call<Object> call) {

                // The request is captured once, so the store and the fallback lookup both use the
                // same URL.
                final Request request = call.request();

                // Stores every response by URL and falls back to the stored one on I/O errors.
                return ((Observable<Object>) callAdapter.adapt(call))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnNext(new Consumer<Object>() {
                            @Override
                            public void accept(Object data) throws Exception {
                                // The key is request.url() as a string, which is the same key read
                                // back on error.
                                cache.put(request.url().toString(), data, responseType());
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, io.reactivex.ObservableSource<?>>() {
                            @Override
                            public io.reactivex.ObservableSource<?> apply(Throwable error) throws Exception {
                                // Any error that is not an IOException skips the cache and is
                                // re-emitted below.
                                if (error instanceof IOException) {
                                    Object data = cache.get(request.url().toString(), responseType());
                                    // A null from the cache leaves the original error to be
                                    // emitted.
                                    if (data != null) {
                                        timber.log.Timber.d("Request [%s] return cached data", request);
                                        return Observable.just(data);
                                    }
                                }
                                return Observable.error(error);
                            }
                        });
            }

            @Override
            public Type responseType() {
                // Passing the delegate's type through means Retrofit picks the body converter for
                // the type the delegate expects, and the cache stores and reads values under that
                // same type.
                return callAdapter.responseType();
            }
        };
    }
}
