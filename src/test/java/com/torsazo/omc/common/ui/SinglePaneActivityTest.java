package com.torsazo.omc.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.torsazo.omc.common.ui.widget.WebViewFragment;
import com.torsazo.sanping.gudou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.collection.CollectionManager;
import app.ui.util.AppUtils;

/** A screen that stands on BaseActivity starts with its layout and shows the web page it was asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SinglePaneActivityTest {

    @Test
    public void openWebViewFragmentStartsAPaneScreenWithItsLayoutAndPage() {
        Application app = RuntimeEnvironment.getApplication();
        // As the application does at start: every BaseActivity reports to the collection manager.
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(app);

        AppUtils.openWebViewFragment(app, "http://127.0.0.1/page", WebViewFragment.class);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SinglePaneActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<SinglePaneActivity> controller =
                Robolectric.buildActivity(SinglePaneActivity.class, started).setup();
        SinglePaneActivity activity = controller.get();

        View frame = activity.findViewById(R.id.content_frame);
        assertNotNull(frame);
        assertTrue(frame.isShown());
        Fragment pane = activity.getFragment();
        assertTrue(pane instanceof WebViewFragment);
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/page", shadowOf(webView).getLastLoadedUrl());

        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
