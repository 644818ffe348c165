/*
 * Fills a grid with one square cell per video, showing a thumbnail built off the UI thread and the
 * formatted duration. getView reuses each cell's VideoViewHolder through the view tag and sizes
 * its image to thumbnailSize. It then starts a ThumbnailTask on the shared thread pool, which sets
 * the bitmap when it finishes.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.BaseApplication;
import app.main.ViewIds;
import app.media.cache.model.ThumbnailTask;
import app.media.cache.model.VideoItem;

import app.ui.util.DateUtils2;

import java.util.List;

public class VideoGridAdapter extends BaseAdapter {

    public Context context;
    public List<VideoItem> videos;
    public int thumbnailSize;

    public VideoGridAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        this.videos = videos;

        // Integer arithmetic, left to right: a width of 1080 gives 7560, then 945 after /8, then
        // 236 after /4.
        this.thumbnailSize = BaseApplication.getScreenWidth() * 7/8 / 4;
    }

    public static class VideoViewHolder {
        public ImageView thumbnail;
        public TextView duration;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        VideoViewHolder holder = null;

        if(convertView == null) {

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_item_media_video, null);
            holder = new VideoViewHolder();
          
            holder.thumbnail = (ImageView) convertView.findViewById(ViewIds.ivVideo);
            holder.duration = (TextView) convertView.findViewById(ViewIds.tvDuration);
            
            convertView.setTag(holder);
        }else{
            holder = (VideoViewHolder ) convertView.getTag();
        }

        // The cast requires the thumbnail to sit in a RelativeLayout in the grid_item_media_video
        // layout; width and height both become thumbnailSize.
        RelativeLayout.LayoutParams ivLayout = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        ivLayout.height = ivLayout.width = thumbnailSize;

        holder.thumbnail.setLayoutParams(ivLayout);

        // A task starts on every call, also for reused cells; THREAD_POOL_EXECUTOR lets several
        // tasks run in parallel rather than one at a time.
        ThumbnailTask task = new ThumbnailTask(holder, videos.get(i).url, thumbnailSize, thumbnailSize);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        holder.duration.setText(DateUtils2.formatDuration(videos.get(i).duration));

        return convertView;
    }

}
