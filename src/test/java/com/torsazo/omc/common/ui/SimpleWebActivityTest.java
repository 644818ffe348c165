package com.torsazo.omc.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torsazo.omc.common.jscallback.JSCallBack;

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
}
