/*
 * Reduces lists of event beans to summary values: underscore-joined ids or names, the numeric
 * maximum or minimum id, and the newest or oldest creation time. Every method treats a null or
 * empty list as empty and returns "" or 0. Ids are read as decimal integers, and times are read
 * from the digits found in createTime through the shared timeOf helper.
 */
package app.portal.util2;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;

import app.collection.StringUtils;

import java.util.ArrayList;

public class EventUtil {

    /**
     * 拼接有效期id
     *
     * @param beanlist
     * @return
     */
    public static String joinEventIds(ArrayList<BeanEventInfo> beanlist) {
        String ids = "";
        if (beanlist == null || beanlist.size() == 0) {
            return ids;
        }
        for (BeanEventInfo info : beanlist) {
            if (StringUtils.isEmpty(ids)) {
                ids = info.eventId;
            } else {
                ids += "_" + info.eventId;
            }
        }
        return ids;
    }

    /**
     * 拼接有效期名称
     *
     * @param beanlist
     * @return
     */
    public static String joinEventNames(ArrayList<BeanEventInfo> beanlist) {
        String names = "";
        if (beanlist == null || beanlist.size() == 0) {
            return names;
        }
        for (BeanEventInfo info : beanlist) {
            if (StringUtils.isEmpty(names)) {
                names = info.eventName;
            } else {
                names += "_" + info.eventName;
            }
        }
        return names;
    }

    /**
     * 最大的有效期id
     *
     * @param beanlist
     * @return
     */
    public static int maxEventId(ArrayList<BeanEventInfo> beanlist) {
        if (beanlist == null || beanlist.size() == 0) {
            return 0;
        }
        // Seeding with the first element makes a list of all negative ids still return the true
        // maximum instead of 0.
        int maxId = Integer.valueOf(beanlist.get(0).eventId);
        if (beanlist != null && beanlist.size() > 0) {
            for (int i = 0; i < beanlist.size(); i++) {
                BeanEventInfo bean = beanlist.get(i);
                if (Integer.valueOf(bean.eventId) > maxId) {
                    maxId = Integer.valueOf(bean.eventId);
                }
            }
        }

        return maxId;
    }

    /**
     * 最小的有效期id
     *
     * @param beanlist
     * @return
     */
    public static int minEventId(ArrayList<BeanEventInfo> beanlist) {
        if (beanlist == null || beanlist.size() == 0) {
            return 0;
        }
        int minId = Integer.valueOf(beanlist.get(0).eventId);
        if (beanlist != null && beanlist.size() > 0) {
            for (int i = 0; i < beanlist.size(); i++) {
                BeanEventInfo bean = beanlist.get(i);
                if (Integer.valueOf(bean.eventId) < minId) {
                    minId = Integer.valueOf(bean.eventId);
                }
            }
        }
        return minId;
    }

    /**
     * Newest createTime of the events, as the number its digits make ("2015-03-02 10:20:30" and
     * "20150302102030" both give 20150302102030); 0 for a null or empty list or no digits.
     */
    public static long getLatestTime(ArrayList<BeanEventInfo> beanlist) {
        long latest = 0;
        if (beanlist != null) {
            for (BeanEventInfo bean : beanlist) {
                latest = Math.max(latest, timeOf(bean));
            }
        }
        return latest;
    }

    /** Oldest createTime of the events, read as in getLatestTime; 0 for a null or empty list. */
    public static long getEarliestTime(ArrayList<BeanEventInfo> beanlist) {
        if (beanlist == null || beanlist.size() == 0) {
            return 0;
        }
        // Starting from Long.MAX_VALUE lets the first real value always replace it. The empty case
        // is returned above, so this sentinel is never returned.
        long earliest = Long.MAX_VALUE;
        for (BeanEventInfo bean : beanlist) {
            earliest = Math.min(earliest, timeOf(bean));
        }
        return earliest;
    }

    /**
     * Strips every non-digit character. It keeps at most 18 digits because any 18-digit number
     * fits in a long, while 19 digits could overflow. For example, "2015-03-02 10:20:30.123456"
     * yields 20 digits, which are cut to 201503021020301234.
     */
    private static long timeOf(BeanEventInfo bean) {
        String digits = bean.createTime == null ? "" : bean.createTime.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return 0;
        }
        return Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
    }
}
