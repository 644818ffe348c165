package com.talnolor.android.venos;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.main.ViewIds;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start: signed in, the home's IPv6 column asks for VPN consent; granted, the tunnel opens to the profile URL for the user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class VenosServiceTest extends FromStart.Base {
    @Test
    public void theIpv6ColumnOpensTheTunnelAfterConsent() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        tap(home, ViewIds.ll_footer_home);
        FromStart.tapText(home.getWindow().getDecorView(), "IPv6");
        // The system's VPN consent screen; the user allows it.
        Intent[] consent = new Intent[1];
        await(() -> (consent[0] = shadowOf(home).getNextStartedActivity()) != null && consent[0].getComponent() == null);
        shadowOf(home).receiveResult(consent[0], Activity.RESULT_OK, null);
        await(() -> !start.servers.vpn.connections.isEmpty() && start.servers.vpn.connections.get(0).toString().contains("13900000000"));
        assertTrue(start.venos.get().isActive());
        start.venos.destroy();
        assertFalse(start.venos.get().isActive());
    }
}
