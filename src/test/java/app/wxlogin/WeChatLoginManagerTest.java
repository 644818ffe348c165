package app.wxlogin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** WeChat sign-in: the answer WeChat sends back settles the pending request with its code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeChatLoginManagerTest {

    private final WeChatLoginManager manager = new WeChatLoginManager(RuntimeEnvironment.getApplication());

    private static SendAuth.Resp answer(String transaction, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = transaction;
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void grantedSignInGivesTheCode() {
        TestObserver<String> login = manager.requestLogin().test();

        assertTrue(manager.handleAuthResponse(answer("sampleappwxsession7", 0, "CODE-1")));

        login.assertValue("CODE-1");
    }

    @Test
    public void refusedSignInFails() {
        TestObserver<String> login = manager.requestLogin().test();

        manager.handleAuthResponse(answer("sampleappwxsession7", -4, null));

        login.assertError(IllegalStateException.class);
    }

    @Test
    public void answersOfOtherRequestsAreNotTaken() {
        TestObserver<String> login = manager.requestLogin().test();

        assertFalse(manager.handleAuthResponse(answer("share7", 0, "CODE-2")));

        login.assertNoValues().assertNotTerminated();
    }
}
