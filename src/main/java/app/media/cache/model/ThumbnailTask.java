/*
 * Builds a small video thumbnail on a background thread and shows it in a grid cell's image view.
 * doInBackground fills the thumbnail field from the path and size given to the constructor.
 * onPostExecute then runs on the UI thread and sets that bitmap on the holder.
 */
package app.media.cache.model;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.ui.adapter.VideoGridAdapter;

public class ThumbnailTask extends AsyncTask<String, Void, String> {

    public VideoGridAdapter.VideoViewHolder holder;
    public String path;
    public int width;
    public int height;

    public Bitmap thumbnail = null;

    public ThumbnailTask(VideoGridAdapter.VideoViewHolder holder, String path, int width, int height) {
        this.holder = holder;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public final Bitmap createThumbnail(String path, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
        // Crops and scales the frame to width by height; OPTIONS_RECYCLE_INPUT lets the
        // intermediate frame bitmap be recycled once the new one is made.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;
    }

    @Override
    public String doInBackground(String... strings) {
        thumbnail = createThumbnail(path, width, height, MediaStore.Images.Thumbnails.MICRO_KIND);
        return "";
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        holder.thumbnail.setImageBitmap(thumbnail);
    }
    
}
