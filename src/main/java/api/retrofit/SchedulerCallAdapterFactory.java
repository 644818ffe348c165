/*
 * Moves delivery of every Observable that a Retrofit service returns onto one scheduler, which is
 * the Android main thread unless another is given, by wrapping the next call adapter in the chain.
 */
package api.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Retrofit;

/**
 * Applies result.observeOn(scheduler) to every method whose raw return type is Observable, regardless of its
 * annotations.
 */
public final class SchedulerCallAdapterFactory extends retrofit2.CallAdapter.Factory {

    public final Scheduler scheduler;

    public SchedulerCallAdapterFactory() {
        this(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public SchedulerCallAdapterFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public retrofit2.CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
        if (retrofit2.CallAdapter.Factory.getRawType(returnType) != Observable.class) {
            return null;
        }
        // nextCallAdapter skips this factory, so the wrapped adapter is the one that the factories
        // after it in the Retrofit chain would choose.
        final retrofit2.CallAdapter<Object, ?> callAdapter = (retrofit2.CallAdapter<Object, ?>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new retrofit2.CallAdapter<Object, Object>() {

            @Override
            public Object adapt(retrofit2.Call<Object> call) {
                Observable<?> result = ((Observable<?>) callAdapter.adapt(call));
                // Only delivery is moved; where the request itself runs is left to the wrapped
                // adapter.
                return result.observeOn(scheduler);
            }

            @Override
            public Type responseType() {
                // Passing the delegate's type through keeps the same body converter for the
                // method.
                return callAdapter.responseType();
            }
        };
    }
}
