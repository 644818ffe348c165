/*
 * Binds recommended programs to poster cells sized to a third of the screen width. Each program
 * gets one of two layouts: a type "2" layout with vertical poster, channel logo, start time and
 * reminder icon, or a plain layout whose poster comes from privateUrl and whose title comes from
 * name. The optional remindMap, keyed by channel id plus start time, decides which reminder icon a
 * future program shows. Each poster carries its program as tag, so the shared click listener can
 * hand it to the RecommendProgramListener, while the shared touch listener highlights the poster's
 * parent frame.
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

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.image.ImageLoader2;
import app.report.util.Logger2;
import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.ui.util.DateUtils2;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RecommendAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList<BeanRecommendProgram> programs;
	/**
	 * Keys are channelId concatenated with startTime, matching the lookup in getView.
	 */
	public HashMap<String, BeanTblRemindQuery> remindMap;

	public RecommendProgramListener listener;

	public RecommendAdapter(Context context, RecommendProgramListener listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.listener = listener;
	}

	public void setPrograms(ArrayList<BeanRecommendProgram> programs) {
		this.programs = programs;
	}

	public void setRemindMap(HashMap<String, BeanTblRemindQuery> remindMap) {
		this.remindMap = remindMap;
	}

	@Override
	public int getCount() {
		int count = 0;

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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		RecommendHolder holder = null;
		int spacing = 0;
		int width = 0;

		if (convertView == null) {
			holder = new RecommendHolder();
			view = inflater.inflate(R.layout.vod_detail_rcm, null);
			holder.poster = (ImageView) view.findViewById(ViewIds.imageView1);
			holder.title = (TextView) view.findViewById(ViewIds.textView1);
			holder.subtitle = (TextView) view.findViewById(ViewIds.textView2);
			FrameLayout container = (FrameLayout) view.findViewById(ViewIds.ll_container);
			holder.timeText = (TextView) view.findViewById(ViewIds.tv_times);
			holder.poster.setOnClickListener(itemClickListener);
			holder.poster.setOnTouchListener(touchListener);
			holder.channelLogo = (ImageView) view.findViewById(ViewIds.channelLogo);
			holder.timeLayout = (LinearLayout) view.findViewById(ViewIds.ll_time);
			holder.scheduleIcon = (ImageView) view.findViewById(ViewIds.imageView2);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RecommendHolder) view.getTag();
		}

		// Poster width is a third of the screen minus 15dp, and height is 1.5 times the width. On
		// a 1080px screen where 15dp converts to 45px, the width is 315 and the height is 945/2 =
		// 472.
		spacing = DensityUtils.dip2px(context, 15.0F);
		width = (BaseApplication.getScreenWidth() / 3) - spacing;
		holder.poster.getLayoutParams().width = width;
		holder.poster.getLayoutParams().height = (width * 3) / 2;
		// The placeholder is set on every bind, so a recycled cell does not keep the previous
		// program's poster while the new one loads.
		holder.poster.setImageResource(DrawableIds.common_default_vertical);

		// A null privateUrl loads no logo or poster (the placeholder stays); an unparsable startTime
		// gives an empty subtitle and hides the schedule icon. Any other exception is logged, and the row
		// keeps whatever was bound before the failure.
		try {
			if ("2".equals(this.programs.get(position).type)) {// 判断点播、直播
				ImageLoader2.getInstance(context).displayImageSimple(this.programs.get(position).verticalPoster, holder.poster, null);
				holder.timeLayout.setVisibility(View.VISIBLE);
				// The logo is only ever made visible here; when there are no logo URLs, the view
				// keeps the visibility it already had.
				String[] logoUrls = this.programs.get(position).privateUrl != null ? this.programs.get(position).privateUrl.getDefaultUrls() : null;
				if (logoUrls != null) {
					holder.channelLogo.setVisibility(View.VISIBLE);
					ImageLoader2.getInstance(context).displayImage(logoUrls[0], holder.channelLogo, DrawableIds.common_body_bg, 80, 120, null);
				}

				Date start = DateUtils2.parse(this.programs.get(position).startTime, "yyyyMMddHHmmss");
				// An unparsable start time becomes 0, which is never later than now, so such a
				// program has its reminder icon hidden when a remindMap is set.
				long time = start != null ? start.getTime() : 0;
				Date date = new Date(time);
				holder.subtitle.setText(start != null ? DateUtils2.format(date, "MM-dd HH:mm") : "");

				// With no remindMap, the icon's visibility and image are left as they were on this
				// cell.
				if (this.remindMap != null) {
					if (time > (new Date()).getTime()) {// 大于当前事件的表示预约业务
						holder.scheduleIcon.setVisibility(View.VISIBLE);
						// A map hit means a reminder already exists and selects the second icon; a
						// miss selects the first.
						if (this.remindMap.containsKey(this.programs.get(position).channelId + this.programs.get(position).startTime)) {// 已存在
							holder.scheduleIcon.setImageResource(DrawableIds.common_icon_schedule_2);
						} else {
							holder.scheduleIcon.setImageResource(DrawableIds.common_icon_schedule_1);
						}
					} else {
						holder.scheduleIcon.setVisibility(View.GONE);
					}
				}
				holder.title.setText(this.programs.get(position).programName);
			} else {
				// Non-"2" rows use the first URL from findUrls(true, 0) and hide the time row.
				if (this.programs.get(position).privateUrl != null) {
					ImageLoader2.getInstance(context).displayImageSimple(this.programs.get(position).privateUrl.findUrls(true, 0)[0], holder.poster, null);
				}
				holder.timeLayout.setVisibility(View.GONE);
				holder.title.setText(this.programs.get(position).name);
			}

			// The tag lets the click listener recover the program without knowing its position.
			holder.poster.setTag(this.programs.get(position));
			holder.timeText.setText(this.programs.get(position).playTimes);
		} catch (Exception e) {
			Logger2.log(e);
		}

		return view;
	}

	public View.OnClickListener itemClickListener = new View.OnClickListener() {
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
			// The poster's parent is cast to FrameLayout. Pressing draws the yellow border, any
			// other action clears the background, and returning false lets the click still happen.
			FrameLayout container = (FrameLayout) v.getParent();
			if (ac == MotionEvent.ACTION_DOWN) {
				container.setBackgroundResource(DrawableIds.bg_border_rect_yellow);
			} else {
				container.setBackgroundResource(0);
			}
			return false;
		}
	};

	public static class RecommendHolder {
		public ImageView poster;
		public TextView title;
		public TextView subtitle;
		public TextView timeText;
		public ImageView channelLogo;
		public ImageView scheduleIcon;// 预约的标识
		public LinearLayout timeLayout;
	}
}
