/*
 * Shows a list of PlayAuthInfo objects as comment rows with avatar, user name, time and text.
 * Recycled rows are reused through an ItemHolder kept in each view's tag. setItems swaps the
 * backing list without notifying the list view.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.image.ImageLoader2;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.model.PlayAuthInfo;

public class CommentListAdapter extends BaseAdapter {

	public List<PlayAuthInfo> items;

	public Context context;
	public LayoutInflater inflater;

	public CommentListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public void setItems(List<PlayAuthInfo> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ItemHolder holder = null;

		// A new row gets its holder attached as tag; a recycled row is cast back to the holder it
		// received in this branch.
		if (convertView == null) {
			holder = new ItemHolder();
			view = inflater.inflate(R.layout.item_lst_comment, null);
			holder.avatar = (ImageView) view.findViewById(ViewIds.img_user);
			holder.username = (TextView) view.findViewById(ViewIds.tv_username);
			holder.time = (TextView) view.findViewById(ViewIds.tv_time);
			holder.content = (TextView) view.findViewById(ViewIds.tv_comment);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ItemHolder) view.getTag();
		}

		// The PlayAuthInfo getters are used as they stand. getStatus is the avatar image URL,
		// loaded at 60x60 over the default picture background; getErrorCode fills the user name,
		// getProgramId the time and getVodUrl the text. A null item or any exception leaves the
		// recycled row showing its previous contents.
		try {
			PlayAuthInfo info = this.items.get(position);
			if (info != null) {
				ImageLoader2.getInstance(this.context).displayImage(info.getStatus(), holder.avatar,
						DrawableIds.common_default_picbg, 60, 60, null);
				holder.username.setText(info.getErrorCode());
				holder.time.setText(info.getProgramId());
				holder.content.setText(info.getVodUrl());
			}
		} catch (Exception e) {
		}

		return view;
	}

	public static class ItemHolder {
		public ImageView avatar;
		public TextView username;
		public TextView time;
		public TextView content;
	}
}
