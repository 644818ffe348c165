package com.dalsanex.dvt4.interactive.xmpp;

import static launcher.FromStart.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.util.DeviceUtils2;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 19 from the start: a sign-in logs the XMPP session in on the server of config 202/203 (a box's share-screen IQ: app.push.PushPlayTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class LoginXmppServiceTest extends FromStart.Base {
    /** Starts the service that intent names, as Android would; returns the next one started. */
    private Intent run(Intent service) throws Exception {
        Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
                .create().startCommand(0, 1);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(start.application).getNextStartedService()) != null);
        return next[0];
    }

    @Test
    public void signInLogsTheSessionIn() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        Intent login = null;
        for (Intent i; (i = shadowOf(start.application).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(LoginXmppService.class.getName())) login = i;
        }
        Intent receiver = run(login);
        assertEquals(XMPPIQReceiverService.class.getName(), receiver.getComponent().getClassName());
        assertEquals("13900000000/1_" + DeviceUtils2.getDeviceId2(start.application), start.servers.xmpp.logins.get(0));
    }
}
