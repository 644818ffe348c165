package com.torsazo.sanping.master.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.torsazo.sanping.master.dlna.service.DLNAService;

import app.dlna.registry.DeviceRegistry;
import org.cybergarage.net.HostInterface;
import org.cybergarage.upnp.Device;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import shared.app.main.ui.cast.dlna.DlnaCastController;
import stubs.server.DataSet;
import stubs.server.UpnpRenderer;

import java.util.function.BooleanSupplier;

/** Job 18: the player's cast button lists the TV box renderer; the episode is cast to the device picked. */
@RunWith(RobolectricTestRunner.class)
public class CastTVActivityTest {
    private UpnpRenderer renderer;
    private ServiceController<DLNAService> service;

    @Before
    public void setUp() throws Exception {
        HostInterface.setInterface("127.0.0.1");
        DeviceRegistry.getInstance().clear();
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

    @Test
    public void pickedRendererPlaysTheEpisode() throws Exception {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        CastTVActivity.start(player, "p4");
        CastTVActivity cast = Robolectric.buildActivity(CastTVActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DLNAService.class.getName().equals(started.getComponent().getClassName()));
        service = Robolectric.buildService(DLNAService.class, started).create().startCommand(0, 1);

        ListView list = cast.listView;
        await(() -> list.getAdapter().getCount() > 0);
        Device shown = (Device) list.getAdapter().getItem(0);
        assertEquals(renderer.udn, shown.getUDN());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(cast.isFinishing());
        assertSame(shown, DeviceRegistry.getInstance().getSelectedDevice());

        // The player casts its episode to the device picked, as its playDlna does.
        DataSet data = DataSet.load();
        String url = data.vodUrl(data.episodeId("p4"));
        DlnaCastController controller = new DlnaCastController();
        controller.prepare(DeviceRegistry.getInstance().getSelectedDevice());
        assertTrue(controller.play(DeviceRegistry.getInstance().getSelectedDevice(), url));
        assertEquals(url, renderer.currentUri);
        assertEquals("PLAYING", renderer.transportState);
        assertEquals(java.util.Arrays.asList("Stop", "SetAVTransportURI", "Play"), renderer.transportActions);
    }
}
