/*
 * Adds Timber logging to RxJava Single, Maybe, Completable and Observable chains without changing
 * what they emit. Each subscription, item, completion and error is written as a debug or error
 * line prefixed by the tag given at construction. One instance can be passed to compose on any of
 * the four stream types, since it implements each transformer interface. It also serves as the
 * Completable event callback through accept.
 */
package app.di2;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class LogTransformer<T> implements CompletableTransformer, Consumer<Throwable>, MaybeTransformer<T, T >, ObservableTransformer<T, T>, SingleTransformer<T, T> {
    public final String tag;

    public LogTransformer(String tag) {
        this.tag = tag;
    }

    @Override
    public SingleSource<T> apply(Single<T> single) {
        // For a Single, doOnEvent receives either a value or a throwable with the other argument
        // null, so the throwable check alone picks the branch.
        return single.doOnSubscribe(disposable -> logSubscribe())
                .doOnEvent((t, throwable) -> {
                    if (throwable != null) {
                        Timber.e(throwable, "%s onError", tag);
                    } else {
                        Timber.d("%s onSuccess: %s", tag, t);
                    }
                });
    }

    @Override
    public CompletableSource apply(Completable completable) {
        // Passes this object as the Completable event consumer, so termination is logged by accept
        // below.
        return completable.doOnSubscribe(disposable -> logSubscribe())
                .doOnEvent(this);
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> maybe) {
        return maybe.doOnSubscribe(disposable -> logSubscribe())
                .doOnEvent((t, throwable) -> {
                    if (throwable != null) {
                        Timber.e(throwable, "%s onError", tag);
                    } else if (t == null) {
                        Timber.d("%s onComplete", tag);
                    } else {
                        Timber.d("%s onSuccess: %s", tag, t);
                    }
                });
    }

    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        return observable.doOnSubscribe(disposable -> logSubscribe())
                .doOnEach((Consumer<Notification<T>>) tObserver -> {
                    // A Notification is exactly one of next, complete or error, so at most one
                    // branch logs for each event.
                    if (tObserver.isOnNext()) {
                        Timber.d("%s onNext: %s", tag, tObserver.getValue());
                    } else if (tObserver.isOnComplete()) {
                        Timber.d("%s onComplete", tag);
                    } else if (tObserver.isOnError()) {
                        Timber.e(tObserver.getError(), "%s onError", tag);
                    }
                });
    }

    public final void logSubscribe() {
        Timber.d("%s doOnSubscribe", tag);
    }

    /**
     * A null throwable means the source completed.
     */
    @Override
    public void accept(Throwable throwable) {
        if (throwable != null) {
            Timber.e(throwable, "%s onError", tag);
        } else {
            Timber.d("%s onComplete", tag);
        }
    }
}
