package com.talnolor.android.venos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.vpn.VenosManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import launcher.ShadowLocalServerSocket;
import org.robolectric.annotation.Config;
import stubs.server.VpnTunnelServer;

/** Job 35: with the copied venos files, the started service opens the tunnel to the profile URL and stops it again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class VenosServiceTest {

    @Test
    public void startedServiceOpensTheTunnel() throws Exception {
        VpnTunnelServer tunnel = new VpnTunnelServer().start();
        Application app = RuntimeEnvironment.getApplication();
        try {
            assertTrue(VenosManager.copyAssets(app));
            assertTrue(VenosService.initAndroid(app, false));
            Intent start = new Intent(app, VenosService.class).putExtra("profile", "profile1")
                    .putExtra("url", "tcp://127.0.0.1:" + tunnel.port()).putExtra("username", "")
                    .putExtra("password", "").putExtra("linkeduser", "u1").putExtra("logLevel", "")
                    .putExtra("needRoot", false);
            ServiceController<VenosService> service = Robolectric.buildService(VenosService.class, start).create().startCommand(0, 1);
            long end = System.currentTimeMillis() + 20_000;
            while (tunnel.connections.isEmpty() || !tunnel.connections.get(0).toString().contains("u1")) {
                assertTrue("no tunnel", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertTrue(service.get().isActive());
            service.destroy();
            assertTrue(!service.get().isActive());
        } finally {
            tunnel.stop();
        }
    }
}
