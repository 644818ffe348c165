/*
 * Event bus over one serialized BehaviorSubject: post pushes any object, and observe yields only
 * those of one class, logging each registration, post and delivery.
 */
package h.y.d.b.event;

import app.ui.util.TagUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;
import timber.log.Timber;

@Deprecated
public class RxBus {

    public static final String TAG = TagUtils.tagOf(RxBus.class);

    /**
     * A BehaviorSubject replays only its latest event, and type filtering comes after: after
     * post("a") then post(1), a new observe(String.class) gets no replay.
     */
    public final Subject<Object> bus = io.reactivex.subjects.BehaviorSubject.create().toSerialized();

    public static String getTag() {
        return TAG;
    }

    public <T> Observable<T> observe(final Class<T> eventType) {
        Timber.tag(TAG).d("register: " + eventType.getName());
        return bus.ofType(eventType)
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        Timber.tag(getTag()).d("receive event: " + t);
                    }
                });
    }

    public void post(Object event) {
        Timber.tag(TAG).d("post: " + event);
        bus.onNext(event);
    }
}
