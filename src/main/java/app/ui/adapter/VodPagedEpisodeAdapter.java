/*
 * Binds one page of an episode list to tiles, while clicks and the playing highlight keep using
 * positions in the full list. Callers set the full list with setPrograms and the page size with
 * setPageSize, then call setPageIndex, which copies that page into pagePrograms. getView reads
 * only pagePrograms but stores absolute positions in each holder. Played state comes from the
 * optional history map. The playing episode comes from fetchSelected, which remembers the last
 * ProgramPlayback seen in PlayerHolder, and shared listeners reach each holder through the title's
 * tag.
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
import app.playback.portal.BasePlayer;

import app.collection.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VodPagedEpisodeAdapter extends BaseAdapter {

	public int pageIndex;

	public int pageSize;

	public Context context;

	/**
	 * Slice of allPrograms for the current page; it stays null until setPageIndex runs, so
	 * getCount depends on that call.
	 */
	public ArrayList<BeanProgramItem> pagePrograms;

	public ArrayList<BeanProgramItem> allPrograms;

	public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;

	public LayoutInflater inflater;

	public ActionCallback callback;

	public int normalColor;

	public int selectedColor;

	public static final class EpisodeViewHolder {
		public int position;

		public ImageView foreshow;

		public boolean played;

		public TextView title;
	}

	/**
	 * Needs allPrograms and pageSize set beforehand. The slice runs from pageIndex*pageSize up to
	 * the next page start, cut at the list end: with 25 programs, pageSize 10 and pageIndex 2, it
	 * copies items 20 to 24, five in all. A page past the end gives an empty slice.
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		this.pagePrograms = new ArrayList<BeanProgramItem>();

		int endIndex = this.pageIndex * this.pageSize + this.pageSize;
		if (endIndex > allPrograms.size()) {
			endIndex = allPrograms.size();
		}

		for (int i = (this.pageIndex * this.pageSize); i < endIndex; ++i) {
			this.pagePrograms.add(allPrograms.get(i));
		}

	}

	public void setPrograms(ArrayList<BeanProgramItem> programs) {
		this.allPrograms = programs;
	}

	public void setHistoryMap(HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap) {
		this.historyMap = historyMap;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public VodPagedEpisodeAdapter(Context context, ActionCallback callback) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.callback = callback;
		this.normalColor = this.context.getResources().getColor(R.color.color7);
		this.selectedColor = this.context.getResources().getColor(R.color.white);
	}

	@Override
	public int getCount() {
		return pagePrograms.size();
	}

	@Override
	public Object getItem(int position) {
		return pagePrograms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the last ProgramPlayback seen by fetchSelected; it is never cleared.
	 */
	public BasePlayer selectedPlayer;

	/**
	 * When PlayerHolder holds another kind of player, or none, the earlier ProgramPlayback is
	 * still returned, so the highlight keeps pointing at its episode; the result is null until a
	 * ProgramPlayback has been seen.
	 */
	public final BasePlayer fetchSelected() {
		BasePlayer player = PlayerHolder.getInstance().getPlayer();
		if (player instanceof ProgramPlayback) {
			selectedPlayer = player;
		}
		return selectedPlayer;
	}

	public View.OnTouchListener touchListener = new View.OnTouchListener() {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			EpisodeViewHolder holder = (EpisodeViewHolder) v.getTag();
			if (holder == null || holder.title == null) {
				return false;
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				holder.title.setBackgroundResource(DrawableIds.bg_border_rect_yellow);
			} else {
				if (holder.played) {
					holder.title.setBackgroundResource(DrawableIds.bg_border_rect_gray_solid);
				} else {
					holder.title.setBackgroundResource(DrawableIds.bg_border_rect_gray);
				}
				// -1 matches no row. The player's index is compared with holder.position, which is
				// absolute, so the match holds across pages.
				int selected = -1;
				BasePlayer player = fetchSelected();
				if (player instanceof ProgramPlayback) {
					selected = ((ProgramPlayback) player).getIndex();
				}
				if (holder.position == selected) {
					holder.title.setBackgroundResource(R.color.color9);
					holder.title.setTextColor(selectedColor);
				}
			}
			// Returning false leaves the event to the view, so the click still fires.
			return false;
		}
	};

	public View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (callback != null) {
				EpisodeViewHolder holder = (EpisodeViewHolder) v.getTag();
				if (holder != null) {
					// The callback receives the absolute index into allPrograms, not the row index
					// within the page.
					callback.onActionIndex(holder.position);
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

		// Absolute index: with pageSize 10 on pageIndex 1, row 3 stores 13.
		holder.position = this.pageIndex * this.pageSize + position;
		BeanProgramItem episode = pagePrograms.get(position);
		holder.played = false;
		if (this.historyMap != null) {
			if (this.historyMap.containsKey(episode.programId)) {
				ArrayList<BeanTblHistoryQuery> histories = this.historyMap.get(episode.programId);
				holder.played = false;
				for (BeanTblHistoryQuery history : histories) {
					if (history.contentId != null && history.contentId.equals(episode.contentId) && history.assetId.equals(episode.assetId)) {
						holder.played = true;
						break;
					}
				}
			}
		}
		holder.title.setText(episode.episodeLabel);
		// Reset before the checks below, because a recycled tile may still carry the selected
		// colour.
		holder.title.setTextColor(this.normalColor);

		// The icon shows for any non-empty foreshowType other than "1".
		if (!StringUtils.isEmpty(episode.foreshowType) && !episode.foreshowType.equals("1")) {
			holder.foreshow.setVisibility(View.VISIBLE);
		} else {
			holder.foreshow.setVisibility(View.GONE);
		}

		// show the play status
		if (holder.played) {
			holder.title.setBackgroundResource(DrawableIds.bg_border_rect_gray_solid);
		} else {
			holder.title.setBackgroundResource(DrawableIds.bg_border_rect_gray);
		}

		// Checked last, so the playing tile's background and text override the played state; a
		// match needs both contentId and assetId equal to those of the remembered player's current
		// item.
		if (fetchSelected() instanceof ProgramPlayback) {
			String contentID = ((ProgramPlayback) fetchSelected()).getCurrentItem().contentId;
			String programID = ((ProgramPlayback) fetchSelected()).getCurrentItem().assetId;
			if (episode.contentId.equals(contentID) && episode.assetId.equals(programID)) {
				holder.title.setBackgroundResource(R.color.color9);
				holder.title.setTextColor(selectedColor);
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
