package com.torsazo.sanping.master.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.torsazo.sanping.gudou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 30: a programme card's share opens the share board; WeChat, which the stand-in cannot reach, ends in the cancel path. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void sharingAProgrammeToWeChatEndsCancelled() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        ShareActivity.launchImageShare(card, "River Town", false, "http://127.0.0.1/img/p4.png");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("River Town", share.shareContent);
        assertEquals(share.getString(R.string.share_cancel_la), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
