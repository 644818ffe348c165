/*
 * Classifies a programme time, either a single instant or a start–end range, against the current
 * clock as RESERVATION, LIVE, TIME_SHIFT or LOOK_BACK. getEpgTypeByDate normalises the dates and
 * hands off to the point check or the range check. Both checks compare against a time-shift window
 * that is re-read from configuration on every call.
 */
package app.epg.time;

import com.torsazo.omc.app.common.util.EpgType;

import app.config3.AppConfig;
import app.ui.util.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EpgTimeUtils {
    /**
     * Config key "42" is read in seconds. A parse failure or a zero value falls back to 4 * 60 *
     * 60 = 14,400 s, which is returned as 14,400,000 ms.
     */
    public static long getTimeShiftWindow() {
        long timeShiftWindowTemp;

        try {
            // 配置值以秒为单位
            timeShiftWindowTemp = Long.parseLong(AppConfig.getInstance().getConfig("42"));
        } catch (Exception e) {
            timeShiftWindowTemp = 0;
        }

        if (timeShiftWindowTemp == 0) {
            timeShiftWindowTemp = 4 * 60 * 60;
        }

        return timeShiftWindowTemp * 1000;
    }

    /**
     * With the default window, an epg one hour before now is TIME_SHIFT and one five hours before
     * is LOOK_BACK. Only an exact millisecond match with now counts as LIVE.
     */
    public static EpgType getEpgType(long now, long epg) {
        if (epg > now) {
            return EpgType.RESERVATION;
        } else if (epg == now) {
            return EpgType.LIVE;
        } else if (epg < now && epg > now - getTimeShiftWindow()) {
            return EpgType.TIME_SHIFT;
        } else {
            return EpgType.LOOK_BACK;
        }
    }

    /**
     * A range is LIVE while start <= now < end. Once end is reached it becomes TIME_SHIFT, and
     * stays so until end falls more than the window behind now.
     */
    public static EpgType getEpgTypeForRange(long now, long start, long end) {
        if (start > now) {
            return EpgType.RESERVATION;
        } else if (start <= now && end > now) {
            // 直播中
            return EpgType.LIVE;
        } else if (end > now - getTimeShiftWindow()) {
            // 仍在时移窗内
            return EpgType.TIME_SHIFT;
        } else {
            return EpgType.LOOK_BACK;
        }
    }

    /**
     * 根据时间获取 EPG 类型，例如直播，回看等
     */
    public static EpgType getEpgTypeByDate(Date start, Date end) {
        // A missing start is treated as live, whatever end is.
        if (start == null) {
            return EpgType.LIVE;
        }

        // 当前时间
        long now = System.currentTimeMillis();
        // 开始时间和结束时间
        long startTime, endTime;
        startTime = start.getTime();
        if (end == null || end.equals(start)) {
            // 如果结束时间不存在或者等同于开始时间，则根据 startTime 进行判断
            return getEpgType(now, startTime);
        }

        endTime = end.getTime();

        // XOR swap without a temporary, e.g. start 5 and end 3: end becomes 6, then start becomes
        // 3, then end becomes 5.
        if (endTime < startTime) {
            // 时间反了，交换下
            endTime = endTime ^ startTime;
            startTime = startTime ^ endTime;
            endTime = endTime ^ startTime;
        }

        return getEpgTypeForRange(now, startTime, endTime);
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }
    };

    public static ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        }
    };

    public static String formatDateTime(Date date) {
        return DateUtils2.format(date, dateTimeFormat.get());
    }
}
