/*
 * Binds BeanLiveSeriesInfo episodes to item_epg_episode rows and styles each row by comparing the
 * episode's a field with a time snapshot taken in setEpisodes. Later rows get a remind icon whose
 * image depends on whether remindMap holds keyPrefix plus the episode start in epoch milliseconds.
 * Earlier rows get an expired background. The row whose a equals an id read from the source bean
 * is highlighted in both cases. Tapping the remind icon hands its episode to
 * OnEpisodeClickListener.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanLiveSeriesInfo;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.main.DrawableIds;
import app.main.ViewIds;
import app.ui.util.DateUtils2;

import java.util.ArrayList;
import java.util.HashMap;

public class EpgEpisodeAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<BeanLiveSeriesInfo> episodes;
    public OnEpisodeClickListener listener;
    public String currentTime;
    public String keyPrefix;
    public HashMap<String, BeanTblRemindQuery> remindMap;
    public Object source;
    public int textColor = 0;
    public boolean fullWidth = false;
    /**
     * One listener serves every row, because getView tags each remind icon with its own episode
     * and the listener reads the episode back from the clicked view.
     */
    public View.OnClickListener remindClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BeanLiveSeriesInfo episode = (BeanLiveSeriesInfo) v.getTag();
            listener.onEpisodeClick(episode);
        }
    };

    public EpgEpisodeAdapter(Context context, OnEpisodeClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public ArrayList<BeanLiveSeriesInfo> getEpisodes() {
        return episodes;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setSource(Object bean) {
        this.source = bean;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    /**
     * The time is captured here rather than in getView, so every row is compared with the same
     * moment. A row only moves from upcoming to expired after the list is set again.
     */
    public void setEpisodes(ArrayList<BeanLiveSeriesInfo> episodes) {
        this.episodes = episodes;
        this.currentTime = DateUtils2.getCurrentTime("yyyyMMddHHmmss", 0);
    }

    public void setRemindMap(HashMap<String, BeanTblRemindQuery> remindMap) {
        this.remindMap = remindMap;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be drawn before setEpisodes is called.
        return episodes == null ? 0 : episodes.size();
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EpgEpisodeViewHolder holder = null;
        // Only a fresh view is inflated and given a holder; a recycled view brings its holder in
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_epg_episode, null);
            holder = new EpgEpisodeViewHolder();
            holder.container = (FrameLayout) convertView.findViewById(ViewIds.container);
            holder.title = (TextView) convertView.findViewById(ViewIds.tv_episode_name);
            holder.remindIcon = (ImageView) convertView.findViewById(ViewIds.img_remind);
            convertView.setTag(holder);
        } else {
            holder = (EpgEpisodeViewHolder) convertView.getTag();
        }
        BeanLiveSeriesInfo info = episodes.get(position);
        // A recycled row may still carry another episode's icon state, so visibility, listener and
        // tag are reset on every bind. Only upcoming rows make the icon visible again.
        holder.remindIcon.setVisibility(View.INVISIBLE);
        holder.remindIcon.setOnClickListener(remindClickListener);
        holder.remindIcon.setTag(info);
        // Shows c when it has text, otherwise e.
        holder.title.setText(TextUtils.isEmpty(info.c) ? info.e : info.c);
        //当前节目id
        String id = "";
        // The instanceof checks pick which field of the source bean is matched against each
        // episode's a field. Any other source type, or null, leaves id at its initial value.
        if (this.source instanceof BeanEPGInfoList) {
            id = ((BeanEPGInfoList) source).j;
        }
        if (this.source instanceof BeanRecommendProgram) {
            id = ((BeanRecommendProgram) source).m;
        }
        // The remind key uses the start as epoch milliseconds, not the digit text. For example,
        // keyPrefix "p" and a start parsing to 1000 ms give the key "p1000".
        String time = String.valueOf(DateUtils2.parse(info.a,
                "yyyyMMddHHmmss").getTime());
        // Set on every bind because the past-row branch may switch a recycled title to white.
        holder.title.setTextColor(textColor);
        // Both values are 14-digit yyyyMMddHHmmss strings, so comparing them as numbers orders
        // them by time. An episode equal to the snapshot falls into the expired branch.
        if (Double.valueOf(currentTime) < Double.valueOf(info.a)) {
            int unRemindBg = DrawableIds.bg_border_stroke_unremind;
            if (fullWidth) {
                unRemindBg = DrawableIds.bg_border_stroke_unremind_full;
            }
            holder.container.setBackgroundResource(unRemindBg);
            holder.remindIcon.setVisibility(View.VISIBLE);
            // If remindMap is null, containsKey throws. The catch then leaves the icon visible
            // with its previous image and skips the highlight.
            try {
                if (remindMap.containsKey(keyPrefix + time)) {
                    holder.container
                            .setBackgroundResource(unRemindBg);
                    holder.remindIcon
                            .setImageResource(DrawableIds.player_schedule_upseries_2);
                } else {
                    holder.container
                            .setBackgroundResource(unRemindBg);
                    holder.remindIcon
                            .setImageResource(DrawableIds.player_schedule_upseries);
                }
                if (info.a.equals(id)) {
                    holder.container
                            .setBackgroundResource(DrawableIds.bg_border_stroke_remind);
                }
            } catch (Exception e) {

            }

        } else {
            // When fullWidth is set, the full-width variant replaces the plain expired background
            // just set.
            holder.container
                    .setBackgroundResource(DrawableIds.bg_border_stroke_expired);
            if (fullWidth) {
                holder.container.setBackgroundResource(
                        DrawableIds.bg_border_stroke_expired_full);
            }
            // For the matching past row, the rectangle background and white text override both the
            // expired background and textColor.
            if (info.a.equals(id)) {
                holder.container
                        .setBackgroundResource(DrawableIds.bg_border_stroke_rect);
                holder.title.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        return convertView;
    }

    public static final class EpgEpisodeViewHolder {
        public FrameLayout container;
        public TextView title;
        public ImageView remindIcon;
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(BeanLiveSeriesInfo liveSeriesInfo);
    }
}
