/*
 * Backs a list of downloaded episodes. getView inflates or reuses a row, binds the task's name and
 * poster, and shows the check area only in edit mode, while checkedStates maps each drawn position
 * to a checked flag. In edit mode a click deletes every checked task: it removes the task from
 * DownloadTaskManager, recursively deletes its folder under DownloadPaths.downloadDir, then resets
 * all flags to false. Outside edit mode a click opens VodDetailNewActivity with the task's fields
 * and a local playlist URL. setItems must be called before rows are drawn, since getItem and
 * getView index items directly.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import app.download.model.DownloadTaskInfo;
import app.collection.StringUtils;
import app.download2.DownloadPaths;
import app.download2.DownloadTaskManager;
import app.image.ImageLoader2;
import app.log.DebugLog;
import app.report.util.Logger2;
import app.main.DrawableIds;
import app.main.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadedEpisodeAdapter extends BaseAdapter implements View.OnClickListener {

    public LayoutInflater inflater;

    public ArrayList<DownloadTaskInfo> items;
    public Context context;
    public boolean editMode = false;
    /**
     * Maps a row position to its checked flag. getView adds false the first time it draws a
     * position, so the keys cover only positions already shown, and deleteChecked uses them as
     * indexes into items.
     */
    public Map<Integer, Boolean> checkedStates;

    public DownloadedEpisodeAdapter(Context context, Handler handler) {
        this.context = context;
        inflater = (LayoutInflater) context
                 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedStates = new HashMap<Integer, Boolean>();
    }

    /**
     * Sets every recorded position back to false instead of removing it. Overwriting an existing
     * key is not a structural change to a HashMap, so the entrySet loop does not fail.
     */
    public void clearChecked() {
         for (Map.Entry<Integer, Boolean> entry : checkedStates
         .entrySet()) {
            Integer index = entry.getKey();
            checkedStates.put(index, false);
         }
    }

    /**
     * Depth-first removal: files are deleted, subdirectories recurse, and the directory itself is
     * deleted last, because File.delete only removes an empty directory. A missing path or a plain
     * file returns without any change.
     */
    public final void deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirectory(file.getAbsolutePath());
            }
        }
        dir.delete();
    }

    public void setItems(ArrayList<DownloadTaskInfo> items) {
        this.items = items;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * First collects the tasks whose flag is true, then deletes them, so the map is not changed
     * while it is iterated. Each folder is downloadDir/<title>_<path>, the same title_path pair
     * that onClick puts in the playback URL. items and the keys of checkedStates are left as they
     * were.
     */
    public void deleteChecked() {
        Iterator<Map.Entry<Integer, Boolean>> iterator = checkedStates.entrySet().iterator();
        List<DownloadTaskInfo> checkedList = new ArrayList<DownloadTaskInfo>();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            Integer key = entry.getKey();
            boolean value = entry.getValue();
            if (value) {
                 // key is a row position, so it has to be a valid index into the current items
                 // list.
                 checkedList.add(items.get(key));
            }
        }
        for (final DownloadTaskInfo task : checkedList) {
            DownloadTaskManager.getInstance().removeTask(task.getTaskId());
            String path = DownloadPaths.downloadDir
                    + File.separator + task.getTitle() + "_" + task.getPath();
            deleteDirectory(path);
        }
    }

    public ArrayList<DownloadTaskInfo> getItems() {
        return items;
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
         // Adds an unchecked flag the first time a position is drawn, and keeps an existing value
         // when the row is redrawn.
         if (null == checkedStates.get(position)) {
         checkedStates.put(position, false);
         }

        EpisodeViewHolder holder = null;
        // findViewById runs only when a new row is inflated; a reused row gets its holder back
        // from the view tag.
        if (view == null) {
            holder = new EpisodeViewHolder();
            view = inflater.inflate(R.layout.medialibrary_item_buffered,
                     null);
            holder.posterImage = (ImageView) view
                    .findViewById(ViewIds.medialib_epi_image);
            holder.nameText = (TextView) view
                    .findViewById(ViewIds.medialib_epi_name);
            holder.checkLayout = (RelativeLayout) view
                     .findViewById(ViewIds.rl_delete_checkbox);
            view.setTag(holder);
        } else {
            holder = (EpisodeViewHolder) view.getTag();
        }

        holder.task = items.get(position);
        String path = holder.task.getPath();
        String name = holder.task.getType();
        String programName = holder.task.getUrl();
        // A non-null path other than "0" shows getType() as the name. A null path or "0" falls
        // back to getUrl().
        if (path != null && !"0".equals(path)) {
            holder.nameText.setText(name);
        } else {
            holder.nameText.setText(programName);
        }
        ImageLoader2.getInstance(this.context).displayImage(
                holder.task.getFileUrl(), holder.posterImage,
                 DrawableIds.common_body_bg, 80, 120, null);

        // onClick casts the clicked view's tag to EpisodeViewHolder, and both the poster and the
        // row root carry the holder as their tag.
        holder.posterImage.setTag(holder);
        // INVISIBLE keeps the space of the check area, so the row layout does not shift when edit
        // mode is toggled.
        if (editMode) {
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkLayout.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
         // In edit mode any click deletes all checked tasks and clears the flags; the clicked view
         // is not read.
         if (editMode) {
             deleteChecked();
             clearChecked();
             return;
         }
        EpisodeViewHolder holder = (EpisodeViewHolder) v.getTag();
        DownloadTaskInfo task = holder.task;
        if (task == null) {
            return;
        }
        // Only a task whose getSpeedEnabled() equals "2" opens; any other value returns without
        // feedback.
        if (!task.getSpeedEnabled().equals("2")) {
            return;
        }
        try {
            Intent intent = new Intent(context,
                    VodDetailNewActivity.class);
            // The display name prefers getType() and falls back to getUrl() when getType() is
            // empty.
            String programName = StringUtils.isEmpty(task
                    .getType()) ? task.getUrl() : task.getType();
            intent.putExtra("programNameLocal", programName);
            intent.putExtra("programID", task.getTitle());
            intent.putExtra("programName", task.getUrl());
            intent.putExtra("episodeID", task.getPath());
            intent.putExtra("episodeName", task.getType());
            String tag = task.getTag();
            // The substring starts at the last '/', so it keeps the slash. For example, tag
            // "a/b/index.m3u8" gives "/index.m3u8", and the path becomes
            // <title>_<path>/index.m3u8. A tag with no slash makes lastIndexOf return -1,
            // substring throws, and the catch logs the error.
            String m3u8Name = tag.substring(tag.lastIndexOf('/'));
            intent.putExtra("path", "http://127.0.0.1:1935/"
                    + task.getTitle() + "_" + task.getPath() + m3u8Name);
            
            DebugLog.logVerboseTagged("devCache", "task.getProgramId(): "
                    + task.getTitle() + ",    task.getEpisodeId(): "
                    + task.getPath() + ",     m3u8Name: " + m3u8Name);
            DebugLog.logErrorTagged("devCache", "play video path: http://127.0.0.1:1935/"
                    + task.getTitle() + "_" + task.getPath() + m3u8Name);
            // Any exception thrown while building the intent or starting the activity is logged
            // and swallowed, so the list stays on screen.
            context.startActivity(intent);
        } catch (Exception ex) {
            DebugLog.logErrorTagged("devCache", "play video error");
            Logger2.logException(ex);
        }
    }

    /**
     * Holds the row's view references plus the task that getView bound to the row.
     */
    public class EpisodeViewHolder {
        public ImageView posterImage;
        public TextView nameText;
        public DownloadTaskInfo task;
        public RelativeLayout checkLayout;
    }
}
