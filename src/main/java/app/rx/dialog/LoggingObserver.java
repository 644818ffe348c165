package app.rx.dialog;

import app.ui.util.TagUtils;

import l.b.d0.b_2;
import l.b.u;

import s.a.a_2;

/**
 * An {@link u} implementation which logs error events.
 */
@Deprecated
public class LoggingObserver<T> implements u<T> {
    
    public static final String TAG = TagUtils.tagOf(LoggingObserver.class);
    
    /*
     * Public methods.
     */
    @Override
    public void onSubscribe(b_2 d) {
    }
    
    @Override
    public void onNext(T t) {
    }
    
    /**
     * Only errors are acted on; subscription, items and completion are ignored, so this observer
     * never disposes its subscription.
     */
    @Override
    public void onError(Throwable e) {
        a_2.a(TAG).b(e, "onError: ");
    }
    
    @Override
    public void onComplete() {
    }
}
