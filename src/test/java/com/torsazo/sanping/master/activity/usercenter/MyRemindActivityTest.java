package com.torsazo.sanping.master.activity.usercenter;

import static launcher.FromStart.belowStatusBar;
import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import app.async.task.TaskExecutor;
import app.collection.CollectionManager;
import app.db.DatabaseManager;
import app.sync.SyncNewManager;
import app.ui.util.DateUtils2;
import app.util.AppState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import user.session.UserSession;

/** The reminders the guest booked are listed under their day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyRemindActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A reminder at hh:30 of the day offset days from today. */
    private static BeanTblRemindQuery remind(String channelId, int days, int hour) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_YEAR, days);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 30);
        BeanTblRemindQuery bean = new BeanTblRemindQuery();
        bean.channelId = channelId;
        bean.channelName = "CCTV-" + channelId;
        bean.programName = "Program " + channelId;
        bean.startTime = DateUtils2.format(at.getTimeInMillis(), "yyyyMMddHHmmss");
        return bean;
    }

    /** The guest books a reminder today at 23:30 on channel 1 and one tomorrow at 20:30 on channel 2. */
    private static void bookTwo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppState.application = app;
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(app);
        UserSession.getInstance().clearSession();
        DatabaseManager.instance = null;
        SyncNewManager.instance = null;
        TaskExecutor.runningTasks.clear();
        TaskExecutor.pendingTasks.clear();

        SyncNewManager sync = SyncNewManager.getInstance(app, new Handler(Looper.getMainLooper()));
        sync.loadRemind();
        sync.saveRemind(remind("1", 0, 23));
        sync.saveRemind(remind("2", 1, 20));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
    }

    @Test
    public void bookedRemindersAreListedUnderTheirDay() throws Exception {
        bookTwo();
        MyRemindActivity screen = Robolectric.buildActivity(MyRemindActivity.class).setup().get();
        await(() -> screen.totalCount == 2);

        assertEquals("2", screen.totalNumText.getText().toString());
        assertEquals(1, screen.todayList.size());
        assertEquals("1", screen.todayList.get(0).channelId);
        assertEquals(1, screen.tomorrowList.size());
        assertEquals(View.VISIBLE, screen.todayLayout.getVisibility());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        belowStatusBar(screen.findViewById(app.main.ViewIds.iv_myremind_back));
    }

    @Test
    public void clearingAllRemovesTheBookedReminders() throws Exception {
        bookTwo();
        MyRemindActivity screen = Robolectric.buildActivity(MyRemindActivity.class).setup().get();
        await(() -> screen.totalCount == 2);

        fingerTap(screen.clearAllText);
        fingerTap(screen.clearDialog.okButton);
        await(() -> TaskExecutor.runningTasks.isEmpty() && TaskExecutor.pendingTasks.isEmpty());

        MyRemindActivity again = Robolectric.buildActivity(MyRemindActivity.class).setup().get();
        await(() -> again.remindMap != null);
        assertEquals(0, again.totalCount);
        assertEquals(View.VISIBLE, again.emptyView.getVisibility());
    }
}
