package com.torsazo.sanping.master.activity.usercenter;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.cache2.CacheFacade;
import h.x.a.h.e.b0.group.GetGroupInfoListRequest;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the start: the family screen, opened and left again. */
@RunWith(RobolectricTestRunner.class)
public class MyFamilyActivityTest extends FromStart.Base {

    @Test
    public void aLeftFamilyScreenHearsNoLaterGroupAnswer() throws Exception {
        Activity home = start.boot();
        MyFamilyActivity family = (MyFamilyActivity) FromStart.open(new Intent(home, MyFamilyActivity.class));
        android.widget.ListAdapter shown = family.familyListView.getAdapter();
        FromStart.close(family);

        // A later answer of the family groups reaches CacheFacade's listeners.
        CacheFacade.getInstance().authHandler.dispatch(GetGroupInfoListRequest.class, 983043, new Bundle());
        FromStart.idle(100);

        assertSame(shown, family.familyListView.getAdapter());
    }
}
