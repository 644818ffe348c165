package app.xmpp.session;

import static org.junit.Assert.assertFalse;

import app.xmpp.config.XmppConfig;
import launcher.FromStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The XMPP sign-in: a failed login is tried once more, and the session counts as online only when one succeeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XmppSessionTest {

    private String server;

    @Before
    public void setUp() {
        server = XmppConfig.xmppServer;
        XmppSession.setOnlineSynced(false);
        XmppSession.setLoggingIn(false);
    }

    @After
    public void tearDown() {
        XmppConfig.xmppServer = server;
    }

    @Test
    public void aLoginWhoseRetryAlsoFailsIsNotOnline() throws Exception {
        // No XMPP server is configured: neither the login nor its retry gets a connection.
        XmppConfig.xmppServer = "";
        XmppSession.startLogin("13900000000", "guest5678", "1_device");
        // The login runs in the background; its end is handled on the main thread, which waits here.
        for (int i = 0; i < 500 && !XmppSession.isLoggingIn(); i++) {
            Thread.sleep(10);
        }
        FromStart.await("the retry has not ended", () -> !XmppSession.isLoggingIn());
        assertFalse("a session that never logged in counts as online", XmppSession.isOnline());
    }
}
