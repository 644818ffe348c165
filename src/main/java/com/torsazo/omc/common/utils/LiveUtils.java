/*
 * Classifies a program slot as live, past or upcoming by comparing the current time with its start
 * and end.
 */
package com.torsazo.omc.common.utils;

import java.util.Date;

import timber.log.Timber;

public class LiveUtils {

    public enum LiveType {
        LIVE,//直播
        LOOK_BACK,//回看
        RESERVATION//预约
    }


    public static LiveType getLiveType(Date epgStartTime, Date epgEndTime) {
        if (epgStartTime == null || epgEndTime == null) {
            Timber.e("getLiveStatus: epgStartTime == null || epgEndTime == null");
            return LiveType.LIVE;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long creatorStartTimeMillis = epgStartTime.getTime();
        long creatorEndTimeMillis = epgEndTime.getTime();
        // Bounds are exclusive: with start 1000 and end 2000, a current time of 1000 or of 2000
        // falls through to RESERVATION, while 2001 gives LOOK_BACK; a missing start or end gives
        // LIVE.
        if (currentTimeMillis > creatorEndTimeMillis) {
            return LiveType.LOOK_BACK;
        } else if (currentTimeMillis > creatorStartTimeMillis && currentTimeMillis < creatorEndTimeMillis) {
            return LiveType.LIVE;
        } else {
            return LiveType.RESERVATION;
        }
    }
}
