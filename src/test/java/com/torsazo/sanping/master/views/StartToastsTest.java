package com.torsazo.sanping.master.views;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.torsazo.sanping.gudou.R;

import app.main.ViewIds;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1 and 16 from the start, with the host's toasts as the start has them (no shadow named here): the start
 * toasts no SDK failure, and a box that refuses pairing has the home header's remote show its icon toast.
 */
@RunWith(RobolectricTestRunner.class)
public class StartToastsTest extends FromStart.Base {
    @Test
    public void noSdkFailureAtTheStartAndARefusedPairingShowsItsIconToast() throws Exception {
        Activity home = start.boot();
        // The Umeng common SDK found its ZID part (com.umeng.umsdk:asms).
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));

        start.signIn(home, "13900000000", "guest5678");
        start.servers.stb.matchResult = "0";
        tap(home, ViewIds.ll_footer_home);
        tap(home, ViewIds.remote_controller);
        String refused = home.getString(R.string.please_match_stb);
        await("no refusal toast", () -> ShadowToast.showedToast(refused));
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(((ViewGroup) toast.getView()).getChildAt(0) instanceof ImageView);
    }
}
