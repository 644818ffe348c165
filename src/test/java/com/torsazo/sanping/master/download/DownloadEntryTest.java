package com.torsazo.sanping.master.download;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import launcher.DetailFromStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 14 from the start: VOD tab → a series → its detail screen, whose cache entry is offered once the episodes
 * are listed; a guest who taps it is sent to sign in first.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEntryTest {
    private DetailFromStart phone;

    @Before
    public void setUp() throws Exception {
        phone = new DetailFromStart();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void theDetailScreensCacheEntryAsksAGuestToSignIn() throws Exception {
        VodDetailNewActivity detail = DetailFromStart.openProgramme(phone.start(), "River Town");
        View cache = detail.findViewById(R.id.img_enter_vod_cache);
        DetailFromStart.await(cache::isEnabled);
        assertTrue(cache.isShown());
        cache.performClick();
        phone.signIn(detail, "13800000000", "demo1234");
    }
}
