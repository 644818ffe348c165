package vendor.app.main.ui.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import vendor.app.main.ui.dialog.model.ViewConfig;

/** The episodes of a program in a horizontal list; an episode with play history is marked. */
public class EpisodeRecyclerAdapter extends RecyclerView.Adapter<EpisodeRecyclerAdapter.EpisodeHolder> {
    public final Context context;
    public ImageLoader imageLoader;
    public ViewConfig viewConfig;
    public ArrayList<BeanProgramItem> items = new ArrayList<>();
    public HashMap<String, ArrayList<BeanTblHistoryQuery>> history;

    public EpisodeRecyclerAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public EpisodeRecyclerAdapter(Context context, ViewConfig viewConfig) {
        this.context = context;
        this.viewConfig = viewConfig;
    }

    public static class EpisodeHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        /** The view whose background shows the state (the title itself). */
        public final View contentView;
        public int position;
        /** The episode's index in the playlist (its position). */
        public int index;
        public boolean selected;

        public EpisodeHolder(TextView title) {
            super(title);
            this.title = title;
            this.contentView = title;
        }
    }

    public void setItems(ArrayList<BeanProgramItem> items) {
        this.items = items == null ? new ArrayList<BeanProgramItem>() : items;
    }

    public void setHistory(HashMap<String, ArrayList<BeanTblHistoryQuery>> history) {
        this.history = history;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public EpisodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        return new EpisodeHolder(title);
    }

    @Override
    public void onBindViewHolder(EpisodeHolder holder, int position) {
        BeanProgramItem item = items.get(position);
        holder.position = position;
        holder.index = position;
        holder.title.setText(item.episodeName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
