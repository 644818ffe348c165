/*
 * Lists TV programme reminders and turns a click into playback on the reminder's channel. getView
 * sorts each reminder by how far its remindTime lies in the past (not yet reached, within the
 * look-back window, or older) and shows at most one of the shift and look-back labels.
 * onItemClicked acts on the visible label. A shift label plays a time-shifted stream at once. A
 * look-back label requests that day's EPG through MessageBus and lets onCallBack pick the matching
 * programme. With no label, a dialog asks before live playback. selectedRemind carries the clicked
 * reminder into the asynchronous callback and the dialog.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.usercenter.MyRemindActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;

import app.playback.core.PlayerHolder;
import app.playback.item.LivePlaybackItem;
import app.playback.item.LookBackItem;
import app.playback.item.TimeShiftInfo;
import app.ui.util.DateUtils2;
import app.config3.AppConfig;
import app.main.StringResources;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.sync.SyncNewManager;
import app.sync.listener.AdvListener;
import app.live.MessageBus;
import app.live.request.EPGListRequest;
import app.toast.ToastUtil;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class RemindAdapter extends BaseAdapter implements AdvListener {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Backing list indexed by row position; getView, onItemClicked and the delete handler all
     * index it by position.
     */
    public ArrayList<BeanTblRemindQuery> reminds;
    public CustomAlertDialog alertDialog;
    /**
     * Holds the reminder from the last click. onCallBack, playMatchedEpg and the dialog's
     * onConfirm read it later, so a second click before they run changes which reminder they act
     * on.
     */
    public BeanTblRemindQuery selectedRemind;
    /**
     * Look-back window in milliseconds, recomputed from config on every getView. A reminder whose
     * time passed less than this long ago gets the shift label; an older one gets the look-back
     * label.
     */
    public long lookBackWindow;
    public MyRemindActivity remindActivity;

    public RemindAdapter(Context context,
                         ArrayList<BeanTblRemindQuery> reminds) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.reminds = reminds;
    }

    /**
     * Scans LiveInfo's loaded channels for an exact channelId match and skips null entries. It
     * returns null for a null code, a missing channel list or no match, and each caller turns null
     * into a toast.
     */
    public BeanChannelList findChannel(String code) {
        if (code == null) {
            return null;
        }
        ArrayList<BeanChannelList> channels = LiveInfo.getInstance().loadChannels();
        if (channels == null) {
            return null;
        }
        for (int i = 0; i < channels.size(); i++) {
            BeanChannelList channel = channels.get(i);
            if (channel == null) {
                continue;
            }
            if (code.equals(channel.channelId)) {
                return channel;
            }
        }
        return null;
    }

    public void onItemClicked(View view) {
        RemindViewHolder holder = (RemindViewHolder) view.getTag();
        if (holder == null) {
            return;
        }
        // Clicks are ignored while the static edit flag of MyRemindActivity is set; getView reads
        // the same flag.
        if (MyRemindActivity.editMode) {
            return;
        }
        int position = holder.position;
        selectedRemind = reminds.get(position);
        long remindTime = Long.valueOf(selectedRemind.remindTime);
        String toastMessage;
        // The branch follows the label that getView made visible, so the age computed when the row
        // was drawn decides the action.
        if (holder.shiftText.getVisibility() == View.VISIBLE) {
            // When a player is active, matching is required and the stored "hasmatched" flag is
            // false, the user is asked to match first and nothing plays.
            if (PlayerConfig.playing && PlayerConfig.matchRequired && !Prefs.getBoolean("hasmatched")) {
                toastMessage = context.getResources().getString(StringResources.please_match_first);
                ToastUtil.showIconToast(toastMessage);
                return;
            }
            BeanChannelList channel = findChannel(selectedRemind.channelId);
            if (channel == null) {
                ToastUtil.showIconToast("直播信息未初始化");
                return;
            }
            // Maps the reminder time onto the server clock. offset is how far the device clock is
            // past remindTime, and subtracting it from server time gives the same past moment on
            // the server's timeline. For example, device now 10:30, reminder 10:00 and server
            // 10:32 give an offset of 30 minutes and a start of 10:02.
            Date systemDate = new Date(System.currentTimeMillis());
            Date serverDate = AppConfig.getInstance().getServerTime();
            long offset = systemDate.getTime() - remindTime;
            long serverTime = serverDate.getTime() - offset;
            TimeShiftInfo item = new TimeShiftInfo(channel, serverTime);
            PlayerHolder.getInstance().setPlayer(item);
            Intent intent = new Intent(context, LiveDetailActivity.class);
            context.startActivity(intent);
        } else if (holder.lookBackText.getVisibility() == View.VISIBLE) {
            if (PlayerConfig.playing && PlayerConfig.matchRequired && !Prefs.getBoolean("hasmatched")) {
                toastMessage = context.getResources().getString(StringResources.please_match_first);
                ToastUtil.showIconToast(toastMessage);
                return;
            }
            // Only the reminder's day is sent. The adapter registers before the request so that
            // onCallBack receives the EPG reply.
            String remindDate = DateUtils2.formatMillis(Long.parseLong(selectedRemind.remindTime), "yyyyMMdd");
            MessageBus.getInstance().register(this);
            MessageBus.getInstance().requestEpg(selectedRemind.channelId, remindDate);
        } else {
            // The dialog is built once and reused. onConfirm reads selectedRemind when pressed, so
            // it always acts on the most recently clicked reminder.
            if (alertDialog == null) {
                String message = context.getResources().getString(StringResources.my_remind_to_live);
                alertDialog = new CustomAlertDialog(context,
                        R.style.MyDialog, message);
                alertDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                    @Override
                    public void onConfirm() {
                        alertDialog.dismiss();
                        BeanChannelList channel = findChannel(selectedRemind.channelId);
                        if (channel == null) {
                            ToastUtil.showIconToast("直播信息未初始化");
                            return;
                        }
                        final LivePlaybackItem item = new LivePlaybackItem(channel);
                        PlayerHolder.getInstance().setPlayer(item);
                        Intent intent = new Intent(context, LiveDetailActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onCancel2() {
                        alertDialog.dismiss();
                    }
                });
            }
            alertDialog.show();
        }
    }

    public void setRemindActivity(MyRemindActivity activity) {
        remindActivity = activity;
    }

    /** Shows the reminders of the map (the remind records the detail screen receives). */
    public void setRemindMap(HashMap<String, BeanTblRemindQuery> remindMap) {
        // Positions follow the HashMap's value iteration order, which is not defined, so they need
        // not match the order in which entries were added.
        reminds = new ArrayList<BeanTblRemindQuery>(remindMap.values());
        notifyDataSetChanged();
    }

    @Override
    public void onCallBack(Class<?> caller, int action, Bundle bundle, String... params) {
        // Only replies from EPGListRequest are handled. The listener unregisters on the first such
        // reply, so one request leads to at most one playback. Nothing happens if the EPG map or
        // the channel is missing.
        if (caller.getName().equals(EPGListRequest.class.getName())) {
            MessageBus.getInstance().unregister(this);
            BeanChannelList channel = findChannel(selectedRemind.channelId);
            HashMap<String, ArrayList<BeanEPGInfoList>> epgMap = LiveInfo
                    .getInstance().getEpgMap(selectedRemind.channelId);
            if (epgMap != null && channel != null) {
                playMatchedEpg(epgMap, channel);
                return;
            }
        }
    }

    /**
     * Looks up the reminder's day in epgMap with a yyyyMMdd key derived from remindTime, then
     * plays the first entry that matches. If that day has no list, nothing happens.
     */
    public final void playMatchedEpg(HashMap<String, ArrayList<BeanEPGInfoList>> epgMap,
                                     BeanChannelList channel) {
        long remindTime = Long.parseLong(selectedRemind.remindTime);
        String remindTimeString = DateUtils2.formatMillis(remindTime, "yyyyMMddHHmmss");
        Date remindDate = DateUtils2.parse(remindTimeString, "yyyyMMddHHmmss");
        String dateKey = DateUtils2.format(remindDate, "yyyyMMdd");
        ArrayList<BeanEPGInfoList> epgList = epgMap.get(dateKey);
        if (epgList == null) {
            return;
        }
        for (int i = 0; i < epgList.size(); i++) {
            BeanEPGInfoList epg = epgList.get(i);
            String epgTimeString = DateUtils2.formatMillis(Long.parseLong(selectedRemind.remindTime), "yyyyMMddHHmmss");
            // An entry is skipped only when both fields differ, so either an equal programId or a
            // startTime equal to remindTime formatted as yyyyMMddHHmmss counts as a match.
            if (!selectedRemind.programId.equals(epg.programId) && !epgTimeString.equals(epg.startTime)) {
                continue;
            }
            // matched
            LookBackItem item = new LookBackItem(channel, epg);
            PlayerHolder.getInstance().setPlayer(item);
            Intent intent = new Intent(context, LiveDetailActivity.class);
            Calendar epgDay = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            epgDay.setTime(DateUtils2.parse(epg.startTime, "yyyyMMddHHmmss"));
            today.setTime(new Date(System.currentTimeMillis()));

            // Both calendars are set to 00:00:00, so the difference in seconds divided by 3600 and
            // 24 is a whole number of days. For example, yesterday gives -86400 / 3600 / 24 = -1,
            // which is sent as "offset" together with isLookBack true.
            epgDay.set(Calendar.HOUR_OF_DAY, 0);
            epgDay.set(Calendar.MINUTE, 0);
            epgDay.set(Calendar.SECOND, 0);

            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            long epgTime = (int) (epgDay.getTime().getTime() / 1000);
            long todayTime = (int) (today.getTime().getTime() / 1000);
            int offset = (int) (epgTime - todayTime) / 3600 / 24;
            intent.putExtra("offset", offset);
            intent.putExtra("isLookBack", true);
            context.startActivity(intent);
            return;
        }
    }

    @Override
    public int getCount() {
        return reminds.size();
    }

    @Override
    public Object getItem(int position) {
        return reminds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        RemindViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_remind_horizental,
                    null);
            holder = new RemindViewHolder();
            holder.epgName = (TextView) convertView
                    .findViewById(ViewIds.tv_remind_epgname);
            holder.channelName = (TextView) convertView
                    .findViewById(ViewIds.tv_remind_channelname);
            holder.timeText = (TextView) convertView
                    .findViewById(ViewIds.tv_remind_time);
            holder.dateText = (TextView) convertView
                    .findViewById(ViewIds.tv_remind_date);
            holder.deleteButton = (ImageView) convertView
                    .findViewById(ViewIds.iv_remind_delete);
            holder.expiredText = (TextView) convertView
                    .findViewById(ViewIds.tv_remind_expired);
            holder.shiftText = (TextView) convertView
                    .findViewById(ViewIds.tv_remind_shift);
            holder.lookBackText = (TextView) convertView
                    .findViewById(ViewIds.tv_remind_lookback);
            convertView.setTag(holder);
        } else {
            holder = (RemindViewHolder) convertView.getTag();
        }
        holder.position = pos;
        // All three labels are reset to GONE first, because a recycled row keeps the visibility it
        // had for its previous reminder.
        holder.expiredText.setVisibility(View.GONE);
        holder.shiftText.setVisibility(View.GONE);
        holder.lookBackText.setVisibility(View.GONE);
        BeanTblRemindQuery info = reminds.get(pos);
        holder.epgName.setText(info.programName);
        holder.channelName.setText(info.channelName);
        long remindTime = Long.valueOf(info.remindTime);
        Date currentTime = new Date();
        long current = currentTime.getTime();
        // Positive once the reminder time has passed; zero or negative means the reminder is still
        // upcoming, and then no label is shown.
        long expiredDuration = current - remindTime;
        try {
            // Config gives the window in seconds, and it is converted to milliseconds. A
            // non-numeric value falls back to 4 hours (14,400,000 ms); a null value also falls
            // back, because Long.parseLong(null) throws NumberFormatException.
            String lookBackWindowSeconds = AppConfig.getInstance().getConfig("42");
            lookBackWindow = Long.parseLong(lookBackWindowSeconds) * 1000;
        } catch (NumberFormatException e) {
            lookBackWindow = 4 * 60 * 60 * 1000;
        }

        // For example, with a 4-hour window a reminder 1 hour past shows the expired and shift
        // labels, and one 5 hours past shows the expired and look-back labels.
        if (expiredDuration > 0) {
            holder.expiredText.setVisibility(View.VISIBLE);

            if (expiredDuration < lookBackWindow) {
                holder.shiftText.setVisibility(View.VISIBLE);
            } else {
                holder.lookBackText.setVisibility(View.VISIBLE);
            }
        }
        // The pattern contains a single space, so the split yields the MM-dd part for the date
        // text and the HH:mm part for the time text.
        String dateTime = DateUtils2.formatMillis(Long.parseLong(info.remindTime), "MM-dd HH:mm");
        String[] dateTimeArray = dateTime.split(" ");
        holder.dateText.setText(dateTimeArray[0]);
        holder.timeText.setText(dateTimeArray[1]);
        if (MyRemindActivity.editMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }

        // A new listener is attached on every bind and captures pos, so it removes the reminder
        // that this row last showed. It asks SyncNewManager to remove the reminder by channelId
        // and start time formatted as yyyyMMddHHmmss, drops it from reminds, decrements the
        // activity's totalCount and calls updateViews. setRemindActivity must have been called
        // first.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SyncNewManager manager =
                        SyncNewManager.getInstance(remindActivity,
                                remindActivity.handler);
                String startTime = DateUtils2.formatMillis(Long.parseLong(reminds.get(pos).remindTime),
                        "yyyyMMddHHmmss");

                manager.removeRemind(reminds.get(pos).channelId, startTime);

                reminds.remove(pos);
                notifyDataSetChanged();
                remindActivity.totalCount--;
                remindActivity.updateViews();
            }
        });

        return convertView;
    }

    /**
     * position is rewritten on each bind, so onItemClicked finds the reminder that the row
     * currently shows.
     */
    public static final class RemindViewHolder {
        public TextView epgName;
        public TextView channelName;
        public TextView dateText;
        public TextView timeText;

        public TextView expiredText;
        public TextView shiftText;
        public TextView lookBackText;
        public ImageView deleteButton;
        public int position;
    }

}
