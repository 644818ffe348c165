/*
 * Keeps one shared in-memory store of live-TV state: the channel list with lookups by id and code,
 * the categories plus fixed extra entries, favorites, per-channel watch counts and current EPG
 * entries, a bounded cache of daily program guides, and the program the user is on. setCategories
 * records how many server categories there are and where they start, so buildCategoryChannels
 * should run after it, after setChannels or loadChannels, and after setRecommendList.
 * findProgramAt and the two switch methods share the currentProgram, nextProgram and
 * previousProgram fields. The channel JSON, the category JSON and the last channel id are saved
 * through Prefs so they can be read back in a later session.
 */
package com.dalsanex.dvt4.logic.portal.live;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppState;
import app.util.Prefs;
import app.flags.ConfigFlags;
import app.live.presenter.LivePresenterFactory;
import app.player.config.PlayerConfig;
import app.resources2.StringIds;
import app.live.request.ChannelListRequest;
import app.report.util.Logger2;
import app.ui.util.DateUtils2;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanCurrentEPGInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanCurrentWatchNumber;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanLimitingChannelId;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveRecommendList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanWelcomeLiveRecommendLists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.report.util.Logger2;

public class LiveInfo{
    /**
     * Volatile, so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    public static volatile LiveInfo instance = null;
    public Context context = AppState.application;
    /**
     * Read lazily from Prefs by getLastChannelId and written through by setLastChannelId.
     */
    public String lastChannelId;       // 最近播放！
    public ArrayList<BeanCategory> categories;
    public ArrayList<BeanChannelList> channels;
    public ArrayList<BeanChannelList> favorites;
    /**
     * Keyed by the channel's id field (not channelId); addFavorite and removeFavorite change it
     * and resetFavorites clears it.
     */
    public HashMap<String, BeanChannelList> channelMap;
    /**
     * Positions in channels, rebuilt by setChannels; when two channels share an id, the later
     * position wins.
     */
    public HashMap<String, Integer> channelIndexById = new HashMap<String, Integer>();
    public HashMap<String, Integer> channelIndexByCode = new HashMap<String, Integer>();
    public HashMap<String, BeanCategory> categoryById = new HashMap<String, BeanCategory>();
    /**
     * Category id to channel list, filled by buildCategoryChannels, including the fixed keys
     * "all", "fav" and "rcm".
     */
    public HashMap<String, ArrayList<BeanChannelList>> categoryChannels = new HashMap<String, ArrayList<BeanChannelList>>();

    // access-ordered cache of EPG maps, limited to 30 entries
    public HashMap<String, HashMap<String, ArrayList<BeanEPGInfoList>>> epgCache = new LinkedHashMap<String, HashMap<String, ArrayList<BeanEPGInfoList>>>(10, 0.75f, true) {
        public static final long serialVersionUID = -9154624721816776118L;

        @Override
        public boolean removeEldestEntry(Map.Entry<String, HashMap<String, ArrayList<BeanEPGInfoList>>> eldest) {
            boolean result = false;
            if (this.size() > 30) {
                LiveInfo.this.epgCache.remove(eldest);
                result = true;
            }
            return result;
        }
    };
    /**
     * Last refresh time in milliseconds, keyed by pId and cId joined with no separator.
     */
    public HashMap<String, Long> refreshTimes = new HashMap<String, Long>();
    public ArrayList<BeanLiveRecommendList> recommendList;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static LiveInfo getInstance() {
        if (instance == null) {
            synchronized (LiveInfo.class) {
                if (instance == null) {
                    instance = new LiveInfo();
                }
            }
        }
        return instance;
    }

    public String channelString;

    /**
     * The field is set before sorting, but it is the same list, so it still ends up ascending by
     * the integer value of each url. A url that is not a number throws NumberFormatException.
     * buildCategoryChannels reads each title as a channel id.
     */
    public void setRecommendList(ArrayList<BeanLiveRecommendList> recommendList) {
        this.recommendList = recommendList;
        Collections.sort(recommendList, new Comparator<BeanLiveRecommendList>() {
            @Override
            public int compare(BeanLiveRecommendList lhs, BeanLiveRecommendList rhs) {
                return Integer.valueOf(lhs.getUrl()).intValue() - Integer.valueOf(rhs.getUrl()).intValue();
            }
        });
    }

    public void setLimitingChannelIds(List<BeanLimitingChannelId> limitingChannelIds) {
    }

    /**
     * Rebuilds the map keyed by id; null entries and entries with a null id are skipped, and a
     * repeated id keeps the last one. A null list leaves the map empty.
     */
    public void setWatchNumbers(ArrayList<BeanCurrentWatchNumber> watchNumbers) {
        this.watchNumbers.clear();
        if (watchNumbers != null) {
            for (int i = 0; i < watchNumbers.size(); i++) {
                BeanCurrentWatchNumber watchNumber = watchNumbers.get(i);
                if (watchNumber == null)
                    continue;
                if (watchNumber.id == null)
                    continue;
                this.watchNumbers.put(watchNumber.id, watchNumber);
            }
        }

    }

    public HashMap<String, BeanCurrentWatchNumber> watchNumbers = new HashMap<String, BeanCurrentWatchNumber>();

    public BeanCurrentEPGInfo getCurrentEpgInfo(String channelId) {
        return currentEpgInfos.get(channelId);
    }

    /**
     * Same rebuild as setWatchNumbers: clear first, skip null entries and null ids, and let the
     * last entry win for a repeated id.
     */
    public void setCurrentEpgInfos(ArrayList<BeanCurrentEPGInfo> currentEpgInfos) {
        this.currentEpgInfos.clear();
        if (currentEpgInfos != null) {
            for (int i = 0; i < currentEpgInfos.size(); i++) {
                BeanCurrentEPGInfo epg = currentEpgInfos.get(i);
                if (epg == null)
                    continue;
                if (epg.id == null)
                    continue;
                this.currentEpgInfos.put(epg.id, epg);
            }
        }
    }

    public HashMap<String, BeanCurrentEPGInfo> currentEpgInfos = new HashMap<String, BeanCurrentEPGInfo>();

    public BeanCategory getCategory(String id) {
        return categoryById.get(id);
    }

    /**
     * categoryCount is taken before any fixed entry is added, so it counts server categories only.
     * Putting "all" in front moves them to index 1, so categoryStart becomes 1. fav, range and rcm
     * are added after them, so the index loop in buildCategoryChannels skips them. Example: 4
     * server categories with every option on gives [all, c1..c4, fav, range, rcm], start 1, count
     * 4.
     */
    public void setCategories(ArrayList<BeanCategory> categories) {
        this.categories = categories;
        if (this.categories == null) {
            this.categories = new ArrayList<BeanCategory>();
        }
        categoryCount = this.categories.size();
        if (!PlayerConfig.hideFixedCategories) {
            BeanCategory allData = new BeanCategory();
            allData.id = "all";
            allData.title = context.getString(StringIds.all_channel);
            categoryById.put("all", allData);
            this.categories.add(0, allData);
            categoryStart = 1;
        }
        // "fav" is registered in categoryById even when fixed categories are hidden from the list,
        // and favorites starts again as an empty list.
        if(ConfigFlags.favoriteEnabled) {
            BeanCategory favData = new BeanCategory();
            favData.id = "fav";
            favData.title = context.getString(StringIds.fav_channel);
            categoryById.put("fav", favData);
            if (!PlayerConfig.hideFixedCategories) {
                this.categories.add(favData);
            }
            favorites = new ArrayList<BeanChannelList>();
        }
        if (PlayerConfig.showTopChannels || ConfigFlags.topChannelEnabled) {
            BeanCategory rangeData = new BeanCategory();
            rangeData.id = "range";
            rangeData.title = context.getString(StringIds.top_channel);
            categoryById.put("range", rangeData);
            this.categories.add(rangeData);
            new ArrayList<>();
        }
        if (PlayerConfig.showRecommendCategory && !PlayerConfig.hideFixedCategories) {
            BeanCategory rcmData = new BeanCategory();
            rcmData.id = "rcm";
            rcmData.title = context.getString(StringIds.category_rcm);
            categoryById.put("rcm", rcmData);
            this.categories.add(rcmData);
        }
    }

    /**
     * An unknown id gives null from the map, not 0; 0 comes back only if the map itself is null.
     */
    public Integer getChannelIndex(String channelId) {
        if (channelIndexById != null) {
            return channelIndexById.get(channelId);
        }
        return 0;
    }

    public String currentChannelId;
    public BeanEPGInfoList currentProgram, nextProgram, previousProgram;

    public BeanEPGInfoList getCurrentProgram() {
        return currentProgram;
    }

    /**
     * Builds the yyyyMMdd key from time, takes that day's list from the channel's cached EPG map,
     * and picks the first program whose start <= time < end. Its neighbours are filled from the
     * same day, or from the next or previous day's list at the day's edges. It returns null when
     * there is no map, no list for the day, or no match; in those cases nextProgram and
     * previousProgram keep their old values.
     */
    public BeanEPGInfoList findProgramAt(long time, String channelId) {
        currentChannelId = channelId;
        currentProgram = null;
        long startTime;
        long endTime;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int today = cal.get(Calendar.DAY_OF_YEAR);
        String index_tday = null;
        try {
            index_tday = DateUtils2.format(cal.getTime(), "yyyyMMdd");
        } catch (Exception e) {
            Logger2.tag("LiveInfo").error(e, "Exception");
        }
        HashMap<String, ArrayList<BeanEPGInfoList>> epgMap = LiveInfo.instance.getEpgMap(currentChannelId);
        if (epgMap == null || index_tday == null) return currentProgram;
        ArrayList<BeanEPGInfoList> epgInfoListArr = epgMap.get(index_tday);
        if (epgInfoListArr != null) {
            for (int i = 0; i < epgInfoListArr.size(); i++) {
                BeanEPGInfoList epgInfoList = epgInfoListArr.get(i);
                try {
                    // Both times use the yyyyMMddHHmmss pattern; only NumberFormatException is
                    // caught here, so other exceptions reach the caller.
                    startTime = DateUtils2.parse(epgInfoList.start_time, "yyyyMMddHHmmss").getTime();
                    endTime = DateUtils2.parse(epgInfoList.end_time, "yyyyMMddHHmmss").getTime();
                    // The end is excluded: if one program ends at 20:00 and the next starts then,
                    // a time of 20:00 picks the second one.
                    if (startTime <= time && time < endTime) {
                        currentProgram = epgInfoListArr.get(i);
                        if (i < epgInfoListArr.size() - 1) {
                            nextProgram = epgInfoListArr.get(i + 1);
                        } else {
                            // last program of the day: the next one is the first of the following day
                            cal.set(Calendar.DAY_OF_YEAR, today + 1);
                            try {
                                index_tday = DateUtils2.format(cal.getTime(), "yyyyMMdd");
                            } catch (Exception e) {
                                Logger2.tag("LiveInfo").error(e, "Exception");
                            }
                            nextProgram = null;
                            if (index_tday != null) {
                                ArrayList<BeanEPGInfoList> dayList = epgMap.get(index_tday);
                                if (dayList != null) {
                                    nextProgram = dayList.get(0);
                                }
                            }
                        }
                        if (i > 0) {
                            previousProgram = epgInfoListArr.get(i - 1);
                        } else {
                            // Cleared first so that if formatting fails, the next-day key left
                            // from the branch above is not reused.
                            index_tday = null;
                            // Resets the calendar, because the last-program branch may already
                            // have moved it forward a day.
                            cal.setTimeInMillis(time);
                            cal.add(Calendar.DAY_OF_YEAR, -1);
                            try {
                                index_tday = DateUtils2.format(cal.getTime(), "yyyyMMdd");
                            } catch (Exception e) {
                                Logger2.tag("LiveInfo").error(e, "Exception");
                            }
                            previousProgram = null;
                            if (index_tday != null) {
                                ArrayList<BeanEPGInfoList> dayList = epgMap.get(index_tday);
                                if (dayList != null) {
                                    previousProgram = dayList.get(dayList.size() - 1);
                                }
                            }
                        }
                        // Stops at the first match, so overlapping entries resolve to the earliest
                        // in the list.
                        break;
                    }
                } catch (NumberFormatException e) {
                    Logger2.tag("LiveInfo").error(e, "NumberFormatException");
                }
            }
        }
        return currentProgram;
    }

    public ArrayList<BeanCategory> getCategories() {
        return categories;
    }

    /**
     * A null list leaves the old indices in place; otherwise both index maps are rebuilt from
     * scratch to match the new list.
     */
    public void setChannels(ArrayList<BeanChannelList> channels) {
        this.channels = channels;
        if (this.channels != null) {
            channelIndexById.clear();
            channelIndexByCode.clear();
            for (int i = 0; i < this.channels.size(); i++) {
                BeanChannelList channel = this.channels.get(i);
                channelIndexById.put(channel.channelId, i);
                channelIndexByCode.put(channel.channelCode, i);
            }
        }
    }

    public ArrayList<BeanChannelList> getChannelList() {
        return channels;
    }

    /**
     * Nothing checks for duplicates, so adding the same channel twice puts it in favorites twice.
     */
    public void addFavorite(BeanChannelList favoriteChannel) {
        if (channelMap == null) channelMap = new HashMap<String, BeanChannelList>();
        channelMap.put(favoriteChannel.id, favoriteChannel);

        if (favorites == null) {
            favorites = new ArrayList<BeanChannelList>();
        }
        favorites.add(favoriteChannel);
    }

    /**
     * The map entry goes by id; the list removes the first element equal to the argument.
     */
    public void removeFavorite(BeanChannelList delFavoriteChannel) {
        if (channelMap != null) {
            channelMap.remove(delFavoriteChannel.id);
        }
        if (favorites != null) {
            favorites.remove(delFavoriteChannel);
        }
    }

    public BeanChannelList getChannelById(String channelId) {
        if (channelId == null) return null;
        if (channelIndexById == null) return null;

        Integer index = channelIndexById.get(channelId);
        // The range check returns null for an index that does not fit the current list.
        if (index != null && index >= 0 && index < channels.size()) {
            return channels.get(index);
        }
        return null;
    }
    
    public ArrayList<BeanChannelList> getFavoriteChannels() {
        return favorites;
    }

    public ArrayList<BeanChannelList> getCategoryChannels(String range) {
        return categoryChannels.get(range);
    }

    public void putEpgMap(String programId, HashMap<String, ArrayList<BeanEPGInfoList>> epgMap) {
        epgCache.put(programId, epgMap);
    }

    /**
     * A null or empty id returns null without touching the cache, so it does not change the access
     * order.
     */
    public HashMap<String, ArrayList<BeanEPGInfoList>> getEpgMap(String programId) {
        if (!TextUtils.isEmpty(programId)) {
            return epgCache.get(programId);
        }
        return null;
    }

    public void setWelcomeRecommendLists(ArrayList<BeanWelcomeLiveRecommendLists> recommendLists) {
    }

    /**
     * Parses only when no channels are held. It falls back to the JSON saved by setChannelString
     * and parses it through a ChannelListRequest made by the presenter factory. Any failure,
     * including a null string, is logged and returns null, leaving the fields as they were.
     */
    public ArrayList<BeanChannelList> loadChannels() {
        if (channels == null || channels.size() < 1) {
            if (TextUtils.isEmpty(channelString)) {
                channelString = Prefs.getString3("AllChannelString");
            }
            try {
                JSONObject jsonObject = new JSONObject(channelString);
                Object task = LivePresenterFactory.create().createDataObject(ChannelListRequest.class);
                ChannelListRequest cTask = (ChannelListRequest)task;
                cTask.parse(jsonObject);
                ArrayList<BeanChannelList> channels = cTask.getChannelList();
                setChannels(channels);
            } catch (Exception e) {
                Logger2.tag("LiveInfo").error(e, "Exception");
                return null;
            }
        }
        // Returns the field, which setChannels updated, not the local list used for parsing.
        return channels;
    }


    /**
     * Fills categoryChannels with "all" (the channel list itself), "fav" (the favorites list
     * object), "rcm" and each server category. It returns false when categories or channels are
     * missing, or when categoryStart is past categoryCount.
     */
    public boolean buildCategoryChannels() {
        if (categories == null) return false;
        if (channels == null) return false;
        categoryChannels.put("all", channels);
        if(ConfigFlags.favoriteEnabled) {
            categoryChannels.put("fav", favorites);
        }
        // Recommended channels keep the sorted order of recommendList; titles that match no
        // channel are dropped.
        if (recommendList != null && recommendList.size() > 0) {
            ArrayList<BeanChannelList> rcmChannels = new ArrayList<BeanChannelList>();
            for (BeanLiveRecommendList recommend : recommendList) {
                BeanChannelList channel = getChannelById(recommend.getTitle());
                if (channel != null) {
                    rcmChannels.add(channel);
                }
            }
            categoryChannels.put("rcm", rcmChannels);
        }
        if (categoryStart > categoryCount) return false;
        // Keeps the loop inside the list; setCategories has already added fixed entries, so the
        // clamp matters only if categories was changed afterwards.
        if (categoryCount > categories.size()) categoryCount = categories.size();// can't be bigger
        for (int i = categoryStart; i < categoryStart + categoryCount; i++) {
            String cat = categories.get(i).id;
            // A channel's category field is a bracketed comma list such as "[1,3,5]"; checking
            // with the delimiters makes category "3" match there but not in "[13]".
            String first = "[" + cat + ",";
            String middle = "," + cat + ",";
            String last = "," + cat + "]";
            String single = "[" + cat + "]";
            ArrayList<BeanChannelList> catList = categoryChannels.get(cat);
            // An existing list is cleared and refilled rather than replaced, so callers holding
            // that reference see the new contents.
            if (catList == null) catList = new ArrayList<BeanChannelList>();
            catList.clear();
            for (int k = 0; k < channels.size(); k++) {
                String chCat = channels.get(k).channelCategory;
                if (!TextUtils.isEmpty(chCat)) {
                    if (chCat.contains(first) || chCat.contains(middle) || chCat.contains(last) || chCat.contains(single)) {
                        catList.add(channels.get(k));
                    }
                }
            }
            categoryChannels.put(cat, catList);
            categoryById.put(cat, categories.get(i));
        }
        return true;
    }

    /**
     * Index of the first server category in categories, as set by setCategories; it defaults to 0.
     */
    public int categoryStart;
    public int categoryCount;

    /**
     * Clears the lists in place, so the "fav" entry in categoryChannels, which shares the
     * favorites list, also becomes empty.
     */
    public void resetFavorites() {
        if (favorites == null) {
            favorites = new ArrayList<BeanChannelList>();
        }
        if (channelMap == null) {
            channelMap = new HashMap<String, BeanChannelList>();
        }
        favorites.clear();
        channelMap.clear();
    }

    /**
     * An empty string is ignored; otherwise it is stored under the key that loadChannels reads
     * back.
     */
    public void setChannelString(String cs) {
        if (!TextUtils.isEmpty(cs)) {
            channelString = cs;
            Prefs.putString("AllChannelString", cs);
        }
    }

    public void saveCategoryString(String cs) {
        if (!TextUtils.isEmpty(cs)) {
            Prefs.putString("AllCategoryString", cs);
        }
    }

    /**
     * Cached after the first read; an empty value makes it read Prefs again on each call.
     */
    public String getLastChannelId() {
        if (TextUtils.isEmpty(lastChannelId)) {
            lastChannelId = Prefs.getString3("LastChannelId");
        }
        return lastChannelId;
    }

    public void setLastChannelId(String lastChannelId) {
        this.lastChannelId = lastChannelId;
        Prefs.putString("LastChannelId", this.lastChannelId);
    }

    /**
     * Every call records now as the last refresh, so checking also restarts the ten-minute (600000
     * ms) window. Example: a first call for a key gives true, and a second call five minutes later
     * gives false. Keys are joined with no separator, so "ab"+"c" and "a"+"bc" share one entry.
     */
    public boolean isRefreshDue(String pId, String cId) {
        long currentMillis = new Date().getTime();
        Long lastMillis = refreshTimes.get(pId + cId);
        if (lastMillis == null) lastMillis = 0L;
        refreshTimes.put(pId + cId, currentMillis);
        if (currentMillis - lastMillis > 10 * 60 * 1000) return true;
        return false;
    }

    /**
     * Records now for the key without checking whether a refresh was due.
     */
    public void markRefreshed(String pId, String cId) {
        long currentMillis = new Date().getTime();
        refreshTimes.put(pId + cId, currentMillis);
    }

    /**
     * Runs findProgramAt again at the current program's start, which by the half-open check
     * selects that same program and refreshes its neighbours, then moves to the previous one.
     * currentProgram must not be null beforehand. Afterwards nextProgram and previousProgram still
     * describe the neighbours of the old program.
     */
    public void switchToPreviousProgram(String channelId) {
        currentChannelId = channelId;
        long startTime = DateUtils2.parse(currentProgram.start_time, "yyyyMMddHHmmss").getTime();
        findProgramAt(startTime, channelId);
        currentProgram = previousProgram;
    }
    
    /**
     * The mirror of switchToPreviousProgram: it refreshes the neighbours of the current program,
     * then moves to the next one, which may be the first program of the following day.
     */
    public void switchToNextProgram(String channelId) {
        currentChannelId = channelId;
        long startTime = DateUtils2.parse(currentProgram.start_time, "yyyyMMddHHmmss").getTime();
        findProgramAt(startTime, channelId);
        currentProgram = nextProgram;
    }
}
