/*
 * Backs a list of downloaded programs with one row per entry of items. Each row's size comes from
 * groupedItems: the task's getTitle() selects a group of tasks, whose getTotalSize() values are
 * summed and formatted. setData must supply both collections before rows are drawn, since getView
 * reads groupedItems without a null check. Edit mode only shows the check area and makes onClick
 * do nothing. checkedStates gets a false entry for each drawn position, and nothing in the class
 * sets a flag to true.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.download.model.DownloadTaskInfo;
import app.image.ImageLoader2;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.portal.util2.FileSizeUtil;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadedMovieAdapter extends BaseAdapter implements View.OnClickListener {

    public LayoutInflater inflater;

    public ArrayList<DownloadTaskInfo> items;

    /**
     * Groups tasks by key. getView looks each group up with the row task's getTitle() and sums the
     * group's sizes.
     */
    public HashMap<String, ArrayList<DownloadTaskInfo>> groupedItems;
    public Context context;

    public boolean editMode = false;

    public Map<Integer, Boolean> checkedStates;

    public DownloadedMovieAdapter(Context context, Handler handler) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedStates = new HashMap<Integer, Boolean>();
    }

    public ArrayList<DownloadTaskInfo> getItems() {
        return items;
    }

    /**
     * Replaces both collections without calling notifyDataSetChanged, so the caller has to trigger
     * the refresh.
     */
    public void setData(HashMap<String, ArrayList<DownloadTaskInfo>> groupedItems,
            ArrayList<DownloadTaskInfo> items) {
        this.groupedItems = groupedItems;
        this.items = items;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Records an unchecked flag the first time a position is drawn.
        if (null == checkedStates.get(position)) {
            checkedStates.put(position, false);
        }

        MovieViewHolder holder = null;
        // Runs findViewById only for a newly inflated row; a reused row gets its holder from the
        // view tag.
        if (view == null) {
            holder = new MovieViewHolder();
            view = inflater.inflate(R.layout.medialibrary_buffered_home,
                    null);

            holder.posterImage = (ImageView) view
                    .findViewById(ViewIds.medialib_movie_image);
            holder.nameText = (TextView) view
                    .findViewById(ViewIds.medialib_movie_name);
            holder.sizeText = (TextView) view
                    .findViewById(ViewIds.medialib_movie_cachedSize);
            holder.checkLayout = (RelativeLayout) view
                    .findViewById(ViewIds.rl_delete_checkbox);
            view.setTag(holder);
        } else {
            holder = (MovieViewHolder) view.getTag();
        }

        DownloadTaskInfo task = items.get(position);
        holder.task = task;
        String path = task.getPath();
        String name = task.getType();
        String url = task.getUrl();
        if (path != null && !"0".equals(path)) {

        }
        // The name text always shows getUrl(), whatever the path is.
        holder.nameText.setText(url);
        ImageLoader2.getInstance(this.context).displayImage(task.getFileUrl(),
                holder.posterImage, DrawableIds.common_body_bg, 80, 120, null);
        // Sums getTotalSize() over the whole group; for example, two tasks of 300 and 200 give 500
        // before formatting. A missing or empty group shows the fixed text "0M" and skips
        // formatSize.
        ArrayList<DownloadTaskInfo> list = groupedItems.get(task.getTitle());
        if (list != null && list.size() > 0) {
            long totalSize = 0;
            for (DownloadTaskInfo it : list) {
                totalSize += it.getTotalSize();
            }
            holder.sizeText.setText(FileSizeUtil.getInstance().formatSize(
                    totalSize));
        } else {
            holder.sizeText.setText("0M");
        }
        holder.posterImage.setTag(holder);
        // INVISIBLE keeps the space of the check area, so rows do not shift when edit mode
        // changes.
        if (editMode) {
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkLayout.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Edit mode swallows the click. Otherwise only a fixed toast appears, and no screen is
        // opened here.
        if (editMode) {
            return;
        }
        ToastUtil.showIconToast("点击已下载节目---");
    }

    /**
     * Holds the row's view references and its bound task; it is stored as the tag of both the row
     * and the poster.
     */
    public class MovieViewHolder {
        public ImageView posterImage;
        public TextView nameText;
        public DownloadTaskInfo task;
        public TextView sizeText;
        public RelativeLayout checkLayout;
    }
}
