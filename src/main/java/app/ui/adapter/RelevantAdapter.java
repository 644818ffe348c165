/*
 * Binds related-program cells in two layouts. In live mode, or for type "1" programs, a cell shows
 * a vertical poster with title and play times; otherwise it is a landscape replay cell with
 * channel logo, channel name, program name and start time. getCount refreshes currentTime from the
 * server clock, and getView compares each program's start time with that snapshot to choose
 * between the placeholder and the horizontal poster. Posters carry their program as tag for the
 * shared click listener, which forwards it to the RecommendProgramListener, and the touch listener
 * highlights the poster's parent frame.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.config3.AppConfig;
import app.image.ImageLoader2;
import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.ui.util.DateUtils2;
import app.util.DensityUtils;
import app.collection.StringUtils;

import java.util.ArrayList;
import java.util.Date;

public class RelevantAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList<BeanRecommendProgram> programs;

	public RecommendProgramListener listener;
	public boolean isLiveMode = true;
	/**
	 * Written only by getCount and read by getView, so its value is as fresh as the last time the
	 * list asked for the count.
	 */
	public long currentTime;// 当前系统的时间戳

	public RelevantAdapter(Context context, RecommendProgramListener listener,boolean isLiveMode) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.listener = listener;
		this.isLiveMode=isLiveMode;

	}

	public void setPrograms(ArrayList<BeanRecommendProgram> programs) {
		this.programs = programs;
	}

	@Override
	public int getCount() {
		int count = 0;
		// Reading the server time here rather than in getView gives every cell bound after this
		// count the same reference time.
		currentTime = AppConfig.getInstance().getServerTime().getTime();
		if (this.programs != null) {
			count = this.programs.size();
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		return this.programs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		RelevantHolder holder = null;
		int spacing = 0;
		int width = 0;

		if (convertView == null) {
			holder = new RelevantHolder();
			view = inflater.inflate(R.layout.relavent_rcm, null);
			holder.poster = (ImageView) view.findViewById(ViewIds.imageView1);
			holder.title = (TextView) view.findViewById(ViewIds.textView1);
			holder.subtitle = (TextView) view.findViewById(ViewIds.textView2);
			FrameLayout container = (FrameLayout) view.findViewById(ViewIds.ll_container);
			holder.timeText = (TextView) view.findViewById(ViewIds.tv_times);
			holder.poster.setOnClickListener(clickListener);
			holder.poster.setOnTouchListener(touchListener);
			holder.channelLogo = (ImageView) view.findViewById(ViewIds.channelLogo);
			holder.channelName = (TextView) view.findViewById(ViewIds.channel_name);
			holder.epgName = (TextView) view.findViewById(ViewIds.epg_name);
			holder.epgTime = (TextView) view.findViewById(ViewIds.epg_time);
			holder.liveLayout = (LinearLayout) view.findViewById(ViewIds.live_relavent_ll);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RelevantHolder) view.getTag();
		}

		spacing = DensityUtils.dip2px(context, 15.0F);
		// The base width is a third of the screen minus 15dp; for example, 1080px with 15dp as
		// 45px gives 315.
		width = (BaseApplication.getScreenWidth() / 3) - spacing;

		//普通的频道回看以外的相关推荐
		if (isLiveMode||"1".equals(programs.get(position).type)) {
			holder.poster.getLayoutParams().width = width;
			holder.poster.getLayoutParams().height = (width * 3) / 2;
			holder.liveLayout.setVisibility(View.GONE);
			holder.title.setVisibility(View.VISIBLE);
			view.findViewById(ViewIds.playtimes_ll).setVisibility(View.VISIBLE);
			holder.poster.setImageResource(DrawableIds.common_default_vertical);
			if ("2".equals(this.programs.get(position).type)) {// 判断点播、直播
				ImageLoader2.getInstance(context).displayImageSimple(this.programs.get(position).verticalPoster, holder.poster, null);
				// Type "2" takes the poster from verticalPoster and the channel logo from the
				// first default URL of privateUrl; other types take the poster from the first URL
				// of findUrls(true, 0).
				String[] logoUrls = this.programs.get(position).privateUrl.getDefaultUrls();
				if (logoUrls != null) {
					ImageLoader2.getInstance(context).displayImage(logoUrls[0], holder.channelLogo, DrawableIds.common_default_channel_logo, 60, 60, null);
				}
			}else {
				ImageLoader2.getInstance(context).displayImageSimple(this.programs.get(position).privateUrl.findUrls(true, 0)[0], holder.poster, null);
			}
		}
		//频道回看相关推荐
		else {
			// Replay cells widen by both margins and use landscape proportions: 315 + 2*45 = 405
			// wide and 405*2/3 = 270 high, over the crossrange placeholder.
			width=width+spacing*2;
			holder.poster.getLayoutParams().width = width;
			holder.poster.getLayoutParams().height = (width * 2) / 3;
			holder.liveLayout.setVisibility(View.VISIBLE);
			holder.title.setVisibility(View.GONE);
			view.findViewById(ViewIds.playtimes_ll).setVisibility(View.GONE);
			holder.poster.setImageResource(DrawableIds.common_default_crossrange);

			if ("2".equals(this.programs.get(position).type)) {// 判断点播、直播

				String[] logoUrls = this.programs.get(position).privateUrl.getDefaultUrls();
				if (logoUrls != null) {
					ImageLoader2.getInstance(context).displayImage(logoUrls[0], holder.channelLogo, DrawableIds.common_default_channel_logo, 60, 60, null);
				}
				holder.epgName.setText(this.programs.get(position).programName);
				holder.channelName.setText(this.programs.get(position).name);
				Date date=  DateUtils2.parse(this.programs.get(position).startTime, "yyyyMMddHHmmss");

				holder.epgTime.setText(DateUtils2.format(date, "yyyy-MM-dd HH:mm"));

				// An empty startTime leaves startTime at 0, so currentTime - 0 is positive and the
				// horizontal poster is loaded. A start exactly equal to currentTime counts as not
				// started.
				long startTime = 0;
				if (!StringUtils.isEmpty(this.programs.get(position).startTime)) {
					startTime = DateUtils2.parse(this.programs.get(position).startTime , "yyyyMMddHHmmss").getTime();
				}
				if (currentTime - startTime <= 0) {// 未到播放时间，显示默认图
					holder.poster.setImageResource(DrawableIds.common_default_vertical);
				} else { //回看时间范围内显示节目海报
					ImageLoader2.getInstance(context).displayImageSimple(this.programs.get(position).horizontalPoster, holder.poster, null);
				}
			} else{
				ImageLoader2.getInstance(context).displayImageSimple(this.programs.get(position).privateUrl.findUrls(true, 0)[0], holder.poster, null);
			}
		}

		// These run for both layouts: title always gets name even when it is hidden, and the
		// subtitle is always hidden.
		holder.poster.setTag(this.programs.get(position));
		holder.title.setText(this.programs.get(position).name);
		holder.subtitle.setVisibility(View.GONE);
		holder.timeText.setText(this.programs.get(position).playTimes);

		return view;
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A click on a poster with no tag yet, or with no listener set, does nothing.
			BeanRecommendProgram program = (BeanRecommendProgram) v.getTag();

			if (program != null) {
				if (listener != null) {
					listener.onProgramRecommended(program);
				}
			}
		}
	};

	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int ac = event.getAction();
			// Pressing draws the yellow border on the poster's parent frame, and any other action
			// clears it. Returning false keeps the click listener working.
			FrameLayout container = (FrameLayout) v.getParent();
			if (ac == MotionEvent.ACTION_DOWN) {
				container.setBackgroundResource(DrawableIds.bg_border_rect_yellow);
			} else {
				container.setBackgroundResource(0);
			}
			return false;
		}
	};

	public static class RelevantHolder {
		public ImageView poster;//海报
		public TextView title;// 推荐影片名称
		public TextView subtitle;// 副标题（默认不显示）
		public TextView timeText;
		public ImageView channelLogo;
		public TextView channelName;//频道名称
		public TextView  epgName;//节目名称
		public TextView  epgTime;//节目时间
		public LinearLayout liveLayout;//直播的布局

	}
}
