package com.torsazo.omc.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import com.torsazo.omc.common.jscallback.JSCallBack;

import app.main.ViewIds;
import launcher.FromStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 25: the H5 page opens in SimpleWebActivity; the page's calls through the JSCallBack bridge reach the app. */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebActivityTest {

    @Test
    public void pageLoadsAndItsBridgeShowsAMessageAndClosesThePage() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://localhost/page/campaign";
        SimpleWebActivity.start(home, url);
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(SimpleWebActivity.getWebFragment(web).getWebView()).getLastLoadedUrl());

        JSCallBack bridge = (JSCallBack) shadowOf(SimpleWebActivity.getWebFragment(web).getWebView())
                .getJavascriptInterface(SimpleWebActivity.getWebViewName());
        bridge.showInfoFromJs(url + "?func=showMsg&msg=Hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
        bridge.showInfoFromJs(url + "?func=closeWeb");
        assertTrue(web.isFinishing());
    }

    /** From the start, signed in: MINE's online service opens its page, which asks the bridge for the public parameters. */
    @Test
    public void thePublicParametersAnswerThePageFromTheStart() throws Exception {
        try (FromStart start = new FromStart()) {
            Activity home = start.boot();
            start.signIn(home);
            // The user scrolls MINE until the online-service row shows, and taps it.
            View row = home.findViewById(ViewIds.frg_mine_online_service);
            row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
            FromStart.tap(home, ViewIds.frg_mine_online_service);
            SimpleWebActivity web = FromStart.follow(home, SimpleWebActivity.class);
            WebView page = SimpleWebActivity.getWebFragment(web).getWebView();
            String url = shadowOf(page).getLastLoadedUrl();
            ((JSCallBack) shadowOf(page).getJavascriptInterface(SimpleWebActivity.getWebViewName())).showInfoFromJs(url + "&func=getPubParameter");
            FromStart.idle(300);
            // The page's callback gets them, the location's code and the phone's device id among them.
            String answer = shadowOf(page).getLastLoadedUrl();
            assertTrue(answer, answer.startsWith("javascript:nativeCallback("));
            assertTrue(answer, answer.contains("&plocation=440100&"));
            assertTrue(answer, answer.contains("&pserialNumber=" + ((TelephonyManager) web.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId() + "&"));
        }
    }
}
