package com.torsazo.sanping.master.download;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start: VOD tab → a series → its detail screen, whose cache entry is offered once the episodes
 * are listed; a guest who taps it is sent to sign in first.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEntryTest extends FromStart.Base {
    @Test
    public void theDetailScreensCacheEntryAsksAGuestToSignIn() throws Exception {
        VodDetailNewActivity detail = DownloadDramaActivityTest.openSeries(start.boot(), "River Town");
        View cache = detail.findViewById(R.id.img_enter_vod_cache);
        FromStart.await(cache::isEnabled);
        assertTrue(cache.isShown());
        FromStart.fingerTap(cache);
        start.logIn(FromStart.follow(detail, com.torsazo.sanping.master.activity.usercenter.MyLoginActivity.class), "13800000000", "demo1234");
    }
}
