package com.torsazo.omc.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

import app.util.AppState;
import app.util.Prefs;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The splash ad of the start: the cached advert and its skip countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StartViewModelTest {
    private StartViewModel viewModel;

    @Before
    public void setUp() {
        // Set by BaseApplication.onCreate in the app; Prefs needs it.
        AppState.application = RuntimeEnvironment.getApplication();
        viewModel = new StartViewModel(AppState.application);
    }

    @Test
    public void cachedAdvertIsShownWithItsCreativeType() {
        Prefs.putString("AdvManager_cache", "{\"creativeType\":\"2\",\"advList\":[{\"adId\":\"a1\","
                + "\"adPositionId\":\"p1\",\"creativeUrl\":\"http://127.0.0.1/ad.mp4\",\"duration\":\"3\"}]}");

        Pair<String, AdvDataList> advert = viewModel.observeCachedAdvert().blockingGet();

        assertEquals("2", advert.first);
        assertEquals("a1", advert.second.adId);
        assertEquals("p1", advert.second.adPositionId);
        assertEquals("3", advert.second.duration);
    }

    @Test
    public void noCachedAdvertMeansNoSplashAd() {
        Prefs.putString("AdvManager_cache", "");
        assertNull(viewModel.observeCachedAdvert().blockingGet());

        Prefs.putString("AdvManager_cache", "{\"creativeType\":\"1\",\"advList\":[]}");
        assertNull(viewModel.observeCachedAdvert().blockingGet());
    }

    @Test
    public void skipCountdownRunsDownFromTheAdDuration() {
        AdvDataList advert = new AdvDataList();
        advert.duration = "2";

        assertEquals(Arrays.asList(2, 1), viewModel.countdown(advert).toList().blockingGet());
    }
}
