/*
 * An observer that ignores subscription, items and completion and only logs errors, under a tag
 * computed once for the class.
 */
package app.rx.dialog;

import app.ui.util.TagUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import timber.log.Timber;

/**
 * An {@link u} implementation which logs error events.
 */
@Deprecated
public class LoggingObserver<T> implements Observer<T> {
    
    public static final String TAG = TagUtils.tagOf(LoggingObserver.class);
    
    /*
     * Public methods.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
    
    @Override
    public void onNext(T t) {
    }
    
    @Override
    public void onError(Throwable e) {
        // The error is logged with its stack trace through Timber's tagged logger.
        Timber.tag(TAG).e(e, "onError: ");
    }
    
    @Override
    public void onComplete() {
    }
}
