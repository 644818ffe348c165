/*
 * Shows watch history as a list of sections, today, yesterday and earlier, each drawn as a grid
 * backed by a new HistoryAdapter over that group's records. The section is found by comparing the
 * displayed title with string resources, which sets the section's colours and decides which field
 * keeps its grid adapter. A grid tap is handled only in edit mode or when selectionHelper reports
 * availability. Outside edit mode it opens the news player or the VOD detail screen for the
 * record's programId. In edit mode it removes the record from the activity and the section,
 * decrements the activity's total, drops an emptied group and redraws the list. setActivity must
 * be called before any edit-mode tap, because that path calls methods on activity.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.DrawableIds;
import app.main.StringResources;
import app.main.ViewIds;
import app.media.cache.model.HistoryQuery;
import app.player.config.PlayerConfig;
import app.portal.util2.LegacyCheck;
import app.start.AppConfig;
import app.toast.ToastUtil;
import app.util.Prefs;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.torsazo.sanping.master.activity.NewsPlayerActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.activity.usercenter.MyHistoryActivity;
import com.torsazo.sanping.master.views.MyGridView;

import java.util.List;

public class HistoryAdapter2 extends BaseAdapter {
    public List<HistoryQuery> groups;
    public Context context;
    /**
     * Reassigned on every getView call; it holds only the most recently bound row.
     */
    public HistoryHolder holder;
    public LayoutInflater inflater;
    public MyHistoryActivity activity;
    /**
     * Each field keeps the adapter most recently created for its section in getView. Tap handlers
     * read these fields when the tap happens, not when the listener was made.
     */
    public HistoryAdapter todayAdapter, yesterdayAdapter, earlierAdapter, currentAdapter;
    public LegacyCheck selectionHelper;


    public HistoryAdapter2(Context context, List<HistoryQuery> groups) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.selectionHelper = new LegacyCheck(context);
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView != null) {
            holder = (HistoryHolder) convertView.getTag();
        } else {
            // New rows get their child views looked up once and cached in a holder stored as the
            // row's tag.
            convertView = inflater.inflate(R.layout.item_history_listview, null, false);
            holder = new HistoryHolder();
            holder.container = (LinearLayout) convertView.findViewById(ViewIds.his_list_item);
            holder.sectionTitle = (TextView) convertView.findViewById(ViewIds.totay_item_history);
            holder.gridView = (MyGridView) convertView.findViewById(ViewIds.gridview_listview_item);
            holder.roundPic = (ImageView) convertView.findViewById(ViewIds.round_pic_history);
            holder.divider = (TextView) convertView.findViewById(ViewIds.leftline_history);
            convertView.setTag(holder);
        }

        HistoryQuery hq = groups.get(position);
        holder.sectionTitle.setText(hq.name);
        // Computed after the title is set, so it reflects this group. Example: a group named with
        // the yesterday string gives 1 and yellow styling; an unrecognised name gives 0.
        final int index = getSectionIndex(holder);
        // A fresh grid adapter is created on every bind, so edits made through it only last until
        // the next rebind recreates it from hq.records.
        currentAdapter = new HistoryAdapter(context, hq.records);
        if (index == 0) {
            holder.roundPic.setBackgroundResource(DrawableIds.round_pic_green);
            holder.sectionTitle.setTextColor(context.getResources().getColor(R.color.green));
            holder.divider.setBackgroundResource(R.color.green);
            todayAdapter = currentAdapter;
            holder.gridView.setAdapter(todayAdapter);
        } else if (index == 1) {
            holder.roundPic.setBackgroundResource(DrawableIds.round_pic_yellow);
            holder.sectionTitle.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.divider.setBackgroundResource(R.color.yellow);
            yesterdayAdapter = currentAdapter;
            holder.gridView.setAdapter(yesterdayAdapter);
        } else if (index == 2) {
            holder.roundPic.setBackgroundResource(DrawableIds.round_pic_blue);
            holder.sectionTitle.setTextColor(context.getResources().getColor(R.color.blue));
            holder.divider.setBackgroundResource(R.color.blue);
            earlierAdapter = currentAdapter;
            holder.gridView.setAdapter(earlierAdapter);
        }

        // The listener is replaced on every bind and captures this row's section index as a final
        // value.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                // Taps do nothing unless edit mode is on or selectionHelper.isAvailable() is true.
                if ((HistoryAdapter.isEditMode() || selectionHelper.isAvailable())) {
                    if (index == 0) {
                        if (!HistoryAdapter.isEditMode()) {
                            // While playing, with matching required and the "hasmatched"
                            // preference false, a toast is shown and nothing opens.
                            if (PlayerConfig.playing && PlayerConfig.matchRequired && !Prefs.getBoolean("hasmatched")) {
                                ToastUtil.showToast(context.getResources().getString(StringResources.please_match_first));
                                return;
                            }
                            BeanTblHistoryQuery item = (BeanTblHistoryQuery) todayAdapter.getItem(position2);
                            Intent intent;
                            // A programId equal to AppConfig.portalExtra opens NewsPlayerActivity;
                            // any other opens VodDetailNewActivity. Both receive it as the
                            // "ProgramId" extra.
                            if(item.programId.equals(AppConfig.portalExtra)){
                            	 intent = new Intent(context, NewsPlayerActivity.class);
                            }else{
                            	 intent = new Intent(context, VodDetailNewActivity.class);
                            }
                           
                            intent.putExtra("ProgramId", item.programId);
                           
                            context.startActivity(intent);
                        } else {
                            // Edit mode: the record is first passed to activity.openQuery, then
                            // removed from the activity's history and the section's list. The grid
                            // is refreshed and the activity's total is lowered by one.
                            BeanTblHistoryQuery remove = (BeanTblHistoryQuery) todayAdapter.getItem(position2);
                            activity.openQuery(remove);
                            activity.getHistory().remove(remove);
                            todayAdapter.getHistory().remove(remove);
                            todayAdapter.notifyDataSetChanged();
                            activity.decrementTotal();
                        }
                    } else if (index == 1) {
                        if (!HistoryAdapter.isEditMode()) {
                            if (PlayerConfig.playing && PlayerConfig.matchRequired && !Prefs.getBoolean("hasmatched")) {
                                ToastUtil.showToast(context.getResources().getString(StringResources.please_match_first));
                                return;
                            }
                            BeanTblHistoryQuery item = (BeanTblHistoryQuery) yesterdayAdapter.getItem(position2);
                            Intent intent;
                            if(item.programId.equals(AppConfig.portalExtra)){
                            	 intent = new Intent(context, NewsPlayerActivity.class);
                            }else{
                            	 intent = new Intent(context, VodDetailNewActivity.class);
                            }
                           
                            intent.putExtra("ProgramId", item.programId);
                           
                            context.startActivity(intent);
                        } else {
                            // Same removal sequence as the today section, applied through the
                            // yesterday adapter.
                            BeanTblHistoryQuery remove = (BeanTblHistoryQuery) yesterdayAdapter.getItem(position2);
                            activity.openQuery(remove);
                            activity.getHistory().remove(remove);
                            yesterdayAdapter.getHistory().remove(remove);
                            yesterdayAdapter.notifyDataSetChanged();
                            activity.decrementTotal();
                        }
                    } else if (index == 2) {
                        if (!HistoryAdapter.isEditMode()) {
                            if (PlayerConfig.playing && PlayerConfig.matchRequired && !Prefs.getBoolean("hasmatched")) {
                                ToastUtil.showToast(context.getResources().getString(StringResources.please_match_first));
                                return;
                            }
                            BeanTblHistoryQuery item = (BeanTblHistoryQuery) earlierAdapter.getItem(position2);
                            Intent intent;
                            if(item.programId.equals(AppConfig.portalExtra)){
                            	 intent = new Intent(context, NewsPlayerActivity.class);
                            }else{
                            	 intent = new Intent(context, VodDetailNewActivity.class);
                            }
                            intent.putExtra("ProgramId", item.programId);
                            context.startActivity(intent);
                        } else {
                            // Same removal sequence, applied through the earlier adapter.
                            BeanTblHistoryQuery remove = (BeanTblHistoryQuery) earlierAdapter.getItem(position2);
                            activity.openQuery(remove);
                            activity.getHistory().remove(remove);
                            earlierAdapter.getHistory().remove(remove);
                            earlierAdapter.notifyDataSetChanged();
                            activity.decrementTotal();
                        }
                    }

                    // Keeps the last empty group found and removes only that one. A tap removes at
                    // most one record, so at most one group can have just emptied.
                    HistoryQuery removedGroup = null;
                    for (HistoryQuery historyQuery : groups) {
                        if (historyQuery.records.size() == 0) {
                            removedGroup = historyQuery;
                        }
                    }
                    if (removedGroup != null) {
                        groups.remove(removedGroup);
                    }
                    // Redraws the outer list, which rebinds rows and creates new grid adapters
                    // from the remaining records.
                    HistoryAdapter2.this.notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * 获取组的index
     */
    public final int getSectionIndex(HistoryHolder holder) {
        if (context.getResources().getString(StringResources.totay).equals(holder.sectionTitle.getText())) {
            return 0;
        }
        if (context.getResources().getString(StringResources.yesterday).equals(holder.sectionTitle.getText())) {
            return 1;
        }
        if (context.getResources().getString(StringResources.early).equals(holder.sectionTitle.getText())) {
            return 2;
        }
        return 0;
    }

    public final class HistoryHolder {
        public MyGridView gridView;
        public LinearLayout container;
        public TextView sectionTitle, divider;
        public ImageView roundPic;
    }

    /**
     * Needed before edit-mode taps, which call openQuery, getHistory and decrementTotal on this
     * activity.
     */
    public void setActivity(MyHistoryActivity activity) {
        this.activity = activity;
    }


}
