/*
 * Feeds a RecyclerView with one cell per episode of a program, labelled either by its 1-based
 * position or by the episode's own label, depending on AppConfig.useIndexLabel. Each bind first
 * checks the watch-history map (keyed by programId) for an entry with the same contentId and
 * assetId, which gives the cell a solid gray border instead of an outlined one. It then asks
 * PlayerHolder whether a ProgramPlayback is playing this exact episode, which overrides the
 * background and text colour. The data comes only from setPrograms and setHistoryQueries, which do
 * not refresh the list themselves.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.collection.StringUtils;
import app.epg.callback.ActionCallback;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.playback.core.PlayerHolder;
import app.playback.item.ProgramPlayback;
import app.start.AppConfig;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.util.ArrayList;
import java.util.HashMap;

public class EpisodeAdapter2 extends RecyclerView.Adapter<EpisodeAdapter2.EpisodeHolder>{
    public Context context;
    /**
     * Resolved once in the constructor from resources; every bind resets the text to this colour
     * before any highlight is applied.
     */
    public int normalColor;
    /**
     * Read from the color1 resource, so both branches of the playing-episode colour check give the
     * same colour.
     */
    public int selectedColor;
    public ArrayList<BeanProgramItem> programs;
    /**
     * History keyed by programId; an episode counts as watched only if some entry in its list has
     * equal contentId and assetId.
     */
    public HashMap<String,ArrayList<BeanTblHistoryQuery>> historyQueries;
    public EpisodeAdapter2(Context context, ActionCallback callback){
        this.context = context;
        LayoutInflater.from(this.context);
        normalColor = this.context.getResources().getColor(R.color.color7);
        selectedColor = this.context.getResources().getColor(R.color.color1);
    }
    @Override
    public EpisodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeHolder(LayoutInflater.from(context).inflate(R.layout.item_vod_episode_new,parent,false));
    }
    @Override
    public int getItemCount() {
        // A null list yields zero cells, so onBindViewHolder is never reached before setPrograms.
        return programs == null ? 0 : programs.size();
    }

    @Override
    public void onBindViewHolder(EpisodeHolder holder, int position) {
        holder.position = position;
        BeanProgramItem b = programs.get(position);
        // Holders are recycled, so the watched flag is cleared on every bind; otherwise a cell
        // would keep the previous episode's state.
        holder.selected = false;
        if (historyQueries != null && historyQueries.containsKey(b.programId)) {
            ArrayList<BeanTblHistoryQuery> programList = historyQueries.get(b.programId);
            holder.selected = false;
            for (BeanTblHistoryQuery q : programList) {
                // Entries with a null contentId are skipped. The first full match ends the scan,
                // e.g. entries [A/1, B/2] for episode B/2 stop at the second.
                if (q.contentId != null && q.contentId.equals(b.contentId) && q.assetId.equals(b.assetId)) {
                    holder.selected = true;
                    break;
                }
            }
        }
        if (AppConfig.useIndexLabel){
            // Position 0 is shown as "1", position 9 as "10", whatever the episode label says.
            holder.episodeName.setText(String.valueOf(position + 1));
        }else {
            String label = b.episodeLabel;
            holder.episodeName.setText(label);
        }
        /**
         * 是否显示第几集的角标
         */
        holder.episodeName.setTextColor(normalColor);
        String index = b.foreshowType;
        // The corner image is hidden when foreshowType is empty or "1" and shown for any other
        // value, such as "2".
        if (StringUtils.isEmpty(index) || index.equals("1")){
            holder.poster.setVisibility(View.GONE);
        }else {
            holder.poster.setVisibility(View.VISIBLE);
        }

        if (holder.selected) {
            holder.episodeName.setBackgroundResource(DrawableIds.bg_border_rect_gray_solid);
        } else {
            holder.episodeName.setBackgroundResource(DrawableIds.bg_border_rect_gray);
        }
        // Checked last so that the currently playing episode wins over the watched background
        // chosen above.
        if ((PlayerHolder.getInstance().getPlayer() instanceof ProgramPlayback)) {
            String programId = ((ProgramPlayback) PlayerHolder.getInstance().getPlayer()).getCurrentItem().contentId;
            String itemId = ((ProgramPlayback) PlayerHolder.getInstance().getPlayer()).getCurrentItem().assetId;
            if (b.contentId.equals(programId) && b.assetId.equals(itemId)) {
                holder.episodeName.setBackgroundResource(R.color.color9);
                if (normalColor == selectedColor) {
                    holder.episodeName.setTextColor(context.getResources().getColor(R.color.color1));
                } else {
                    holder.episodeName.setTextColor(selectedColor);
                }
            }
        }
    }

    /**
     * Neither setter calls notifyDataSetChanged, so the caller must do it after changing data.
     */
    public void setPrograms(ArrayList<BeanProgramItem> programs) {
        this.programs = programs;
    }

    public void setHistoryQueries(HashMap<String, ArrayList<BeanTblHistoryQuery>> historyQueries) {
        this.historyQueries = historyQueries;
    }

    public class EpisodeHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView episodeName;
        public int position;
        public boolean selected ;

        public EpisodeHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(ViewIds.img_foreshow);
            episodeName = (TextView) itemView.findViewById(ViewIds.tv_episode_name);
        }
    }
}
