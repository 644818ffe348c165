/*
 * Fills a grid of numbered episode cells for downloading, each flagged when the episode already
 * has an entry in the download table. getView turns each BeanProgramItem into a
 * BeanTableProgramInfoItem, stamps it with selectedPosition as its season id and keeps it in the
 * cell's holder. The shared touch and click listeners find that holder through the episode label's
 * tag. A click checks the table again and, where needed, resolves a download URL before handing
 * the item to the download manager.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.util.ArrayList;

import app.download.DownloadInfoTable;
import app.download.DownloadManager2;
import app.main.DrawableIds;
public class EpisodeAdapter extends BaseAdapter {

	public Context context;
	public LayoutInflater inflater;
	public ArrayList<BeanProgramItem> items;
	public int textColor = 0;
	public int selectedPosition = -1;// 播放中的剧集idx,转成下载项表中的seasonid

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public static final class EpisodeHolder {
		public TextView episodeName;
		public ImageView downloadFlag;
		public BeanTableProgramInfoItem item;
	}

	public EpisodeAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// The cell text color is read once here and reapplied on every bind.
		textColor = this.context.getResources().getColor(R.color.footer_text_color1);
	}

	/** An adapter over the given episodes (the detail screen's download grid). */
	public EpisodeAdapter(Context context, ArrayList<BeanProgramItem> items) {
		this(context);
		this.items = items;
	}

	public void setItems(ArrayList<BeanProgramItem> items) {
		this.items = items;
	}

	/** Column count of the grid (0: the grid's own). */
	public int columns;
	/** The definition (bitrate index) chosen for the episodes to download. */
	public int definition;

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setSelection(int definition) {
		this.definition = definition;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_vod_download, null);
			holder = new EpisodeHolder();
			holder.episodeName = (TextView) convertView.findViewById(app.main.ViewIds.tv_episode_name);
			holder.downloadFlag = (ImageView) convertView.findViewById(app.main.ViewIds.img_download_flag);
			// The holder goes on the label as well as on the row, because both listeners receive
			// the label view and read its tag.
			holder.episodeName.setOnTouchListener(touchListener);
			holder.episodeName.setOnClickListener(clickListener);
			holder.episodeName.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (EpisodeHolder) convertView.getTag();
		}

		BeanProgramItem item = this.items.get(position);
		// 剧集名称
		holder.episodeName.setText(String.valueOf(position + 1));
		holder.episodeName.setTextColor(textColor);
		holder.episodeName.setBackgroundResource(DrawableIds.bg_border_rect_gray_inplayer);

		// 初始化下载项
		holder.item = new BeanTableProgramInfoItem(item);
		// The table lookup below depends on this season id, so it must be set before find is
		// called. With the default selectedPosition of -1, the id is "-1".
		holder.item.setSeasonId(String.valueOf(selectedPosition));
		// INVISIBLE keeps the flag's space in the layout.
		if (null == DownloadInfoTable.getInstance().find(holder.item)) {
			holder.downloadFlag.setVisibility(View.INVISIBLE);
		} else {
			holder.downloadFlag.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Returning false on every event lets the click listener still fire. Pressing shows
			// the yellow border, and any later action such as move, up or cancel restores the gray
			// one.
			EpisodeHolder holder = (EpisodeHolder) view.getTag();
			if (null == holder)
				return false;

			int ac = event.getAction();

			if (ac == MotionEvent.ACTION_DOWN) {
				holder.episodeName.setBackgroundResource(DrawableIds.bg_border_rect_yellow);
			} else {
				holder.episodeName.setBackgroundResource(DrawableIds.bg_border_rect_gray_inplayer);
			}
			return false;
		}
	};

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			EpisodeHolder holder = (EpisodeHolder) view.getTag();
			if (null != holder) {
				// Only items not yet in the download table go through the URL check: without
				// privateUrl the click does nothing. The season id is switched to privateUrl's
				// before the null check on the URL, so it changes even when the click then stops.
				// Items already in the table skip these checks and are enqueued again.
				if (null == DownloadInfoTable.getInstance().find(holder.item)) {
					if (null == holder.item.privateUrl) {
						return;
					}

					String url = holder.item.privateUrl.findUrls(false, Integer.valueOf(holder.item.getUrlIndex()))[0];
					holder.item.setSeasonId(holder.item.privateUrl.seasonId);
					if (null == url) {
						return;
					}
				}
				// The item is enqueued and then passed to startNext, and the flag is shown at once
				// without waiting for the table to change.
				DownloadManager2.getInstance2().enqueue(holder.item);
				DownloadManager2.getInstance2().startNext(holder.item);
				holder.downloadFlag.setVisibility(View.VISIBLE);
			}
		}
	};

}
