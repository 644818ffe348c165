package com.torsazo.omc.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;

import com.torsazo.sanping.gudou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The discover page that DiscoverFragment's web view opens, with its bridge attached. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Test
    public void theDiscoverPageIsFetchedOverHttps() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View view = host.getLayoutInflater().inflate(R.layout.refreshable_recycler_view, null);
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setupViews(view);
        assertEquals("https://203.0.113.10/mobile/", shadowOf(fragment.webView).getLastLoadedUrl());
        // Nor does the page take scripts over plain HTTP.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, fragment.webView.getSettings().getMixedContentMode());
    }
}
