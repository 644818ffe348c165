/*
 * Binds recommended programs to cells that use the same grid_item_home_list layout as the home
 * grid: a poster, a channel logo, a start time and a reminder icon. The list, the reminder map and
 * the click callback all come from the constructor, and this class has no setter for them. getView
 * resets each cell and then fills it according to whether a equals "2", inside a try block whose
 * exceptions are swallowed.
 */
package app.portal.adapter;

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
import app.main.BaseApplication;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.ui.util.DateUtils2;
import app.util.DensityUtils;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HomeListAdapter extends BaseAdapter {
	
	
	public Context context;
	public ArrayList<BeanRecommendProgram> items;
	public HashMap<String, BeanTblRemindQuery> remindMap;
	public HomeGridAdapter.ItemClickListener callback;
	
	public HomeListAdapter(Context context, ArrayList<BeanRecommendProgram> items, HomeGridAdapter.ItemClickListener callback,HashMap<String, BeanTblRemindQuery> remindMap) {
		this.context = context;
		this.items = items;
		this.remindMap = remindMap;
		this.callback = callback;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HomeListViewHolder viewHolder = null;

		if (convertView == null) {
			// The inflater is looked up only when a new cell has to be inflated.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			viewHolder = new HomeListViewHolder();

			convertView = inflater.inflate(R.layout.grid_item_home_list, null);
			viewHolder.icon = (ImageView) convertView.findViewById(ViewIds.imageView1);
			viewHolder.nameView = (TextView) convertView.findViewById(ViewIds.textView1);
			viewHolder.timeView = (TextView) convertView.findViewById(ViewIds.textView2);
			FrameLayout mFrameLayout=(FrameLayout)convertView.findViewById(ViewIds.ll_container);
			viewHolder.icon.setOnClickListener(clickListener);
			viewHolder.icon.setOnTouchListener(touchListener);
			viewHolder.channelLogo = (ImageView) convertView.findViewById(ViewIds.channelLogo);
			viewHolder.timeLayout = (LinearLayout) convertView.findViewById(ViewIds.ll_time);
			viewHolder.remindIcon = (ImageView) convertView.findViewById(ViewIds.imageView2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HomeListViewHolder) convertView.getTag();
		}
		int padding = DensityUtils.dip2px(context, 10);
		// Every field is reset first, so a recycled cell whose binding throws partway through
		// shows blanks and default images rather than another program's data.
		try {
			viewHolder.remindIcon.setVisibility(View.INVISIBLE);
			viewHolder.nameView.setText("");
			viewHolder.timeView.setText("");
			viewHolder.channelLogo.setImageResource(DrawableIds.common_body_bg);
			int w = BaseApplication.getScreenWidth()/3-padding;
			viewHolder.icon.getLayoutParams().width = w;
			viewHolder.icon.getLayoutParams().height = w*3/2;
			viewHolder.icon.setImageResource(DrawableIds.common_default_vertical);
			
			// Items whose a equals "2" show the channel logo, the start time and l as the name.
			// Other items hide the time row and the logo, and show c with the first entry of
			// o.b(true, 0) as the poster.
			if("2".equals(items.get(position).a)){
				viewHolder.timeLayout.setVisibility(View.VISIBLE);
				viewHolder.channelLogo.setVisibility(View.VISIBLE);
				ImageLoader2.getInstance(context).displayImageSimple(items.get(position).q, viewHolder.icon, null);
				String[] b = items.get(position).o.b();
				if (b != null) {
					ImageLoader2.getInstance(context).displayImage(b[0], viewHolder.channelLogo,DrawableIds.common_body_bg,80,120,null);
				}
				// The start time is parsed outside the inner try block. A failure here is caught
				// by the outer one, which skips setting the time and name text.
				Date date = DateUtils2.parseDate(items.get(position).m, "yyyyMMddHHmmss");
				long start = date.getTime();
				try {
					if(remindMap != null){
						Date date1 = new Date();
						long now = date1.getTime();
						if(start > now){
							viewHolder.remindIcon.setVisibility(View.VISIBLE);
							// Here the reminder key is e followed by m, whereas HomeGridAdapter
							// builds it from b followed by m.
							if(remindMap.containsKey(items.get(position).e + items.get(position).m)){
								viewHolder.remindIcon.setImageResource(DrawableIds.common_icon_schedule_2);
							}else{
								viewHolder.remindIcon.setImageResource(DrawableIds.common_icon_schedule_1);
							}
						}
					}
				} catch (Exception e) {
				}
				viewHolder.timeView.setText(DateUtils2.formatDate(new Date(start), "MM-dd HH:mm"));
				viewHolder.nameView.setText(items.get(position).l);
			}else{
				viewHolder.timeLayout.setVisibility(View.INVISIBLE);
				viewHolder.channelLogo.setVisibility(View.INVISIBLE);
				ImageLoader2.getInstance(context).displayImage(items.get(position).o.b(true, 0)[0], viewHolder.icon,DrawableIds.common_body_bg,80,120,null);
				viewHolder.nameView.setText(items.get(position).c);
			}

		} catch (Exception e) {
		}
		// The tag is set outside the try block, so clicks still deliver the item even when binding
		// failed.
		viewHolder.icon.setTag(items.get(position));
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
	
	/**
	 * Behaves like HomeGridAdapter's touch listener: it highlights the parent on ACTION_DOWN,
	 * clears it on any other action, and returns false so the click still fires.
	 */
	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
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

	public static class HomeListViewHolder{
		public ImageView icon;
		public TextView nameView;
		public TextView timeView;
		public ImageView channelLogo;  //频道Logo
		public LinearLayout timeLayout;  //播放时间
		public ImageView remindIcon;
	}
}
