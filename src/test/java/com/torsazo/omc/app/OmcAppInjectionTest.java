package com.torsazo.omc.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.vod.browse.VodTabFragment;

import h.y.d.b.di.ModuleMarker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's set-up gives it its injector, which injects a screen marked for injection. */
@RunWith(RobolectricTestRunner.class)
public class OmcAppInjectionTest {

    @Test
    public void omcAppInjectsAModuleMarkerFragment() {
        OmcApp app = (OmcApp) RuntimeEnvironment.getApplication();
        VodTabFragment fragment = new VodTabFragment();
        assertTrue(fragment instanceof ModuleMarker);

        app.androidInjector().inject(fragment);

        assertNotNull(fragment.viewModelFactory);
    }
}
