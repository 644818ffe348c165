package com.torsazo.sanping.master.activity.share;

import static launcher.FromStart.await;
import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import java.util.List;

import launcher.FromStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A programme's share button opens the share board; WeChat, which the stand-in cannot reach, ends in the cancel path. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest extends FromStart.Base {
    @After
    public void stopPlayer() {
        IjkVideoView.playListener = null;
        IjkVideoView.mediaPlayer = null;
    }

    @Test
    public void sharingAProgrammeToWeChatEndsCancelled() throws Exception {
        VodDetailNewActivity detail = FromStart.openProgramme(start.boot(), "Harbour Chase");
        int shown = FromStart.toasts().size();
        fingerTap(detail.imgShare);
        ShareActivity share = FromStart.follow(detail, ShareActivity.class);
        await("the share screen stays", share::isFinishing);

        // The programme's name was shared; the user is told it was cancelled and is back on its detail screen.
        assertEquals("Harbour Chase", share.shareContent);
        assertEquals(List.of(share.getString(R.string.share_cancel_la)), FromStart.toasts().subList(shown, FromStart.toasts().size()));
        assertFalse(detail.isFinishing());
    }
}
