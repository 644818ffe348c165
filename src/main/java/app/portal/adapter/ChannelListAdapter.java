/*
 * Binds live channels into list rows that show a logo, the channel name and the current and next
 * program taken from the shared LiveInfo EPG data. The list starts empty and is filled only
 * through updateChannels, which takes the favorite channels from LiveInfo. Rows reuse their
 * inflated views through a ViewHolder kept in the view tag. The static editMode flag decides
 * whether each row ends with a trash icon or an arrow.
 */
package app.portal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader2;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.ui.util.DateUtils2;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanCurrentEPGInfo;

import java.util.ArrayList;

/**
 * 频道列表适配器
 * 
 */
public class ChannelListAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList<BeanChannelList> channels;
	public ImageLoader2 imageLoader;
	/**
	 * Static, so one value covers every instance of this adapter; getView reads it on each bind,
	 * so a change shows only when rows are rebound.
	 */
	public static boolean editMode = false;// 编辑模式
	public LiveInfo liveInfo;
	/**
	 * Shown instead of program details when getCurrentEpgInfo returns null for a channel; resolved
	 * once in the constructor.
	 */
	public String playNowText;// 现在播出文字资源
	public String playNextText;// 下一部节目

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public ChannelListAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		liveInfo = LiveInfo.getInstance();
		imageLoader = ImageLoader2.getInstance(this.context);
		playNowText = this.context.getResources().getString(StringResources.play_now_str);
		playNextText = this.context.getResources().getString(StringResources.play_next_str);
	}

	/**
	 * 获取频道列表
	 * 
	 * @return
	 */
	public ArrayList<BeanChannelList> getChannels() {
		return channels;
	}

	/**
	 * 更新频道列表
	 * 
	 * @param node
	 */
	public void updateChannels(BeanCategory node, boolean isFavorite) {
		// The list is replaced only when isFavorite is true and liveInfo exists; otherwise
		// channels keeps its old value, but observers are still notified. The node argument is not
		// read.
		if (liveInfo != null && isFavorite)
			channels = liveInfo.getFavoriteChannels();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view asks for no rows before updateChannels
		// has set one.
		return channels == null ? 0 : channels.size();
	}

	@Override
	public Object getItem(int position) {
		// Requires channels to be set; positions come from the list view within getCount.
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no recycled view; its child views are looked up
		// once and cached in the holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_channel, null);
			holder = new ViewHolder();
			holder.logoView = (ImageView) convertView.findViewById(ViewIds.imageView1);
			holder.nameView = (TextView) convertView.findViewById(ViewIds.tvName);
			holder.playNowView = (TextView) convertView.findViewById(ViewIds.playNow);
			holder.playNextView = (TextView) convertView.findViewById(ViewIds.playNext);
			holder.epgButton = (ImageView) convertView.findViewById(ViewIds.btnEpg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BeanChannelList channel = channels.get(position);
		if (channel != null) {
			// Only the first default URL is loaded, at 60 by 60, with a placeholder drawable shown
			// meanwhile.
			String[] logoUrl = channel.imageUrl.getDefaultUrls();
			if (logoUrl != null) {
				imageLoader.displayImage(logoUrl[0], holder.logoView, DrawableIds.common_body_bg, 60, 60, null);
			}
			holder.nameView.setText(channel.channelName);

			// EPG data is looked up by channel ID on every bind, so rows follow LiveInfo updates
			// once they are redrawn.
			BeanCurrentEPGInfo epgInfo = liveInfo.getCurrentEpgInfo(channel.channelID);
			if (epgInfo != null) {
				String playStartTime = epgInfo.startTime;// 本目的起始时间和结束时间
				String playEndTime = epgInfo.endTime;
				playStartTime = DateUtils2.formatTime(playStartTime, "HH:mm");// 返回格式为08:30
																				// 和
																				// 09:30
				playEndTime = DateUtils2.formatTime(playEndTime, "HH:mm");
				// The start time labels the current program and the end time labels the next one,
				// e.g. a slot from 08:30 to 09:30 gives "08:30  News" and "09:30  Weather".
				holder.playNowView.setText(playStartTime + "  " + epgInfo.programName);
				holder.playNextView.setText(playEndTime + "  " + epgInfo.nextProgramName);
			} else {
				holder.playNowView.setText(playNowText);
				holder.playNextView.setText(playNextText);
			}
		}
		// Both branches set the icon and the padding, because a recycled row may still carry the
		// other mode's state.
		if (editMode) {
			holder.epgButton.setImageDrawable(context.getResources().getDrawable(DrawableIds.search_trash));
			holder.epgButton.setPadding(4, 4, 4, 4);
		} else {
			holder.epgButton.setImageDrawable(context.getResources().getDrawable(DrawableIds.common_arrow_next));
			holder.epgButton.setPadding(0, 0, 0, 0);
		}
		return convertView;
	}

	/**
	 * ViewHolder结构
	 * 
	 */
	public final class ViewHolder {
		public ImageView logoView;
		public TextView nameView;
		public TextView playNowView;
		public TextView playNextView;
		public ImageView epgButton;
	}
}
