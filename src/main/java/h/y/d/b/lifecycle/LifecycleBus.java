/*
 * Main-thread event stream tied to a component's lifecycle: post emits into a BehaviorSubject, and
 * each subscriber first gets the latest item, then later ones, until the provider's
 * bindToLifecycle transformer ends the stream.
 */
package h.y.d.b.lifecycle;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class LifecycleBus<T> {

    public final io.reactivex.subjects.Subject<T> subject = io.reactivex.subjects.BehaviorSubject.<T>create().toSerialized();

    public Observable<T> asObservable(LifecycleProvider<?> provider) {
        return subject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle());
    }

    public void subscribeTo(LifecycleProvider<?> provider, Observer<T> source) {
        subject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe(source);
    }

    public void post(T item) {
        subject.onNext(item);
    }
}
