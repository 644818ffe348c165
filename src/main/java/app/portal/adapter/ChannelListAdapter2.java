/*
 * Shows recommended programs as a ranked channel list, where each row has a rank badge, a logo, a
 * name, and lines for the current and next program. setItems replaces the list and requests a
 * redraw. getView inflates list_item_channel only when no recycled row is given, caches its views
 * in a ChannelViewHolder kept as the tag, and then fills every field for the position. One
 * ImageLoader2 instance, fetched in the constructor, serves all rows.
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

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;

public class ChannelListAdapter2 extends BaseAdapter  {
	
	
	public Context context;
	public ArrayList<BeanRecommendProgram> items;
	public LayoutInflater inflater;
	public ImageLoader2 imageLoader;
	
	public ChannelListAdapter2(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageLoader = ImageLoader2.getInstance(context);
	}
	
	public void setItems(ArrayList<BeanRecommendProgram> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChannelViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_item_channel, null);

			holder = new ChannelViewHolder();
			holder.icon = (ImageView) convertView.findViewById(ViewIds.imageView1);
			holder.nameView = (TextView) convertView.findViewById(ViewIds.tvName);
			holder.playNowView = (TextView) convertView.findViewById(ViewIds.playNow);
			holder.playNextView = (TextView) convertView.findViewById(ViewIds.playNext);
			// The EPG button is hidden once, at inflation, and this adapter never shows it again.
			convertView.findViewById(ViewIds.btnEpg).setVisibility(View.GONE);
			holder.rankView = (TextView) convertView.findViewById(ViewIds.text_rangking);

			convertView.setTag(holder);

		} else {

			holder = (ChannelViewHolder) convertView.getTag();
		}

		holder.rankView.setVisibility(View.VISIBLE);
		BeanRecommendProgram channelRecommendation = items.get(position);
		// The rank is the 1-based position. Position 0 shows "1" on label_1, positions 1 and 2 get
		// label_2 and label_3, and position 5 shows "6" on the shared label_4 background.
		holder.rankView.setText(position + 1 + "");
		if(position == 0){
			holder.rankView.setBackgroundResource(DrawableIds.common_btn_label_1);
		}else if(position == 1){
			holder.rankView.setBackgroundResource(DrawableIds.common_btn_label_2);
		}else if(position == 2){
			holder.rankView.setBackgroundResource(DrawableIds.common_btn_label_3);
		}else{
			holder.rankView.setBackgroundResource(DrawableIds.common_btn_label_4);
		}
		
		if(channelRecommendation != null){
			// Only the first entry of the array from o.b() is loaded, at 60x60. A null array
			// leaves the icon with whatever image the recycled row already held.
			String[] logUrl = channelRecommendation.o.b();
			if (logUrl != null) {
				imageLoader.displayImage(logUrl[0], holder.icon, DrawableIds.common_body_bg, 60, 60, null);
			}
			holder.nameView.setText(channelRecommendation.c);
			String startTime = channelRecommendation.m;
			String endTime = channelRecommendation.C;
			// Both times are formatted to HH:mm up front, so each line can prefix its title with
			// one.
			String playDate = DateUtils2.formatTimeString(startTime, "HH:mm");
			String nextPlayDate =DateUtils2.formatTimeString(endTime, "HH:mm");
			// A title that is null or the literal string "null" falls back to the default text.
			// Otherwise the line reads the formatted time, two spaces, then the title, for example
			// "20:00  " followed by l.
			if (channelRecommendation == null
					|| channelRecommendation.l == null
					|| channelRecommendation.l.equals("null")) {
				holder.playNowView.setText(StringResources.play_now_str);
			} else {
				holder.playNowView.setText(playDate + "  " + channelRecommendation.l);
			}
			if (channelRecommendation == null
					|| channelRecommendation.A == null
					|| channelRecommendation.A.equals("null")) {
				holder.playNextView.setText(StringResources.play_next_str);
			} else {
				holder.playNextView.setText(nextPlayDate + "  " + channelRecommendation.A);
			}
		}
		return convertView;
			
	}


	
	public final class ChannelViewHolder {
		
		public ImageView icon;
		public TextView nameView;
		public TextView playNowView;
		public TextView playNextView;
		public TextView rankView;
		
	}


}
