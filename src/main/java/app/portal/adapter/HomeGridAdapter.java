/*
 * Fills the home grid with recommended programs as poster cells and marks upcoming programs with a
 * reminder icon looked up in a reminder map. setItems only stores the list, while setRemindMap
 * stores the map and requests a redraw, so a new list appears once setRemindMap or
 * notifyDataSetChanged runs. Each poster view carries its item as its tag. The shared click
 * listener reads that tag and passes the item to the ItemClickListener, and the touch listener
 * highlights the poster's FrameLayout parent while it is pressed.
 */
package app.portal.adapter;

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

import app.image.ImageLoader2;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.ui.util.DateUtils2;
import app.util.DensityUtils;
import app.main.BaseApplication;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 首页GridView
 * 
 */
public class HomeGridAdapter extends BaseAdapter{

	public Context context;
	public ArrayList<BeanRecommendProgram> items;
	/**
	 * Keys are an item's b followed by its m, and only the presence of a key is checked.
	 */
	public HashMap<String, BeanTblRemindQuery> remindMap;
	/**
	 * May be null, in which case poster clicks are ignored.
	 */
	public ItemClickListener callback;
	public LayoutInflater inflater;


	public HomeGridAdapter(Context context, ItemClickListener callback) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.callback = callback;
	}

	public void setItems(ArrayList<BeanRecommendProgram> items) {
		this.items = items;
	}
	
	public void setRemindMap(HashMap<String, BeanTblRemindQuery> remindMap) {
		this.remindMap = remindMap;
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

		HomeGridViewHolder homeGridViewHolder;

		if (convertView == null) {

			homeGridViewHolder = new HomeGridViewHolder();

			convertView = inflater.inflate(R.layout.grid_item_home_list, null);
			homeGridViewHolder.icon = (ImageView) convertView.findViewById(ViewIds.imageView1);
			homeGridViewHolder.titleView = (TextView) convertView.findViewById(ViewIds.textView1);
			homeGridViewHolder.timeView = (TextView) convertView.findViewById(ViewIds.textView2);
			FrameLayout mFrameLayout=(FrameLayout)convertView.findViewById(ViewIds.ll_container);
			homeGridViewHolder.remindIcon = (ImageView) convertView.findViewById(ViewIds.imageView2);
			homeGridViewHolder.channelLogo = (ImageView) convertView.findViewById(ViewIds.channelLogo);
			homeGridViewHolder.timeLayout = (LinearLayout) convertView.findViewById(ViewIds.ll_time);
			homeGridViewHolder.icon.setOnClickListener(clickListener);
			homeGridViewHolder.icon.setOnTouchListener(touchListener);

			convertView.setTag(homeGridViewHolder);

		} else {

			homeGridViewHolder = (HomeGridViewHolder) convertView.getTag();
		}
		
		// Poster width is a third of the screen minus 10 dp, and height is 1.5 times the width.
		// With a 1080 px screen and 30 px of padding, w = 330 and the height is 495. Setting the
		// default image first keeps a recycled cell from showing the previous poster while the new
		// one loads.
		int padding = DensityUtils.dip2px(context, 10);
		int w = BaseApplication.getScreenWidth()/3-padding;
		homeGridViewHolder.icon.getLayoutParams().width = w;
		homeGridViewHolder.icon.getLayoutParams().height = w*3/2;
		homeGridViewHolder.icon.setImageResource(DrawableIds.common_default_vertical);
		
		// Only items whose a equals "2" show the time row, the channel logo and the remind icon;
		// the other branch hides all three.
		if("2".equals(items.get(position).a)){
			ImageLoader2.getInstance(context).displayImageSimple(items.get(position).q, homeGridViewHolder.icon,null);
			homeGridViewHolder.timeLayout.setVisibility(View.VISIBLE);
			homeGridViewHolder.channelLogo.setVisibility(View.VISIBLE);
			String[] b = items.get(position).o.b();
			if (b != null) {
				ImageLoader2.getInstance(context).displayImage(b[0], homeGridViewHolder.channelLogo,DrawableIds.common_body_bg,80,120,null);
			}
			try {
				homeGridViewHolder.remindIcon.setVisibility(View.INVISIBLE);
				if(remindMap != null){
					// m is parsed with the pattern yyyyMMddHHmmss, and the time text is set only
					// when remindMap is non-null. Any exception in this block is swallowed, which
					// leaves the reminder icon hidden and the time text as the recycled cell had
					// it.
					Date date = DateUtils2.parseDate(items.get(position).m, "yyyyMMddHHmmss");
					long start = date.getTime();
					homeGridViewHolder.timeView.setText(DateUtils2.formatDate(new Date(start), "MM-dd HH:mm"));
					Date date1 = new Date();
					long now = date1.getTime();
					
					// Only programs that start after now get a reminder icon: schedule_2 when the
					// map already holds the key, and schedule_1 otherwise.
					if(start > now){
						homeGridViewHolder.remindIcon.setVisibility(View.VISIBLE);
						if(remindMap.containsKey(items.get(position).b + items.get(position).m)){
							homeGridViewHolder.remindIcon.setImageResource(DrawableIds.common_icon_schedule_2);
						}else{
							homeGridViewHolder.remindIcon.setImageResource(DrawableIds.common_icon_schedule_1);
						}
					}
				}
			} catch (Exception e) {
			}
		}else{
			homeGridViewHolder.timeLayout.setVisibility(View.INVISIBLE);
			homeGridViewHolder.channelLogo.setVisibility(View.INVISIBLE);
			homeGridViewHolder.remindIcon.setVisibility(View.INVISIBLE);
			// For other items, the poster is the first entry of the array from o.b(true, 0).
			ImageLoader2.getInstance(context).displayImageSimple(items.get(position).o.b(true, 0)[0], homeGridViewHolder.icon,null);
		}
		
		// Tagging the poster with its item tells the shared clickListener which program was
		// tapped, even in a recycled cell.
		homeGridViewHolder.icon.setTag(items.get(position));
		homeGridViewHolder.titleView.setText(items.get(position).c);
		return convertView;
	}
	
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BeanRecommendProgram item = (BeanRecommendProgram) v.getTag();
			
			if(item != null && callback != null){
				callback.onItemClick(item);
			}
			
		}
	};

	@SuppressLint("ClickableViewAccessibility")
	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false lets the click listener still fire. ACTION_DOWN puts the yellow
			// border on the parent, and every other action, including move, up and cancel, clears
			// the background with resource 0. The poster's parent must be a FrameLayout, or the
			// cast fails.
			int action = event.getAction();
			FrameLayout mFrameLayout=(FrameLayout)v.getParent();
			if(action == MotionEvent.ACTION_DOWN){
				mFrameLayout.setBackgroundResource(DrawableIds.bg_border_rect_yellow);
			}else{
				mFrameLayout.setBackgroundResource(0);
			}
			return false;
		}
	};
	
	public static class HomeGridViewHolder {

		public ImageView icon;
		public ImageView remindIcon;
		public TextView titleView;
		public TextView timeView;			
		public ImageView channelLogo;  //频道Logo
		public LinearLayout timeLayout;  //播放时间
	}
	

	/**
	 * Receives the program whose poster was clicked. HomeListAdapter uses this same interface for
	 * its callback.
	 */
	public interface ItemClickListener{
		public void onItemClick(BeanRecommendProgram item);
	}
	
}
