package com.torsazo.sanping.master.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;

import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.live.MessageBus;
import app.playback.core.PlayerHolder;
import app.player.config.PlayerConfig;
import app.push.message.TimeRemindReceiver;
import app.start.AppConfig;

import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

/** The reminder's notification opens SanpingActivity, which has the live player play the channel. */
@RunWith(RobolectricTestRunner.class)
public class SanpingActivityTest {
    private StubServers servers;
    private String savedMain, savedBackup, savedHost, savedPort, savedUrl;
    private int savedUrlType;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        savedMain = AppConfig.mainPortalUrl;
        savedBackup = AppConfig.backupPortalUrl;
        savedHost = PortalConfig.serverHost;
        savedPort = PortalConfig.serverPort;
        savedUrl = PortalConfig.serverUrl;
        savedUrlType = PlayerConfig.urlType;
        CollectionManager.instance = null;
        CollectionManager.init(RuntimeEnvironment.getApplication());
        launcher.FromStart.portalAt(servers);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void tearDown() {
        servers.stop();
        CollectionManager.instance = null;
        AppConfig.mainPortalUrl = savedMain;
        AppConfig.backupPortalUrl = savedBackup;
        PortalConfig.serverHost = savedHost;
        PortalConfig.serverPort = savedPort;
        PortalConfig.serverUrl = savedUrl;
        app.config3.AppConfig.getInstance().serverUrl = null;
        PlayerConfig.urlType = savedUrlType;
        MessageBus.instance = null;
        LiveInfo.instance = null;
        PlayerHolder.instance = null;
    }

    @Test
    public void reminderNotificationPlaysTheChannelLive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> channel = loadChannels();
        String channelId = (String) channel.get("channelID");

        // The reminder is due in 30 s; the receiver shows its notification.
        BeanTblRemindQuery remind = new BeanTblRemindQuery();
        remind.channelId = channelId;
        remind.channelName = (String) channel.get("channelName");
        remind.programName = "News";
        remind.remindTime = String.valueOf(System.currentTimeMillis() + 30_000);
        new TimeRemindReceiver(app).showNotification(0, "t", remind.channelName, "News", remind);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);

        // The user taps it: the intent resolves to SanpingActivity, which hands the channel to the live player.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        tapped.setComponent(tapped.resolveActivity(app.getPackageManager()));
        assertEquals(SanpingActivity.class.getName(), tapped.getComponent().getClassName());
        SanpingActivity sanping = Robolectric.buildActivity(SanpingActivity.class, tapped).setup().get();
        Intent next = await(() -> shadowOf(sanping).getNextStartedActivity());
        next.setComponent(next.resolveActivity(app.getPackageManager()));
        assertEquals(LiveDetailActivity.class.getName(), next.getComponent().getClassName());

        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, next).setup().get();
        assertEquals(channelId, detail.channel.channelId);
        assertEquals(servers.data.liveUrl(channelId), shadowOf(detail.videoView).getVideoPath());
    }

    @Test
    public void reminderThatNeedsAMatchFirstClosesItsScreen() throws Exception {
        Map<String, Object> channel = loadChannels();
        String channelId = (String) channel.get("channelID");
        // A TV box is playing, the config asks for a match first and this phone has not matched.
        boolean savedPlaying = PlayerConfig.playing, savedMatch = PlayerConfig.matchRequired;
        PlayerConfig.playing = true;
        PlayerConfig.matchRequired = true;
        app.util.Prefs.putBoolean("hasmatched", false);
        try {
            Intent tapped = new Intent(RuntimeEnvironment.getApplication(), SanpingActivity.class)
                    .putExtra("channelId", channelId).putExtra("remindTime", String.valueOf(System.currentTimeMillis()));
            SanpingActivity sanping = Robolectric.buildActivity(SanpingActivity.class, tapped).setup().get();
            assertTrue(sanping.isFinishing());
        } finally {
            PlayerConfig.playing = savedPlaying;
            PlayerConfig.matchRequired = savedMatch;
        }
    }

    /** The live module loads the stand-in's channels, as the home screen does at its start; returns the third. */
    private Map<String, Object> loadChannels() throws InterruptedException {
        Map<String, Object> channel = servers.data.items("channels").get(2);
        MessageBus.instance = null;
        LiveInfo.instance = null;
        MessageBus.getInstance().start();
        await(() -> LiveInfo.getInstance().getChannelById((String) channel.get("channelID")));
        return channel;
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not reached in 15 s");
    }
}
