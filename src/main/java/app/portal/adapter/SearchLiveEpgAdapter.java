/*
 * Drives an expandable list of live-TV search results: each group is a channel from groupList, and
 * its children are that channel's programs, found in childMap under the channel's name. A
 * collapsed group shows up to three programs inline in its header, while an expanded group shows
 * every program as a child row on a dated timeline. Each program's icon comes from comparing the
 * current time with its start and end as yyyyMMddHHmmss numbers: ended means lookback, running
 * means live, and future means a reminder toggle checked against remindMap. A click on a program
 * goes to onProgramIconClick, which plays live, plays timeshift, saves or cancels a reminder, or
 * looks up the program's EPG entry and, if it is absent, requests it once through MessageBus and
 * looks again when the callback arrives. setData must run before rows are bound, and setListView
 * before a user collapses a group.
 */
package app.portal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.SearchActivity;
import com.torsazo.sanping.master.views.scrollview.AdvanceExpandListView;

import com.torsazo.sanping.gudou.R;
import live.epg.adapter.EpgListAdapter;
import app.discover.SearchResultFragment;
import app.toast.ToastUtil;

import app.player.config.PlayerConfig;
import app.playback.core.PlayerHolder;
import app.playback.item.TimeShiftInfo;
import app.sync.SyncNewManager;
import app.sync.listener.AdvListener;
import app.live.MessageBus;
import app.search.SearchCache;
import app.search.SearchManager;
import app.portal.uba.UbaParamBuilder;
import app.log.DebugLog;
import app.ui.util.DateUtils2;

import app.fetch.ImageFetcher;
import app.report.util.Logger2;
import app.collection.CollectionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class SearchLiveEpgAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, read strings and colors, start activities and obtain the sync and
     * collection managers.
     */
    public Context context;
    /**
     * Passed with context to SyncNewManager.getInstance whenever a reminder is saved or removed.
     */
    public Handler handler;
    //频道下节目单
    public ArrayList<BeanRecommendProgram> groupList;
    //节目单集合
    public HashMap<String, ArrayList<BeanRecommendProgram>> childMap;
    /**
     * Group whose expand flag last sent a channel search; exposed through getGroupPosition.
     */
    public int groupPosition;
    /**
     * Timeline color carried from one getChildView call to the next: a child whose date matches
     * the previous child's reuses it, so the color depends on the row bound just before.
     */
    public int lastColor;
	/* 添加预约数据 */
    public HashMap<String, BeanTblRemindQuery> remindMap;
    /**
     * Set by each loadEpgForChannel call and returned by getChannelId.
     */
    public String channelId = null;
    /**
     * Holds the second argument of the latest loadEpgForChannel call, which onProgramIconClick
     * fills with the program name rather than a time.
     */
    public String startTime = null;
    // 展开时是否需要发送搜索请求
    public static boolean needExpandRequest = true;
    /**
     * Set to the channel name of the group whose expand flag sent a search.
     */
    public String searchKeyword;
    /**
     * Used only to collapse a group from its expand flag, so it must be set before that flag is
     * tapped while expanded.
     */
    public AdvanceExpandListView listView;

    public void setListView(AdvanceExpandListView listView) {
        this.listView = listView;
    }

    public SearchLiveEpgAdapter(Context context) {
        this.context = context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * Stores the three references without copying; every render reads them live. Every channelName
     * in the group list must be a key in the child map, because getChildrenCount and both view
     * binders dereference that lookup without a null check.
     */
    public void setData(ArrayList<BeanRecommendProgram> epgInfoLists, HashMap<String, ArrayList<BeanRecommendProgram>> epgLists,
                        HashMap<String, BeanTblRemindQuery> remindQueries) {
        this.groupList = epgInfoLists;
        this.childMap = epgLists;
        this.remindMap = remindQueries;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getGroupPosition() {
        return this.groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (this.childMap != null && this.groupList != null) {
            return this.childMap.get(this.groupList.get(groupPosition).channelName).size();
        }

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (this.groupList != null) {
            return this.groupList.get(groupPosition).channelName;
        } else {
            return 0;
        }
    }

    @Override
    public int getGroupCount() {
        if (groupList != null) {
            return groupList.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (this.childMap != null && this.groupList != null) {
            return this.childMap.get(this.groupList.get(groupPosition).channelName).get(childPosition).programName;
        }
        return 0;
    }

    /**
     * Picks the action for a program from the current time: ended programs go to EPG lookback or
     * timeshift, running programs play live, and future programs toggle a reminder. epgStatus is
     * the icon that gets swapped when a reminder changes.
     */
    public final void onProgramIconClick(final BeanRecommendProgram program, ImageView epgStatus) {
        // Fourteen digits running from year down to second, so converting to Double and comparing
        // numbers orders times the same way as comparing timestamps.
        String nowStr = DateUtils2.formatDayOffset("yyyyMMddHHmmss", 0);
        if (Double.valueOf(nowStr) > Double.valueOf(program.endTime)) {//节目已结束时回看
            // With PlayerConfig.forceEpgLookback set, or when the program ended no later than the
            // value from EpgListAdapter.formatShiftedTime, the EPG lookup path is taken; otherwise
            // it plays timeshift from the program's start.
            if (PlayerConfig.forceEpgLookback || !(Double.valueOf(program.endTime) > Double.valueOf(EpgListAdapter.formatShiftedTime("yyyyMMddHHmmss")))) {
                // Resets the retry counter so each click gets one fresh EPG request if the entry
                // is not cached.
                retryCount = 0;
                // The program name goes in the second argument and the start time in the third;
                // loadEpgForChannel matches them against each EPG entry's programName and
                // startTime.
                loadEpgForChannel(program.channelId, program.programName, program.startTime);
            } else {
                // Timeshift start is the program start converted to epoch milliseconds.
                long lookBackTime = DateUtils2.parseDate(program.startTime, "yyyyMMddHHmmss").getTime();
                playLookback(program.channelId, lookBackTime);
            }

        } else if ((Double.valueOf(nowStr) > Double.valueOf(program.startTime)) && (Double.valueOf(nowStr) < Double.valueOf(program.endTime))) {//正在播放时，播放
            // Only a strictly running program plays live; when the current time equals the start
            // exactly, it falls through to the reminder branch.
            playLiveChannel(program.channelId);
        } else {

            // Same key format as getProgramIcon, so the icon shown and the action taken agree.
            String key = String.valueOf(DateUtils2.parseDate(program.startTime, "yyyyMMddHHmmss").getTime()); // 将节目开始时间转换为点击预约的key
            // An existing reminder means this click cancels it and restores the plain reminder
            // icon.
            if (remindMap != null && remindMap.containsKey(program.channelId + key)) {
                // 取消预约
                SyncNewManager.getInstance(context, handler).removeRemind(program.channelId, program.startTime);
                ToastUtil.showDeduplicatedToast(context.getString(R.string.remind_cancel));
                epgStatus.setImageResource(R.drawable.player_schedule_smallwindow_epg);//节目未开始时→预约
                return;
            }
            // 预约
            BeanTblRemindQuery remindQuery = new BeanTblRemindQuery();
            // The reminder is filled from the program bean; remindMap itself is not updated here.
            remindQuery.channelId = program.channelId;
            remindQuery.channelName = program.channelName;
            // urlJson is left unset when the program has no private URL.
            if (program.privateUrl != null)
                remindQuery.urlJson = program.privateUrl.getJson();
            // Takes the first default URL; any exception, such as an empty array or a missing
            // privateUrl, leaves defaultUrl unset and the reminder is still saved.
            try {
                remindQuery.defaultUrl = program.privateUrl.getDefaultUrls()[0];
            } catch (Exception e) {
            }
            remindQuery.serviceId = program.serviceId;
            remindQuery.programName = program.programName;// 节目名称
            remindQuery.startTime = program.startTime;// 节目开始时间
            remindQuery.remindType = "0";// type
            SyncNewManager.getInstance(context, handler).saveRemind(remindQuery);
            ToastUtil.showDeduplicatedToast(context.getString(R.string.remind_success));
            // The icon is swapped directly so the row shows the reminder without waiting for a
            // rebind.
            epgStatus.setImageResource(R.drawable.player_schedule_smallwindow_epg_2);//节目未开始时←预约
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childView;
        // Inflates and looks up views only for a new row; recycled rows reuse the holder stored in
        // the tag.
        if (convertView == null) {
            childView = new ChildViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_search_live_epg_list_child, parent, false);
            childView.timeLineTitle = (LinearLayout) convertView.findViewById(R.id.epg_time_line_title_rl);
            childView.timeLineTime = (TextView) convertView.findViewById(R.id.epg_time_line_time);
            childView.timePointer = (ImageView) convertView.findViewById(R.id.epg_time_line_pointer);
            childView.timeLine = (TextView) convertView.findViewById(R.id.epg_time_line);
            childView.epgName = (TextView) convertView.findViewById(R.id.search_epg_name);
            childView.epgTime = (TextView) convertView.findViewById(R.id.search_epg_time);
            childView.epgStatus = (ImageView) convertView.findViewById(R.id.search_epg_status);
            convertView.setTag(childView);
        } else
            childView = (ChildViewHolder) convertView.getTag();
        // With no data set, the row is returned unbound.
        if (this.groupList != null && this.childMap != null) {
            // The first child always shows its date title in color11 with the blue pointer and
            // starts the color chain in lastColor.
            if (childPosition == 0) {
                childView.timeLineTitle.setVisibility(View.VISIBLE);
                childView.timeLineTime.setTextColor(this.context.getResources().getColor(R.color.color11));
                childView.timeLine.setBackgroundColor(this.context.getResources().getColor(R.color.color11));
                childView.timePointer.setImageResource(R.drawable.search_epg_pointer_blue);
                lastColor = this.context.getResources().getColor(R.color.color11);
            } else {
                // Compares the month-day of this program and the previous one: the same day hides
                // the title and continues the previous line color, while a new day shows the title
                // in color10 with the green pointer.
                String truthTime = DateUtils2.reformatTime(this.childMap.get(this.groupList.get(groupPosition).channelName).get(childPosition).startTime, "MM-dd");
                String prevTime = DateUtils2.reformatTime(this.childMap.get(this.groupList.get(groupPosition).channelName).get(childPosition - 1).startTime, "MM-dd");
                if (prevTime != null) {
                    if (truthTime.equals(prevTime)) {
                        childView.timeLineTitle.setVisibility(View.GONE);
                        childView.timeLine.setBackgroundColor(lastColor);
                    } else {
                        childView.timeLineTitle.setVisibility(View.VISIBLE);
                        childView.timeLineTime.setTextColor(this.context.getResources().getColor(R.color.color10));
                        childView.timeLine.setBackgroundColor(this.context.getResources().getColor(R.color.color10));
                        childView.timePointer.setImageResource(R.drawable.search_epg_pointer_green);
                        lastColor = this.context.getResources().getColor(R.color.color10);
                    }
                }
            }
            childView.timeLineTime.setText(DateUtils2.reformatTime(this.childMap.get(this.groupList
                    .get(groupPosition).channelName).get(childPosition).startTime, "MM-dd"));
            childView.epgName.setText((String) getChild(groupPosition, childPosition));

            childView.epgTime.setText(DateUtils2.reformatTime(this.childMap.get(this.groupList.get(groupPosition).channelName).get(childPosition).startTime, "MM-dd HH:mm"));
            final BeanRecommendProgram program = this.childMap.get(groupList.get(groupPosition).channelName).get(childPosition);
            // The icon decides where the click goes: reminder icons take clicks on the status
            // image only, and the other icons make the whole row clickable.
            int icon = getProgramIcon(program);
            final ChildViewHolder childViewTmp = childView;
            setIconClickListener(icon, convertView, childView.epgStatus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProgramIconClick(program, childViewTmp.epgStatus);
                }
            });
            childView.epgStatus.setImageResource(icon);
        }
        return convertView;
    }

    /**
     * 错误重载标记
     */
    public int retryCount = 0;

    /**
     * Finds the EPG entry for the given channel, name and start time in the cached EPG map and
     * opens it in the detail screen. When the entry is missing, it requests that day's EPG once
     * and is called again from remindListener; a second miss returns, showing the not-found toast
     * only when the channel had no EPG map at all.
     */
    public void loadEpgForChannel(String channelId, String startTime, String truthTime) {
        this.channelId = channelId;
        this.startTime = startTime;
        // Cached program guide for the channel, keyed by yyyyMMdd day strings.
        HashMap<String, ArrayList<BeanEPGInfoList>> epgMap = LiveInfo.getInstance().getEpgMap(channelId);
        // 计算epg的偏移时间
        Date d = DateUtils2.parseDate(DateUtils2.formatToday("yyyyMMdd"), "yyyyMMdd");// 获取今日零点时间对象
        long today = d.getTime();// 今日零点的时间戳
        d = DateUtils2.parseDate(DateUtils2.reformatTime(truthTime, "yyyyMMdd"), "yyyyMMdd");// 选中的节目的日期时间戳
        long targetDay = d.getTime();// 选中节目当日零点的时间戳
        // Whole-day distance from today to the program's day; e.g. a program two days back gives
        // -172800000 ms, which is -2 days.
        int offsetDay = (int) ((targetDay - today) / 1000 / 3600 / 24);// 偏移时间（天为单位）
        BeanEPGInfoList targetEpg = null;
        // Rebuilds the day key from the offset so it matches the cache's yyyyMMdd keys.
        String date = DateUtils2.formatDayOffset("yyyyMMdd", offsetDay);// 首先获取需要获取EpgInfo的日期
        if (epgMap != null) {
            ArrayList<BeanEPGInfoList> epgList = epgMap.get(date);
            if (epgList != null) {
                // If several entries match, the last one in the list wins.
                for (BeanEPGInfoList epg : epgList) {
                    if (epg.programName.equals(startTime) && epg.startTime.equals(truthTime)) {
                        targetEpg = epg;
                    }
                }

            }
            if (targetEpg != null) {
                // 取到节目，进入回看
                CollectionManager.obtain(context).sendOverallSearch(LiveInfo.getInstance().getChannelById(channelId).channelName,
                        LiveInfo.getInstance().getChannelById(channelId).channelCode, "03", SearchCache.lastKey, "" + tabIndex);
                // The offset tells the detail screen which day's guide the entry came from.
                LiveDetailActivity.startWithEpg(context, channelId, targetEpg, offsetDay);
                return;
            }
            // 没有取到值，重新获取
            if (retryCount > 0)// 已重新请求过
                return;
        } else {
            // No EPG map exists for the channel: after one request has already been made, the user
            // is told the channel was not found.
            if (retryCount > 0) {
                ToastUtil.showDeduplicatedToast(context.getString(R.string.live_not_found));
                return;
            }
        }
        // Reached only on the first miss, because retryCount is still zero.
        requestEpg(channelId, startTime, truthTime, offsetDay);
    }

    /**
     * Increments the retry counter, registers remindListener before sending the EPG request for
     * the offset day, and stores the arguments that the callback will pass back to
     * loadEpgForChannel.
     */
    public final void requestEpg(String channelId, String startTime, String truthTime, int offsetDay) {
        retryCount++;
        DebugLog.logDebugTagged("devSearch", " >>>>重新请求epg");
        MessageBus.getInstance().addListener(remindListener);
        MessageBus.getInstance().requestEpg(channelId, DateUtils2.formatDayOffset("yyyyMMdd", offsetDay));
        pendingChannelId = channelId;
        pendingStartTime = startTime;
        pendingEndTime = truthTime;
    }

    public String pendingChannelId;
    public String pendingStartTime;
    public String pendingEndTime;

    /**
     * On any MessageBus callback it ignores the payload, reruns the lookup with the pending
     * arguments and unregisters itself, so each request causes at most one retry.
     */
    public AdvListener remindListener = new AdvListener() {
        @Override
        public void onCallBack(Class<?> successService, int statusCode, Bundle responseObj, String... params) {
            loadEpgForChannel(pendingChannelId, pendingStartTime, pendingEndTime);
            MessageBus.getInstance().removeListener(remindListener);
        }
    };

    /**
     * Wraps the channel and start milliseconds in a TimeShiftInfo and hands it to PlayerHolder;
     * the intent carries no extras, so the playback target travels only through the holder.
     */
    public void playLookback(String channelId, long startTime) {
        TimeShiftInfo timeShiftInfo = new TimeShiftInfo(LiveInfo.getInstance().getChannelById(channelId), startTime);
        PlayerHolder.getInstance().setPlayer(timeShiftInfo);
        Intent intent = new Intent(context, LiveDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reports the search click with the channel's name and code, the last search key and tabIndex,
     * then opens the channel's detail screen.
     */
    public void playLiveChannel(String channelId) {
    	/*
		 * 统计操作
		 */
        CollectionManager.obtain(context).sendOverallSearch(LiveInfo.getInstance().getChannelById(channelId).channelName,
                LiveInfo.getInstance().getChannelById(channelId).channelCode, "01", SearchCache.lastKey, "" + tabIndex);
        LiveDetailActivity.start(context, channelId);
    }

    /**
     * Set to the group position by clicks on the first two header slots in the three-or-more
     * layout, and sent as a string with each search report.
     */
    public int tabIndex = 0;

    /**
     * Reminder icons put the listener on the status image alone and make the container
     * unclickable; play and lookback icons do the reverse, so the whole container starts playback.
     */
    public final void setIconClickListener(int icon, View convertView, View status, OnClickListener listener) {
        if (isScheduleIcon(icon)) {
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            status.setOnClickListener(listener);
        } else {
            status.setOnClickListener(null);
            status.setClickable(false);
            convertView.setOnClickListener(listener);
        }
    }

    /**
     * True for both reminder icons, i.e. the program has not started yet.
     */
    public final boolean isScheduleIcon(int icon) {
        return icon == R.drawable.player_schedule_smallwindow_epg_2
                || icon == R.drawable.player_schedule_smallwindow_epg;
    }

    /**
     * Chooses lookback, live or reminder from the current time. A field that fails to parse stays
     * 0.0; e.g. an unreadable endTime makes progEnd 0, any current time exceeds it, and the
     * lookback icon is returned.
     */
    public final int getProgramIcon(BeanRecommendProgram program) {
        String curTimeStr = DateUtils2.formatDayOffset("yyyyMMddHHmmss", 0);
        double curTime = .0;
        double progStart = .0;
        double progEnd = .0;
        try {
            curTime = Double.valueOf(curTimeStr);
        } catch (NumberFormatException e) {
        }
        try {
            progStart = Double.valueOf(program.startTime);
        } catch (NumberFormatException e) {
        }
        try {
            progEnd = Double.valueOf(program.endTime);
        } catch (NumberFormatException e) {
        }
        if (curTime > progEnd) {// 节目结束后为回看
            return R.drawable.player_lookback_smallwindow_epg;
        } else if (curTime > progStart && curTime < progEnd) {// 正在播放
            return R.drawable.player_play_smallwindow_epg_2;
        } else {// 没有预约显示预约↓，有预约显示强调色→
            if (remindMap != null) {
                // Same key format as the one used when cancelling a reminder in
                // onProgramIconClick.
                String key = String.valueOf(DateUtils2.parseDate(program.startTime, "yyyyMMddHHmmss").getTime());
                if (remindMap.containsKey(program.channelId + key)) {
                    //已预约
                    return R.drawable.player_schedule_smallwindow_epg_2;
                }
            }
            return R.drawable.player_schedule_smallwindow_epg;
        }
    }

    /**
     * Binds a channel header: logo, name, expand flag and, while collapsed, up to three inline
     * program slots that take clicks in the same way as child rows.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_search_live_epg_list_header, parent, false);
            groupViewHolder.channelCover = (ImageView) convertView.findViewById(R.id.epg_channel_cover_iv);
            groupViewHolder.channelName = (TextView) convertView.findViewById(R.id.epg_channel_name_tv);
            groupViewHolder.firstInfo = (RelativeLayout) convertView.findViewById(R.id.first_epg_channel_info_relativelayout);
            groupViewHolder.expandFlag = (ImageView) convertView.findViewById(R.id.epg_expand_flag);
            groupViewHolder.firstName = (TextView) convertView.findViewById(R.id.first_search_epg_name);
            groupViewHolder.firstTime = (TextView) convertView.findViewById(R.id.first_search_epg_time);
            groupViewHolder.firstStatus = (ImageView) convertView.findViewById(R.id.first_search_epg_status);
            groupViewHolder.secondInfo = (RelativeLayout) convertView.findViewById(R.id.second_epg_channel_info_relativelayout);
            groupViewHolder.secondName = (TextView) convertView.findViewById(R.id.second_search_epg_name);
            groupViewHolder.secondTime = (TextView) convertView.findViewById(R.id.second_search_epg_time);
            groupViewHolder.secondStatus = (ImageView) convertView.findViewById(R.id.second_search_epg_status);
            groupViewHolder.thirdInfo = (RelativeLayout) convertView.findViewById(R.id.third_epg_channel_info_relativelayout);
            groupViewHolder.thirdName = (TextView) convertView.findViewById(R.id.third_search_epg_name);
            groupViewHolder.thirdTime = (TextView) convertView.findViewById(R.id.third_search_epg_time);
            groupViewHolder.thirdStatus = (ImageView) convertView.findViewById(R.id.third_search_epg_status);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        if (this.groupList != null && this.childMap != null) {
            // The logo comes from the first default URL of the channel's private URL.
            String[] logoUrls = this.groupList.get(groupPosition).privateUrl.getDefaultUrls();
            ImageFetcher.getInstance().displayImage(logoUrls[0], groupViewHolder.channelCover);
            groupViewHolder.channelName.setText(this.groupList.get(groupPosition).channelName);
            final GroupViewHolder viewTmp = groupViewHolder;
            // The listener reads isExpanded as it was at bind time, so each tap acts on the state
            // of the last render.
            groupViewHolder.expandFlag.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Collapsing only swaps the arrow and collapses the group; no request is sent.
                    if (isExpanded) {
                        //  缩回
                        Logger2.tag("devSerLive").debug("expandFlagIV 收回");
                        viewTmp.expandFlag.setVisibility(View.VISIBLE);
                        viewTmp.expandFlag.setImageResource(R.drawable.search_epg_touch_down);
                        // 收回该条目
                        listView.collapseGroup(groupPosition);
                    } else {
                        //  展开
                        Logger2.tag("devSerLive").debug("expandFlagIV 展开");
                        viewTmp.expandFlag.setVisibility(View.VISIBLE);
                        viewTmp.expandFlag.setImageResource(R.drawable.search_epg_touch_up);
                        // Only the first expand since the static flag was cleared sends a
                        // channel-filtered search; it records the channel name and group position
                        // for callers before querying.
                        if (needExpandRequest) {
                            Logger2.tag("devSerLive").debug("expandFlagIV 展开111");
                            if (SearchActivity.getSecondaryResultFragment() != null)
                                SearchActivity.getSecondaryResultFragment().onLiveGroupExpanded();
                            searchKeyword = groupList.get(groupPosition).channelName;
                            SearchLiveEpgAdapter.this.groupPosition = groupPosition;
                            // The query combines the keyword from SearchResultFragment with this
                            // channel's id.
                            JSONObject sonObj = UbaParamBuilder.buildSearchByMixWithChannelParam(SearchResultFragment.getKeyword(),
                                    0,
                                    20,
                                    "",
                                    "",
                                    "",
                                    groupList.get(groupPosition).channelId);
                            if (sonObj != null)
                                SearchManager.getInstance().onQuery(sonObj.toString());
                            // Cleared so later expands, in any adapter instance, send no further
                            // search.
                            needExpandRequest = false;
                        }

                    }

                }
            });
            // Written on every bind; nothing in this class reads it.
            groupViewHolder.groupPosition = groupPosition;
            // The header starts unclickable; the one-program case may attach a listener to it
            // again.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            // Two or fewer programs hide the expand flag.
            int size = this.getChildrenCount(groupPosition);
            if (size <= 2) {
                groupViewHolder.expandFlag.setVisibility(View.GONE);
            } else {
                groupViewHolder.expandFlag.setVisibility(View.VISIBLE);
            }
            // Expanded groups hide the first two slots here, and the third is hidden after the
            // switch because the children list shows the programs.
            if (isExpanded) {
                groupViewHolder.expandFlag.setImageResource(R.drawable.search_epg_touch_up);
                groupViewHolder.firstInfo.setVisibility(View.GONE);
                groupViewHolder.secondInfo.setVisibility(View.GONE);
            } else {
                groupViewHolder.expandFlag.setImageResource(R.drawable.search_epg_touch_down);
                switch (size) {
                    // With a single program, the whole header, not just the first slot, receives
                    // the click when the icon is play or lookback.
                    case 1:
                        //只有一条数据的情况
                        groupViewHolder.firstName.setText(childMap.get(groupList.get(groupPosition).channelName).get(0).programName);
                        groupViewHolder.firstTime.setText(DateUtils2.reformatTime(childMap.get(groupList.get(groupPosition).channelName).get(0).startTime, "MM-dd HH:mm"));
                        final BeanRecommendProgram firstProgram = childMap.get(groupList.get(groupPosition).channelName).get(0);
                        int firstIcon = getProgramIcon(firstProgram);
                        groupViewHolder.firstStatus.setImageResource(firstIcon);
                        setIconClickListener(firstIcon, convertView, groupViewHolder.firstStatus, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guards against the group list having shrunk since this header
                                // was bound.
                                if (groupList.size() > groupPosition) {
                                    onProgramIconClick(childMap.get(groupList.get(groupPosition).channelName).get(0), viewTmp.firstStatus);
                                }
                            }
                        });
                        groupViewHolder.firstInfo.setVisibility(View.VISIBLE);
                        groupViewHolder.secondInfo.setVisibility(View.GONE);
                        break;
                    case 2:
                        //有两条数据的情况

                        groupViewHolder.firstName.setText(childMap.get(groupList.get(groupPosition).channelName).get(0).programName);
                        groupViewHolder.firstTime.setText(DateUtils2.reformatTime(childMap.get(groupList.get(groupPosition).channelName).get(0).startTime, "MM-dd HH:mm"));
                        final BeanRecommendProgram firstProgram1 = childMap.get(groupList.get(groupPosition).channelName).get(0);
                        int firstIcon1 = getProgramIcon(firstProgram1);
                        groupViewHolder.firstStatus.setImageResource(firstIcon1);
                        // From two programs up, each slot container takes the click instead of the
                        // whole header.
                        setIconClickListener(firstIcon1, groupViewHolder.firstInfo, groupViewHolder.firstStatus, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (groupList.size() > groupPosition) {
                                    onProgramIconClick(childMap.get(groupList.get(groupPosition).channelName).get(0), viewTmp.firstStatus);
                                }
                            }
                        });
                        groupViewHolder.firstInfo.setVisibility(View.VISIBLE);
                        groupViewHolder.secondName.setText(childMap.get(groupList.get(groupPosition).channelName).get(1).programName);
                        groupViewHolder.secondTime.setText(DateUtils2.reformatTime(childMap.get(groupList.get(groupPosition).channelName).get(1).startTime, "MM-dd HH:mm"));
                        final BeanRecommendProgram secondProgram1 = childMap.get(groupList.get(groupPosition).channelName).get(1);
                        int secondIcon1 = getProgramIcon(secondProgram1);
                        groupViewHolder.secondStatus.setImageResource(secondIcon1);
                        setIconClickListener(secondIcon1, groupViewHolder.secondInfo, groupViewHolder.secondStatus, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (groupList.size() > groupPosition) {
                                    onProgramIconClick(childMap.get(groupList.get(groupPosition).channelName).get(1), viewTmp.secondStatus);
                                }
                            }
                        });
                        groupViewHolder.secondInfo.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // A size of zero also reaches this branch, fails the check and returns
                        // without touching the slots.
                        if (size >= 3) {
                            //有大于等于三条数据的情况
                            groupViewHolder.firstName.setText(childMap.get(groupList.get(groupPosition).channelName).get(0).programName);
                            groupViewHolder.firstTime.setText(DateUtils2.reformatTime(childMap.get(groupList.get(groupPosition).channelName).get(0).startTime, "MM-dd HH:mm"));
                            final BeanRecommendProgram firstThreeProgram = childMap.get(groupList.get(groupPosition).channelName).get(0);
                            int firstThreeIcon = getProgramIcon(firstThreeProgram);
                            groupViewHolder.firstStatus.setImageResource(firstThreeIcon);
                            setIconClickListener(firstThreeIcon, groupViewHolder.firstInfo, groupViewHolder.firstStatus, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (groupList.size() > groupPosition) {
                                        DebugLog.logDebugTagged("SearchLiveEpgAdapter", "Dev.c click group position: " + groupPosition);
                                        // Records the group position so playback and lookback
                                        // reports carry it as the tab index.
                                        tabIndex = groupPosition;
                                        onProgramIconClick(childMap.get(groupList.get(groupPosition).channelName).get(0), viewTmp.firstStatus);
                                    }
                                }
                            });
                            groupViewHolder.firstInfo.setVisibility(View.VISIBLE);


                            groupViewHolder.secondName.setText(childMap.get(groupList.get(groupPosition).channelName).get(1).programName);
                            groupViewHolder.secondTime.setText(DateUtils2.reformatTime(childMap.get(groupList.get(groupPosition).channelName).get(1).startTime, "MM-dd HH:mm"));
                            final BeanRecommendProgram secondThreeProgram = childMap.get(groupList.get(groupPosition).channelName).get(1);
                            int secondThreeIcon = getProgramIcon(secondThreeProgram);
                            groupViewHolder.secondStatus.setImageResource(secondThreeIcon);
                            setIconClickListener(secondThreeIcon, groupViewHolder.secondInfo, groupViewHolder.secondStatus, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (groupList.size() > groupPosition) {
                                        DebugLog.logDebugTagged("SearchLiveEpgAdapter", "Dev.c onclick live play position: " + groupPosition);
                                        tabIndex = groupPosition;
                                        onProgramIconClick(childMap.get(groupList.get(groupPosition).channelName).get(1), viewTmp.secondStatus);
                                    }
                                }
                            });
                            groupViewHolder.secondInfo.setVisibility(View.VISIBLE);


                            groupViewHolder.thirdName.setText(childMap.get(groupList.get(groupPosition).channelName).get(2).programName);
                            groupViewHolder.thirdTime.setText(DateUtils2.reformatTime(childMap.get(groupList.get(groupPosition).channelName).get(2).startTime, "MM-dd HH:mm"));
                            final BeanRecommendProgram thirdProgram = childMap.get(groupList.get(groupPosition).channelName).get(2);
                            int thirdIcon = getProgramIcon(thirdProgram);
                            groupViewHolder.thirdStatus.setImageResource(thirdIcon);
                            setIconClickListener(thirdIcon, groupViewHolder.thirdInfo, groupViewHolder.thirdStatus, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (groupList.size() > groupPosition) {
                                        DebugLog.logDebugTagged("SearchLiveEpgAdapter", "Dev.c look back position: " + groupPosition);
                                        onProgramIconClick(childMap.get(groupList.get(groupPosition).channelName).get(2), viewTmp.thirdStatus);
                                    }
                                }
                            });
                            groupViewHolder.thirdInfo.setVisibility(View.VISIBLE);
                        }
                        // Returns early so the third slot stays visible; the one- and two-program
                        // cases break out and reach the statement that hides it.
                        return convertView;
                }
            }
            // 隐藏第三个条目
            groupViewHolder.thirdInfo.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the header views: channel logo and name, the expand arrow, and three program slots,
     * each with a container, name, time and status icon.
     */
    public class GroupViewHolder {
        public ImageView channelCover;
        public TextView channelName;
        public ImageView expandFlag;
        public RelativeLayout firstInfo;
        public TextView thirdTime;
        public ImageView thirdStatus;
        public TextView thirdName;
        public TextView secondTime;
        public RelativeLayout secondInfo;
        public ImageView firstStatus;
        public TextView firstTime;
        public TextView firstName;
        public ImageView secondStatus;
        public TextView secondName;
        /**
         * Group position of the last bind, written by getGroupView.
         */
        public int groupPosition;
        public RelativeLayout thirdInfo;

    }

    /**
     * Caches a child row's views: program name, time and status icon, plus the date title, pointer
     * and colored line of the timeline.
     */
    public class ChildViewHolder {
        public ImageView epgStatus;
        public TextView epgTime;
        public TextView epgName;
        /**
         * A TextView used only for its background color as the timeline segment.
         */
        public TextView timeLine;
        public ImageView timePointer;
        public TextView timeLineTime;
        public LinearLayout timeLineTitle;
    }

}
