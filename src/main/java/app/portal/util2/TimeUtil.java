/*
 * Converts between duration text and seconds: parseDuration reads "H:M:S" or "M:S", and
 * formatDuration writes "HH:MM:SS" using padTwoDigits for two-digit fields.
 */
package app.portal.util2;

import android.text.TextUtils;

import timber.log.Timber;

/**
 * 时间工具
 */
public class TimeUtil {
    /**
     * 解析时间格式
     *
     * @param duration
     * @return
     */
    public static int parseDuration(String duration) {
        int seconds = 0;
        if (TextUtils.isEmpty(duration))
            return seconds;
        String[] splits = duration.split(":");
        try {
            if (splits.length == 3) {
                seconds += Integer.parseInt(splits[0]) * 60 * 60;
                seconds += Integer.parseInt(splits[1]) * 60;
                seconds += Integer.parseInt(splits[2]);
            } else if (splits.length == 2) {
                seconds += Integer.parseInt(splits[0]) * 60;
                seconds += Integer.parseInt(splits[1]);
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
            seconds = 0;
        }
        return seconds;
    }

    /**
     * 格式化时间
     *
     * @param seconds
     * @return
     */
    public static String formatDuration(int seconds) {
        if (seconds <= 0) {
            return "00:00:00";
        } else {
            StringBuilder localStringBuilder2;
            int minutes = seconds / 60;
            int hour;
            int minute;
            int second;
            if (minutes < 60) {
                minute = minutes;
                second = seconds % 60;
                localStringBuilder2 = new StringBuilder();
                localStringBuilder2.append("00:");
            } else {
                hour = minutes / 60;
                // Past 99 hours (360000 seconds and up) the output is capped at "99:59:59". Hours
                // from 10 to 99 print as they are.
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minutes % 60;
                second = seconds - hour * 3600 - minute * 60;
                localStringBuilder2 = new StringBuilder();
                localStringBuilder2.append(hour < 10 ? padTwoDigits(hour) : String.valueOf(hour));
                localStringBuilder2.append(":");
            }
            StringBuilder localStringBuilder1 = (localStringBuilder2.append(padTwoDigits(minute)))
                    .append(":");
            StringBuilder localStringBuilder3 = localStringBuilder1.append(padTwoDigits(second));
            return localStringBuilder3.toString();
        }
    }

    /**
     * Pads 0 through 9 to two digits and prints 10 through 60 unchanged; any other value,
     * including negatives, becomes "00".
     */
    public static String padTwoDigits(int num) {
        StringBuilder localStringBuilder1;
        if ((num >= 0) && (num < 10)) {
            localStringBuilder1 = new StringBuilder();
            localStringBuilder1.append("0");
            localStringBuilder1.append(Integer.toString(num));
        } else if ((num >= 10) && (num <= 60)) {
            localStringBuilder1 = new StringBuilder();
            localStringBuilder1.append("");
            localStringBuilder1.append(num);
        } else {
            return "00";
        }
        return localStringBuilder1.toString();
    }


}
