/*
 * Feeds a Gallery with one full-screen ImageView per file path, sized to the display's pixel width
 * and height and scaled with FIT_CENTER. Each bind decodes the image file through ImageLoader2,
 * passing a fixed numeric argument; an empty path clears the image instead. getItem returns the
 * position rather than the path.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import app.collection.StringUtils;
import image.photo.ImageLoader2;

import java.util.List;

public class PhotoGalleryAdapter extends BaseAdapter {
	public List<String> imagePaths;
	public Context context;

	public PhotoGalleryAdapter(List<String> imagePaths, Context context) {
		this.imagePaths = imagePaths;
		this.context = context;
	}

	@Override
	public int getCount() {
		return imagePaths == null ? 0 : imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the path; callers wanting the path must index imagePaths
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are created and sized only once; recycled views keep their size, background and
		// scale type.
		if (convertView == null) {
			convertView = new ImageView(context);
			convertView.setBackgroundResource(R.color.my_photo_actionbar);
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			convertView.setLayoutParams(new Gallery.LayoutParams(
					dm.widthPixels, dm.heightPixels));
			((ImageView) convertView).setScaleType(ImageView.ScaleType.FIT_CENTER);
		}

		// The file is decoded again on every bind, on the thread calling getView; a null or empty
		// path sets a null bitmap so no old image stays.
		if (!StringUtils.isEmpty(imagePaths.get(position))) {
			((ImageView) convertView).setImageBitmap(ImageLoader2.decodeFile(
					imagePaths.get(position), 3072000));

		} else {
			((ImageView) convertView).setImageBitmap(null);
		}

		return convertView;
	}
}
