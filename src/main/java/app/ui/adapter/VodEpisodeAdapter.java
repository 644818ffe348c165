/*
 * Binds episode entries to tiles and marks watched, upcoming and currently playing episodes.
 * Callers supply the list through setPrograms, and optionally watch history through setHistoryMap
 * and a text colour through setNormalColor, then refresh. getView rebuilds each tile's label,
 * foreshow icon, background and text colour from those fields and from the player held by
 * PlayerHolder. Shared touch and click listeners find their tile through the EpisodeViewHolder
 * tagged on the title. A click reports the tile's position to the ActionCallback and then rebinds
 * the whole list.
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

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import app.epg.callback.ActionCallback;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.playback.core.PlayerHolder;
import app.playback.item.ProgramPlayback;
import app.start.AppConfig;

import app.collection.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VodEpisodeAdapter extends BaseAdapter {

	public Context context;

	public ArrayList<BeanProgramItem> programs;

	/**
	 * Keyed by episode.programId. An entry counts as played when its contentId equals episode.contentId and its assetId equals
	 * episode.assetId.
	 */
	public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;

	public LayoutInflater inflater;

	public ActionCallback callback;

	public int normalColor;

	/**
	 * Set to R.color.color1 by the constructor; no setter changes it.
	 */
	public int selectedColor;

	public static final class EpisodeViewHolder {
		public int position;

		public ImageView foreshow;

		/**
		 * Filled in by getView and read by the touch listener to restore the right background
		 * after a press.
		 */
		public boolean played;

		public TextView title;
    }

	public ArrayList<BeanProgramItem> getPrograms() {
		return programs;
	}

	public void setNormalColor(int normalColor) {
		this.normalColor = normalColor;
	}

	public void setPrograms(ArrayList<BeanProgramItem> programs) {
		this.programs = programs;
	}

	public void setHistoryMap(HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap) {
		this.historyMap = historyMap;
	}

	public VodEpisodeAdapter(Context context, ActionCallback callback) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.callback = callback;
		this.normalColor = this.context.getResources().getColor(R.color.color7);
		this.selectedColor = this.context.getResources().getColor(R.color.color1);
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so the adapter can be attached before setPrograms runs.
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

	public View.OnTouchListener touchListener = new View.OnTouchListener() {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			EpisodeViewHolder holder = (EpisodeViewHolder) v.getTag();
			if (holder == null) {
				return false;
			}
			// While pressed, the title shows bg_border_rect_yellow; any later action restores the
			// solid gray background for played tiles or the plain gray one otherwise.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				holder.title.setBackgroundResource(DrawableIds.bg_border_rect_yellow);
			} else {
				if (holder.played) {
					holder.title.setBackgroundResource(DrawableIds.bg_border_rect_gray_solid);
				} else {
					holder.title.setBackgroundResource(DrawableIds.bg_border_rect_gray);
				}
				// The playing highlight applies only when the current player is a ProgramPlayback.
				if (PlayerHolder.getInstance().getPlayer() instanceof ProgramPlayback) {
					// Here the playing tile is found by comparing the row position with the
					// player's index, whereas getView matches on contentId and assetId.
					int selected = ((ProgramPlayback) PlayerHolder.getInstance().getPlayer()).getIndex();
					if (holder.position == selected) {
						holder.title.setBackgroundResource(R.color.color9);
					}
				}
			}
			// Returning false keeps the event unconsumed, so the click listener still fires.
			return false;
		}
	};

	public View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (callback != null) {
				EpisodeViewHolder holder = (EpisodeViewHolder) v.getTag();
				if (holder != null) {
					callback.onActionIndex(holder.position);
					// Rebinding every tile lets getView move the playing highlight to whatever
					// item the player now reports.
					notifyDataSetChanged();
				}
			}
		}
	};

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_vod_episode, null);
			holder = new EpisodeViewHolder();
			holder.foreshow = (ImageView) convertView.findViewById(ViewIds.img_foreshow);
			holder.title = (TextView) convertView.findViewById(ViewIds.tv_episode_name);
			holder.title.setOnTouchListener(touchListener);
			holder.title.setOnClickListener(clickListener);
			holder.title.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (EpisodeViewHolder) convertView.getTag();
		}

		holder.position = position;
		BeanProgramItem episode = programs.get(position);
		// check has the program been played ?
		holder.played = false;
		if (this.historyMap != null && this.historyMap.containsKey(episode.programId)) {
			ArrayList<BeanTblHistoryQuery> histories = this.historyMap.get(episode.programId);
			holder.played = false;
			for (BeanTblHistoryQuery history : histories) {
				if (history.contentId != null && history.contentId.equals(episode.contentId)
						&& history.assetId.equals(episode.assetId)) {
					holder.played = true;
					break;
				}
			}
		}
		if (AppConfig.showEpisodeIndex) {
			// Shows a 1-based number instead of the label; position 0 shows "1".
			holder.title.setText("" + (position + 1));
		} else {
			holder.title.setText(episode.episodeLabel);
		}
		holder.title.setTextColor(this.normalColor);

		// has been added foreview mark
		if (!StringUtils.isEmpty(episode.foreshowType) && !episode.foreshowType.equals("1")) {
			holder.foreshow.setVisibility(View.VISIBLE);
		} else {
			holder.foreshow.setVisibility(View.GONE);
		}

		if (holder.played) {
			holder.title.setBackgroundResource(DrawableIds.bg_border_rect_gray_solid);
		} else {
			holder.title.setBackgroundResource(DrawableIds.bg_border_rect_gray_inplayer);
		}

		// Checked last, so the playing highlight overrides the played background; when normalColor
		// equals selectedColor the text uses R.color.color1, otherwise selectedColor.
		if (PlayerHolder.getInstance().getPlayer() instanceof ProgramPlayback) {
			String contentID = ((ProgramPlayback) PlayerHolder.getInstance().getPlayer()).getCurrentItem().contentId;
			String programID = ((ProgramPlayback) PlayerHolder.getInstance().getPlayer()).getCurrentItem().assetId;
			if (episode.contentId.equals(contentID) && episode.assetId.equals(programID)) {
				holder.title.setBackgroundResource(R.color.color9);
				if (this.normalColor == this.selectedColor) {
					holder.title.setTextColor(context.getResources().getColor(R.color.color1));
				} else {
					holder.title.setTextColor(this.selectedColor);
				}
			}
		}
		return convertView;
	}
}
