package com.torsazo.omc.app.common;

import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;

import java.util.concurrent.TimeUnit;

import app.collection.CollectionManager;
import app.util.Prefs;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The guide's auto-advance: a signed-out user left on the guide for 15 s is taken to sign-in (CLEAR_TOP);
 * a guide the user left ("go home", so Android pauses it) starts nothing more. A start helper that leaves
 * the guide unpaused gets that sign-in screen queued after the start.
 */
@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {
    private final TestScheduler clock = new TestScheduler();
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Prefs.putString("userName", "");
        // The screen monitor an earlier test's application registered.
        CollectionManager.instance = null;
        CollectionManager.init(application);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        CollectionManager.instance = null;
    }

    @Test
    public void aSignedOutUserLeftOnTheGuideIsTakenToSignInOnceTheyStayed() throws Exception {
        ActivityController<UserGuideActivity> left = Robolectric.buildActivity(UserGuideActivity.class).setup();
        fingerTap(left.get().goMainButton);
        left.pause().stop().destroy();
        ActivityController<UserGuideActivity> staying = Robolectric.buildActivity(UserGuideActivity.class).setup();
        while (shadowOf(application).getNextStartedActivity() != null) {
            // the home screen that "go home" opened
        }

        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(application).getNextStartedActivity();
        assertEquals(MyLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(staying.get().isFinishing());
        assertNull(shadowOf(application).getNextStartedActivity());
        staying.pause().stop().destroy();
    }

    @Test
    public void aSignedOutUserWhoSwipesBackFromTheLastPageStaysOnTheGuide() throws Exception {
        ActivityController<UserGuideActivity> guide = Robolectric.buildActivity(UserGuideActivity.class).setup();
        guide.get().viewPager.setCurrentItem(3);
        guide.get().viewPager.setCurrentItem(2);

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertNull(shadowOf(application).getNextStartedActivity());
        assertTrue(!guide.get().isFinishing());
        guide.pause().stop().destroy();
    }
}
