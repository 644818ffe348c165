package com.torsazo.omc.app.common.player.nicevideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanLikeOrNot;

import app.core.common.module.vod.micro.event.LikeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The inline player's like menu: the portal's like figures fill it, and a user's change is told to the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RightMenuViewTest {

    private RightMenuView menu;
    private LikeEvent received;

    @Subscribe
    public void onLike(LikeEvent event) {
        received = event;
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        menu = new RightMenuView(activity);
        menu.contentId = "c1";
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static Bundle likeData(String like, String notLike, String state) {
        BeanLikeOrNot bean = new BeanLikeOrNot();
        bean.like = like;
        bean.notLike = notLike;
        bean.isContinue = state;
        Bundle data = new Bundle();
        data.putParcelable("data", bean);
        return data;
    }

    @Test
    public void stateQueryFillsCountsWithoutTellingTheList() {
        menu.updateLikeState(likeData("12", "3", "3"), "3");

        assertEquals("12", menu.mTextLike.getText().toString());
        assertEquals("3", menu.mTextLikeNot.getText().toString());
        assertEquals("3", menu.getStrIsContinue());
        assertNull(received);
    }

    @Test
    public void userLikeIsPostedWithTheNewState() {
        menu.updateLikeState(likeData("13", "3", "1"), "1");

        assertEquals("1", received.label);
        assertEquals("c1", received.contentId);
        assertEquals(1, received.mode);
    }
}
