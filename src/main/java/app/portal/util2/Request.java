/*
 * Turns a call on a BaseManager into an RxJava Observable of its answer. RequestBuilder collects
 * the target, a sender action and the data used to match the response, and build checks only
 * target and sender. Each subscription registers its own RequestObserver on the target and runs
 * the sender again. The observer is removed when the stream is disposed or ends, and the stream
 * errors if no item arrives within 30 seconds.
 */
package app.portal.util2;

import app.sync.BaseManager;
import com.google.common.base.Preconditions;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Immutable once built. T is the emitted item type, and items are passed through from the observer
 * unchecked.
 */
public class Request<M extends BaseManager, T> {
    public final M target;
    public final Consumer<M> sender;
    public final Class<?> responseClass;
    public final String url;
    public final String[] headers;
    /**
     * When true, the first result completes the stream and unregisters the observer.
     */
    public final boolean single;
    public final String tag;
    public final int requestCode;
    public final int responseCode;

    public Request(M target, Consumer<M> sender, Class<?> responseClass, String url, String[] headers, boolean single, String tag, int requestCode, int responseCode) {
        this.target = target;
        this.sender = sender;
        this.responseClass = responseClass;
        this.url = url;
        this.headers = headers;
        this.single = single;
        this.tag = tag;
        this.requestCode = requestCode;
        this.responseCode = responseCode;
    }

    /**
     * Type parameters are inferred from the call site, as the builder does not check them.
     */
    public static <M extends BaseManager, T> RequestBuilder<M, T> newBuilder(M target) {
        return new RequestBuilder<>(target);
    }

    /**
     * Static accessors take a raw Request so RequestObserver can read it without its type
     * arguments.
     */
    public static boolean isSingle(Request owner) {
        return owner.single;
    }

    public static BaseManager getTarget(Request request) {
        return request.target;
    }

    /**
     * The listener is added before sender runs, so a result delivered during accept is still
     * caught. An exception thrown by accept becomes onError through Observable.create.
     * setCancellable also runs when the emitter completes or errors, so removeCallback may be
     * called more than once.
     */
    public Observable<T> observe() {
        return Observable.<T>create(emitter -> {
            KeyedResultCallback observer = new RequestObserver(this, responseClass, url, headers, tag, requestCode, responseCode, emitter);
            target.addListener(observer);
            emitter.setCancellable(() -> target.removeCallback(observer));
            sender.accept(target);
        })
                .timeout(30000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Defaults to single delivery and fixed request and response codes. The codes can be
     * overridden, but single has no setter.
     */
    public static class RequestBuilder<M extends BaseManager, T> {
        public M target;
        public Consumer<M> sender;
        public Class<?> responseClass;
        public String url;
        public String[] headers;
        public boolean single;
        public String tag;
        public int requestCode;
        public int responseCode;

        public RequestBuilder(M target) {
            this.target = target;
            this.single = true;
            this.requestCode = 983042;
            this.responseCode = 983043;
        }

        public RequestBuilder<M, T> setResponseCode(final int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public RequestBuilder<M, T> setResponseClass(Class<?> responseClass) {
            this.responseClass = responseClass;
            return this;
        }

        public RequestBuilder<M, T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder<M, T> setSender(Consumer<M> sender) {
            this.sender = sender;
            return this;
        }

        public RequestBuilder<M, T> setHeaders(String[] headers) {
            this.headers = headers;
            return this;
        }

        /**
         * Builds a new Request on each call; nothing is sent until the Observable is subscribed.
         */
        public Observable<T> execute() {
            return build().observe();
        }

        public RequestBuilder<M, T> setRequestCode(final int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Sets tag to "data" and changes only the compile-time item type through an unchecked cast
         * of this same builder.
         */
        public <R> RequestBuilder<M, R> asData() {
            setTag("data");
            return (RequestBuilder<M, R>) this;
        }

        /**
         * Also retypes the builder unchecked, so the caller picks R.
         */
        public <R> RequestBuilder<M, R> setTag(String tag) {
            this.tag = tag;
            return (RequestBuilder<M, R>) this;
        }

        /**
         * Only target and sender are passed to Preconditions.checkNotNull. responseClass, url, headers and tag may
         * still be null here.
         */
        public Request<M, T> build() {
            Preconditions.checkNotNull(target);
            Preconditions.checkNotNull(sender);
            return new Request<>(target, sender, responseClass, url, headers, single, tag, requestCode, responseCode);
        }
    }
}
