/*
 * Lists a programme's episodes as numbered cells, each with a status icon for its download task,
 * and builds and queues new download tasks. getView wraps each BeanProgramItem in a
 * BeanTableProgramInfoItem that carries the current definition index and stores it in the row's
 * EpisodeViewHolder. It then calls updateStatus, which looks the task up in the shared
 * DownloadTaskManager by programme and episode id. startDownload later reads that holder back from
 * a view's tag and fills a DownloadTaskInfo from it. Depending on the network and the
 * mobile_download preference, it then enqueues the task, only adds it, or returns without adding
 * it.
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

import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.util.ArrayList;

import app.download2.DownloadTaskManager;
import app.download.model.DownloadTaskInfo;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.toast.ToastUtil;
import app.util.AppState;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.log.DebugLog;
import app.collection.StringUtils;

public class EpisodeCacheAdapter extends BaseAdapter
{

	public static class EpisodeViewHolder
	{

		public TextView nameView;

		public ImageView statusView;

		/**
		 * Last status copied from the task: "2" when finished, otherwise the task's
		 * getSpeedEnabled value.
		 */
		public String status;

		/**
		 * Rebuilt on every bind of the row; startDownload takes the episode data from here.
		 */
		public BeanTableProgramInfoItem item;

		public int position;
	}

	public Context context;

	public DownloadTaskManager downloadManager;

	public ArrayList<BeanProgramItem> episodes;

	/**
	 * Definition passed to getPlayUrls for the file URL and written into each row's item.
	 */
	public int definitionIndex;

	/**
	 * 0 picks the in-player colours and 1 the default ones; any other value leaves the row's
	 * colours as they were.
	 */
	public int viewStyle = 1;

	/**
	 * downloadImg must carry an EpisodeViewHolder as its tag, as the rows built in getView do.
	 * localPlayUrl must contain "?", because everything before its last "?" becomes the task tag,
	 * e.g. "a/b.m3u8?k=1" gives "a/b.m3u8"; without one, lastIndexOf gives -1 and substring
	 * throws. If a task already exists for this programme and episode, only a toast is shown.
	 */
	public void startDownload(final View downloadImg, String localPlayUrl)
	{

		EpisodeViewHolder holder = (EpisodeViewHolder) downloadImg.getTag();

		DownloadTaskInfo task = downloadManager.getTask(holder.item.getProgramId(),holder.item.getEpisodeId());

		if (task != null)
		{

			ToastUtil.showIconToast("不可重复下载");
		} else
		{

			ToastUtil.showToastLong("开始下载:" + holder.item.getEpisodeName());

			DownloadTaskInfo newTask = new DownloadTaskInfo();

			// 任务的唯一标识
			newTask.setTaskId(holder.item.getProgramId()+holder.item.getEpisodeId());

			newTask.setTitle(holder.item.getProgramId());

			// The programme's name (the row copies it from the episode as programName).
			newTask.setUrl(holder.item.getProgramName());

			DebugLog.logVerboseTagged("jdoeCache", "proInfoName " + holder.item.getProgramName());

			newTask.setPath(holder.item.getEpisodeId());
			newTask.setType(holder.item.getEpisodeName());

			// 本地播放地址
			newTask.setDirPath(localPlayUrl);

			// 本地播放地址中提出 ？之前的字段
			String localPlayUrlFore = localPlayUrl.substring(0, localPlayUrl.lastIndexOf("?"));
			DebugLog.logErrorTagged("jdoeCache","localPlayUrl " + localPlayUrlFore);
			newTask.setTag(localPlayUrlFore);

			newTask.setDoneCount(0);

			newTask.setMd5("" + System.currentTimeMillis());

			String[] fileUrl = holder.item.getProgramInfo().getPlayUrls(false, definitionIndex);

			// Only the first URL returned is used, so getPlayUrls must return at least one.
			newTask.setFileUrl(fileUrl[0]);
			// 节目size
			newTask.setTotalSize(holder.item.getTotalSize());

			// 分辨率的code
			newTask.setQuality(holder.item.qualityCode);

			// The second lookup uses PlayerConfig.urlKey and the task's progress text parsed as an
			// int, so that text must hold a number or valueOf throws NumberFormatException.
			fileUrl = holder.item.programInfo.getPlayUrls(PlayerConfig.urlKey, Integer.valueOf(newTask.getProgressText()).intValue());

			newTask.setSourceUrl(fileUrl[0]);

			DebugLog.logVerboseTagged("-jdoeCache", "  分辨率 " + newTask.getProgressText() + "   movieAssertID: " + newTask.getQuality() + "  MovieUrl: " + newTask.getSourceUrl());

			String localPath = holder.item.getTypeFlag();

			// 节目类型标识
			newTask.setLocalPath(localPath == null ? "1" : localPath);

			newTask.setSpeed("0Kb/s");
			newTask.setUnitSize(0L);

			DebugLog.logVerboseTagged("-jdoeCache", " 节目类型标识: " + newTask.getLocalPath() + "    >>>新建下载任务：newTask TaskId: " + newTask.getTaskId() + ", downloadUrl: "
					+ newTask.getDirPath());

			// Off Wi-Fi with no network at all, the method returns without adding the task. On
			// mobile data without the mobile_download preference, the task is only added to the
			// manager, not enqueued. With that preference it falls through to enqueueTask, and on
			// Wi-Fi it is enqueued directly.
			if (!AppState.isWifiConnected())
			{
				if (!AppState.isNetworkConnected())
				{
					return;
				}
				if (!Prefs.getBoolean( "mobile_download", false))
				{
					ToastUtil.showLongIconToast("添加成功，当前不允许在3G/4G网络下缓存，可在设置中更改。");
					downloadManager.addTask(newTask);
					return;
				}
				ToastUtil.showToastLong("开始下载");

			}

			downloadManager.enqueueTask(newTask);

		}

	}

	/**
	 * Hides the status icon when the manager has no task for the item; holder.status is then left
	 * as it was. A task whose getSpeedEnabled is "2" shows cache_complete, and any other value
	 * shows cache_download.
	 */
	public final void updateStatus(EpisodeViewHolder holder, BeanTableProgramInfoItem item)
	{

		DownloadTaskInfo task = downloadManager.getTask(item.getProgramId(),item.getEpisodeId());

		if (task == null)
		{
			DebugLog.logVerboseTagged("jdoeCache", "setStatus 无此下载任务");
			holder.statusView.setVisibility(View.GONE);
		} else
		{

			if (task.getSpeedEnabled().equals("2"))
			{
				DebugLog.logVerboseTagged("-jdoeCache", "setStatus 下载完成");
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setImageResource(DrawableIds.cache_complete);
				holder.status = "2";
			} else
			{
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setImageResource(DrawableIds.cache_download);
				holder.status = task.getSpeedEnabled();
			}

		}

	}

	public EpisodeCacheAdapter(Context context, ArrayList<BeanProgramItem> episodes)
	{
		super();
		this.context = context;
		this.episodes = episodes;
		// The shared manager instance; status lookups and new tasks in this adapter all go through
		// it.
		downloadManager = DownloadTaskManager.getInstance();
	}

	public void setEpisodes(ArrayList<BeanProgramItem> episodes) {
		this.episodes = episodes;
	}

	public void setDefinitionIndex(int index)
	{
		this.definitionIndex = index;
	}

	/**
	 * @desp 设置剧集视图布局样式
	 */
	public void setViewStyle(int style) {
		this.viewStyle = style;
	}

	@Override
	public int getCount()
	{
		return episodes == null ? 0 : episodes.size();
	}

	/**
	 * Returns position unchanged; getItem, getItemId and getView all pass positions through it.
	 */
	public final int checkPosition(int position)
	{
		return position;
	}

	@Override
	public Object getItem(int position)
	{
		return episodes.get(checkPosition(position));
	}

	@Override
	public long getItemId(int position)
	{
		return checkPosition(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		EpisodeViewHolder holder;
		View v;

		if (convertView == null)
		{
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.item_vod_download_episode, null);
			holder = new EpisodeViewHolder();
			holder.nameView = (TextView) v.findViewById(ViewIds.tv_episode_name);
			holder.statusView = v.findViewById(ViewIds.img_cache_status);
			v.setTag(holder);
		} else
		{
			v = convertView;
			holder = (EpisodeViewHolder) v.getTag();
		}

		String episodeName = episodes.get(checkPosition(position)).getTitle();
		final String clipType = StringUtils.isBlank(episodeName) ? "1" : episodeName;
		"0".equals(clipType);
		// The cell shows the 1-based position, not the episode title; e.g. position 0 shows "1".
		holder.nameView.setText(String.valueOf(position + 1));

		if (viewStyle == 0) // for inplayer
		{
			holder.nameView.setTextColor(context.getResources().getColor(R.color.color1));
			holder.nameView.setBackgroundResource(DrawableIds.bg_border_rect_gray_inplayer);
		} else if (viewStyle == 1)
		{
			holder.nameView.setTextColor(context.getResources().getColor(R.color.color7));
			holder.nameView.setBackgroundResource(DrawableIds.bg_border_rect_gray);
		}

		BeanProgramItem item = episodes.get(checkPosition(position));

		// A new wrapper is built on every bind, so it carries the definition index current at the
		// last redraw.
		holder.item = new BeanTableProgramInfoItem(item);
		holder.item.setDefinition(String.valueOf(definitionIndex));

		holder.position = position;

		// Runs on every bind, so the status icons are refreshed whenever the list redraws.
		updateStatus(holder, holder.item);

		return v;
	}

}
