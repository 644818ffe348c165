package com.dalsanex.dvt4.interactive.xmpp;

import static launcher.FromStart.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.util.DeviceUtils2;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start: a sign-in logs the XMPP session in on the server of config 202/203 (a box's share-screen IQ: app.push.PushPlayTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class LoginXmppServiceTest extends FromStart.Base {
    @Test
    public void signInLogsTheSessionIn() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        // The session's sign-in starts the receiver of the box's requests.
        await(() -> shadowOf(start.application).getAllStartedServices().stream()
                .anyMatch(i -> XMPPIQReceiverService.class.getName().equals(i.getComponent().getClassName())));
        assertEquals("13900000000/1_" + DeviceUtils2.getDeviceId2(start.application), start.servers.xmpp.logins.get(0));
    }
}
