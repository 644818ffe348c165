package com.dalsanex.dvt4.interactive.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.util.AppState;
import app.util.DeviceUtils2;
import app.xmpp.config.XmppConfig;
import app.xmpp.session.ConnectionManager;
import user.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.XmppServer;

/** Job 19: after a sign-in, the XMPP session logs in to the server that configuration keys 202/203 name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginXmppServiceTest {
    private XmppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new XmppServer("stub.local").start();
        app = RuntimeEnvironment.getApplication();
        AppState.application = app;
        XmppConfig.xmppPort = server.port();
        UserSession.getInstance().setUserName("u1");
    }

    @After
    public void tearDown() {
        if (ConnectionManager.connection != null) ConnectionManager.connection.disconnect();
        ConnectionManager.connection = null;
        XmppConfig.xmppPort = 5222;
        XmppConfig.xmppServer = XmppConfig.xmppDomain = XmppConfig.defaultAccount = null;
        UserSession.getInstance().setUserName("freeuser");
        server.stop();
    }

    @Test
    public void signedInUserLogsInAndTheIqReceiverStarts() throws Exception {
        // As the sign-in sends it, with config 202 (host) and 203 (domain) of the stand-in portal's data.
        app.sendBroadcast(new Intent("com.dalsanex.dvt4.xmpp.LoginXMPPReceiver").putExtra("xmpp_host", "127.0.0.1")
                .putExtra("xmpp_hostname", "stub.local").putExtra("xmpp_username", "u1"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedService();
        Robolectric.buildService(LoginXmppService.class, login).create().startCommand(0, 1);

        long end = System.currentTimeMillis() + 20000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedService();
        }
        assertEquals("u1/1_" + DeviceUtils2.getDeviceId2(app), server.logins.get(0));
        assertEquals(XMPPIQReceiverService.class.getName(), next.getComponent().getClassName());
        assertTrue(ConnectionManager.connection.isAuthenticated());
    }
}
