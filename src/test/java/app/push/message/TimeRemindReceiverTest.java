package app.push.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reminders after a reboot: the system's boot broadcast reaches the app's receiver, which starts the time service that
 * watches the minute tick for due reminders (a booked programme's prompt at its time: ChannelListFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
public class TimeRemindReceiverTest extends FromStart.Base {

    @Test
    public void theBootBroadcastStartsTheTimeServiceThatWatchesTheMinuteTick() throws Exception {
        // Only the app's process runs, as after a reboot: no screen is open, and nothing watches the tick yet.
        assertFalse(tickWatched());
        start.application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        FromStart.idle(300);
        assertTrue(tickWatched());
    }

    private boolean tickWatched() {
        return shadowOf(start.application).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).stream()
                .anyMatch(r -> r instanceof TimeRemindReceiver);
    }
}
