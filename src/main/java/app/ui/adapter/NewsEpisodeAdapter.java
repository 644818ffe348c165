/*
 * Binds a list of news episodes to rows that show each episode's label and tints the row of the
 * episode the shared player is currently playing. The caller supplies data through setPrograms and
 * setHistoryMap and then refreshes the list. getView rebuilds every row from those fields and from
 * PlayerHolder on each bind. One click listener and one touch listener serve all rows and find
 * their row through the holder stored as the title's tag, so a click reports the row's current
 * position to the ActionCallback.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import app.epg.callback.ActionCallback;
import app.main.ViewIds;
import app.playback.core.PlayerHolder;
import app.playback.item.ProgramPlayback;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsEpisodeAdapter extends BaseAdapter {

	public Context context;

	public ArrayList<BeanProgramItem> programs;

	public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;

	public LayoutInflater inflater;

	public ActionCallback callback;

	public int normalColor;

	/**
	 * Per-row cache of views and bind state; position is rewritten on every bind, so a recycled
	 * row reports the episode it now shows.
	 */
	public static final class NewsEpisodeViewHolder {
		public int position;

		public LinearLayout container;

		public boolean played;

		public TextView title;
	}

	public void setPrograms(ArrayList<BeanProgramItem> programs) {
		this.programs = programs;
	}

	public void setHistoryMap(HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap) {
		this.historyMap = historyMap;
	}

	public NewsEpisodeAdapter(Context context, ActionCallback callback) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.callback = callback;
		this.normalColor = this.context.getResources().getColor(R.color.color7);
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so the list can be attached before setPrograms runs.
		return programs == null ? 0 : programs.size();
	}

	@Override
	public Object getItem(int position) {
		return programs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clicks are dropped when no callback was given; otherwise the index passed on is the
			// holder's position as of its last bind.
			if (callback != null) {
				NewsEpisodeViewHolder holder = (NewsEpisodeViewHolder) v.getTag();
				if (holder != null) {
					callback.onActionIndex(holder.position);
				}
			}
		}
	};

	public View.OnTouchListener touchListener = new View.OnTouchListener() {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			NewsEpisodeViewHolder holder = (NewsEpisodeViewHolder) v.getTag();
			if (holder == null) {
				return false;
			}

			// A pressed row gets R.color.color9; any other action, including move, up and cancel,
			// resets it to R.color.color1.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				holder.container.setBackgroundResource(R.color.color9);
			} else {
				holder.container.setBackgroundResource(R.color.color1);
			}
			// Returning false leaves the event unconsumed, so the view's own handling, and with it
			// the click listener, still runs.
			return false;
		}
	};

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsEpisodeViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_news_episode, null);
			holder = new NewsEpisodeViewHolder();
			holder.container = (LinearLayout) convertView.findViewById(ViewIds.container);
			holder.title = (TextView) convertView.findViewById(ViewIds.tv_episode_name);
			holder.title.setOnClickListener(clickListener);
			holder.title.setOnTouchListener(touchListener);
			// Tagging the title as well as the row lets the shared listeners, which receive the
			// title, reach the holder.
			holder.title.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (NewsEpisodeViewHolder) convertView.getTag();
		}
		holder.position = position;
		BeanProgramItem episode = programs.get(position);
		holder.title.setText(episode.episodeLabel);
		// Reset first, because a recycled row may still carry the colour of the episode it showed
		// before.
		holder.title.setTextColor(this.normalColor);

		holder.played = false;
		// An episode counts as played when some history entry under its programId has the same
		// contentId and assetId; entries with a null contentId never match, and the loop stops at
		// the first hit.
		if (this.historyMap != null && this.historyMap.containsKey(episode.programId)) {
			ArrayList<BeanTblHistoryQuery> histories = this.historyMap.get(episode.programId);
			holder.played = false;
			for (BeanTblHistoryQuery history : histories) {
				if (history.contentId != null && history.contentId.equals(episode.contentId) && history.assetId.equals(episode.assetId)) {
					holder.played = true;
					break;
				}
			}
		}
		if (holder.played) {
			holder.title.setTextColor(context.getResources().getColor(R.color.color7));
		}

		// Runs last, so the playing tint overrides the earlier colours; a row matches when both
		// its contentId and assetId equal those of the player's current item.
		if (PlayerHolder.getInstance().getPlayer() instanceof ProgramPlayback) {
			String contentID = ((ProgramPlayback) PlayerHolder.getInstance().getPlayer()).getCurrentItem().contentId;
			String programID = ((ProgramPlayback) PlayerHolder.getInstance().getPlayer()).getCurrentItem().assetId;
			if (episode.contentId.equals(contentID) && episode.assetId.equals(programID)) {
				holder.title.setTextColor(context.getResources().getColor(R.color.color9));
			}
		}

		return convertView;
	}

}
