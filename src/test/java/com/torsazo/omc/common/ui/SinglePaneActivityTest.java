package com.torsazo.omc.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torsazo.sanping.gudou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.collection.CollectionManager;
import app.rx.dialog.result.ActivityResultRequester;

/** A screen that stands on BaseActivity starts with its layout and shows the pane it was asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SinglePaneActivityTest {

    @Test
    public void startsWithItsLayoutAndTheNamedPane() {
        // As the application does at start: every BaseActivity reports to the collection manager.
        CollectionManager.init(RuntimeEnvironment.getApplication());
        Bundle arguments = new Bundle();
        arguments.putString("WebViewFragment.EXTRA_URL", "http://127.0.0.1/page");
        Intent intent = SinglePaneActivity.createIntent(RuntimeEnvironment.getApplication(),
                ActivityResultRequester.ResultFragment.class.getName(), arguments);

        ActivityController<SinglePaneActivity> controller =
                Robolectric.buildActivity(SinglePaneActivity.class, intent).setup();
        SinglePaneActivity activity = controller.get();

        View frame = activity.findViewById(R.id.content_frame);
        assertNotNull(frame);
        assertTrue(frame.isShown());
        Fragment pane = activity.getSupportFragmentManager().findFragmentByTag("single_pane");
        assertTrue(pane instanceof ActivityResultRequester.ResultFragment);
        assertSame(pane, activity.getFragment());
        assertEquals("http://127.0.0.1/page", pane.getArguments().getString("WebViewFragment.EXTRA_URL"));

        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
