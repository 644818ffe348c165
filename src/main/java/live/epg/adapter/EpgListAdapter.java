/*
 * Renders one channel's program guide for a chosen date as list rows, each showing the start time,
 * the program name and one action icon. setChannelEpgs loads the rows and sets playMode,
 * applyWindowStyle sets colors and icon sizes, and setPlayingEpg and setRemindMap supply the state
 * that getView reads. Each call to getView works out the row's icon from the current time, the
 * static time-shift length, PlayerConfig.isLookbackPlaying and the reminder map. Tapping any part
 * of a row hands its BeanEPGInfoList to the callback and then redraws the list.
 */
package live.epg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.ui.util.DateUtils2;
import app.config3.AppConfig;
import app.epg.callback.EpgCallback;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.report.util.Logger2;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.player.config.PlayerConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class EpgListAdapter extends BaseAdapter {
    public int playMode = 0; // <0: look back icons, 0: icons decided by the current time, >0: reminder icons

    /**
     * Receives the tapped program from itemClickListener; while it is null, taps do nothing and
     * the list is not redrawn.
     */
    public EpgCallback      callback;
    public LayoutInflater   inflater;
    public List<BeanEPGInfoList> epgList;

    public String channelId; // channel ID
    public boolean flag;
    /**
     * These three colors stay 0 until applyWindowStyle is called, and getView sets them on every
     * row.
     */
    public int nameTextColor = 0;
    public int timeTextColor = 0;
    public int playingTextColor = 0;

    /**
     * Each icon comes as a pair: the plain resource is for other rows, and the Alt resource is for
     * the row whose start time equals playingStartTime or, for schedule icons, for a program that
     * has a reminder.
     */
    public int playIconRes = DrawableIds.player_play_smallwindow_epg;
    public int playIconAltRes = DrawableIds.player_play_smallwindow_epg_2;
    public int lookbackIconRes = DrawableIds.player_lookback_smallwindow_epg;
    public int lookbackIconAltRes = DrawableIds.player_lookback_smallwindow_epg_2;
    public int scheduleIconRes = DrawableIds.player_schedule_smallwindow_epg;
    public int scheduleIconAltRes = DrawableIds.player_schedule_smallwindow_epg_2;
    public int timeshiftIconRes = DrawableIds.player_timeshift_smallwindow_epg;
    public int timeshiftIconAltRes = DrawableIds.player_timeshift_smallwindow_epg_2;

    /**
     * Only findPlayingIndex reads this, and only while a look back is playing.
     */
    public int selectedPosition = 0;
    public BeanEPGInfoList playingEpg; //epg for program in playing
    /**
     * Static, so every adapter shares it, and each new instance overwrites it from config.
     * formatShiftedTime and getView read it, and a value of 0 or less turns off the time-shift
     * icon.
     */
    public static int timeShiftSeconds = 4 * 3600; // time shift length in seconds

    /**
     * A missing or non-numeric config value makes parseInt throw NumberFormatException, and the
     * length then falls back to 4 * 3600 = 14400 seconds.
     */
    public EpgListAdapter(Context context, EpgCallback callback, LifecycleProvider<ActivityEvent> component) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        try {
            timeShiftSeconds = Integer.parseInt(AppConfig.getInstance().getConfig("42"));
        } catch (NumberFormatException e) {
            timeShiftSeconds = 4 * 3600;
        }
    }

    /**
     * Formats the moment timeShiftSeconds before now. With 14400 seconds, the result is the
     * wall-clock time four hours ago, in "yyyyMMddHHmmss" when no format is given.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatShiftedTime(String dateFormat) {

        DateFormat df = new SimpleDateFormat(TextUtils.isEmpty(dateFormat) ? "yyyyMMddHHmmss" : dateFormat);
        Date date = new Date(System.currentTimeMillis() - timeShiftSeconds * 1000);
        return df.format(date);
    }

    /**
     * During a look back, returns selectedPosition if it lies inside the list. Otherwise, when
     * playMode is 0, returns the first program with start <= now <= end. In every other case,
     * including a null list or no match, it returns 0.
     */
    public int findPlayingIndex() {
        if (epgList == null) {
            return 0;
        }
        int size = epgList.size();
        for (int i = 0; i < size; i++) {
            BeanEPGInfoList data = epgList.get(i);
            if (PlayerConfig.isLookbackPlaying) {
                if (selectedPosition == i) {
                    return i;
                }
            } else {
                if (playMode == 0) {
                    String currentTime = DateUtils2.getCurrentTime("", 0);
                    // The time strings are compared as numbers, so the current time and the
                    // program times must use the same digit layout for the order to hold.
                    if (Double.valueOf(currentTime) < Double.valueOf(data.startTime) || Double.valueOf(currentTime) > Double.valueOf(data.endTime)) {
                        continue;
                    }
                    return i;
                }
            }
        }
        return 0;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * In the big window only the plain icons switch to large-window resources, and the Alt icons
     * stay the small-window "_2" versions either way.
     */
    public void applyWindowStyle(int nameTextColor, int timeTextColor, int playingTextColor, boolean isBigWindow) {
        this.nameTextColor = nameTextColor;
        this.timeTextColor = timeTextColor;
        this.playingTextColor = playingTextColor;
        if (isBigWindow) {
            playIconRes = DrawableIds.player_play_largewindow_epg;
            playIconAltRes = DrawableIds.player_play_smallwindow_epg_2;
            lookbackIconRes = DrawableIds.player_lookback_largewindow_epg;
            lookbackIconAltRes = DrawableIds.player_lookback_smallwindow_epg_2;
            scheduleIconRes = DrawableIds.player_schedule_largewindow_epg;
            scheduleIconAltRes = DrawableIds.player_schedule_smallwindow_epg_2;
            timeshiftIconRes = DrawableIds.player_timeshift_largewindow_epg;
        } else {
            playIconRes = DrawableIds.player_play_smallwindow_epg;
            playIconAltRes = DrawableIds.player_play_smallwindow_epg_2;
            lookbackIconRes = DrawableIds.player_lookback_smallwindow_epg;
            lookbackIconAltRes = DrawableIds.player_lookback_smallwindow_epg_2;
            scheduleIconRes = DrawableIds.player_schedule_smallwindow_epg;
            scheduleIconAltRes = DrawableIds.player_schedule_smallwindow_epg_2;
            timeshiftIconRes = DrawableIds.player_timeshift_smallwindow_epg;
        }
        // Set after the branch because both window sizes use the same time-shift Alt icon.
        timeshiftIconAltRes = DrawableIds.player_timeshift_smallwindow_epg_2;
    }

    /**
     * set epg info
     *
     * @param channel channel info
     * @param dateStr date string
     */
    public void setChannelEpgs(BeanChannelList channel, String dateStr, int status) {
        // Replaces the row list with the entry for dateStr in this channel's program map, and
        // takes status as the new playMode.
        channelId = channel.channelId;
        epgList = (List) LiveInfo.getInstance().getEpgMap(channelId).get(dateStr);
        playMode = status;
    }

    public void setPlayingEpg(BeanEPGInfoList playingEpg) {
        this.playingEpg = playingEpg;
    }

    /**
     * The start time of the program treated as playing. It picks the Alt icons and the playing
     * text color. getView copies it from playingEpg whenever one is set, and the airing branch may
     * claim it for the current program.
     */
    public String playingStartTime = "";

    /**
     * Keyed by channelId followed by the program start in epoch milliseconds. A hit switches a
     * future program to the schedule Alt icon.
     */
    public HashMap<String, BeanTblRemindQuery> remindMap;

    public void setRemindMap(HashMap<String, BeanTblRemindQuery> remindMap) {
        this.remindMap = remindMap;
    }

    public int getCount() {
        return epgList == null ? 0 : epgList.size();
    }

    public Object getItem(int position) {
        return epgList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the holder kept in the tag of a recycled row, fills in time and name, tags the views
     * with the program for clicks, and then picks the icon by playMode and time before setting the
     * text colors.
     */
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final EpgViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.live_epg_item, null);
            holder = new EpgViewHolder();
            holder.startTimeView = (TextView) convertView.findViewById(ViewIds.live_tvStartTime);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.live_tvPlayName);
            holder.flagView = (ImageView) convertView.findViewById(ViewIds.live_tvEpg_flag);
            convertView.setTag(holder);
        } else {
            holder = (EpgViewHolder) convertView.getTag();
        }
        if (epgList != null) {
            final BeanEPGInfoList epg = epgList.get(position);
            // Epoch milliseconds as a string, used only to build the remindMap key together with
            // channelId.
            String startTime = String.valueOf(DateUtils2.parseDate(epg.startTime, "").getTime());
            // The last six digits of the start time give HH:mm, so a start ending in "203000"
            // shows as "20:30".
            String time = (epg.startTime).substring(epg.startTime.length() - 6);
            String epgTime = time.substring(0, 2) + ":" + time.substring(2, 4);
            holder.startTimeView.setText(epgTime);
            holder.nameView.setText(epg.programName);
            if (playingEpg != null) {
                // Copied again for every row, so a playing program that is set overrides any start
                // time the airing branch claimed earlier.
                playingStartTime = playingEpg.startTime;
                Logger2.tag("").debug("mPlayingEpgStartTime:" + playingStartTime, new Object[0]);
                Logger2.tag("").debug("mPlayingEpgEndTime:" + playingEpg.endTime, new Object[0]);
            }

            // All three views carry the same program and listener, so a tap anywhere on the row
            // reports that program.
            holder.flagView.setOnClickListener(itemClickListener);
            holder.flagView.setTag(epg);
            holder.nameView.setOnClickListener(itemClickListener);
            holder.nameView.setTag(epg);
            holder.startTimeView.setOnClickListener(itemClickListener);
            holder.startTimeView.setTag(epg);

            // playMode 0 chooses the icon from the current time, a positive value always shows the
            // schedule icon, and a negative value always shows the look back icon.
            if (playMode >= 0) {
                if (playMode <= 0) {
                    String currentTime = DateUtils2.getCurrentTime("", 0);
                    // The program has not started yet, so the row shows the schedule icon, or its
                    // Alt version if a reminder exists.
                    if (Double.valueOf(currentTime) < Double.valueOf(epg.startTime)) {
                        holder.flagView.setVisibility(View.VISIBLE);
                        if (remindMap != null && remindMap.containsKey(channelId + startTime)) {
                            holder.flagView.setImageResource(scheduleIconAltRes);
                        } else {
                            holder.flagView.setImageResource(scheduleIconRes);
                        }
                    } else if (Double.valueOf(currentTime) >= Double.valueOf(epg.endTime)) {
                        // The program has ended. With no time-shift window, only a look back is
                        // offered.
                        if (timeShiftSeconds <= 0) {
                            if (epg.startTime.equals(playingStartTime)) { // 正在播放的节目
                                holder.flagView.setImageResource(lookbackIconAltRes);
                            } else { // 未在播放的节目
                                holder.flagView.setImageResource(lookbackIconRes);
                            }
                            // The look back icon is shown only when the history URL lookup returns
                            // something other than null or the text "null"; otherwise it is hidden
                            // but still takes up its space.
                            if (epg.historyUrl.selectUrls(false, -1) != null && !epg.historyUrl.selectUrls(false, -1).equals("null")) {
                                holder.flagView.setVisibility(View.VISIBLE);
                            } else {
                                holder.flagView.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            // While a look back is already playing, ended programs keep the look
                            // back icon instead of the time-shift icon.
                            if (PlayerConfig.isLookbackPlaying) {
                                if (epg.startTime.equals(playingStartTime)) { // 正在播放的节目
                                    holder.flagView.setImageResource(lookbackIconAltRes);
                                } else { // 未在播放的节目
                                    holder.flagView.setImageResource(lookbackIconRes);
                                }
                                if (epg.historyUrl.selectUrls(false, -1) != null && !epg.historyUrl.selectUrls(false, -1).equals("null")) {
                                    holder.flagView.setVisibility(View.VISIBLE);
                                } else {
                                    holder.flagView.setVisibility(View.INVISIBLE);
                                }

                            } else {
                                // ended before the time shift window: look back, otherwise time shift
                                String timeShiftTime = formatShiftedTime("");
                                // With a 14400-second window, a program that ended five hours ago
                                // ends before the shifted time and gets the look back icon, while
                                // one that ended an hour ago gets the time-shift icon.
                                if (!(Double.valueOf(epg.endTime) > Double.valueOf(timeShiftTime))) {
                                    if (epg.startTime.equals(playingStartTime)) { // 正在播放的节目
                                        holder.flagView.setImageResource(lookbackIconAltRes);
                                    } else { // 未在播放的节目
                                        holder.flagView.setImageResource(lookbackIconRes);
                                    }
                                    if (epg.historyUrl.selectUrls(false, -1) != null && !epg.historyUrl.selectUrls(false, -1).equals("null")) {
                                        holder.flagView.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.flagView.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    // Time-shift icons are always visible, with no history URL
                                    // check.
                                    holder.flagView.setVisibility(View.VISIBLE);
                                    if (epg.startTime.equals(playingStartTime)) { // 正在播放的节目
                                        holder.flagView.setImageResource(timeshiftIconAltRes);
                                    } else { // 未在播放的节目
                                        holder.flagView.setImageResource(timeshiftIconRes);
                                    }
                                }
                            }
                        }
                    } else { // currently airing
                        // The program is on air now. It gets the plain play icon only when another
                        // program already holds playingStartTime.
                        if (!epg.startTime.equals(playingStartTime) && !TextUtils.isEmpty(playingStartTime)) {
                            holder.flagView.setImageResource(playIconRes);
                        } else {
                            // Claims the playing start time, so the color step below and later
                            // rows treat this program as playing.
                            playingStartTime = epg.startTime;
                            holder.flagView.setImageResource(playIconAltRes);
                        }
                        holder.flagView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reminder mode marks every row with a schedule icon, and the Alt icon shows
                    // which ones already have a reminder.
                    if (remindMap != null && remindMap.containsKey(channelId + startTime)) {
                        holder.flagView.setImageResource(scheduleIconAltRes);
                    } else {
                        holder.flagView.setImageResource(scheduleIconRes);
                    }
                    holder.flagView.setVisibility(View.VISIBLE);
                }
            } else {
                // Look back mode treats every row as past, whatever the time.
                if (epg.startTime.equals(playingStartTime)) { // 正在播放的节目
                    holder.flagView.setImageResource(lookbackIconAltRes);
                } else { // 未在播放的节目
                    holder.flagView.setImageResource(lookbackIconRes);
                }
                if (epg.historyUrl.selectUrls(false, -1) != null && !epg.historyUrl.selectUrls(false, -1).equals("null")) {
                    holder.flagView.setVisibility(View.VISIBLE);
                } else {
                    holder.flagView.setVisibility(View.INVISIBLE);
                }
            }

            // Runs after the icon step so that a start time claimed in the airing branch also
            // takes the playing color.
            if (epg.startTime.equals(playingStartTime)) {
                holder.startTimeView.setTextColor(playingTextColor);
                holder.nameView.setTextColor(playingTextColor);
            } else {
                holder.startTimeView.setTextColor(timeTextColor);
                holder.nameView.setTextColor(nameTextColor);
            }
        }
        return convertView;
    }

    /**
     * Redraws the list after calling back, so the icons and colors reflect whatever state the
     * callback changed.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            if (callback != null) {
                callback.onEpgInfo((BeanEPGInfoList) v.getTag());
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Caches the row's three views in the row's tag so that recycled rows skip findViewById.
     */
    public static final class EpgViewHolder {
        public TextView startTimeView;
        public TextView nameView;
        public ImageView flagView;
    }
}
