/*
 * Feeds a chat ListView from a list of BeanComment records and draws each record as one of two row
 * layouts. Rows whose userName matches the signed-in user use item_chat_right; all other rows use
 * item_chat_left. getItemViewType picks the side through isCurrentUser, and getView inflates or
 * recycles the matching layout, keeping its views in a Left or Right holder stored as the row's
 * tag. Each bind sets content and nickName and starts an avatar load through loadAvatar, which
 * rounds the fetched bitmap before showing it.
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
import app.device.AppKeySource;
import user.session.UserSession;
import app.image.ImageLoadListener;
import app.image.ImageLoader2;
import app.report.util.Logger2;

public class ChatAdapter extends BaseAdapter
{

	/**
	 * Context used to build the inflater and to get the image loader in loadAvatar.
	 */
	public Context cxt;

	public LayoutInflater inflater;

	/**
	 * Held by reference, not copied; null counts as an empty list in getCount.
	 */
	public ArrayList<BeanComment> comments;

	public ChatAdapter(Context cxt)
	{
		super();
		this.cxt = cxt;

		this.inflater = LayoutInflater.from(this.cxt);
	}

	public void setComments(ArrayList<BeanComment> comments) {
		// Only swaps the reference; nothing here notifies the list view of the change.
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
		// Assumes comments is set and position is in range; with a null list getCount reports 0
		// rows.
		return this.comments.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are just positions, so they shift when comments are inserted or removed.
		return position;
	}

	/**
	 * Compares userName with the session user's name. The guest name "freeuser" is first replaced
	 * by "UID-" plus the last 8 characters of the app key, e.g. a key ending in ABCDEFGH gives
	 * "UID-ABCDEFGH". The key needs at least 8 characters, or substring gets a negative start and
	 * throws, and the session name must not be null.
	 */
	public boolean isCurrentUser(String userName)
	{
		String s = UserSession.getInstance().getUserName();

		if (s.equals("freeuser"))
		{
			String d = AppKeySource.getKey();

			int start = d.length() - 8;

			int end = d.length();

			s = "UID-" + d.substring(start, end);

		}
		return s.equals(userName);
	}

	/**
	 * View type numbers; they must stay within 0 to getViewTypeCount() - 1 for ListView recycling.
	 */
	private static final int		VALUE_LEFT_TEXT	= 0;

	private static final int		VALUE_RIGHT_TEXT	= 1;

	@Override
	public int getItemViewType(int position)
	{
		// The current user's messages go on the right and everyone else's on the left; getView
		// calls this again for the same position.
		if (isCurrentUser(comments.get(position).userName))
		{
			return VALUE_RIGHT_TEXT;
		}
		return VALUE_LEFT_TEXT;
	}

	@Override
	public int getViewTypeCount()
	{
		// Two types make the list hand getView only recycled rows built for the same type, which
		// is what the holder casts in getView rely on.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		BeanComment comment = comments.get(position);

		int type = getItemViewType(position);

		Logger2.forTag("chatAdapter").debug("TYPE" + type);

		// New and recycled views both load the avatar for the row they now show.
		if (convertView == null)
		{
			LeftViewHolder leftHolder = null;

			RightViewHolder rightHolder = null;

			switch (type)
			{
			case VALUE_LEFT_TEXT:
			{
				leftHolder = new LeftViewHolder();
				convertView = this.inflater.inflate(R.layout.item_chat_left, null);
				// The holder setters write to the holder passed as their first argument, here
				// leftHolder itself, and return the view they were given.
				leftHolder.setContentView(leftHolder, (TextView) convertView.findViewById(ViewIds.item_content));
				leftHolder.getContentView(leftHolder).setText(comment.content);
				leftHolder.setUserNameView(leftHolder, (TextView) convertView.findViewById(ViewIds.item_userName));
				leftHolder.getUserNameView(leftHolder).setText(comment.nickName);
				leftHolder.setPhoto(leftHolder, (ImageView) convertView.findViewById(ViewIds.item_photo));
				loadAvatar(leftHolder.getPhotoView(leftHolder), comment.photoUrl);

				Logger2.forTag("VALUE_LEFT_TEXT").debug("VALUE_LEFT_TEXT");

				// The tag carries the holder, so the recycled branch below reuses these views
				// without findViewById.
				convertView.setTag(leftHolder);
			}
				break;
			case VALUE_RIGHT_TEXT:
			{
				rightHolder = new RightViewHolder();
				convertView = this.inflater.inflate(R.layout.item_chat_right, null);
				rightHolder.setContentView(rightHolder, (TextView) convertView.findViewById(ViewIds.item_content));
				rightHolder.getContentView(rightHolder).setText(comment.content);
				rightHolder.setUserNameView(rightHolder, (TextView) convertView.findViewById(ViewIds.item_userName));
				rightHolder.getUserNameView(rightHolder).setText(comment.nickName);
				rightHolder.setPhoto(rightHolder, (ImageView) convertView.findViewById(ViewIds.item_photo));
				loadAvatar(rightHolder.getPhotoView(rightHolder), comment.photoUrl);
				Logger2.forTag("VALUE_RIGHT_TEXT").debug("VALUE_RIGHT_TEXT");
				convertView.setTag(rightHolder);
			}
				break;
			default:
				break;
			}
		} else
		{
			switch (type)
			{
			case VALUE_LEFT_TEXT:
			{
				// The cast relies on getViewTypeCount: a recycled view of this type was built in
				// the matching case above.
				LeftViewHolder leftHolder = (LeftViewHolder) convertView.getTag();
				leftHolder.getContentView(leftHolder).setText(comment.content);
				leftHolder.getUserNameView(leftHolder).setText(comment.nickName);
				loadAvatar(leftHolder.getPhotoView(leftHolder), comment.photoUrl);
				Logger2.forTag("VALUE_LEFT_TEXT").debug("VALUE_LEFT_TEXT");
			}
				break;
			case VALUE_RIGHT_TEXT:
			{
				RightViewHolder rightHolder = (RightViewHolder) convertView.getTag();
				rightHolder.getContentView(rightHolder).setText(comment.content);
				rightHolder.getUserNameView(rightHolder).setText(comment.nickName);
				loadAvatar(rightHolder.getPhotoView(rightHolder), comment.photoUrl);
				Logger2.forTag("VALUE_RIGHT_TEXT").debug("VALUE_RIGHT_TEXT");
			}
				break;
			default:
				break;
			}

		}
		return convertView;
	}

	/**
	 * Caches the three views of a left-side row. Each accessor acts on its argument o, not on
	 * this, so callers pass the holder itself.
	 */
	public class LeftViewHolder
	{
		public TextView	userNameView;

		public TextView	contentView;

		public ImageView	photoView;

		public ImageView setPhoto(LeftViewHolder o, ImageView photoView) {
			o.photoView = photoView;
			return photoView;
		}

		public TextView getContentView(LeftViewHolder o) {
			return o.contentView;
		}

		public TextView setContentView(LeftViewHolder o, TextView contentView) {
			o.contentView = contentView;

			return contentView;
		}

		public TextView getUserNameView(LeftViewHolder o) {
			return o.userNameView;
		}

		public TextView setUserNameView(LeftViewHolder o, TextView userNameView) {
			o.userNameView = userNameView;
			return userNameView;
		}

		public ImageView getPhotoView(LeftViewHolder o) {
			return o.photoView;

		}
	}

	/**
	 * Same fields and accessors as LeftViewHolder, but a distinct type, so a tag of one class
	 * cannot be cast to the other.
	 */
	public class RightViewHolder
	{
		public TextView	userNameView;

		public TextView	contentView;

		public ImageView	photoView;

		public ImageView setPhoto(RightViewHolder o, ImageView photoView) {
			o.photoView = photoView;
			return photoView;
		}

		public TextView getContentView(RightViewHolder o) {
			return o.contentView;
		}

		public TextView setContentView(RightViewHolder o, TextView contentView) {
			o.contentView = contentView;
			return contentView;
		}

		public TextView getUserNameView(RightViewHolder o) {
			return o.userNameView;
		}

		public TextView setUserNameView(RightViewHolder o, TextView userNameView) {
			o.userNameView = userNameView;
			return userNameView;
		}

		public ImageView getPhotoView(RightViewHolder o) {
			return o.photoView;

		}
	}

	/**
	 * Asks ImageLoader2 to display the image for id in imgView, passing my_userpic, 50 and 50 and
	 * a listener. When a bitmap arrives it is cut to a circle and set with FIT_XY and adjusted
	 * bounds. A null bitmap is only logged, and any exception in that step is swallowed, so the
	 * view keeps whatever it already shows.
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
					// This is image.photo.ImageLoader2, a different class from the
					// app.image.ImageLoader2 imported above.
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
