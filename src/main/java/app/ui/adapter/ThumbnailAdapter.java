/*
 * Fills a grid with square thumbnails, one per URL. Each cell is a plain ImageView whose side is a
 * quarter of seven-eighths of the screen width; it shows a default drawable until ImageLoader2
 * loads the image. For example, a 1080-pixel screen gives 1080 * 7 / 8 / 4 = 236 pixels per side,
 * using integer division.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.main.BaseApplication;
import app.main.DrawableIds;

import image.photo.ImageLoader2;

import java.util.List;

public class ThumbnailAdapter extends BaseAdapter {
    public Context context;
    public List<String> imageUrls;
    public int itemSize;

    public ThumbnailAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;

        int screenWidth = BaseApplication.getScreenWidth();
        this.itemSize = screenWidth * 7 / 8 / 4;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the URL is read only inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Layout params are set only on new views; a reused cell keeps the size set here.
            convertView = new ImageView(context);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        }

        ImageView imageView = (ImageView) convertView;
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default picture is set before each load, so a recycled cell stops showing its
        // previous image while the new one loads.
        imageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.common_default_picbg));

        ImageLoader2.loadInto(imageView, imageUrls.get(position), itemSize * itemSize);
        return convertView;
    }
}
