package com.torsazo.sanping.master.views;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.torsazo.sanping.gudou.R;

import app.main.ViewIds;
import app.ui.util.AppUtils;
import java.util.List;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, with the host's toasts as the start has them (no shadow named here): a first
 * start toasts no SDK's check, and a box that refuses pairing has the home header's remote show
 * its icon toast. The Umeng SDK checks only at its first init in a process (it keeps its state in memory), so this
 * class has a sandbox of its own, fresh classes as a fresh process has, whichever test ran before it in this JVM:
 * no other test names the package below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng.socialize")
public class StartToastsTest extends FromStart.Base {
    @Test
    public void noToastAtAFirstStartAndARefusedPairingShowsItsIconToast() throws Exception {
        Activity home = start.boot();
        // The Umeng common SDK's init (the app's onCreate) found its ZID part (com.umeng.umsdk:asms) and a share SDK
        // that it supports (UMShareAPI): a check that fails toasts from its own thread. The start's only toast is
        // its rooted-device hint, on a host with su on its PATH.
        assertEquals("toasts at the start", AppUtils.isRooted() ? List.of(home.getString(R.string.hint_root_device)) : List.of(), FromStart.toasts());

        start.signIn(home, "13900000000", "guest5678");
        start.servers.stb.matchResult = "0";
        tap(home, ViewIds.ll_footer_home);
        // The home tab's own header (the activity's, found first, stays hidden).
        View remote = ((com.torsazo.omc.app.common.MainActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.torsazo.omc.app.common.home.HomeFragment).map(f -> ((com.torsazo.omc.app.common.home.HomeFragment) f).mHeader)
                .findFirst().get().getRemoteControllerView();
        FromStart.fingerTap(remote);
        // The box was searched for and refused: its words show beside the alert icon, no remote opens, the button is not lit.
        String refused = home.getString(R.string.please_match_stb);
        await("no refusal toast", () -> FromStart.toasts().contains(refused));
        assertTrue(start.servers.stb.received.stream().anyMatch(r -> r.code == 1));
        List<Toast> toasts = shadowOf(start.application).getShownToasts();
        assertTrue(((ViewGroup) toasts.get(toasts.size() - 1).getView()).getChildAt(0) instanceof ImageView);
        for (Intent next; (next = shadowOf(start.application).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), String.valueOf(next.getComponent()).contains("RemoteActivity"));
        }
        assertFalse(remote.isSelected());
    }
}
