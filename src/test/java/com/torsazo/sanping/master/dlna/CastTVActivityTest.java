package com.torsazo.sanping.master.dlna;

import static launcher.FromStart.await;
import static launcher.FromStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import app.dlna.registry.DeviceRegistry;
import java.util.Arrays;
import launcher.FromStart;
import org.cybergarage.net.HostInterface;
import org.cybergarage.upnp.Device;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.UpnpRenderer;

/**
 * From the start: VOD tab → a series → its detail screen → cast. A guest signs in first; then the device
 * list shows the stand-in renderer, the one picked plays the episode, the seek bar spans its track and a drag seeks
 * it, the play button pauses and resumes it, the cast exit stops it, and a later cast opens the list again. Picking
 * the TV box in the list pushes the programme to it. The detail's push and pull reach a box picked in its device
 * dialog, or the paired box directly.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTVActivityTest extends FromStart.Base {
    private UpnpRenderer renderer;

    @Before
    public void setUp() throws Exception {
        HostInterface.setInterface("127.0.0.1");
        DeviceRegistry.getInstance().clear();
        renderer = new UpnpRenderer(start.servers.data, "Living room box", "GCABLE_LIVE");
        renderer.start();
    }

    @After
    public void tearDown() {
        renderer.stop();
        DeviceRegistry.getInstance().clear();
        media.sdk.link.state.LinkState.dlnaEnabled = false;
        media.sdk.link.state.LinkState.linked = false;
        app.ui.dlna.DlnaFlags.connected = false;
    }

    /** The route to casting: VOD tab → River Town → cast (a guest signs in first) → the stand-in renderer picked. */
    private VodDetailNewActivity castRiverTown() throws Exception {
        MainActivity main = start.boot();
        VodDetailNewActivity detail = com.torsazo.sanping.master.activity.VodDetailFromStartTest.openSeries(main, "River Town");

        // A guest is sent to sign in first.
        FromStart.fingerTap(detail.findViewById(R.id.img_push_vod));
        start.logIn(FromStart.follow(detail, com.torsazo.sanping.master.activity.usercenter.MyLoginActivity.class), "13800000000", "demo1234");

        FromStart.fingerTap(detail.findViewById(R.id.img_push_vod));
        CastTVActivity cast = follow(detail, CastTVActivity.class);
        // Its back button lies below the status-bar strip that the screen tints.
        FromStart.belowStatusBar(cast.findViewById(R.id.iv_login_back));
        // Another JVM's renderer may be listed too: the stand-in is picked by its UDN.
        pick(cast.listView, item -> item instanceof Device && renderer.udn.equals(((Device) item).getUDN()));
        assertTrue(cast.isFinishing());
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(asked.intent, shadowOf(cast).getResultCode(), shadowOf(cast).getResultIntent());
        FromStart.close(cast);
        await(() -> "PLAYING".equals(renderer.transportState));
        return detail;
    }

    @Test
    public void castFromTheDetailScreenPlaysTheEpisodeOnThePickedRenderer() throws Exception {
        VodDetailNewActivity detail = castRiverTown();

        // The renderer plays the programme's first episode; the screen shows the cast layout.
        assertEquals(start.servers.data.vodUrl("p4e1"), renderer.currentUri);
        assertEquals(Arrays.asList("Stop", "SetAVTransportURI", "Play"), renderer.transportActions);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.RL_DLNA_play_flag).getVisibility());
        // The bar with the seek bar, time and play button is drawn over the cast layer, whose exit shows its word.
        ViewGroup player = detail.findViewById(R.id.fl_vod_player);
        assertTrue(player.indexOfChild(detail.findViewById(R.id.bottom_bar)) > player.indexOfChild(detail.findViewById(R.id.RL_DLNA_play_flag)));
        assertEquals(detail.getString(R.string.dlna_exit), ((TextView) ((ViewGroup) detail.findViewById(R.id.btnExit).getParent()).getChildAt(1)).getText().toString());
        // The cast layer's exchange opens the device list to cast to another.
        FromStart.fingerTap(detail.btnExchange);
        FromStart.close(follow(detail, CastTVActivity.class));

        // The play button pauses and resumes the renderer; the cast exit stops it and hides the cast layout.
        FromStart.idle(1000);
        FromStart.tap(detail, R.id.img_ctrl_small_play);
        await(() -> "PAUSED_PLAYBACK".equals(renderer.transportState));
        FromStart.idle(1000);
        FromStart.tap(detail, R.id.img_ctrl_small_play);
        await(() -> "PLAYING".equals(renderer.transportState));
        FromStart.idle(1000);
        FromStart.tap(detail, R.id.btnExit);
        await(() -> "STOPPED".equals(renderer.transportState));
        assertEquals(Arrays.asList("Stop", "SetAVTransportURI", "Play", "Pause", "Play", "Stop"), renderer.transportActions);
        assertEquals(View.GONE, detail.findViewById(R.id.RL_DLNA_play_flag).getVisibility());

        // The device list closed (its discovery stopped); casting is still offered. The list's back reads its word and goes back.
        FromStart.fingerTap(detail.findViewById(R.id.img_push_vod));
        CastTVActivity again = follow(detail, CastTVActivity.class);
        View back = again.findViewById(R.id.iv_login_back);
        TextView word = (TextView) ((ViewGroup) back.getParent()).getChildAt(1);
        assertTrue(word.isShown() && word.getWidth() == back.getWidth() && word.getHeight() == back.getHeight());
        assertEquals(again.getString(R.string.back), word.getText().toString());
        FromStart.fingerTap(back);
        assertTrue(again.isFinishing());
    }

    /** While casting, the seek bar spans the renderer's track (its GetPositionInfo), and a drag seeks the renderer there. */
    @Test
    public void draggingTheSeekBarSeeksTheRenderer() throws Exception {
        VodDetailNewActivity detail = castRiverTown();
        SeekBar bar = detail.findViewById(R.id.progress);
        await(() -> bar.getMax() == 2700);
        TextView shown = detail.findViewById(R.id.tv_progress_small);
        assertTrue(shown.getText().toString(), shown.getText().toString().endsWith("/00:45:00"));

        // A finger drags it through the window, from its start to its middle.
        int[] on = new int[2];
        bar.getLocationInWindow(on);
        int x = on[0] + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2, y = on[1] + bar.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? on[0] + 1 : x, y, 0));
        }
        int target = bar.getProgress();
        assertTrue("dragged to " + target, target > 1000 && target < 1700);
        await(() -> renderer.transportActions.contains("Seek"));
        long at = renderer.positionSec();
        assertTrue("renderer at " + at, at >= target && at < target + 3);
        FromStart.idle(1000);
        assertEquals(target, bar.getProgress());
    }

    /** The box answers the cast list's search; picked, it is sent the programme that plays (River Town's first episode). */
    @Test
    public void pickingTheBoxPushesTheProgrammeToIt() throws Exception {
        MainActivity main = start.boot();
        start.signIn(main, "13800000000", "demo1234");
        VodDetailNewActivity detail = com.torsazo.sanping.master.activity.VodDetailFromStartTest.openSeries(main, "River Town");
        FromStart.fingerTap(detail.findViewById(R.id.img_push_vod));
        CastTVActivity cast = follow(detail, CastTVActivity.class);
        pick(cast.listView, item -> item instanceof app.device.DeviceInfo2);
        assertTrue(cast.isFinishing());
        await(() -> start.servers.stb.received.stream()
                .anyMatch(r -> r.code == 7 && r.text().contains("\"assetID\":\"Ap4e1\"")));
    }

    /** A finger taps the list's row whose item passes, once it is listed. */
    private static void pick(ListView list, java.util.function.Predicate<Object> which) throws InterruptedException {
        int[] row = {-1};
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (which.test(list.getAdapter().getItem(i))) row[0] = i;
            }
            return row[0] >= 0;
        });
        FromStart.idle(300);
        FromStart.fingerTap(list.getChildAt(row[0] - list.getFirstVisiblePosition()));
    }

    /**
     * From the detail screen: with no box paired, the full screen's push button and the two-finger pull (down)
     * open the device dialog, which lists the box; a finger's pick sends it the playing programme or the pull request.
     * Once the box is paired through HOME's remote, the push button sends it the programme without the dialog.
     */
    @Test
    public void pushAndPullGoToThePickedBoxAndPushGoesToThePairedOne() throws Exception {
        MainActivity main = start.boot();
        start.signIn(main, "13800000000", "demo1234");
        VodDetailNewActivity detail = fullScreen(main);
        FromStart.fingerTap(detail.findViewById(R.id.img_push_header));
        pickTheBox(detail);
        await(() -> pushed() == 1);

        twoFingersDown(detail);
        pickTheBox(detail);
        await(() -> start.servers.stb.received.stream().anyMatch(r -> r.code == 6 && r.text().contains("\"command\":\"2\"")));

        // Paired through HOME's remote, the box takes the push at once.
        FromStart.close(detail);
        FromStart.tap(main, R.id.ll_footer_home);
        FromStart.fingerTap(main.findViewById(R.id.toolbar).findViewById(R.id.remote_controller));
        FromStart.close(follow(main, "RemoteActivity"));
        detail = fullScreen(main);
        FromStart.fingerTap(detail.findViewById(R.id.img_push_header));
        await(() -> pushed() == 2);
        assertNull(detail.deviceDialog);
    }

    /** River Town playing in full screen, its help taken away. */
    private static VodDetailNewActivity fullScreen(MainActivity main) throws Exception {
        VodDetailNewActivity detail = com.torsazo.sanping.master.activity.VodDetailFromStartTest.openSeries(main, "River Town");
        await(() -> com.torsazo.mediaplayer.IjkVideoView.mediaPlayer != null && com.torsazo.mediaplayer.IjkVideoView.mediaPlayer.isPlaying());
        FromStart.tap(detail, R.id.img_expand);
        for (View help : new View[] {detail.rlHelpVodLock, detail.rlHelpVodPull}) {
            if (help.isShown()) FromStart.fingerTap(help);
        }
        return detail;
    }

    /** How many times the box was sent River Town's first episode. */
    private long pushed() {
        return start.servers.stb.received.stream().filter(r -> r.code == 7 && r.text().contains("\"assetID\":\"Ap4e1\"")).count();
    }

    /** The device dialog lists the box that answered its search (the grid shows after a second); a finger picks it. */
    private static void pickTheBox(VodDetailNewActivity detail) throws InterruptedException {
        await(() -> detail.deviceDialog != null && detail.deviceDialog.isShowing() && detail.deviceDialog.memberAdapter.getCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        FromStart.idle(300);
        FromStart.fingerTap(detail.deviceDialog.memberGrid.getChildAt(0));
        assertFalse(detail.deviceDialog.isShowing());
    }

    /** Two fingers slide down the player together, through the window: the pull gesture. */
    private static void twoFingersDown(VodDetailNewActivity detail) {
        View player = detail.flPlayerContainer;
        int[] at = new int[2];
        player.getLocationInWindow(at);
        float x = at[0] + player.getWidth() / 2f, y = at[1] + player.getHeight() / 4f;
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            int count = i == 0 || i == actions.length - 1 ? 1 : 2;
            float down = Math.min(i, 4) * 40;
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int f = 0; f < count; f++) {
                coords[f] = new MotionEvent.PointerCoords();
                coords[f].x = x + f * 150;
                coords[f].y = y + down;
            }
            detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], count, fingers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }
}
