package com.torsazo.sanping.master.dlna.service;

import static launcher.FromStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.dlna.registry.DeviceRegistry;
import launcher.FromStart;
import org.cybergarage.net.HostInterface;
import org.cybergarage.upnp.Device;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.UpnpRenderer;

/** The DLNA service that the home screen starts finds the TV box renderer on the LAN, lists it for casting and reads its live channels. */
@RunWith(RobolectricTestRunner.class)
public class DLNAServiceTest extends FromStart.Base {
    private UpnpRenderer renderer;

    @Before
    public void setUp() throws Exception {
        HostInterface.setInterface("127.0.0.1");
        DeviceRegistry.getInstance().clear();
        DLNAService.channelMap.clear();
        renderer = new UpnpRenderer(start.servers.data, "Living room box", "GCABLE_LIVE");
        renderer.start();
    }

    @After
    public void tearDown() {
        renderer.stop();
        DeviceRegistry.getInstance().clear();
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
        start.boot();

        // Another build on this machine may announce its own stand-in renderer: this test's is told by its uuid.
        await(() -> ours(DeviceRegistry.getInstance().getDevices()) != null);
        Device found = ours(DeviceRegistry.getInstance().getDevices());
        assertEquals("Living room box", found.getFriendlyName());

        await(() -> DLNAService.getChannelMap().containsKey("ch2"));
        assertTrue(DLNAService.getChannelMap().get("ch1").getVideoUrl().endsWith("/media/live/ch1.m3u8"));

        // Selecting it for casting keeps it until it leaves the network.
        DeviceRegistry.getInstance().setSelectedDevice(found);
        DeviceRegistry.getInstance().removeDevice(found);
        assertNull(DeviceRegistry.getInstance().getSelectedDevice());
    }
}
