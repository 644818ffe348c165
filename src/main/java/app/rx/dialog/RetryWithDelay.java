package app.rx.dialog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import l.b.f0.h_2;
import l.b.p_2;

import s.a.a_2;

/**
 * An {@link h_2} implementation which retry upstream on error with delay.
 */
public class RetryWithDelay implements h_2<p_2<? extends Throwable>, p_2<?>> {
    
    /*
     * Fields.
     */
    public final AtomicInteger remainingRetries;
    
    public final long[] delays;
    
    public TimeUnit timeUnit;
    
    /*
     * Constructors.
     */
    public RetryWithDelay(int maxRetries, long ...delays) {
        this(maxRetries, TimeUnit.MILLISECONDS, delays);
    }
    
    public RetryWithDelay(int maxRetries, TimeUnit timeUnit, long ...delays) {
        this(new AtomicInteger(maxRetries), timeUnit, delays);
    }
    
    public RetryWithDelay(AtomicInteger maxRetries, TimeUnit timeUnit, long ...delays) {
        this.remainingRetries = maxRetries;
        this.timeUnit = timeUnit;
        this.delays = delays;
    }
    
    /*
     * Public methods.
     */
    @Override
    public p_2<?> apply(p_2<? extends Throwable> attempt) {
        return attempt.b(new h_2<Throwable, p_2<?>>() {
            @Override
            public p_2<?> apply(Throwable throwable) {
                a_2.a(throwable);
                // The value before decrementing is used: with maxRetries 3, failures see 3, 2 and
                // 1 and retry, then 0 stops. The counter is shared by every use of this instance.
                final int retries = remainingRetries.getAndDecrement();
                if (retries > 0) {
                    long delay;
                    // The delay is chosen by remaining count, not attempt number. With delays
                    // {100, 200, 400} and 3 retries, the waits are 400, 400, 200.
                    if (retries < delays.length) {
                        delay = delays[retries];
                    }
                    else {
                        // An empty delays array makes this index -1 and throws.
                        delay = delays[delays.length - 1];
                    }
                    return p_2.c(delay, timeUnit);
                }
                return p_2.a(throwable);
            }
        });
    }
}
