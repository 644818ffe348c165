package app.portal.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.torsazo.omc.common.PortalException;

import app.sync.BaseManager;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A portal call as a stream: the manager's result for the request ends it, or its failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestTest {

    @Test
    public void firstResultEndsTheStreamAndDetaches() {
        BaseManager manager = new BaseManager();
        Bundle result = new Bundle();
        Request.RequestBuilder<BaseManager, Object> builder = Request.newBuilder(manager);
        builder.setSender(m -> m.authHandler.dispatch(Object.class, 983042, result));

        TestObserver<Object> observer = builder.execute().test();

        observer.assertValue(result).assertComplete();
        // detached: a later result reaches nobody
        manager.authHandler.dispatch(Object.class, 983042, new Bundle());
        observer.assertValueCount(1);
    }

    @Test
    public void tooFrequentFailureBecomesPortalException() {
        BaseManager manager = new BaseManager();
        Bundle failure = new Bundle();
        failure.putString("status", "429");
        failure.putString("errorMsg", "busy");
        Request.RequestBuilder<BaseManager, Object> builder = Request.newBuilder(manager);
        builder.setSender(m -> m.authHandler.dispatch(Object.class, 983043, failure));

        TestObserver<Object> observer = builder.execute().test();

        observer.assertError(PortalException.class);
        PortalException e = (PortalException) observer.errors().get(0);
        assertEquals(429, e.getStatus());
        assertEquals("登录操作过于频繁，请稍后再试", e.getPortalMessage());
        assertSame(failure.getString("errorMsg"), e.getPortalMessage());
    }
}
