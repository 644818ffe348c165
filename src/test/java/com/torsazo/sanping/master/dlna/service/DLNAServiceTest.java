package com.torsazo.sanping.master.dlna.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.dlna.inject.DlnaServiceMembersInjector;
import app.dlna.registry.DeviceRegistry;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import org.cybergarage.net.HostInterface;
import org.cybergarage.upnp.Device;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import stubs.server.DataSet;
import stubs.server.UpnpRenderer;

/** The DLNA service finds the TV box renderer on the LAN, lists it for casting and reads its live channels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DLNAServiceTest.InjectingApp.class)
public class DLNAServiceTest {

    /** Hands the DLNA service its members the way the app's injector does. */
    public static class InjectingApp extends Application implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            return instance -> DlnaServiceMembersInjector.create(() -> null).injectMembers((DLNAService) instance);
        }
    }

    private UpnpRenderer renderer;
    private ServiceController<DLNAService> service;

    @Before
    public void setUp() throws Exception {
        HostInterface.setInterface("127.0.0.1");
        DeviceRegistry.getInstance().clear();
        DLNAService.channelMap.clear();
        renderer = new UpnpRenderer(DataSet.load(), "Living room box", "GCABLE_LIVE");
        renderer.start();
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        renderer.stop();
        DeviceRegistry.getInstance().clear();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The renderer of this test among the devices found (the list grows on the discovery thread). */
    private Device ours(java.util.List<Device> devices) {
        try {
            return devices.stream().filter(d -> renderer.udn.equals(d.getUDN())).findFirst().orElse(null);
        } catch (java.util.ConcurrentModificationException e) {
            return null;
        }
    }

    @Test
    public void discoveredRendererIsListedForCastingAndItsChannelsAreRead() throws Exception {
        service = Robolectric.buildService(DLNAService.class).create().startCommand(0, 1);

        // Another build on this machine may announce its own stand-in renderer: this test's is told by its uuid.
        await(() -> ours(DeviceRegistry.getInstance().getDevices()) != null);
        Device found = ours(DeviceRegistry.getInstance().getDevices());
        assertEquals("Living room box", found.getFriendlyName());
        await(() -> ours(service.get().deviceList) != null);

        await(() -> DLNAService.getChannelMap().containsKey("ch2"));
        assertTrue(DLNAService.getChannelMap().get("ch1").getVideoUrl().endsWith("/media/live/ch1.m3u8"));

        // Selecting it for casting keeps it until it leaves the network.
        DeviceRegistry.getInstance().setSelectedDevice(found);
        DeviceRegistry.getInstance().removeDevice(found);
        assertNull(DeviceRegistry.getInstance().getSelectedDevice());
    }
}
