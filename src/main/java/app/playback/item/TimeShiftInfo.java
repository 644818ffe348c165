/*
 * Models time-shifted playback of a live channel, where the moment being played lags the server
 * clock by offset milliseconds. The constructor derives offset from a requested start time and
 * clamps it into the shift window duration2. startPlayback, seekTo and the position getters then
 * turn offset into player seek targets and progress values. Most methods have two modes: with
 * PlayerConfig.epgTimeline set, the window and positions come from the EPG programme containing
 * the shifted time; otherwise they come from the player's duration or cachedDuration. The url list
 * args is reloaded from the channel's timeshift urls, falling back to its private urls, and is
 * indexed by bitrateIndex.
 */
package app.playback.item;

import android.text.TextUtils;

import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;

import app.common.ChannelNumberUtils;
import app.ui.util.DateUtils2;
import app.collection.StringUtils;
import app.config3.AppConfig;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.player.core.VideoPlayer;
import app.playback.core.PlayerHolder;
import app.playback.portal.BasePlayer;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.util.Prefs;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeShiftInfo extends LivePlaybackItem {
    /**
     * Length of the seekable time-shift window in milliseconds; a seek at or beyond it switches to
     * live playback.
     */
    public long duration2;
    /**
     * Milliseconds the playing moment lags behind server time; volatile, so a write from seekTo is
     * seen by threads calling getNowOffsetTime.
     */
    public volatile long offset;

    /**
     * HH:mm:ss labels of the current programme, filled only by getStartTimeOf in EPG timeline mode
     * and null before that.
     */
    public String startTimeText;
    public String endTimeText;

    /**
     * Absolute start and end of the current EPG programme, refreshed by getTotalDuration and
     * getCurrentEpg in EPG timeline mode; a failed parse keeps the previous value.
     */
    public long startMillis;
    public long endMillis;
    /**
     * Last shifted absolute time stored by getCurrentTime or getEndTimeOf in EPG timeline mode.
     */
    public long playPosition = 0;
    public AppConfig timeManager = AppConfig.getInstance();
    /**
     * Absolute time the shifted playback refers to; moved together with offset whenever the
     * constructor clamps offset.
     */
    public long referenceStart;

    public TimeShiftInfo(BeanChannelList channel, long referenceStart) {
        super(channel);
        timeManager = AppConfig.getInstance();
        this.referenceStart = referenceStart;
        // offset must be set before duration2, because getTotalDuration in EPG timeline mode looks
        // up the programme at server time minus offset.
        offset = timeManager.getServerTime().getTime() - this.referenceStart;
        // In EPG timeline mode the window is the current programme's length, and startOffset
        // receives it too; otherwise a nonzero startOffset is used, else cachedDuration times
        // 1000.
        duration2 = PlayerConfig.epgTimeline ? (startOffset = getTotalDuration()) : (
                startOffset != 0 ? startOffset : cachedDuration * 1000L);
        // The lag is held at 10000 ms or more: a start 3000 ms ago becomes 10000 ms ago, and
        // referenceStart is moved to match.
        if (offset < 10000L) {
            offset = 10000L;
            this.referenceStart = timeManager.getServerTime().getTime() - 10000L;
        }
        // Applied after the lower bound, so the window wins: with duration2 7200000 and a
        // requested lag of 9000000, offset becomes 7200000; a window under 10000 ms also pulls
        // offset below the floor.
        if (offset > duration2) {
            offset = duration2;
            this.referenceStart = timeManager.getServerTime().getTime() - duration2;
        }
        // -1 means no url from args is chosen yet; hasNextUrl treats it as a position before the
        // first url.
        bitrateIndex = -1;
    }

    /**
     * @param epg nullable
     */
    public TimeShiftInfo(BeanChannelList channel, BeanEPGInfoList epg) {
        this(channel, epgStartMillis(epg));
    }

    /**
     * Turns an EPG entry's yyyyMMddHHmmss start into epoch milliseconds. A null entry, a null
     * start, or a parse result of 0 falls back to current server time, which the constructor then
     * clamps to a 10000 ms lag.
     */
    public static long epgStartMillis(BeanEPGInfoList epg) {
        long startMille = 0;
        if (epg != null && epg.startTime != null) {
            startMille = DateUtils2.parseDate(epg.startTime, "yyyyMMddHHmmss").getTime();
        }
        if (startMille == 0) {
            startMille = AppConfig.getInstance().getServerTime().getTime();
        }
        return startMille;
    }

    /**
     * Returns playback progress. In EPG mode it is shifted time minus programme start: shifted
     * 20:15:00 in a programme starting 20:00:00 gives 900000. For a playlist url it is
     * cachedDuration times 1000 minus offset. Otherwise the window is refreshed from the player
     * and the result is duration2 minus offset, e.g. 3600000 - 600000 = 3000000. The local named
     * duration holds the amount subtracted, not a length.
     */
    @Override
    public long getStartTimeOf(VideoPlayer player) {
        long startPosition = 0, duration = 0;
        if (PlayerConfig.epgTimeline) {
            // Called for its side effect of storing the shifted time into playPosition.
            getCurrentTime();
            if (currentEpg != null) {
                startTimeText   = DateUtils2.formatTime(currentEpg.startTime, "HH:mm:ss");
                endTimeText     = DateUtils2.formatTime(currentEpg.endTime, "HH:mm:ss");
            }
            startPosition   = playPosition;
            duration        = startMillis;
        } else {
            if (PlayerConfig.isPlaylistUrl(args[bitrateIndex])) {
                duration = cachedDuration * 1000L - offset;
                startPosition = 0;
                return duration - startPosition;
            } else {
                if (player != null) {
                    // A player duration of 0 selects the cachedDuration fallback on the next line.
                    startOffset = player.getDuration();
                }
                duration2 = (startOffset == 0 ? cachedDuration * 1000L : startOffset);
                startPosition   = duration2;
                duration        = offset;
            }
        }

        return startPosition - duration;
    }

    /**
     * Builds the command message: command 1 adds appUrl, and command 2 adds result, message and
     * caCardNo to parameters. Service locator mode describes the channel by its
     * onId.tsId.serviceId dvb triplet; otherwise it uses tuning parameters and a program number.
     * Both carry absoluteTime, the shifted time. A JSONException stops building, and the partly
     * filled result is still returned.
     */
    @Override public JSONObject getProgramJson(int command) {
        JSONObject result = new JSONObject();
        JSONObject programInfo = new JSONObject();
        try {
            if (command == 1) {
                if (PlayerConfig.playing) {
                    result.put("appUrl", Prefs.getString("301"));
                } else if (PlayerConfig.serviceLocatorMode) {
                    result.put("appUrl", "");
                    result.put("msgType", "50000");
                    result.put("playMode", "dvb");
                    result.put("SYN", System.currentTimeMillis() + "&" + StringUtils.randomToken());
                } else {
                    result.put("appUrl", "");
                }
            } else if (command == 2) {
                programInfo.put("result", "1");
                programInfo.put("message", "");
                programInfo.put("caCardNo", DeviceUtils2.getSerialNumber(AppState.application));
            }

            if (PlayerConfig.serviceLocatorMode) {
                programInfo.put("type", "5");
                programInfo.put("channelName", channel.channelName);
                programInfo.put("url", "dvb://" + channel.onId + "." + channel.tsId + "." + channel.serviceId);
                programInfo.put("onID", channel.onId);
                programInfo.put("tsID", channel.tsId);
                programInfo.put("serviceID", channel.serviceId);

                programInfo.put("absoluteTime", DateUtils2.formatDate(new Date(getNowOffsetTime()), "yyyyMMddHHmmss"));
            } else {
                programInfo.put("type", "5");
                programInfo.put("tv_freq", channel.frequency);
                programInfo.put("tv_SymbolRate", channel.symbolRate);
                programInfo.put("tv_Modulation", channel.modulation);
                if (PlayerConfig.xmppMode) {
                    // The program number comes from the channel frequency only when the xmpp.to
                    // preference contains /8_ and ends with iPanel; an empty preference or any
                    // other value uses serviceId.
                    String to = Prefs.getString("xmpp.to");
                    String frequencyOrId;
                    if (StringUtils.isEmpty(to)) {
                        frequencyOrId = ChannelNumberUtils.toNumber(channel.serviceId, 0);
                    } else {
                        if (to.contains("/8_") && to.length() > 4 && to.endsWith("iPanel")) {
                            frequencyOrId = ChannelNumberUtils.toNumber(channel.frequency, 0);
                        } else {
                            frequencyOrId = ChannelNumberUtils.toNumber(channel.serviceId, 0);
                        }
                    }
                    programInfo.put("tv_ProgramNumber", frequencyOrId);
                    // startTime is the window start measured back from the device clock; a
                    // negative result is written as epoch time 0.
                    long start = System.currentTimeMillis() - duration2;
                    if (start < 0) {
                        programInfo.put("startTime", DateUtils2.formatDate(new Date(0), "yyyyMMddHHmmss"));
                    } else {
                        programInfo.put("startTime", DateUtils2.formatDate(new Date(start), "yyyyMMddHHmmss"));
                    }
                    programInfo.put("url", getName());
                } else {
                    programInfo.put("tv_ProgramNumber", ChannelNumberUtils.toNumber(channel.serviceId, 0));
                }
                if (PlayerConfig.sendChannelId) {
                    // Must stay after tv_ProgramNumber is put, since getString throws
                    // JSONException when the key is absent.
                    programInfo.put("tv_ChannelID", programInfo.getString("tv_ProgramNumber"));
                }
                programInfo.put("tv_VideoPID", channel.videoPid);
                programInfo.put("tv_AudioPID", channel.audioPid);

                programInfo.put("absoluteTime", DateUtils2.formatDate(new Date(getNowOffsetTime()), "yyyyMMddHHmmss"));
            }
            programInfo.put("channelID", channel.channelId);
            result.put("command", String.valueOf(command));
            if (!PlayerConfig.xmppMode) {
                result.put("authorizationId", Prefs.getString("306"));
            }
            result.put("parameters", programInfo);
        } catch (JSONException e) {
            LogWrapper.error("TimeShiftDto:" + e.getMessage());
        }
        Timber.tag("TimeShiftDTO").d(result.toString());
        return result;
    }

    /**
     * Same layout as the non-service-locator xmpp branch of getProgramJson. The
     * frequency-or-serviceId choice tests the uri argument instead of the xmpp.to preference, and
     * channelID and authorizationId are not added.
     */
    @Override public JSONObject getProgramJsonByName(int command, String uri) {
        JSONObject result = new JSONObject();
        JSONObject programInfo = new JSONObject();
        try {
            if (command == 1) {
                if (PlayerConfig.playing) {
                    result.put("appUrl", Prefs.getString("301"));
                } else {
                    result.put("appUrl", "");
                }
            } else if (command == 2) {
                programInfo.put("result", "1");
                programInfo.put("message", "");
                programInfo.put("caCardNo", DeviceUtils2.getSerialNumber(AppState.application));
            }
            programInfo.put("type", "5");
            programInfo.put("tv_freq", channel.frequency);
            programInfo.put("tv_SymbolRate", channel.symbolRate);
            programInfo.put("tv_Modulation", channel.modulation);
            String frequencyOrId;
            if (TextUtils.isEmpty(uri)) {
                frequencyOrId = ChannelNumberUtils.toNumber(channel.serviceId, 0);
            } else {
                if (uri.contains("/8_") && uri.length() > 4 && uri.endsWith("iPanel")) {
                    frequencyOrId = ChannelNumberUtils.toNumber(channel.frequency, 0);
                } else {
                    frequencyOrId = ChannelNumberUtils.toNumber(channel.serviceId, 0);
                }
            }
            programInfo.put("tv_ProgramNumber", frequencyOrId);
            long start = System.currentTimeMillis() - duration2;
            if (start < 0) {
                programInfo.put("startTime", DateUtils2.formatDate(new Date(0), "yyyyMMddHHmmss"));
            } else {
                programInfo.put("startTime", DateUtils2.formatDate(new Date(start), "yyyyMMddHHmmss"));
            }

            programInfo.put("url", getName());
            programInfo.put("tv_VideoPID", channel.videoPid);
            programInfo.put("tv_AudioPID", channel.audioPid);
            programInfo.put("absoluteTime", DateUtils2.formatDate(new Date(getNowOffsetTime()), "yyyyMMddHHmmss"));
            result.put("command", String.valueOf(command));
            result.put("parameters", programInfo);
        } catch (JSONException e) {
            LogWrapper.error("TimeShiftDto:" + e.getMessage());
        }
        Timber.tag("TimeShiftDTO").d(result.toString());
        return result;
    }

    /**
     * Seeks the player to the shifted moment. In EPG mode referenceStart becomes the shifted time,
     * and the seek target is its distance from programme start. Otherwise the window comes from
     * the player, falling back to cachedDuration times 1000, and the target is window minus
     * offset. Playlist urls get no seek.
     */
    @Override
    public void startPlayback(VideoPlayer player) {
        if (PlayerConfig.epgTimeline) {
            duration2 = startOffset  = getTotalDuration();
            if (!PlayerConfig.isPlaylistUrl(args[bitrateIndex])) {
                referenceStart = AppConfig.getInstance().getServerTime().getTime() - offset;
                long position = referenceStart - startMillis;
                onPositionChanged(player, position);
            }
        } else {
            // The first assignment reads the player; the second replaces a 0 result with the
            // cached fallback, leaving both fields equal.
            duration2 = startOffset  = player.getDuration();
            duration2 = startOffset  = (startOffset == 0 ? cachedDuration * 1000L : startOffset);
            if (!PlayerConfig.isPlaylistUrl(args[bitrateIndex])) {
                onPositionChanged(player, startOffset - offset);
            }
        }
    }

    @Override public void stopPlayback(VideoPlayer player) {
        //DO NOTHING;
    }

    @Override public void onPositionChanged(VideoPlayer player, long position) {
        player.seekTo(position);
    }

    /**
     * Maps a position inside the window to a new lag, offset = duration2 - position, then seeks to
     * startOffset - offset. With duration2 and startOffset 3600000 and position 3000000, offset
     * becomes 600000 and the player seeks to 3000000. Returns true when it swaps to live or resets
     * the url index instead of seeking.
     */
    @Override public boolean seekTo(VideoPlayer player, long position) {
        // Reaching the window end hands playback to a plain live item for the same channel through
        // PlayerHolder.
        if (position >= duration2) {
            //内容转为 直播
            BasePlayer playerInfo = new LivePlaybackItem(this.channel);
            playerInfo.bitrateIndex = -1;
            PlayerHolder.getInstance().setPlayer(playerInfo);
            return true;
        }
        if (position <=0) {
            position = 0;
        }
        // For playlist urls the position is not applied; only bitrateIndex is reset to -1.
        if (PlayerConfig.isPlaylistUrl(args[bitrateIndex])) {
            bitrateIndex = -1;
            return true;
        }
        offset = (duration2 - position);
        player.seekTo(startOffset - offset);
        return false;
    }

    /**
     * In EPG mode this returns an absolute shifted time, not a length, and stores it in
     * playPosition; otherwise it returns progress within the window.
     */
    @Override public long getEndTimeOf(VideoPlayer player) {
        if (PlayerConfig.epgTimeline) {
            playPosition = getNowOffsetTime();
            return playPosition;
        }
        if (PlayerConfig.isPlaylistUrl(args[bitrateIndex])) {
            return cachedDuration * 1000L - offset;
        }
        return duration2 - offset;
    }

    /**
     * In EPG mode the total is the length of the programme at the shifted time, and startOffset is
     * updated as a side effect; parse failures leave startMillis or endMillis unchanged. Otherwise
     * a playlist url gives cachedDuration times 1000 and any other url gives duration2; when
     * bitrateIndex is outside args, PlayerConfig.isPlaylistUrl(null) decides.
     */
    @Override public long getTotalDuration() {
        if (PlayerConfig.epgTimeline) {
            long now = getNowOffsetTime();
            //获取当前播放的节目
            findEpgAt(now);
            try {
                startMillis = DateUtils2.parseDate(currentEpg.startTime, "yyyyMMddHHmmss").getTime();
            } catch (Exception e) {
                Timber.e(e);
            }
            try {
                endMillis   = DateUtils2.parseDate(currentEpg.endTime,   "yyyyMMddHHmmss").getTime();
            } catch (Exception e) {
                Timber.e(e);
            }
            startOffset = endMillis - startMillis;
            return startOffset;
        }

        if (args != null && args.length - 1 >= bitrateIndex && bitrateIndex >= 0) {
            if (PlayerConfig.isPlaylistUrl(args[bitrateIndex]))
                return cachedDuration * 1000L;
            else
                return duration2;
        } else if (PlayerConfig.isPlaylistUrl(null)) {
            return cachedDuration * 1000L;
        } else {
            return duration2;
        }
    }

    /**
     * Adds offset to the parent's check, so two time-shift items of the same channel differ when
     * their lags differ; hashCode folds in the same field.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TimeShiftInfo.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TimeShiftInfo that = (TimeShiftInfo) o;

        if (offset != that.offset) return false;

        return true;
    }

    @Override public int hashCode() {
        int result = super.hashCode();
        // Folds the high 32 bits of offset into the low ones, the same mixing Long.hashCode uses.
        result = 31 * result + (int) (offset ^ (offset >>> 32));
        return result;
    }

    /**
     * Returns display text: the programme end label in EPG mode, the device clock when
     * useCurrentTime is set, otherwise offset as formatted by DateUtils2.formatOffset.
     */
    @Override public String getUrl() {
        return PlayerConfig.epgTimeline    ? endTimeText
                : PlayerConfig.useCurrentTime ? DateUtils2.formatClock(System.currentTimeMillis()) : DateUtils2.formatOffset(offset);
    }

    @Override public String getTitle() {
        return startTimeText;
    }

    @Override public int getCurrentPosition3() {
        return 2;
    }

    /**
     * Reloads args on every call, trying timeshift urls first and private urls when those throw or
     * return null. Returns the url at bitrateIndex, or null when the list is missing or the index
     * is past its end.
     */
    @Override
    public String getStatus() {
        try {
            args = channel.timeshiftUrl.selectUrls(PlayerConfig.urlFilter, getDefaultBitrate());
        } catch (Exception e) {
            args = null;
        }
        if (args == null)
            args = channel.privateUrl.selectUrls(PlayerConfig.urlFilter, getDefaultBitrate());

        return (args != null && bitrateIndex < args.length) ? args[bitrateIndex] : null;
    }

    /**
     * Both this getter and getLastPosition refresh the programme bounds first. In EPG mode they
     * return the current programme's end and start; in other modes those fields are not touched
     * here and keep their last values.
     */
    @Override public long getBufferedTime() {
        getTotalDuration();
        return endMillis;
    }

    @Override public long getLastPosition() {
        getTotalDuration();
        return startMillis;
    }

    /**
     * Looks up the channel's EPG list for the shifted date and picks the entry whose bounds
     * strictly contain the shifted time. With overlapping entries the last match wins, and a time
     * equal to a boundary matches none. A missing map or day list, or no match, returns the
     * previously stored currentEpg.
     */
    @Override public BeanEPGInfoList getCurrentEpg() {
        HashMap<String, ArrayList<BeanEPGInfoList>> epgMap =
                this.channel != null && this.channel.channelId != null ? LiveInfo.getInstance().getEpgMap(this.channel.channelId) : null;
        if (epgMap == null)
            return this.currentEpg;

        ArrayList<BeanEPGInfoList> epgList = epgMap.get(getCurrentDateString());
        if (epgList == null) {
            return this.currentEpg;
        }

        for (BeanEPGInfoList epg : epgList) {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                // An unparsable start or end skips only that entry; the ParseException is logged.
                long startTime = fmt.parse(epg.startTime).getTime();
                long endTime   = fmt.parse(epg.endTime).getTime();

                long now = getNowOffsetTime();
                if (now > startTime && now < endTime) {
                    this.currentEpg = epg;
                }
            } catch (ParseException e) {
                Timber.e(e);
            }
        }
        //setting programe time
        if (PlayerConfig.epgTimeline) {
            // Same bound refresh as getTotalDuration; a null currentEpg makes both parses throw
            // inside the try, and the old values stay.
            try {
                startMillis = DateUtils2.parseDate(currentEpg.startTime, "yyyyMMddHHmmss").getTime();
            } catch (Exception e) {
                Timber.e(e);
            }
            try {
                endMillis   = DateUtils2.parseDate(currentEpg.endTime,   "yyyyMMddHHmmss").getTime();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return currentEpg;
    }

    /**
     * Returns the shifted time; in EPG mode it is also cached in playPosition for getStartTimeOf.
     */
    @Override public long getCurrentTime() {
        if (PlayerConfig.epgTimeline) {
            playPosition = getNowOffsetTime();
            return playPosition;
        }
        return getNowOffsetTime();
    }

    /**
     * Reloads args like getStatus, where a null timeshiftUrl throws inside the try and falls back
     * to privateUrl. Reports whether another url follows bitrateIndex: with three urls, indices
     * -1, 0 and 1 give true and 2 gives false.
     */
    @Override public boolean hasNextUrl() {
        if (this.channel == null || (this.channel.timeshiftUrl == null && this.channel.privateUrl == null)) {
            return false;
        }
        try {
            args = this.channel.timeshiftUrl.selectUrls(PlayerConfig.urlFilter, getDefaultBitrate());
        } catch (Exception e) {
            args = null;
        }
        if (args == null)
            args = this.channel.privateUrl.selectUrls(PlayerConfig.urlFilter, getDefaultBitrate());

        return args != null && bitrateIndex < args.length - 1 && bitrateIndex > -2;
    }

    /**
     * Reloads args for the new bitrate and picks the start index. The match is looked up using the
     * old bitrateIndex and the shifted time, and playlist urls use 0. Unless the player state is
     * 3, the index becomes 0; in state 3 it is one before the match, or -1 with no match.
     */
    @Override
    public void setDefaultBitrate(int defaultBitrate) {
        super.setDefaultBitrate(defaultBitrate);

        try {
            args = channel.timeshiftUrl.selectUrls(PlayerConfig.urlFilter, defaultBitrate);
        } catch (Exception e) {
            args = null;
        }
        if (args == null)
            args = channel.privateUrl.selectUrls(PlayerConfig.urlFilter, defaultBitrate);

        int index = !PlayerConfig.isPlaylistUrl(args[bitrateIndex]) ? channel.timeshiftUrl.matchUrlIndex(defaultBitrate, getNowOffsetTime()) : 0;
        if (PlayerHolder.getInstance().getPlayerState() != 3) {
            bitrateIndex = 0;
        } else {
            bitrateIndex = index != -1 ? index - 1 : -1;
        }
    }

    @Override public void advanceUrlIndex() {
        super.advanceUrlIndex();
    }

    /**
     * Absolute moment being played: server time minus the lag, so server 12:00:00 with offset
     * 600000 gives 11:50:00.
     */
    public long getNowOffsetTime() {
        return AppConfig.getInstance().getServerTime().getTime() - offset;
    }

    /**
     * yyyyMMdd of the shifted time, the key into the channel's EPG map; a lag reaching back past
     * midnight selects the previous day's list.
     */
    public String getCurrentDateString() {
        return DateUtils2.formatDate(new Date(getNowOffsetTime()), "yyyyMMdd");
    }

    public long getOffset() {
        return offset;
    }
}
