/*
 * Shows a list of BeanComment records in item_comment rows with a nickname, the content, a
 * month-day-time stamp and a rounded avatar. getView first cuts the comment's time string into
 * parts. It then either inflates a row and stores its views in a CommentViewHolder tag, or reuses
 * a recycled row's holder, and sets the same four values in both cases. The list is held by
 * reference and may be null, which shows as an empty list.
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

import app.main.DrawableIds;
import app.main.ViewIds;
import app.image.ImageLoadListener;
import app.image.ImageLoader2;
import app.report.util.Logger2;

public class CommentAdapter extends BaseAdapter
{

	public Context		cxt;

	public LayoutInflater inflater;

	public ArrayList<BeanComment> comments;

	public CommentAdapter(Context cxt)
	{
		super();
		this.cxt = cxt;
		this.inflater = LayoutInflater.from(this.cxt);
	}

	/** An adapter showing the given comments (kept by reference; null shows an empty list). */
	public CommentAdapter(Context cxt, ArrayList<BeanComment> comments)
	{
		this(cxt);
		this.comments = comments;
	}

	public void setComments(ArrayList<BeanComment> comments) {
		this.comments = comments;
	}

	@Override
	public int getCount()
	{
		return null == comments ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.comments.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// comment.time must not be null, because its length is read below.
		BeanComment comment = this.comments.get(position);

		String time = comment.time;

		String date = "";
		String month = "";

		String hour = "";

		String minute = "";

		// Strings shorter than 12 characters leave all four parts empty, so the stamp shows only
		// the separators "月日:".
		int len = time.length();
		// "yyyyMMddHHmmss"

		if (len >= 12)
		{
			// Characters 4-5 give the month, 6-7 the day, 8-9 the hour and 10-11 the minute, and
			// seconds are ignored; e.g. "xxxx0305143012" gives "03", "05", "14" and "30", shown as
			// "03月05日14:30".
			month = time.substring(4, 6);

			date = time.substring(6, 8);

			hour = time.substring(8, 10);

			minute = time.substring(10, 12);

		}

		if (convertView == null)
		{
			CommentViewHolder holder = new CommentViewHolder();
			convertView = this.inflater.inflate(R.layout.item_comment, null);
			holder.setNicknameView(holder,(TextView) convertView.findViewById(ViewIds.item_nickname));
			holder.getNicknameView(holder).setText(comment.nickName);

			holder.setContentView(holder,(TextView) convertView.findViewById(ViewIds.item_content));
			holder.getContentView(holder).setText(comment.content);

			holder.setTimeView(holder,(TextView) convertView.findViewById(ViewIds.item_releasetime));
			holder.getTimeView(holder).setText(month + "月" + date + "日" + hour + ":" + minute);

			holder.setPhoto(holder,(ImageView) convertView.findViewById(ViewIds.item_photo));
			loadAvatar(holder.getPhotoView(holder), comment.photoUrl);

			// Stored so the else branch can reuse the four views of a recycled row.
			convertView.setTag(holder);
		} else
		{
			CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
			holder.getNicknameView(holder).setText(comment.nickName);
			holder.getContentView(holder).setText(comment.content);
			holder.getTimeView(holder).setText(month + "月" + date + "日" + hour + ":" + minute);
			// Recycled rows get all four values again, so no text from the previous comment stays
			// in them.
			loadAvatar(holder.getPhotoView(holder), comment.photoUrl);
		}
		return convertView;
	}

	/**
	 * Holds a row's four views; its accessors read and write the holder passed as o, and the
	 * setters return the view they were given.
	 */
	public class CommentViewHolder
	{
		public TextView	nicknameView;

		public TextView	contentView;

		public ImageView	photoView;

		public TextView	timeView;

		public ImageView setPhoto(CommentViewHolder o, ImageView photoView) {

			o.photoView = photoView;
			return photoView;
		}

		public TextView getNicknameView(CommentViewHolder o) {
			return o.nicknameView;
		}

		public TextView setNicknameView(CommentViewHolder o, TextView nicknameView) {
			o.nicknameView = nicknameView;

			return nicknameView;
		}

		public TextView getContentView(CommentViewHolder o) {
			return o.contentView;
		}

		public TextView setContentView(CommentViewHolder o, TextView contentView) {
			o.contentView = contentView;

			return contentView;
		}

		public TextView getTimeView(CommentViewHolder o) {
			return o.timeView;
		}

		public TextView setTimeView(CommentViewHolder o, TextView timeView) {
			o.timeView = timeView;
			return timeView;
		}

		public ImageView getPhotoView(CommentViewHolder o) {
			return o.photoView;

		}
	}

	/**
	 * Requests the image for id with my_userpic, 50 and 50. On success the bitmap is rounded
	 * through image.photo.ImageLoader2.toCircleBitmap and set with FIT_XY. A null bitmap is only
	 * logged, and exceptions in that step are swallowed.
	 */
	public final void loadAvatar(final ImageView imgView, final String id)
	{

		ImageLoader2.getInstance(cxt).displayImage(id, imgView, DrawableIds.my_userpic, 50, 50, new ImageLoadListener()
		{

			@Override
			public void onImageLoaded(String path, ImageView imageView, Bitmap bmp)
			{
				if (bmp == null)
				{
					Logger2.forTag("jdoeChatAdapter").debug("bmp == null");
					return;
				}
				try
				{
					bmp = image.photo.ImageLoader2.toCircleBitmap(bmp);

					imgView.setImageBitmap(bmp);
					imgView.setScaleType(ImageView.ScaleType.FIT_XY);
					imgView.setAdjustViewBounds(true);
				} catch (Exception e)
				{
				}
			}
		});

	}
}
