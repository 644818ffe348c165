package app.rx.dialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A failed request is retried after the delay of its attempt, then gives up. */
public class RetryWithDelayTest {

    TestScheduler scheduler = new TestScheduler();
    AtomicInteger attempts = new AtomicInteger();

    @Before
    public void useTestTime() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /** Fails the first `failures` subscriptions, then emits "ok". */
    Observable<String> request(int failures) {
        return Observable.defer(() -> attempts.incrementAndGet() <= failures
                ? Observable.<String>error(new IOException("down"))
                : Observable.just("ok"));
    }

    @Test
    public void retriesAfterTheDelayOfEachAttemptInTurn() {
        TestObserver<String> observer = request(2)
                .retryWhen(new RetryWithDelay(3, 100, 200, 400)).test();

        // First retry: delays[0] = 100 ms.
        scheduler.advanceTimeBy(99, TimeUnit.MILLISECONDS);
        assertEquals(1, attempts.get());
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, attempts.get());
        // Second retry: delays[1] = 200 ms.
        scheduler.advanceTimeBy(199, TimeUnit.MILLISECONDS);
        assertEquals(2, attempts.get());
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(3, attempts.get());

        observer.assertValue("ok").assertComplete();
    }

    @Test
    public void givesUpWithTheLastErrorWhenRetriesRunOut() {
        TestObserver<String> observer = request(5)
                .retryWhen(new RetryWithDelay(1, 50)).test();

        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);

        assertEquals(2, attempts.get());
        observer.assertError(IOException.class);
    }
}
