package app.episodes.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The inline player's time labels: minutes and seconds, hours only when there are some. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoPlayerUtilsTest {

    @Test
    public void formatsMinutesAndSeconds() {
        assertEquals("01:05", VideoPlayerUtils.formatTime(65000));
    }

    @Test
    public void addsHoursWhenThereAreSome() {
        assertEquals("1:02:05", VideoPlayerUtils.formatTime(3725000));
    }

    @Test
    public void outOfRangeShowsZero() {
        assertEquals("00:00", VideoPlayerUtils.formatTime(0));
        assertEquals("00:00", VideoPlayerUtils.formatTime(24L * 3600 * 1000));
    }
}
