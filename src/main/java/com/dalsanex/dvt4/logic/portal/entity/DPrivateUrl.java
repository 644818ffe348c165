/*
 * Holds playback url queues keyed by quality and tracks which key is in use. The JSON constructor
 * fills urlMap from a server array, splitting each value on "|" and ordering it with sortByTime,
 * and then calls pickUrls to set currentKey and defaultUrls. Afterwards, selectUrls and findUrls
 * choose a queue for a requested quality, and selectUrls also moves currentKey. matchUrlIndex then
 * scans that queue from its end for the first url whose time stamp, read by parseTimeFromUrl, is
 * not after a given time. Only urlMap, defaultUrls and json go into a Parcel, so after
 * unparcelling currentKey is "0", enabled is false and the other fields are unset.
 */
package com.dalsanex.dvt4.logic.portal.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanResolution;

import app.player.config.PlayerConfig;
import app.bridge.callback.RequestHandler;
import app.config3.AppConfig;
import app.core.base.util.data.json.parse.JsonHelper;
import app.core.base.util.log.LogUtil;
import app.core.base.util.sort.SimpleSort;
import logging.core.Logger;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析播放地址服务后，保存的数据结构。
 */
@SuppressLint("ParcelCreator")
public class DPrivateUrl implements Parcelable {
    /**
     * Maps a quality key to its url queue. Keys come from resolveUrlKey, and when two keys resolve
     * to the same value, the queue parsed last replaces the earlier one.
     */
    public Map<String, String[]> urlMap;
    /**
     * Changed only through setEnabled; nothing in this class reads it except isEnabled.
     */
    public boolean enabled = false;
    /**
     * Holds the queue chosen by pickUrls, or the array given to the String[] constructor;
     * getDefaultUrls substitutes a one-element array when it is null or empty.
     */
    public String[] defaultUrls;
    /**
     * Names the queue in use. It starts as "0" and is changed by pickUrls, selectUrls and the two
     * setters.
     */
    public String currentKey;
    /**
     * Keeps the text of the source JSON array so it survives parcelling; it stays null if parsing
     * threw.
     */
    public String json;
    /** Read by EpisodeAdapter for a download item's season; no parser sets it. */
    public String seasonId;

    /**
     * Reads the fields in the order writeToParcel wrote them: map, array length, array, json. A
     * length of zero means no array follows, so an empty defaultUrls comes back as null.
     */
    public DPrivateUrl(Parcel in) {
        currentKey = "0";
        urlMap = in.readHashMap(Map.class.getClassLoader());
        int len = in.readInt();
        if (len != 0) {
            defaultUrls = new String[len];
            in.readStringArray(defaultUrls);
        }
        json = in.readString();
    }

    /**
     * Every key of every object in the array becomes one map entry: its value is split on "|",
     * given a playlist suffix when requestType is 2, ordered by sortByTime and stored under
     * resolveUrlKey(key). A null array leaves an empty map and no chosen queue.
     */
    public DPrivateUrl(RequestHandler typeInfo, JSONArray json, int requestType) {
        currentKey = "0";
        enabled = false;
        urlMap = new HashMap<String, String[]>();

        if (null == json) {
            return;
        }

        try {
            for (int i = 0; i < json.length(); i++) {
                JSONObject element = json.getJSONObject(i);
                Iterator<String> it = element.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String urlStr = JsonHelper.getString(element, key);
                    // A key whose value JsonHelper returns as null adds no entry.
                    if (urlStr == null) {
                        continue;
                    }
                    // Example: "a.mp4|b.mp4" gives two urls, while a value with no "|" gives a
                    // one-element array.
                    String[] urls = urlStr.split("\\|");

                    // 请求类型为2时，为不含“.m3u8”的地址追加播放列表后缀
                    for (int j = 0; j < urls.length; j++) {
                        if (2 == requestType) {
                        	// Example: "cam/live" becomes "cam/live/playlist.m3u8", but
                        	// "cam/x.m3u8?k=1" is kept unchanged because it already contains
                        	// ".m3u8".
                        	if ( urls[j].indexOf(".m3u8") < 0 )
                        		urls[j] += "/playlist.m3u8";
                        }
                    }

                    sortByTime(urls);
                    urlMap.put(resolveUrlKey(key), urls);
                }
            }

            // This runs only after every element has parsed. On a JSONException the map may hold
            // part of the data, currentKey stays "0", and defaultUrls and json stay null.
            pickUrls(typeInfo, requestType);
            this.json = json.toString();
        } catch (JSONException e) {
            Logger.tag("DPrivateUrl").error(e, "JSONException");
            Logger.error(e);
        }
    }

    /**
     * Wraps a single queue as quality "0", which findUrls and selectUrls fall back to when the
     * requested quality is missing.
     */
    public DPrivateUrl(String[] urls) {
        currentKey = "0";
        this.defaultUrls = urls;
        if (null == urlMap) {
            urlMap = new HashMap<String, String[]>();
        }
        urlMap.put("0", urls);
    }

    /**
     * 从url中“.mp4”之前的14位字符串解析时间戳（yyyyMMddHHmmss），返回对应的long值；无法解析时返回0
     */
    @SuppressLint("SimpleDateFormat")
    public static long parseTimeFromUrl(String url) {
        long result = 0L;
        if (url == null || url.length() == 0) {
            return result;
        }

        // 只匹配第一个“.mp4”之前的时间串
        int endIndex = url.indexOf(".mp4");
        String timeStr;
        try {
            // Example: in "cam_20131224164040.mp4", ".mp4" starts at index 18, so the 14
            // characters before it are parsed in the device's default time zone. A url with no
            // ".mp4", or with fewer than 14 characters before it, returns 0.
            if (endIndex >= 14) {
                if (url.length() >= 14) {
                    timeStr = url.substring(endIndex - 14, endIndex);
                    result = new SimpleDateFormat("yyyyMMddHHmmss").parse(timeStr).getTime(); // test:"20131224164040"
                }
                return result;
            }
        } catch (Exception e) {
            Logger.tag("DPrivateUrl").error(e, "Exception");
            Logger.error(e);
        }
        return result;
    }

    /**
     * 按清晰度取得url序列，从后向前查找起始时间不晚于给定时间的url，返回其下标；找不到时返回-1
     */
    public int matchUrlIndex(int resolution, long timeMils) {
        // selectUrls also moves currentKey to the quality it settles on, so calling this method
        // changes the active key.
        String[] urlQue = selectUrls(PlayerConfig.preferAscending, resolution);
        if (urlQue == null || urlQue.length == 0) {
            LogUtil.debug("DPrivateUrl-urlQue is empty");
            return -1;
        }

        final int size = urlQue.length;
        for (int j = size; j > 0; j--) {
            long time = parseTimeFromUrl(urlQue[j - 1]);
            // A url with no readable time (0) counts as a match and ends the scan. Example: with
            // times 10:00, 10:30 and 11:00 at indices 0 to 2 and timeMils at 10:45, index 2 is
            // skipped and 1 is returned; with timeMils before 10:00, every url is skipped and -1
            // is returned.
            if (time > 0 && time > timeMils) {
                continue;
            }
            LogUtil.debug("DPrivateUrl-url matched.");
            return j - 1;
        }
        return -1;
    }

    /**
     * 分辨率值转化成分辨率key
     */
    public final String resolveUrlKey(String resolutionId) {
        // Example: an id that AppConfig knows maps to its configured id, an unknown "3" is kept as
        // it is, and an unknown "9" becomes "0". The contains test matches substrings, so an
        // unknown "23" is also kept.
        BeanResolution resolution = AppConfig.getInstance().getResolution(resolutionId);
        if (resolution != null) {
            return resolution.id;
        } else if ("012345".contains(resolutionId)) {
            return resolutionId;
        }
        return "0";
    }

    /********************** get set *************************/

    public Map<String, String[]> getUrlMap() {
        return urlMap;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String[] getDefaultUrls() {
        // Callers always get at least one element: a missing or empty queue yields a single empty
        // string rather than null.
        if (defaultUrls == null || defaultUrls.length < 1) {
            return new String[] { "" };
        }
        return defaultUrls;
    }

    public void setCurrentKey(String key) {
        currentKey = key;
    }

    public String getJson() {
        return json;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static final Parcelable.Creator<DPrivateUrl> CREATOR = new Creator<DPrivateUrl>() {
        public DPrivateUrl[] newArray(int size) {
            return new DPrivateUrl[size];
        }

        public DPrivateUrl createFromParcel(Parcel in) {
            return new DPrivateUrl(in);
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor. currentKey, enabled, seasonId,
        // urlType and gateway are not written.
        dest.writeMap(urlMap);
        if (defaultUrls == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(defaultUrls.length);
            // writeStringArray writes its own length as well, so the count above is an extra
            // marker that tells the reader whether an array follows.
            dest.writeStringArray(defaultUrls);
        }
        dest.writeString(json);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DPrivateUrl.class != o.getClass()) {
            return false;
        }

        // Equality depends on currentKey, urlMap, defaultUrls and json only; the flags and
        // seasonId do not count.
        DPrivateUrl that = (DPrivateUrl) o;
        if (currentKey != null ? !currentKey.equals(that.currentKey) : that.currentKey != null) {
            return false;
        }
        if (urlMap != null ? !urlMap.equals(that.urlMap) : that.urlMap != null) {
            return false;
        }
        if (!Arrays.equals(defaultUrls, that.defaultUrls)) {
            return false;
        }
        return json != null ? json.equals(that.json) : that.json == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals with the factor 31, so objects that are equal also
        // hash alike.
        int result = currentKey != null ? currentKey.hashCode() : 0;
        result = 31 * result + (urlMap != null ? urlMap.hashCode() : 0);
        result = 31 * result + (defaultUrls != null ? Arrays.hashCode(defaultUrls) : 0);
        result = 31 * result + (json != null ? json.hashCode() : 0);
        return result;
    }

    /**
     * 在urlQue实体中，按照播放起始时间排序。
     */
    public final void sortByTime(String[] urls) {
        // The comparison uses the times from parseTimeFromUrl, so urls without a readable time all
        // count as 0.
        SimpleSort<String> simpleSort = new SimpleSort<String>(urls) {
            @Override
            public boolean compare(String first, String second) {
                long firstTime = parseTimeFromUrl(first);
                long secondTime = parseTimeFromUrl(second);
                return firstTime > secondTime;
            }
        };
        simpleSort.sort();
    }

    /**
     * For requestType 1, the first key the map's iterator yields is taken as it is. For any other
     * type, every key must parse as an integer: the first key's queue is taken, and then any later
     * key whose value is below the first key's value replaces it. Example: keys "2", "1", "3" in
     * that order pick "1". A key that does not parse makes the method return null and leaves
     * currentKey and defaultUrls unchanged. With an empty map, both become null.
     */
    public final String[] pickUrls(RequestHandler typeInfo, int requestType) {
        String retKey = null;
        String pickedKey = null;
        String[] retVal = null;
        int retResl = Integer.MIN_VALUE;
        Iterator<String> it = urlMap.keySet().iterator();
        while (it.hasNext()) {
            retKey = it.next();
            if (1 != requestType) {
                try {
                    int kval = Integer.valueOf(retKey);
                    if (retVal == null) {
                        retVal = urlMap.get(retKey);
                        pickedKey = retKey;
                        retResl = kval;
                    } else if (kval < retResl) {
                        retVal = urlMap.get(retKey);
                        pickedKey = retKey;
                    }
                    continue;
                } catch (Exception e) {
                    Logger.tag("DPrivateUrl").error(e, "Exception");
                    return null;
                }
            }

            retVal = urlMap.get(retKey);
            currentKey = retKey;
            defaultUrls = retVal;
            return retVal;
        }

        currentKey = pickedKey;
        defaultUrls = retVal;
        return retVal;
    }

    /**
     * 根据清晰度查找url队列，不修改当前清晰度key
     * 
     * @param bCrescent
     *            - 清晰度是否升序排列
     * @param seekResl
     *            - 要查找的清晰度
     */
    public String[] findUrls(boolean bCrescent, int seekResl) {
        // Lookup order: the exact quality 1 to 4, then "0", then the first present key of 1 to 4,
        // scanned upward when bCrescent is true and downward otherwise, then defaultUrls, then any
        // entry, and otherwise null. Example: with only "2" and "4" present, asking for 3 gives
        // "2" when ascending and "4" when descending. A queue stored only under "5" is reached
        // only through the last two fallbacks.
        String[] retUrls = null;
        if (seekResl > 0 && seekResl <= 4 && urlMap != null) {
            retUrls = urlMap.get("" + seekResl);
        }
        if (retUrls != null) {
            return retUrls;
        }

        if (urlMap != null) {
            retUrls = urlMap.get("0");
        }
        if (retUrls != null) {
            return retUrls;
        }

        retUrls = null;
        if (bCrescent) {
            for (int i = 1; i < 5; i++) {
                if (urlMap == null) {
                    break;
                }
                retUrls = urlMap.get("" + i);
                if (retUrls != null) {
                    break;
                }
            }
        } else {
            for (int i = 4; i > 0; i--) {
                retUrls = urlMap.get("" + i);
                if (retUrls != null) {
                    break;
                }
            }
        }

        if (retUrls != null) {
            return retUrls;
        } else if (defaultUrls != null) {
            return defaultUrls;
        } else if ((urlMap != null) && (urlMap.size() > 0)) {
            return urlMap.get(urlMap.keySet().iterator().next());
        } else {
            return retUrls;
        }
    }

    /**
     * 根据清晰度设置，获得相应的url队列
     * 
     * @param bCrescent
     *            - 清晰度是否升序排列
     * @param resolution
     *            - 清晰度设置
     */
    public String[] selectUrls(boolean bCrescent, int resolution) {
        // Uses the same lookup order as findUrls, but leaves currentKey on the key it tried last:
        // the requested quality when found, then "0", then each key of the scan in turn. If the
        // scan finds nothing, currentKey stays on the scan's last key ("4" when ascending, "1"
        // when descending), even though the result comes from defaultUrls or another entry.
        String[] retUrls = null;

        if (resolution > 0 && resolution <= 4 && urlMap != null) {
            retUrls = urlMap.get("" + resolution);
            currentKey = "" + resolution;
        }
        if (retUrls != null) {
            return retUrls;
        }

        if (urlMap != null) {
            retUrls = urlMap.get("0");
        }
        currentKey = "0";
        if (retUrls != null) {
            return retUrls;
        }

        retUrls = null;
        if (!bCrescent) {
            for (int i = 4; i > 0; i--) {
                retUrls = urlMap.get("" + i);
                currentKey = "" + i;
                if (retUrls != null) {
                    break;
                }
            }
        } else {
            for (int i = 1; i < 5; i++) {
                if (urlMap == null) {
                    break;
                }
                retUrls = urlMap.get("" + i);
                currentKey = "" + i;
                if (retUrls != null) {
                    break;
                }
            }
        }

        if (retUrls != null) {
            return retUrls;
        } else if (defaultUrls != null) {
            return defaultUrls;
        } else if ((urlMap != null) && (urlMap.size() > 0)) {
            return urlMap.get(urlMap.keySet().iterator().next());
        } else {
            return retUrls;
        }
    }

    // Set by the detail screen when a gateway item is replayed from the start; not parcelled.
    public String urlType;

    /** The urls by bitrate key ("0".."5"): the qualities the item can be played in. */
    public Map<String, String[]> asMap() {
        // Returns the field itself, so changes made through the returned map alter this object's
        // queues.
        return urlMap;
    }

    public Map<String, String[]> getBitrateMap() {
        return urlMap;
    }

    /** Drops one quality from the choice. */
    public String[] remove(String key) {
        // Returns the removed queue, or null when the key was absent; currentKey is not changed,
        // even if it named the removed entry.
        return urlMap.remove(key);
    }

    /** The bitrate key that plays. */
    public void setBitrate(String key) {
        // Has the same effect as setCurrentKey.
        currentKey = key;
    }

    // Set by the detail screen when the item plays through the gateway (bitrate "5"); not parcelled.
    public boolean gateway;

    public void setGateway(boolean gateway) {
        this.gateway = gateway;
    }
}
