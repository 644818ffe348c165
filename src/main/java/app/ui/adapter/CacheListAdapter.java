/*
 * Lists download tasks in a RecyclerView. Each row shows a name, a cover image, circular progress,
 * and a status icon and text chosen from the task's speed-enabled code and the network state. A
 * click on a whole row goes to the OnItemClickListener with the position bound to that row.
 * onClick takes a view tagged with its holder, as the cover image is during binding, and pauses or
 * enqueues that task through DownloadTaskManager. editMode shows the row checkboxes and makes
 * onClick ignore clicks.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsazo.sanping.master.views.CircleProgressView;

import app.download.model.DownloadTaskInfo;
import app.download2.DownloadTaskManager;
import app.image.ImageLoader2;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.util.AppState;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CacheListAdapter extends RecyclerView.Adapter<CacheListAdapter.CacheViewHolder> implements View.OnClickListener {

	/**
	 * Overwritten with the speed of each row bound with code "1", so it holds the last such row's
	 * value.
	 */
	public String statusText = "";
	public Context context;
	/**
	 * Maps a position to a selected flag; onBindViewHolder adds false for each position it binds
	 * for the first time.
	 */
	public Map<Integer, Boolean> selectionMap;
	/**
	 * Must be set through setItems before the list is shown, since getItemCount reads its size
	 * directly.
	 */
	public ArrayList<DownloadTaskInfo> items;
	public boolean editMode = false;

	public CacheListAdapter(Context context, Handler handler) {
		this.context = context;
		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		selectionMap = new HashMap<Integer, Boolean>();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public OnItemClickListener listener;

	public static interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(CacheViewHolder holder, final int position) {
		// Only missing positions get false, so a flag already stored for a position survives
		// rebinding.
		if (selectionMap.get(position) == null) {
			selectionMap.put(position, false);
		}
		holder.task = items.get(position);
		String path = holder.task.getPath();
		String name = holder.task.getType();
		String url = holder.task.getUrl();
		// A path that is null or "0" shows the task's URL as the name; otherwise the type string
		// is shown.
		if (path == null || "0".equals(path)) {
			holder.nameView.setText(url);
		} else {
			holder.nameView.setText(name);
		}

		String fileUrl = holder.task.getFileUrl();
		ImageLoader2.getInstance(context).displayImage(fileUrl, holder.imageView, DrawableIds.common_body_bg, 80, 120, null);

		// Divides in float and truncates: 37 done of 120 gives 30.83, shown as 30.
		int progress = (int) (holder.task.getDoneCount() / (float) holder.task.getTotalCount() * 100);
		// A reused row still shows its last task's status; a state that sets none below shows none.
		holder.statusIcon.setImageDrawable(null);
		holder.statusText.setText("");
		// Off Wi-Fi with the mobile_download preference off, the icon still follows the code, but
		// the text is always the mobile-network notice, even for code "2".
		if (!AppState.isWifiConnected() && !Prefs.getBoolean("mobile_download")) {
			if (!"2".equals(holder.task.getSpeedEnabled())) {
				if ("0".equals(holder.task.getSpeedEnabled())) {
					holder.statusIcon.setImageResource(DrawableIds.cache_await);
				} else if ("1".equals(holder.task.getSpeedEnabled())) {
					statusText = holder.task.getSpeed();
					holder.statusIcon.setImageResource(DrawableIds.cache_download_2);
				} else if ("3".equals(holder.task.getSpeedEnabled())) {
					holder.statusIcon.setImageResource(DrawableIds.cache_suspend);
				} else {
					holder.statusIcon.setImageResource(DrawableIds.cache_download_2);
				}
			}
			holder.statusText.setText("当前为3G/4G网络\n已暂停缓存");
		} else if (!"2".equals(holder.task.getSpeedEnabled())) {
			if ("0".equals(holder.task.getSpeedEnabled())) {
				holder.statusIcon.setImageResource(DrawableIds.cache_await);
				holder.statusText.setText("等待");
			} else if ("1".equals(holder.task.getSpeedEnabled())) {
				statusText = holder.task.getSpeed();
				holder.statusIcon.setImageResource(DrawableIds.cache_download_2);
				holder.statusText.setText(statusText);
			} else if ("3".equals(holder.task.getSpeedEnabled())) {
				holder.statusIcon.setImageResource(DrawableIds.cache_suspend);
				holder.statusText.setText("暂停");
			} else {
				holder.statusIcon.setImageResource(DrawableIds.cache_download_2);
			}
		}

		holder.progressView.setMaxProgress(100);
		holder.progressView.setProgress(progress);
		// onClick reads the holder back from this tag, so the cover image is a view it can handle.
		holder.imageView.setTag(holder);
		// INVISIBLE rather than GONE keeps the checkbox space, so rows keep their layout when edit
		// mode toggles.
		holder.checkboxLayout.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// position is the one captured at bind time; removeItem's range change rebinds
					// later rows so they capture their new positions.
					listener.onItemClick(v, position);
				}
			}
		});
	}


	public void setItems(ArrayList<DownloadTaskInfo> items) {
		// Keeps the caller's list itself, so removeItem also removes from it.
		this.items = items;
	}

	public void setEditMode(boolean edit) {
		editMode = edit;
	}

	/** Redraws every row: MyBufferingActivity calls it after the items, the edit mode or a task's state changed. */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public CacheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.medialibrary_item_coke, parent, false);
		return new CacheViewHolder(v);
	}

	public ArrayList<DownloadTaskInfo> getItems() {
		return items;
	}

	/**
	 * For example, removing index 1 of 5 items calls notifyItemRemoved(1) and then
	 * notifyItemRangeChanged(1, 3). When the last row is removed, the range change is skipped.
	 */
	public void removeItem(int p) {
		items.remove(p);
		notifyItemRemoved(p);
		if (p != items.size()) {
			notifyItemRangeChanged(p, items.size() - p);
		}
	}

	public class CacheViewHolder extends RecyclerView.ViewHolder {

		public DownloadTaskInfo task;
		public ImageView imageView, statusIcon;
		public TextView nameView, statusText;
		public CircleProgressView progressView;
		public RelativeLayout checkboxLayout;

		public CacheViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(ViewIds.medialib_movie_image);
			nameView = (TextView) itemView.findViewById(ViewIds.medialib_movie_name);
			TextView cachedSizeView = (TextView) itemView.findViewById(ViewIds.medialib_movie_cachedSize);
			progressView = (CircleProgressView) itemView.findViewById(ViewIds.circleProgressbar);
			statusIcon = (ImageView) itemView.findViewById(ViewIds.bg_circle_progress);
			statusText = (TextView) itemView.findViewById(ViewIds.tv_status);

			checkboxLayout = (RelativeLayout) itemView.findViewById(ViewIds.rl_delete_checkbox);
		}
	}

	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public void onClick(View v) {
		if (editMode) return;
		// The view must carry a CacheViewHolder as its tag, as the cover image does after binding.
		CacheViewHolder holder = (CacheViewHolder) v.getTag();
		DownloadTaskInfo task = holder.task;
		if (null == task) return;
		// "2" is ignored; "0" or "1" pauses the task by id, "3" or "4" enqueues it, and any other
		// code does nothing.
		if (task.getSpeedEnabled().equals("2")) {
			return;
		}
		//执行，等待
		if (task.getSpeedEnabled().equals("0") || task.getSpeedEnabled().equals("1")) {
			DownloadTaskManager.getInstance().pauseTask(task.getTaskId());
		}
		if (task.getSpeedEnabled().equals("3") || task.getSpeedEnabled().equals("4")) {
			DownloadTaskManager.getInstance().enqueueTask(task);
		}
	}

}
