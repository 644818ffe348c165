/*
 * Represents one live channel for the player. It finds the channel's current EPG program in
 * LiveInfo's per-date cache and turns it into start, end and duration values. It also builds the
 * JSON that tells a portal how to tune the channel and steps through the channel's candidate play
 * URLs. Server time is stored in bufferedTime by getEndTimeOf and syncPosition, and
 * getTotalDuration (through findEpgAt) fills currentEpg, startTime and endTime; getStartTimeOf
 * reads these, so they must be set first for it to return a position. bitrateIndex starts at -1,
 * so getStatus yields no URL until the index is moved into range.
 */
package app.playback.item;

import android.text.TextUtils;

import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.log.DebugLog;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.player.core.VideoPlayer;
import app.playback.core.PlayerHolder;
import app.playback.portal.BasePlayer;
import app.resources2.StringIds;
import app.util.AppState;
import app.util.Prefs;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;

import app.common.ParseUtil2;
import app.ui.util.DateUtils2;
import app.collection.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LivePlaybackItem extends BasePlayer {

    /** 没有当前EPG时使用的默认时长（秒） */
    public static long cachedDuration;
    /**
     * Start and end of the current EPG program in epoch milliseconds, set by getTotalDuration;
     * each keeps its old value if parsing fails.
     */
    public long startTime;
    public long endTime;
//	当前节目
    public BeanEPGInfoList currentEpg;
//	下一个节目
    public BeanEPGInfoList nextEpg;
    public BeanChannelList channel;
    /**
     * Singleton whose EPG cache findEpgAt reads, keyed first by channel id and then by formatted
     * date.
     */
    public LiveInfo liveInfo = LiveInfo.getInstance();
    /**
     * Position of currentEpg in its day's list; findEpgAt updates it only on a match, so it keeps
     * the previous value when nothing matches.
     */
    public int currentEpgIndex;

    /**
     * Start-time string of the program last seen by getStartTimeOf; a different value marks a
     * program change and sets epgChanged, which isPlaying reports.
     */
    public String lastEpgKey = "";
    public boolean epgChanged = false;
    /**
     * Formatted start and end times of currentEpg, refreshed by getStartTimeOf and returned by
     * getTitle and, in timeline mode, getUrl.
     */
    public String programName;
    public String programTime;

    public LivePlaybackItem(BeanChannelList data) {
        this.currentEpg = null;
        this.nextEpg = null;
        this.currentEpgIndex = 0;
        this.channel = data;
        // -1 means no URL is selected yet, so getStatus returns null until the index is advanced.
        this.bitrateIndex = -1;

        // cachedDuration is static and holds seconds, so config key 42 is read only while it is
        // still zero. A value that does not parse falls back to 14400 seconds, which
        // getTotalDuration turns into 14400000 ms.
        if (cachedDuration == 0L) {
            try {
                cachedDuration = Long.parseLong(AppConfig.getInstance().getConfig("42"));
            } catch (NumberFormatException e) {
                cachedDuration = 14400L;
            }
        }
    }

    @Override
    public long getStartTimeOf(VideoPlayer videoPlayer) {
        // In EPG timeline mode the result is the time elapsed inside the current program:
        // bufferedTime minus startTime. For example, startTime 36000000 and bufferedTime 36900000
        // give 900000 ms, a quarter hour in.
        if (PlayerConfig.epgTimeline) {
            if (currentEpg == null) {
                return 0L;
            }
            programName = DateUtils2.formatTime(currentEpg.startTime, "");
            programTime = DateUtils2.formatTime(currentEpg.endTime, "");

            // A different start string means a new program. getTotalDuration is called only for
            // its side effects, refreshing startTime, endTime and startOffset before the
            // subtraction below.
            if (!currentEpg.startTime.equals(lastEpgKey)) {
                lastEpgKey = currentEpg.startTime;
                epgChanged = true;

                getTotalDuration();
            } else {
                epgChanged = false;
            }

            return bufferedTime - startTime;
        }

        // Without the timeline the position equals the default duration, cachedDuration in ms,
        // e.g. 14400000.
        return getTotalDuration();
    }

    @Override
    public long getEndTimeOf(VideoPlayer videoPlayer) {
        // Returns the server time and also stores it in bufferedTime, which getStartTimeOf and
        // seekTo rely on.
        return bufferedTime = AppConfig.getInstance().getServerTime().getTime();
    }

    /**
     * 根据指定时间，查找对应的EPG
     */
    public BeanEPGInfoList findEpgAt(long time) {
        // currentEpg is cleared first, so an unmatched time, a missing cache or a failed date
        // format yields null; nextEpg and currentEpgIndex are not cleared.
        this.currentEpg = null;

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // The day of year is kept so that neighbouring days can be formed from it; the default
        // lenient Calendar rolls such a value over a year end.
        int doy = c.get(Calendar.DAY_OF_YEAR);

        String date = null;
        try {
            // The formatted date is the key into the per-day map; if formatting fails the date
            // stays null and the method returns null.
            date = DateUtils2.format(c.getTime(), "");
        } catch (Exception e) {
        }

        BeanChannelList channel = this.channel;

        if (channel == null) {
            return null;
        }

        // With no cached EPG for this channel the method returns null and leaves nextEpg
        // untouched.
        HashMap<String, ArrayList<BeanEPGInfoList>> epgCache = liveInfo.getEpgMap(channel.channelId);
        if (epgCache == null) {
            return null;
        }

        if (date == null) {
            return currentEpg;
        }

        ArrayList<BeanEPGInfoList> epgList = epgCache.get(date);
        if (epgList == null) {
            return currentEpg;
        }

        for (int i=0; i < epgList.size(); i++) {
            BeanEPGInfoList epg = epgList.get(i);

            try {
                long started = DateUtils2.parse(epg.startTime, "").getTime();
                long ended = DateUtils2.parse(epg.endTime, "").getTime();

                // Intervals are half-open, so a time equal to one program's end belongs to the
                // next. With programs 10:00–11:00 and 11:00–12:00, a time of 11:00 matches the
                // second.
                if (started <= time && time < ended) {
                    this.currentEpg = epgList.get(i);
                    this.currentEpgIndex = i;

                    // The following program is the next entry in the list. For the day's last
                    // entry it is the first entry of the next day's list, or null when that day is
                    // not cached.
                    if (i < epgList.size()-1) {
                        this.nextEpg = epgList.get(i + 1);
                    } else {
                    	c.set(Calendar.DAY_OF_YEAR, doy + 1);
                    	try {
                    		date = DateUtils2.format(c.getTime(), "");
                    	} catch (Exception e) {
                    	}

                    	this.nextEpg = null;
                        if (date != null) {
                        	ArrayList<BeanEPGInfoList> nextDayList = epgCache.get(date);
                        	if (nextDayList != null) {
                        		this.nextEpg = nextDayList.get(0);
                        	}
                        }
                    }

                    // 前一个节目只做查找，结果不保存
                    BeanEPGInfoList previousEpg = null;
                    if (i > 0) {
                    	previousEpg = epgList.get(i - 1);
                    } else {
                    	c.set(Calendar.DAY_OF_YEAR, doy - 1);

                    	try {
                    		date = DateUtils2.format(c.getTime(), "");
                    	} catch (Exception e) {
                    	}

                        if (date != null) {
                        	ArrayList<BeanEPGInfoList> previousDayList = epgCache.get(date);
                        	if (previousDayList != null) {
                        		previousEpg = previousDayList.get(previousDayList.size() - 1);
                        	}
                        }
                    }

                    // The scan stops at the first match, so overlapping entries resolve to the
                    // earliest one in list order.
                    break;
                }
            } catch (NumberFormatException e) {
                // An entry whose times throw NumberFormatException is skipped and the scan goes
                // on.
                continue;
            }
        }

        return currentEpg;
    }

    /**
     * Builds the tuning command for the portal. For command 1 the appUrl is chosen by the first
     * true flag: preference 300 while playing, then PortalConfig.password for either portal-URL
     * flag, otherwise an empty appUrl. Command 2 adds result fields to parameters instead, and any
     * other command adds neither.
     */
    @Override
    public JSONObject getProgramJson(int command) {
        JSONObject payload2 = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            String url;
            switch (command) {
                case 1:
                	if (PlayerConfig.playing) {
                        url = Prefs.getString3("300");
                        payload.put("appUrl", url);
                    }

                    else if (PlayerConfig.usePortalAppUrl) {
                        url = PortalConfig.password;
                        payload.put("appUrl", url);
                    }
                    else if (PlayerConfig.usePortalAppUrlByDefault) {
                        url = PortalConfig.password;
                        payload.put("appUrl", url);
                    } else {
                        // In service-locator mode the payload also gets msgType 50000, an empty
                        // playMode and a current-time entry joined with StringUtils.getFrameInfo.
                        if (PlayerConfig.serviceLocatorMode) {
	                    	payload.put("appUrl", "");
		                    payload.put("msgType", "50000");
		                    payload.put("playMode", "");
		                    String currTime = String.valueOf(System.currentTimeMillis());
		                    String frameInfo = StringUtils.getFrameInfo();
		                    payload.put("", currTime + "&" + frameInfo);
                        } else {
	                        payload.put("appUrl", "");
                        }
                    }
                    break;
                case 2:
                    payload2.put("result", "1");
                    payload2.put("message", "");
                    payload2.put("", "");
                    break;
            }

            // The channel is described either by its network, transport and service ids or by raw
            // tuning values. channel must be non-null here, because its fields are read outside
            // any null check.
            if (PlayerConfig.serviceLocatorMode) {
                payload2.put("type", "1");
                payload2.put("channelID", channel.channelId);
                payload2.put("channelName", channel.channelName);
                // The concatenation starts from a string, so ids 1, 2 and 3 are joined as 1.2.3
                // rather than added together.
                payload2.put("url", "" + channel.originalNetworkId + "." + channel.transportStreamId + "." + channel.serviceId);
                payload2.put("", channel.originalNetworkId);
                payload2.put("", channel.transportStreamId);
                payload2.put("serviceID", channel.serviceId);
            } else {
                payload2.put("type", "1");
                // Tuning fields are parsed to integers, and a parse failure gives 0.
                payload2.put("tv_freq", ParseUtil2.parseInt(channel.frequency, 0));
                payload2.put("tv_SymbolRate", ParseUtil2.parseInt(channel.symbolRate, 0));
                payload2.put("tv_Modulation", ParseUtil2.parseInt(channel.modulation, 0));
                if (PlayerConfig.iPanelMode) {
                    // The program number comes from the frequency field instead of serviceId only
                    // when this preference is non-empty, contains /8_, is longer than four
                    // characters and ends with iPanel.
                    String playUrl = Prefs.getString3("xmpp.to");
                    // 判断是不是iPanel系统
                    if (!StringUtils.isEmpty(playUrl) && playUrl.contains("/8_") && playUrl.length() > 4 && playUrl.endsWith("iPanel")) {
                        Integer programNumber = ParseUtil2.parseInt(channel.frequency, 0);
                        payload2.put("tv_ProgramNumber", programNumber);
                    } else {
                        payload2.put("tv_ProgramNumber", ParseUtil2.parseInt(channel.serviceId, 0));
                    }
                } else {
                    payload2.put("tv_ProgramNumber", ParseUtil2.parseInt(channel.serviceId, 0));
                }
                payload2.put("tv_VideoPID", ParseUtil2.parseInt(channel.videoPid, 0));
                payload2.put("tv_AudioPID", ParseUtil2.parseInt(channel.audioPid, 0));
            }
            // command is stored as a string, so 1 becomes "1". authorizationId from preference 306
            // is left out in iPanel mode.
            payload.put("command", command + "");
            if (!PlayerConfig.iPanelMode) {
                payload.put("authorizationId", Prefs.getString3("306"));
            }
            payload.put("parameters", payload2);
        } catch (JSONException e) {
            // The error is logged, and the partly built payload is still logged and returned.
            LogWrapper.error(""+e.getMessage());
        }
        Timber.tag("").d(payload.toString());

        return payload;
    }

    /**
     * Uses the same tuning parameters as the non-locator branch of getProgramJson. The iPanel test
     * runs on the payStatus argument instead of a preference, and no authorizationId is added. For
     * command 1 the appUrl is preference 300 while playing, otherwise empty. An empty or null
     * payStatus selects serviceId.
     */
    @Override
    public JSONObject getProgramJsonByName(int command, String payStatus) {
        JSONObject payload2 = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            switch (command) {
                case 1:
					if (PlayerConfig.playing) {
                        payload.put("appUrl", Prefs.getString3("300"));
                    }
                    else {
                        payload.put("appUrl", "");
                    }

                    break;
                case 2:
                    payload2.put("result", "1");
                    payload2.put("message", "");
                    payload2.put("", "");
                    break;
            }
            payload2.put("type", "1");
            payload2.put("tv_freq", ParseUtil2.parseInt(channel.frequency, 0));
            payload2.put("tv_SymbolRate", ParseUtil2.parseInt(channel.symbolRate, 0));
            payload2.put("tv_Modulation", ParseUtil2.parseInt(channel.modulation, 0));
            Integer prgName;
            if (TextUtils.isEmpty(payStatus)) {
                prgName = ParseUtil2.parseInt(channel.serviceId, 0);
            } else {
                if (payStatus.contains("/8_") && payStatus.length() > 4 && payStatus.endsWith("iPanel")) {
                    prgName = ParseUtil2.parseInt(channel.frequency, 0);
                } else {
                    prgName = ParseUtil2.parseInt(channel.serviceId, 0);
                }
            }
            payload2.put("tv_ProgramNumber", prgName);
            payload2.put("tv_VideoPID", ParseUtil2.parseInt(channel.videoPid, 0));
            payload2.put("tv_AudioPID", ParseUtil2.parseInt(channel.audioPid, 0));
            payload.put("command", command + "");
            payload.put("parameters", payload2);
        } catch (JSONException e) {
			LogWrapper.error(""+e.getMessage());
        }
        Timber.tag("").d(payload.toString());

        return payload;
    }

    /**
     * After the base class stores the bitrate, the URL list is reselected for it and bitrateIndex
     * is set from the player state. It becomes 0 when PlayerHolder's state is not 3; otherwise it
     * is one less than the matched index, or -1 with no match. A match at 2 gives 1.
     */
    @Override
    public void setDefaultBitrate(int bitrate) {
        super.setDefaultBitrate(bitrate);

        // The match uses the new bitrate and bufferedTime; channel.privateUrl must be non-null
        // here.
        int index = channel.privateUrl.matchUrlIndex(bitrate, bufferedTime);
        this.args = channel.privateUrl.selectUrls(PlayerConfig.urlFilter, bitrate);

        if (PlayerHolder.getInstance().getPlayerState() != 3) {
            bitrateIndex = 0;
        } else if (index != -1) {
            bitrateIndex = (index -1);
        } else {
            bitrateIndex = -1;
        }
    }

    @Override
    public int getCurrentPosition3() {
        return 1;
    }

    /**
     * Reports the current program's start time in epoch ms, not a playback offset.
     */
    @Override
    public long getLastPosition() {
        return startTime;
    }

    /**
     * 得到用于播放的URL
     */
    @Override
    public String getStatus() {
    	// When no earlier call has set args, the URL list is chosen here with the stored default
    	// bitrate.
    	if (this.args == null) {
    		this.args = channel.privateUrl.selectUrls(PlayerConfig.urlFilter, getDefaultBitrate());
    	}

    	// An index outside 0 to length-1, including the initial -1, yields null.
    	if (this.args != null && bitrateIndex < args.length && bitrateIndex > -1) {
    		return this.args[bitrateIndex];
    	}

        return null;
    }

    public BeanChannelList getChannel()
    {
        return this.channel;
    }

    @Override
    public long getTotalDuration()
    {
        // The EPG match is refreshed with the device clock, not the server time used elsewhere.
        // With no program found, startOffset is cachedDuration in ms, or 14400000 if the cache
        // holds 0.
        if (PlayerConfig.epgTimeline) {
            findEpgAt(System.currentTimeMillis());

            if (currentEpg == null) {
                return startOffset = (cachedDuration == 0L ? 14400000L : cachedDuration * 1000L);
            }

            try {
                // A parse failure is logged and the previous value is kept.
                startTime = (DateUtils2.parse(currentEpg.startTime,"").getTime());
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                endTime = (DateUtils2.parse(currentEpg.endTime,"").getTime());
            } catch (Exception e) {
                Timber.e(e);
            }

            // The duration is the program length; 10:00 to 11:30 gives 5400000 ms.
            startOffset = endTime - startTime;
            DebugLog.logErrorTagged("", "LiveDTO mDuration:" + startOffset + ", mEPGEndTime:" + endTime + ", mEPGStartTime:" + startTime);
        } else {
            startOffset = (cachedDuration == 0L ? 14400000L : cachedDuration * 1000L);
        }

        return startOffset;
    }

    @Override
    public boolean seekTo(VideoPlayer videoPlayer, long position) {
        // Positions are absolute epoch ms. Only times before the stored server time can be
        // replayed, and the present or future is refused with false.
        if (position >= bufferedTime) return false;

        // Seeking back replaces this item in PlayerHolder with a time-shift item for the same
        // channel, starting at position, with its URL index reset to -1.
        BasePlayer mediaItem = new TimeShiftInfo(this.channel, position);
        mediaItem.bitrateIndex = -1;
        PlayerHolder.getInstance().setPlayer(mediaItem);

        return true;
    }

    /**
     * Returns the current program's end time, not the bufferedTime field.
     */
    @Override
    public long getBufferedTime()
    {
        return this.endTime;
    }

    public BeanEPGInfoList getCurrentEpg()
    {
        return this.currentEpg;
    }

    public int getCurrentEpgIndex()
    {
        return this.currentEpgIndex;
    }

    @Override
    public String getTitle()
    {
        return this.programName;
    }

    @Override
    public String getUrl()
    {
        // Subtitle text: the formatted program end time in timeline mode, today's date when
        // showLiveDate is set, otherwise the localized live label.
        if (PlayerConfig.epgTimeline) {
            return programTime;
        } else if (PlayerConfig.showLiveDate) {
            return DateUtils2.formatDate(System.currentTimeMillis());
        } else {
            return AppState.application.getString(StringIds.dto_type_live);
        }
    }

    /**
     * 返回服务器的参考时间
     */
    public long getCurrentTime() {
		// Reads the server clock without storing it, unlike getEndTimeOf.
		return AppConfig.getInstance().getServerTime().getTime();
	}

    /**
     * 是否还有下一个播放URL
     */
    public boolean hasNextUrl() {
        BeanChannelList channel = this.channel;

        if (channel != null) {
            DPrivateUrl privateUrl = channel.privateUrl;
            if (privateUrl != null) {
                // The URL list is reselected on each call, then the method reports whether
                // bitrateIndex plus one stays inside it. With three URLs, -1, 0 and 1 give true
                // and 2 gives false. A null channel or privateUrl gives false.
                this.args = privateUrl.selectUrls(PlayerConfig.urlFilter, getDefaultBitrate());
                if (this.args != null && bitrateIndex < this.args.length-1) {
                    return true;
                }
            }
        }

        return false;
    }

    public void advanceUrlIndex() {
        // There is no bounds check here; hasNextUrl tells whether the incremented index will be
        // valid for getStatus.
        bitrateIndex++;
    }

    public void onPositionChanged(VideoPlayer videoPlayer, long position) {

    }

    @Override
    public void startPlayback(VideoPlayer videoPlayer) {

    }

    @Override
    public void stopPlayback(VideoPlayer videoPlayer) {
        // Stopping refreshes bufferedTime from the server clock, in timeline mode only.
        syncPosition((PositionSource) null);
    }

    @Override
    public boolean isPlaying() {
        // getStartTimeOf sets this when the program start changes and clears it on its next call
        // that sees the same program.
        return epgChanged;
    }

    public void syncPosition(PositionSource positionSource) {
        // Outside timeline mode bufferedTime is left unchanged.
        if (!PlayerConfig.epgTimeline) {
            return;
        }

        bufferedTime = AppConfig.getInstance().getServerTime().getTime();
    }

    public interface PositionSource {
        long getCurrentPosition();
    }
}
