/*
 * Opens a recorded live programme and reports the playback. playLive formats the given start and
 * end times with the shared yyyyMMddHHmmss format. If the start is missing, it recovers the
 * channel and times from a content ID shaped as channel_timestamp. It then asks the navigator to
 * open the recording and passes the same values to the report tracker.
 */
package app.jump;

import android.content.Context;
import android.text.TextUtils;

import app.ui.util.DateUtils2;
import app.recommend.router.CardNavigator;
import app.recommend.router.ReportTracker;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LivePlayer {
    public final CardNavigator liveRepository;

    public final ReportTracker playbackReporter;

    /**
     * A 14-digit timestamp format used both to check the incoming times and to parse the content
     * ID. SimpleDateFormat keeps internal state, so one LivePlayer's calls must not overlap across
     * threads.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    public LivePlayer(CardNavigator liveRepository,
                      ReportTracker playbackReporter) {
        this.liveRepository = liveRepository;
        this.playbackReporter = playbackReporter;
    }

    public void playLive(final Context context, final String channelName, String channelId, Date startTime, Date endTime, String contentID) {
        // An empty string here is taken to mean no start time, which triggers the content ID
        // fallback below.
        String srcStartTime = DateUtils2.format(startTime, timeFormat);
        String srcEndTime = DateUtils2.format(endTime, timeFormat);
        // verify the value of startTime and endTime
        if (TextUtils.isEmpty(srcStartTime) && !TextUtils.isEmpty(contentID)) {
            // Only the first two parts are used. For an ID made of a channel part, "_" and a
            // 14-digit timestamp, the first part is the channel and the second is parsed as the
            // time. Extra parts are ignored, and an ID without "_" leaves everything unchanged.
            String[] array = contentID.split("_");
            if (array != null && array.length > 1) {
                // A channel ID passed in by the caller wins over the one in the content ID.
                channelId = TextUtils.isEmpty(channelId) ? array[0] : channelId;
                String content = array[1];
                try {
                    // The parsed start replaces the null or unusable one passed in.
                    startTime = timeFormat.parse(content);
                    // A missing end takes the same instant as the start; a parse failure is only
                    // logged, and both times stay as they were passed in.
                    endTime = TextUtils.isEmpty(srcEndTime) ? timeFormat.parse(content) : endTime;
                } catch (ParseException e) {
                    Timber.e(e);
                }
            }
        }
        Timber.d("playLive: [" + channelName + "], channelId = [" + channelId + "], startTime = [" + startTime + "], endTime = [" + endTime + "], contentID = [" + contentID + "]");
        // Runs even if the times are still null after a failed fallback, and the report gets the
        // original contentID, not the parts split from it.
        liveRepository.openRecord(context, channelId, startTime, endTime);
        playbackReporter.reportPlayback(contentID, channelName, channelId, startTime, endTime);
    }

}
