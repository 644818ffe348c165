package app.push;

import static launcher.FromStart.await;
import static launcher.FromStart.idle;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.main.ViewIds;
import com.dalsanex.dvt4.interactive.xmpp.XMPPIQReceiverService;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StbDevice;

/** From the start: a programme pushed from the box, over XMPP or by a push message opens and plays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class PushPlayTest extends FromStart.Base {
    /** The detail screen the app opened shows the programme's name and its episodes. */
    private void detailShows(String name, String episode) throws Exception {
        VodDetailNewActivity detail = opened(VodDetailNewActivity.class);
        await(() -> name.equals(detail.tvDescrip.getText().toString()));
        await(() -> {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            detail.recyclerView.findViewsWithText(found, episode, android.view.View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    private void livePlays(String channelId) throws Exception {
        LiveDetailActivity live = opened(LiveDetailActivity.class);
        assertEquals(channelId, live.channel.channelId);
        assertEquals(start.servers.data.liveUrl(channelId), shadowOf(live.videoView).getVideoPath());
    }

    /** The screen of this class that the app started (from a service or a thread, so on the application). */
    private <T extends Activity> T opened(Class<T> screen) throws Exception {
        Intent[] next = new Intent[1];
        await(screen.getSimpleName() + " not opened", () -> {
            for (Intent i; (i = shadowOf(start.application).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(start.application.getPackageManager().resolveActivity(i, 0).activityInfo.name)) next[0] = i;
            }
            return next[0] != null;
        });
        return screen.cast(FromStart.open(next[0]));
    }

    private void drainStarted() {
        while (shadowOf(start.application).getNextStartedActivity() != null) {
            // the screens opened so far
        }
    }

    @Test
    public void theBoxsVodAndLivePushesPlayAndAnUnknownProgrammeOpensNothing() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        tap(home, ViewIds.ll_footer_home);
        // The home tab shows its own header (the screen's header bar is hidden there), with the remote's button.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.torsazo.omc.app.common.home.HomeFragment) {
                FromStart.fingerTap(((com.torsazo.omc.app.common.home.HomeFragment) f).mHeader.getRemoteControllerView());
            }
        }
        FromStart.follow(home, "RemoteActivity");
        drainStarted();

        start.servers.stb.push(7, "{\"command\":1,\"parameters\":{\"type\":\"2\",\"assetID\":\"Ap4\",\"providerID\":\"stub\"}}");
        detailShows("River Town", "Spring");
        start.servers.stb.push(6, "{\"command\":1,\"parameters\":{\"type\":\"1\",\"tv_ProgramNumber\":\"101\"}}");
        livePlays("ch1");

        drainStarted();
        start.servers.stb.push(7, "{\"command\":1,\"parameters\":{\"type\":\"2\",\"assetID\":\"Ap999\",\"providerID\":\"stub\"}}");
        idle(3000);
        assertNull(shadowOf(start.application).getNextStartedActivity());
    }

    @Test
    public void anXmppShareScreenOpensItsProgramme() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        // The session's sign-in starts the receiver of the box's requests.
        await(() -> shadowOf(start.application).getAllStartedServices().stream()
                .anyMatch(i -> XMPPIQReceiverService.class.getName().equals(i.getComponent().getClassName())));
        idle(300);
        drainStarted();

        start.servers.xmpp.shareScreen("13900000000", StbDevice.frame(7, "{\"command\":1,\"parameters\":{\"type\":\"2\",\"assetID\":\"Ap2\",\"providerID\":\"stub\"}}"));
        detailShows("Noodle Shop Summer", "Noodle Shop Summer");
    }

    @Test
    public void pushMessagesOpenTheirProgrammeAndChannel() throws Exception {
        start.boot(new Intent().putExtra("Jpush", "Jpush").putExtra("jpushJson", "{\"id\":\"vod:p2\"}"));
        detailShows("Noodle Shop Summer", "Noodle Shop Summer");

        start.boot(new Intent().putExtra("Jpush", "Jpush").putExtra("jpushJson", "{\"id\":\"live:ch3\"}"));
        livePlays("ch3");
        assertTrue(start.servers.push.fetched.contains("live:ch3"));
    }
}
