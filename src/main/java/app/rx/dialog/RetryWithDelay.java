/*
 * Retry policy for retryWhen. Each error from the attempt stream uses one unit of a retry counter.
 * While units remain, it emits a timer that fires after a delay picked from delays, and retrying
 * then happens. Once the counter is used up, the error itself is emitted and retrying stops.
 */
package app.rx.dialog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import timber.log.Timber;

/**
 * An {@link Function} implementation which retry upstream on error with delay.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    
    /*
     * Fields.
     */
    public final AtomicInteger remainingRetries;
    
    private final int initialRetries;
    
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
    
    /**
     * Passing an AtomicInteger lets several instances draw on one retry budget; initialRetries
     * records its value at construction for working out the attempt index.
     */
    public RetryWithDelay(AtomicInteger maxRetries, TimeUnit timeUnit, long ...delays) {
        this.remainingRetries = maxRetries;
        this.initialRetries = maxRetries.get();
        this.timeUnit = timeUnit;
        this.delays = delays;
    }
    
    /*
     * Public methods.
     */
    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempt) {
        return attempt.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(Throwable throwable) {
                Timber.d(throwable);
                // The counter is never restored, so the budget covers all errors over the
                // instance's life, not each subscription, and it keeps falling below zero once
                // spent.
                final int retries = remainingRetries.getAndDecrement();
                if (retries > 0) {
                    long delay;
                    // The delay is chosen by attempt number. With delays {100, 200, 400} and
                    // 3 retries, the waits are 100, 200, 400.
                    final int attemptIndex = initialRetries - retries;
                    if (attemptIndex < delays.length) {
                        delay = delays[attemptIndex];
                    }
                    else {
                        // Later attempts reuse the last delay: with delays {100, 200} and 4
                        // retries the waits are 100, 200, 200, 200.
                        delay = delays[delays.length - 1];
                    }
                    return Observable.timer(delay, timeUnit);
                }
                return Observable.error(throwable);
            }
        });
    }
}
