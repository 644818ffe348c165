package com.torsazo.sanping.master.dlna;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.dlna.service.DLNAService;

import app.dlna.registry.DeviceRegistry;
import java.util.Arrays;
import java.util.function.Predicate;
import launcher.FromStart;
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
import org.robolectric.shadows.ShadowActivity;
import stubs.server.UpnpRenderer;

/**
 * Job 18 from the start, after the pick: the detail screen's play button pauses and resumes the renderer, its cast exit
 * stops it; picking the TV box in the cast list pushes the programme that plays to the box.
 */
@RunWith(RobolectricTestRunner.class)
public class CastControlTest {
    private FromStart start;
    private UpnpRenderer renderer;
    private ServiceController<DLNAService> dlna;

    @Before
    public void setUp() throws Exception {
        HostInterface.setInterface("127.0.0.1");
        DeviceRegistry.getInstance().clear();
        start = new FromStart();
        renderer = new UpnpRenderer(start.servers.data, "Cast control box", "GCABLE_LIVE");
        renderer.start();
    }

    @After
    public void tearDown() {
        start.close();
        if (dlna != null) dlna.destroy();
        renderer.stop();
        DeviceRegistry.getInstance().clear();
        media.sdk.link.state.LinkState.dlnaEnabled = false;
        app.ui.dlna.DlnaFlags.connected = false;
    }

    /** The services the app started or stopped, run as Android would. */
    private void runServices() {
        for (Intent s; (s = shadowOf(start.application).getNextStartedService()) != null; ) {
            if (DLNAService.class.getName().equals(s.getComponent().getClassName())) {
                dlna = dlna != null ? dlna : Robolectric.buildService(DLNAService.class, s).create();
                dlna.startCommand(0, 1);
            }
        }
        for (Intent s; (s = shadowOf(start.application).getNextStoppedService()) != null; ) {
            if (dlna != null && DLNAService.class.getName().equals(s.getComponent().getClassName())) {
                dlna.destroy();
                dlna = null;
            }
        }
    }

    /** Signed in: VOD tab → River Town → its detail screen → cast → the device list. */
    private Activity[] openCastList() throws Exception {
        Activity home = start.boot();
        runServices();
        start.signIn(home, "13800000000", "demo1234");
        tap(home, R.id.ll_footer_vod);
        await(() -> {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            home.getWindow().getDecorView().findViewsWithText(found, "River Town", View.FIND_VIEWS_WITH_TEXT);
            return found.stream().anyMatch(View::isShown);
        });
        FromStart.tapText(home.getWindow().getDecorView(), "River Town");
        Activity detail = start.follow(home, "VodDetailNewActivity");
        tap(detail, R.id.img_push_vod);
        Activity cast = start.follow(detail, "CastTVActivity");
        runServices();
        return new Activity[] {detail, cast};
    }

    /** Taps the list's row whose item passes, once it is listed. */
    private static void pick(ListView list, Predicate<Object> which) throws InterruptedException {
        int[] row = {-1};
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (which.test(list.getAdapter().getItem(i))) row[0] = i;
            }
            return row[0] >= 0;
        });
        list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], 0);
    }

    @Test
    public void playButtonPausesAndResumesTheRendererAndExitStopsIt() throws Exception {
        Activity[] screens = openCastList();
        Activity detail = screens[0];
        CastTVActivity cast = (CastTVActivity) screens[1];
        // Another JVM's renderer may be listed too: the stand-in is picked by its UDN.
        pick(cast.listView, item -> item instanceof Device && renderer.udn.equals(((Device) item).getUDN()));
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(asked.intent, shadowOf(cast).getResultCode(), shadowOf(cast).getResultIntent());
        await(() -> "PLAYING".equals(renderer.transportState));
        FromStart.idle(1000);

        tap(detail, R.id.img_ctrl_small_play);
        await(() -> "PAUSED_PLAYBACK".equals(renderer.transportState));
        FromStart.idle(1000);
        tap(detail, R.id.img_ctrl_small_play);
        await(() -> "PLAYING".equals(renderer.transportState));
        FromStart.idle(1000);

        tap(detail, R.id.btnExit);
        await(() -> "STOPPED".equals(renderer.transportState));
        assertEquals(Arrays.asList("Stop", "SetAVTransportURI", "Play", "Pause", "Play", "Stop"), renderer.transportActions);
        assertEquals(View.GONE, detail.findViewById(R.id.RL_DLNA_play_flag).getVisibility());
    }

    /** The box answers the cast list's search; picked, it is sent the programme that plays (River Town's first episode). */
    @Test
    public void pickingTheBoxPushesTheProgrammeToIt() throws Exception {
        CastTVActivity cast = (CastTVActivity) openCastList()[1];
        pick(cast.listView, item -> item instanceof app.device.DeviceInfo2);
        assertTrue(cast.isFinishing());
        await(() -> start.servers.stb.received.stream()
                .anyMatch(r -> r.code == 7 && r.text().contains("\"assetID\":\"Ap4e1\"")));
    }
}
