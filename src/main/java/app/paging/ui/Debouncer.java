package app.paging.ui;

import l.b.a0;
import l.b.b0;
import l.b.f0.g_2;
import l.b.p_2;
import l.b.s_2;
import l.b.t;
import l.b.w;

/**
 * Counts completed attempts and stores the subscription of the one in flight, so dispose() can
 * stop it.
 */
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
    public l.b.d0.b_2 pendingDisposable;

    public Debouncer (AttemptCallback<T> callback)
    {
        this(callback, 20);
    }

    public Debouncer (AttemptCallback<T> callback, int defaultDelay)
    {
        this.callback = callback;
        this.delay = defaultDelay;
    }

    /**
     * The delay grows with each attempt. With delay 20 and attemptCount 2 this gives 60, and
     * attempt 0 gives 20.
     */
    public int backoffDelay (int attemptCount)
    {
        return delay * (attemptCount+1);
    }

    /**
     * Unlike backoffDelay this can be zero. A count of 0 gives 0.
     */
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

    /**
     * dispose() also clears inFlight. The cancelled flag stays set until the next attempt's hook
     * resets the count.
     */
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
     * After cancel() the count reads as 0 until the next attempt finishes.
     */
    public int effectiveCount ()
    {
        return cancelled ? 0 : requestCount;
    }

    public void invokeCallback ()
    {
        callback.onAttempt(this);
    }

    public void dispose ()
    {
        if ( pendingDisposable != null && !pendingDisposable.isDisposed() )
            pendingDisposable.dispose();

        inFlight = false;
        pendingDisposable = null;
    }

    public class DebounceTransformer<X> implements t<X,X>, b0<X,X>
    {
        @Override
        public s_2<X> a (p_2<X> upstream)
        {
            // The subscribe hook keeps the disposable so that cancel() and dispose() can stop this
            // attempt.
            return upstream.a(l.b.c0.c.a_2.a()).e((g_2<l.b.d0.b_2>) s -> {
                pendingDisposable = s;
                inFlight = true;
            }).b(l.b.c0.c.a_2.a()).c((l.b.f0.a_2) () -> {
                // A pending cancel is cleared before counting, so the first attempt after it
                // counts as 1.
                if ( cancelled )
                {
                    requestCount = 0;
                    cancelled = false;
                }

                requestCount++;
                inFlight = false;
            });
        }

        @Override
        public a0<X> a (w<X> upstream)
        {
            return upstream.a(l.b.c0.c.a_2.a()).c((g_2<l.b.d0.b_2>) s -> {
                pendingDisposable = s;
                inFlight = true;
            }).b(l.b.c0.c.a_2.a()).a((g_2<X>) r -> {
                if ( cancelled )
                {
                    requestCount = 0;
                    cancelled = false;
                }

                requestCount++;
                inFlight = false;
            });
        }
    }
}
