package app.push.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.remindservice.BootCompletedReceiver;
import com.dalsanex.dvt4.remindservice.TimeService;

import java.util.ArrayList;
import java.util.List;

import app.async.task.TaskExecutor;
import app.db.DatabaseManager;
import app.sync.SyncManager;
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

/** Program reminders: after a boot the time service checks the reminders every minute, those booked later too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeRemindReceiverTest {

    private static BeanTblRemindQuery remind(String channelId, String programName, long inMillis) {
        BeanTblRemindQuery bean = new BeanTblRemindQuery();
        bean.channelId = channelId;
        bean.channelName = "CCTV-" + channelId;
        bean.programName = programName;
        bean.startTime = DateUtils2.format(System.currentTimeMillis() + inMillis, "yyyyMMddHHmmss");
        return bean;
    }

    private static List<Intent> remindersShown(Application app) {
        List<Intent> shown = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("IS_IN_APP_INTENT".equals(intent.getAction())) {
                shown.add(intent);
            }
        }
        return shown;
    }

    @Test
    public void onlyTheReminderDueWithinTheMinuteIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppState.application = app;
        DatabaseManager.instance = null;
        SyncManager.instance = null;
        SyncNewManager.instance = null;
        TimeRemindReceiver.localRemindMap = null;
        // Earlier tests of this run may leave a signed-in user and database tasks behind.
        UserSession.getInstance().clearSession();
        TaskExecutor.runningTasks.clear();
        TaskExecutor.pendingTasks.clear();

        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(TimeService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(TimeService.class, started).create();
        for (int i = 0; i < 200 && TimeRemindReceiver.localRemindMap == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Then the guest books two programs, as the live screen does: the running service sees them.
        SyncNewManager sync = SyncNewManager.getInstance(app, new Handler(Looper.getMainLooper()));
        sync.saveRemind(remind("1", "News", 30_000));
        sync.saveRemind(remind("2", "Film", 5 * 60_000));
        for (int i = 0; i < 200 && !(TaskExecutor.runningTasks.isEmpty() && TaskExecutor.pendingTasks.isEmpty()); i++) {
            Thread.sleep(50);
        }

        for (int i = 0; i < 100 && remindersShown(app).isEmpty(); i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<Intent> shown = remindersShown(app);
        assertEquals(1, shown.size());
        assertEquals("1", shown.get(0).getStringExtra("channelId"));
        assertEquals("News", shown.get(0).getStringExtra("programName"));
    }
}
