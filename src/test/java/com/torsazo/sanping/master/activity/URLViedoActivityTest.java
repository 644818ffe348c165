package com.torsazo.sanping.master.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** A web page's player request: without a usable size it opens the full-screen player page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class URLViedoActivityTest {

    @Test
    public void missingHeightOpensThePlayerPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(URLViedoActivity.createMiniPlayer(page, "http://cdn.test/a.m3u8", false, "10", "20", "320", "x"));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(URLViedoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://cdn.test/a.m3u8", started.getStringExtra("key.url"));
        assertFalse(started.getBooleanExtra("key.hascontroller", true));
    }

    @Test
    public void thePlayerPagePlaysTheAddressAsGiven() {
        String url = "http://cdn.test/a.m3u8?sig=ab+cd%2Fef";
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        URLViedoActivity.startVideo(page, url, true);

        URLViedoActivity player = Robolectric.buildActivity(URLViedoActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(url, shadowOf(player.videoView).getVideoURIString());
    }
}
