/*
 * Lists downloaded and in-progress programs from DownloadInfoTable as poster tiles with a ring
 * progress, status text, speed, size and resolution. Tapping a poster plays a finished file,
 * restarts an idle task or pauses any other task; in edit mode the tap toggles a checkbox stored
 * by row position instead. After register, download events from DownloadManager2 are not drawn
 * here: each one posts message 4096 to the handler set by setHandler, and checkbox toggles post
 * 4097. onReset reloads the table and drops every selection, because positions no longer match.
 * getSelectedItems and getSelectedCount read those position-keyed states back against
 * downloadItems.
 */
package app.portal.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.download.DownloadInfoTable;
import app.download.DownloadManager2;
import app.download.DownloadTarget;
import app.download.listener.DownloadObserver;
import app.image.ImageLoader2;
import app.report.util.Logger2;
import app.main.BaseApplication;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.util.DensityUtils;

import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;
import com.torsazo.sanping.master.views.RoundProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DownloadMediaAdapter extends BaseAdapter implements
		DownloadObserver {
	public Context context;
	public LayoutInflater inflater;
	/**
	 * An instance flag, unlike the static one in the channel adapter; getView shows or hides the
	 * checkbox from it.
	 */
	public boolean editMode = false;
	public List<BeanTableProgramInfoItem> downloadItems;
	/**
	 * Maps the resolution codes "0" to "4" to localized labels; a code outside this set gives
	 * null, and the bitrate text is then set to null.
	 */
	public HashMap<String, String> resolutionNames;

	/**
	 * Receives 4096 for download state changes and 4097 for checkbox toggles.
	 */
	public Handler handler;
	/** checkbox的状态都存在 checkedStates里 */
	public HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	/**
	 * getSelectedItems refills this list on each call, and setEditMode empties it.
	 */
	public List<BeanTableProgramInfoItem> selectedItems = new ArrayList<BeanTableProgramInfoItem>();

	public DownloadMediaAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		resolutionNames = new HashMap<String, String>();
		resolutionNames.put("0", context.getResources().getString(
				StringResources.resolution0));
		resolutionNames.put("1", context.getResources().getString(
				StringResources.resolution1));
		resolutionNames.put("2", context.getResources().getString(
				StringResources.resolution2));
		resolutionNames.put("3", context.getResources().getString(
				StringResources.resolution3));
		resolutionNames.put("4", context.getResources().getString(
				StringResources.resolution4));
		// Loaded here so getCount is valid as soon as the adapter is built.
		loadData();
	}

	/**
	 * item and position are rewritten on every bind, so the poster's click listener always acts on
	 * the row it currently shows.
	 */
	public final class ViewHolder {
		public FrameLayout posterContainer;
		public ImageView poster;
		public LinearLayout downloadInfo;
		public LinearLayout nameInfo;
		public RoundProgress progress;
		public TextView statusText;
		public TextView speedText;
		public TextView nameText;
		public TextView sizeText;
		public TextView bitrateText;
		public ImageView editIcon;
		public BeanTableProgramInfoItem item;
		public int position;
	}

	@Override
	public int getCount() {
		return downloadItems == null ? 0 : downloadItems.size();
	}

	@Override
	public Object getItem(int position) {
		return downloadItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The holder is also tagged on the poster view, which is the view this listener is
			// attached to.
			ViewHolder holder = (ViewHolder) v.getTag();
			if (holder == null)
				return;
			// 编辑状态下，点击img_poster选中checkbox
			if (editMode) {
				// A missing key counts as unchecked, so the first tap on a row checks it.
				boolean checked = checkedStates.get(holder.position) == null ? false
						: checkedStates.get(holder.position);
				checked = !checked;
				checkedStates.put(holder.position, checked);
				holder.editIcon
						.setImageResource(checked ? DrawableIds.download_checkbox_2
								: DrawableIds.download_checkbox_1);
				// This send does not check handler for null, so setHandler must be called before
				// rows are tapped in edit mode.
				handler.sendEmptyMessage(4097);
				return;
			}
			// 找到下载任务
			DownloadTarget task = DownloadManager2.getInstance2().findTask(
					holder.item);
			// With a task: "finish" opens the player only if the item status is also
			// "statusFinish", "idle" restarts through startNext, and every other state is paused
			// through markIdle.
			if (task != null) {
				// 判断是否完成
				if (task.getInstance().getState().equals("finish")) {
					// 如果已经下载完成
					if (holder.item.getStatus().equals(
							"statusFinish")) {
						// 播放下载完成的资源
						Intent intent = new Intent(
								"android.intent.action.VideoViewActivity");
						// The full path is the save directory plus the file name, passed as the
						// "path" extra to an implicit intent action.
						String path = holder.item.getSavePath()
								+ File.separator + holder.item.getFileName();
						intent.putExtra("path", path);
						context.startActivity(intent);
					}
				} else if (task.getInstance().getState()
						.equals("idle")) {
					// 开始下载
					DownloadManager2.getInstance2().startNext(holder.item);
				} else {
					// 暂停下载
					DownloadManager2.getInstance2().markIdle(holder.item);
				}
			} else {
				// 如果已经下载完成
				if (holder.item.getStatus().equals(
						"statusFinish")) {
					// 播放下载完成的资源
					// 开始播放
					Intent intent = new Intent(
							"android.intent.action.VideoViewActivity");
					// Without a task only a finished item responds; tapping an unfinished item
					// that has no task does nothing.
					String path = holder.item.getSavePath()
							+ File.separator + holder.item.getFileName();
					intent.putExtra("path", path);
					context.startActivity(intent);
				}

			}
		}

	};

	public View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int what = event.getAction();
			// Assumes the poster sits directly inside a FrameLayout, the fl_poster container.
			FrameLayout container = (FrameLayout) v.getParent();
			// The border appears only on ACTION_DOWN; any other action, including move, up and
			// cancel, removes it.
			if (what == MotionEvent.ACTION_DOWN) {
				container
						.setBackgroundResource(DrawableIds.bg_border_rect_yellow);
			} else {
				container.setBackgroundResource(0);
			}
			// Returning false leaves the event unconsumed, so the click listener still fires.
			return false;
		}
	};

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_download_media, null);
			holder = new ViewHolder();
			holder.posterContainer = (FrameLayout) convertView
					.findViewById(ViewIds.fl_poster);
			holder.poster = (ImageView) convertView
					.findViewById(ViewIds.img_poster);
			holder.downloadInfo = (LinearLayout) convertView
					.findViewById(ViewIds.ll_dl_info);
			holder.nameInfo = (LinearLayout) convertView
					.findViewById(ViewIds.ll_name_info);
			holder.progress = (RoundProgress) convertView
					.findViewById(ViewIds.roundprogress);
			holder.statusText = (TextView) convertView
					.findViewById(ViewIds.tv_dl_status);
			holder.speedText = (TextView) convertView
					.findViewById(ViewIds.tv_speed);
			holder.nameText = (TextView) convertView
					.findViewById(ViewIds.tv_name);
			holder.sizeText = (TextView) convertView
					.findViewById(ViewIds.tv_size);
			holder.bitrateText = (TextView) convertView
					.findViewById(ViewIds.tv_bitrate);
			holder.editIcon = (ImageView) convertView
					.findViewById(ViewIds.img_edit);
			// The listeners are attached once at inflation and read the holder at click time, so
			// they need no per-bind rewiring.
			holder.poster.setTag(holder);
			holder.poster.setOnClickListener(clickListener);
			holder.poster.setOnTouchListener(touchListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BeanTableProgramInfoItem item = downloadItems.get(position);
		// 显示海报
		ImageLoader2.getInstance(context).displayImageSimple(
				item.poster.getDefaultUrls()[0], holder.poster, null);
		// 设置数据
		holder.nameText.setText(item.programName);
		holder.sizeText.setText(formatSize(item.getTotalSize()));
		holder.bitrateText.setText(resolutionNames.get(item.getResolution()));
		// The ring's maximum is the total size and its progress the downloaded size, both in
		// bytes.
		holder.progress.setMax(item.getTotalSize());
		holder.progress.setProgress(item.getDownloadedSize());
		// Cleared on every bind; only the "progress" state fills it again, so a recycled row never
		// keeps an old speed.
		holder.speedText.setText("");
		holder.item = item;
		holder.position = position;
		// 设置海报大小
		int minusPixel = DensityUtils.dip2px(context, 15);
		int posterWidth = BaseApplication.getScreenWidth() / 3 - minusPixel;
		holder.posterContainer.getLayoutParams().width = posterWidth;
		holder.posterContainer.getLayoutParams().height = posterWidth * 3 / 2;
		holder.nameInfo.getLayoutParams().width = posterWidth;
		// 更新progress和status
		DownloadTarget downloadTask = DownloadManager2.getInstance2().findTask(
				item);
		// When no task is found, the status icon and text are left as they were on this view's
		// last bind.
		if (downloadTask != null) {
			if (downloadTask.getInstance().getState()
					.equals("progress")) {
				Drawable drawable = context.getResources().getDrawable(
						DrawableIds.download_down);
				holder.progress.setStatusIcon(drawable);
				holder.statusText.setText(StringResources.downloading);
				// E.g. a speed of 153600 becomes "150 KB/S", since 150 is above 100 and is printed
				// with no decimals.
				holder.speedText.setText(formatSize(item.getSpeed()) + "/S");
			} else if (downloadTask.getInstance().getState()
					.equals("wait")) {
				Drawable drawable = context.getResources().getDrawable(
						DrawableIds.download_wait);
				holder.progress.setStatusIcon(drawable);
				holder.statusText.setText(StringResources.dl_waitting);
			} else if (downloadTask.getInstance().getState()
					.equals("error")) {
				Drawable drawable = context.getResources().getDrawable(
						DrawableIds.download_failure);
				holder.progress.setStatusIcon(drawable);
				holder.statusText.setText(StringResources.dl_error);
			} else {
				// Any state other than progress, wait or error, idle included, is shown as paused.
				Drawable drawable = context.getResources().getDrawable(
						DrawableIds.download_pause);
				holder.progress.setStatusIcon(drawable);
				holder.statusText.setText(StringResources.dl_pausing);
			}
		}
		// 下载完成，隐藏profress
		if (item.getStatus().equals(
				"statusFinish")) {
			// A finished item hides the whole download block: ring, status and speed.
			holder.downloadInfo.setVisibility(View.GONE);
		} else {
			holder.downloadInfo.setVisibility(View.VISIBLE);
		}
		// Forces the ring to redraw with the new values and status icon.
		holder.progress.invalidate();
		// 编辑状态显示checkbox,否则隐藏checkbox
		if (editMode) {
			holder.editIcon.setVisibility(View.VISIBLE);
			// The checkbox image comes from the position key, so selections survive scrolling but
			// not reordering of downloadItems.
			Boolean checked = checkedStates.get(holder.position);
			if (checked != null && checked) {
				holder.editIcon
						.setImageResource(DrawableIds.download_checkbox_2);
			} else {
				holder.editIcon
						.setImageResource(DrawableIds.download_checkbox_1);
			}
		} else {
			holder.editIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Uses 1024-based units; delta is a long so that 1024 cubed does not overflow int.
	 */
	public final String formatSize(int size) {
		long delta = 1024;
		if (size >= (delta * delta * delta)) {
			// An int size stays below 2 GB, so this branch prints at most about "2.0 GB".
			return String.format(Locale.getDefault(), "%.1f GB", (size * 1.0f
					/ (delta * delta * delta)));
		} else if (size >= (delta * delta)) {
			float value = size * 1.0f / (delta * delta);
			// Values above 100 drop the decimal: 157286400 bytes gives "150 MB", while exactly
			// 100.0 still prints "100.0 MB".
			return String.format(Locale.getDefault(), value > 100.0f ? "%.0f MB" : "%.1f MB", value);
		} else if (size >= delta) {
			float value = size * 1.0f / delta;
			return String.format(Locale.getDefault(), value > 100.0f ? "%.0f KB" : "%.1f KB", value);
		}
		// Sizes under 1024, zero and negatives included, print as whole bytes, e.g. "512 B".
		return String.format(Locale.getDefault(), "%d B", size);
	}

	@Override
	public void onIdle(DownloadTarget task) {
		// Each state callback only posts 4096; the null check drops events that arrive before
		// setHandler has been called.
		if (handler != null) {
			handler.sendEmptyMessage(4096);
		}
	}

	@Override
	public void onQueued(DownloadTarget task) {
		if (handler != null) {
			handler.sendEmptyMessage(4096);
		}
	}

	@Override
	public void onStopped(DownloadTarget task) {
		if (handler != null) {
			handler.sendEmptyMessage(4096);
		}
	}

	@Override
	public void onProgress(DownloadTarget task, int delta) {
		if (handler != null) {
			// The delta is not used; every progress tick asks for a full refresh.
			handler.sendEmptyMessage(4096);
		}
	}

	@Override
	public void onError(DownloadTarget task) {
		if (handler != null) {
			handler.sendEmptyMessage(4096);
		}
	}

	@Override
	public void onReset() {
		// The list is reloaded before the states are cleared and 4096 is posted, so the refresh
		// sees new items with no old selections.
		loadData();
		checkedStates.clear();
		if (handler != null) {
			handler.sendEmptyMessage(4096);
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void loadData() {
		// Replaces the whole list; rows built before this keep their old item until they are
		// rebound.
		downloadItems = DownloadInfoTable.getInstance().getAllItems();
		Logger2.tag("DownloadMediaAdapter").log(
				"下载个数：" + downloadItems.size());
	}

	public void register() {
		// Adds this adapter as a DownloadManager2 event listener; unregister removes the same
		// instance.
		DownloadManager2.getInstance2().addEventListener(this);
	}

	public void unregister() {
		DownloadManager2.getInstance2().removeEventListener(this);
	}

	/**
	 * 设置编辑模式
	 * 
	 * @param editMode
	 */
	public void setEditMode(boolean editMode) {
		// Entering or leaving edit mode starts with nothing selected; it does not redraw the list.
		this.editMode = editMode;
		checkedStates.clear();
		selectedItems.clear();
	}

	/**
	 * 清除所有选中的状态
	 */
	public void clearSelection() {
		// Writes false for every index instead of clearing the map; getSelectedCount counts only
		// true values, so the two give the same result.
		for (int i = 0; i < downloadItems.size(); i++) {
			checkedStates.put(i, false);
		}
	}

	/**
	 * 全选所有项目
	 */
	public void selectAll() {
		// Marks each current index; the checkbox images change only when the rows are rebound.
		for (int i = 0; i < downloadItems.size(); i++) {
			checkedStates.put(i, true);
		}
	}

	/**
	 * 获取被选中的所有项目
	 * 
	 * @return
	 */
	public List<BeanTableProgramInfoItem> getSelectedItems() {
		// Results follow HashMap iteration order, which is not guaranteed to match row order.
		java.util.Iterator<Map.Entry<Integer, Boolean>> iterator = checkedStates
				.entrySet().iterator();
		Map.Entry<Integer, Boolean> entry;
		selectedItems.clear();
		while (iterator.hasNext()) {
			entry = iterator.next();
			if (entry.getValue()) {
				// Keys are row positions, so this needs the states to match the current
				// downloadItems, which onReset and setEditMode keep by clearing them.
				selectedItems.add(downloadItems.get(entry.getKey()));
			}
		}
		return selectedItems;
	}

	/**
	 * 已选中item的个数
	 * 
	 * @return
	 */
	public int getSelectedCount() {
		// Counts true entries only; false entries left by clearSelection or by untoggling are
		// skipped.
		int count = 0;
		java.util.Iterator<Map.Entry<Integer, Boolean>> iterator = checkedStates
				.entrySet().iterator();
		Map.Entry<Integer, Boolean> entry;
		while (iterator.hasNext()) {
			entry = iterator.next();
			if (entry.getValue()) {
				count++;
			}
		}
		return count;
	}

}
