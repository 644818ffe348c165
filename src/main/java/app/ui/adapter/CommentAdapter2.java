/*
 * Binds a list of comment beans to rows that show nickname, text, a formatted release time and a
 * circular avatar, and shows one placeholder row when the list is empty. getCount decides how many
 * rows exist. getView builds each row and records its views in a CommentHolder. loadPhoto fetches
 * the avatar through the shared image loader and writes the circle-cropped bitmap back into the
 * row's ImageView once it arrives. setComments only swaps the list reference and does not notify
 * the list view.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;

import java.util.ArrayList;

import app.image.ImageLoadListener;
import app.image.ImageLoader2;
import app.report.util.Logger2;
import app.main.DrawableIds;
import app.main.ViewIds;

public class CommentAdapter2 extends BaseAdapter {

	public Context context;
	public LayoutInflater inflater;
	public ArrayList<BeanComment> comments;

	public CommentAdapter2(Context context, ArrayList<BeanComment> comments) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.comments = comments;
	}

	/**
	 * Requests the photo at 50x50 with the default user picture as placeholder. The callback
	 * ignores its own ImageView argument and writes to the captured view instead. A null bitmap is
	 * only logged, and an exception while cropping or applying leaves the view showing what it
	 * already had.
	 */
	public final void loadPhoto(final ImageView view, String photo) {
		ImageLoader2.getInstance(context).displayImage(photo, view, DrawableIds.my_userpic, 50, 50, new ImageLoadListener() {
			@Override
			public void onImageLoaded(String name, ImageView img, Bitmap bmp) {
				if (bmp == null) {
					Logger2.tag("demoChatAdapter").log("bmp == null");
					return;
				}

				try {
					// The circle crop comes from a different class that shares the simple name
					// ImageLoader2, so it is written fully qualified.
					Bitmap temp = image.photo.ImageLoader2.toCircleBitmap(bmp);
					view.setImageBitmap(temp);
					view.setScaleType(ImageView.ScaleType.FIT_XY);
					view.setAdjustViewBounds(true);
				} catch (Exception e) {
				}
			}
		});
	}

	public void setComments(ArrayList<BeanComment> comments) {
		this.comments = comments;
	}
	

	@Override
	public int getCount() {
		// A null list yields no rows at all, unlike an empty list, which yields the single
		// placeholder row below.
		if (this.comments == null) {
			return 0;
		}

		// an empty list still shows one "no comments" row
		if (this.comments.size() == 0) {
			return 1;
		}

		return this.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return this.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Empty list: one placeholder row. A recycled view is kept only when it is not a comment
		// row, meaning its tag is not a CommentHolder; otherwise the placeholder layout is
		// inflated fresh.
		if (this.comments.size() == 0) {
			if (convertView == null || convertView.getTag() instanceof CommentHolder) {
				convertView = inflater.inflate(R.layout.empty_comment, null);
			}

			return convertView;
		}

		View view;
		CommentHolder holder;
		BeanComment comment = this.comments.get(position);
		String releaseTime = comment.releaseTime;
		String month = "";
		String day = "";
		String hour = "";
		String minute = "";

		// releaseTime is read by fixed offsets: characters 4-5 are the month, 6-7 the day, 8-9 the
		// hour and 10-11 the minute. A value shorter than 12 characters leaves all four empty, so
		// the label shows only the month and day markers and a colon.
		if (releaseTime.length() >= 12) {
			month = releaseTime.substring(4, 6);
			day = releaseTime.substring(6, 8);
			hour = releaseTime.substring(8, 10);
			minute = releaseTime.substring(10, 12);
		}

		// Each call inflates a new row and does not reuse convertView. The holder tag is what
		// marks the view as a comment row for the empty-list check above.
		holder = new CommentHolder();
		view = inflater.inflate(R.layout.item_comment, null);
		holder.setNickname((TextView) view.findViewById(ViewIds.item_nickname));
		holder.getNickname().setText(comment.nickname);
		holder.setContent((TextView) view.findViewById(ViewIds.item_content));
		holder.getContent().setText(comment.content);
		holder.setReleaseTime((TextView) view.findViewById(ViewIds.item_releasetime));
		holder.getReleaseTime().setText(month + "月" + day + "日" + hour + ":" + minute);
		holder.setPhoto((ImageView) view.findViewById(ViewIds.item_photo));
		this.loadPhoto(holder.getPhoto(), comment.photoUrl);
		view.setTag(holder);

		return view;
	}

	public class CommentHolder {
		public TextView nickname;
		public TextView content;
		public TextView releaseTime;
		public ImageView photo;

		public ImageView setPhoto(ImageView photo) {
			this.photo = photo;
			return photo;
		}

		public TextView getNickname() {
			return nickname;
		}

		public TextView setNickname(TextView nickname) {
			this.nickname = nickname;
			return nickname;
		}

		public TextView getContent() {
			return content;
		}

		public TextView setContent(TextView content) {
			this.content = content;
			return content;
		}

		public TextView getReleaseTime() {
			return releaseTime;
		}

		public TextView setReleaseTime(TextView releaseTime) {
			this.releaseTime = releaseTime;
			return releaseTime;
		}

		public ImageView getPhoto() {
			return photo;
		}
	}
}
