package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.net.ConnectionChecker;
import app.playback.item.LivePlaybackItem;
import app.playback.portal.PortalRequestHandler;
import app.player.config.StreamUrls;
import app.util.AppState;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A jump pushed from the TV box opens the VOD or live detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityNavigatorTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppState.application = app;
        // As BaseApplication.onCreate registers it.
        PortalRequestHandler.listener = new ActivityNavigator(new ConnectionChecker(app));
    }

    @Test
    public void vodJumpStartsVodDetailWithParams() throws Exception {
        PortalRequestHandler.forwardToListener(new JSONObject().put("programId", "p1"), 0, "push");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StreamUrls.vodUrlPrefix, started.getAction());
        assertEquals("push", started.getStringExtra("way"));
        assertEquals("{\"programId\":\"p1\"}", started.getStringExtra("params"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void liveJumpTypesStartLiveDetail() throws Exception {
        PortalRequestHandler.forwardToListener(new JSONObject(), 3, "push");
        assertEquals(StreamUrls.liveUrlPrefix, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void unknownJumpTypeStartsNothing() throws Exception {
        PortalRequestHandler.forwardToListener(new JSONObject(), 4, "push");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void playOnAThreadWithoutLooperStartsLiveAndReturns() throws Exception {
        Thread command = new Thread(() -> PortalRequestHandler.playWithListener(new LivePlaybackItem(new BeanChannelList()), "1"));
        command.setDaemon(true);
        command.start();
        command.join(5000);
        assertFalse("the command thread never returned", command.isAlive());
        assertEquals(StreamUrls.liveUrlPrefix, shadowOf(app).getNextStartedActivity().getAction());
    }
}
