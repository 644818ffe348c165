package com.symetor.companybank;

import static launcher.FromStart.await;
import static launcher.FromStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.sanping.gudou.R;

import java.util.ArrayList;
import java.util.Map;

import app.home.vod.HomeVodFragment;
import app.ui.ConfirmDialog;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServers;

/** From the start: signed in, the home tab's CCB card opens the bank page with the user's query; the bank's security request ends failed in the page's errorHandle. */
@RunWith(RobolectricTestRunner.class)
public class CcbRouteTest extends FromStart.Base {
    @Test
    public void ccbCardOpensBankPageWhoseBankCallFails() throws Exception {
        StubServers servers = start.servers;
        MainActivity home = start.boot();
        Map<String, Object> user = start.signIn(home);
        FromStart.tap(home, R.id.ll_footer_home);
        // The user scrolls the home column down to the bank card and taps it, then confirms the jump to the third party.
        ArrayList<View> shown = new ArrayList<>();
        View[] card = new View[1];
        await(() -> {
            ArrayList<Fragment> pages = new ArrayList<>();
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                if (tab.isVisible()) {
                    pages.addAll(tab.getChildFragmentManager().getFragments());
                }
            }
            for (Fragment f : pages) {
                if (f instanceof HomeVodFragment && f.isVisible() && ((HomeVodFragment) f).recyclerView.getAdapter() != null) {
                    HomeVodFragment page = (HomeVodFragment) f;
                    page.recyclerView.scrollToPosition(page.recyclerView.getAdapter().getItemCount() - 1);
                    page.recyclerView.findViewsWithText(shown, "CCB online bank", View.FIND_VIEWS_WITH_TEXT);
                    if (!shown.isEmpty()) {
                        card[0] = page.recyclerView.findContainingItemView(shown.get(0));
                    }
                }
            }
            return !shown.isEmpty();
        });
        FromStart.idle(300);
        FromStart.fingerTap(card[0]);
        FromStart.fingerTap(((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelButton);
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        CcbMainActivity bank = (CcbMainActivity) follow(home, "CcbMainActivity");

        // The page's toolbar with its back button stands on screen, above the page.
        android.graphics.Rect bar = new android.graphics.Rect();
        assertTrue(bank.findViewById(R.id.toolbar).getGlobalVisibleRect(bar) && bar.top == 0 && bar.height() > 0);
        WebView web = ((CcbMainFragment) bank.getFragment()).getWebView();
        assertEquals(servers.baseUrl() + "/page/ccb?userName=" + user.get("userName"),
                shadowOf(web).getLastLoadedUrl().replaceAll("&channel=.*", ""));
        ((CcbMainFragment.WebAppInterface) shadowOf(web).getJavascriptInterface("ccb_android_js_object"))
                .requestFaceInfo("{\"BRANCHID\":\"440\",\"FaceType\":2}");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:createESafeResult("));
        FromStart.idle(100);
        assertEquals("javascript:errorHandle(null,'网络异常，请稍后尝试。')", shadowOf(web).getLastLoadedUrl());
    }
}
