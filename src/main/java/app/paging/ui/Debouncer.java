/*
 * Counts completed requests and derives growing delays from that count. createTransformer returns
 * a transformer whose Observable and Single forms mark the subscription as in flight and keep its
 * Disposable. They count each completion or success and clear the in-flight state on error. cancel
 * disposes the pending subscription and marks the debouncer cancelled, so delays read as if the
 * count were zero until the next completion restarts the count at 1. The attempt callback is
 * invoked through invokeCallback and receives this debouncer.
 */
package app.paging.ui;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;

public class Debouncer<T>
{
    public interface AttemptCallback<T>
    {
        void onAttempt (Debouncer<T> debouncer);
    }

    public boolean enabled = true;
    public int requestCount = 0;
    public AttemptCallback<T> callback;
    public int delay;
    public boolean cancelled;
    public boolean inFlight;
    public io.reactivex.disposables.Disposable pendingDisposable;

    public Debouncer (AttemptCallback<T> callback)
    {
        // Uses a default delay of 20, so the first backoff delay is 20.
        this(callback, 20);
    }

    public Debouncer (AttemptCallback<T> callback, int defaultDelay)
    {
        this.callback = callback;
        this.delay = defaultDelay;
    }

    /**
     * Linear backoff with the default delay of 20: an attemptCount of 0 gives 20 and 2 gives 60.
     * scaleDelay differs only in returning 0 for a count of 0.
     */
    public int backoffDelay (int attemptCount)
    {
        return delay * (attemptCount+1);
    }

    public int scaleDelay (int count)
    {
        return delay * count;
    }

    public boolean isEnabled ()
    {
        return enabled;
    }

    public boolean isInFlight ()
    {
        return inFlight;
    }

    public boolean isCancelled ()
    {
        return cancelled;
    }

    public void cancel ()
    {
        dispose();
        cancelled = true;
    }

    public int currentBackoffDelay ()
    {
        return backoffDelay(effectiveCount());
    }

    public int currentScaledDelay ()
    {
        return scaleDelay(effectiveCount());
    }

    public <X> DebounceTransformer<X> createTransformer ()
    {
        return new DebounceTransformer<>();
    }

    /**
     * A cancelled debouncer counts as 0, so right after cancel the backoff delay is one base delay
     * and the scaled delay is 0, even though requestCount keeps its value until the next
     * completion.
     */
    public int effectiveCount ()
    {
        return cancelled ? 0 : requestCount;
    }

    public void invokeCallback ()
    {
        callback.onAttempt(this);
    }

    /**
     * Clears inFlight and pendingDisposable even when nothing was pending, so a second call
     * changes nothing.
     */
    public void dispose ()
    {
        if ( pendingDisposable != null && !pendingDisposable.isDisposed() )
            pendingDisposable.dispose();

        inFlight = false;
        pendingDisposable = null;
    }

    public class DebounceTransformer<X> implements ObservableTransformer<X,X>, SingleTransformer<X,X>
    {
        @Override
        public ObservableSource<X> apply (Observable<X> upstream)
        {
            // Keeps the subscription's Disposable so that dispose and cancel can stop a request
            // that is still running.
            return upstream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe((Consumer<io.reactivex.disposables.Disposable>) s -> {
                pendingDisposable = s;
                inFlight = true;
            }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete((io.reactivex.functions.Action) () -> {
                // The first completion after cancel starts counting afresh, leaving requestCount
                // at 1 rather than the old count plus 1.
                if ( cancelled )
                {
                    requestCount = 0;
                    cancelled = false;
                }

                requestCount++;
                inFlight = false;
            }).doOnError((Consumer<Throwable>) e -> {
                // An error leaves requestCount and cancelled unchanged, so failed requests do not
                // lengthen the delay.
                inFlight = false;
                pendingDisposable = null;
            });
        }

        @Override
        public SingleSource<X> apply (Single<X> upstream)
        {
            return upstream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe((Consumer<io.reactivex.disposables.Disposable>) s -> {
                pendingDisposable = s;
                inFlight = true;
            }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess((Consumer<X>) r -> {
                if ( cancelled )
                {
                    requestCount = 0;
                    cancelled = false;
                }

                requestCount++;
                inFlight = false;
            }).doOnError((Consumer<Throwable>) e -> {
                inFlight = false;
                pendingDisposable = null;
            });
        }
    }
}
