/*
 * Binds a list of BeanAction entries to grid cells, each showing an image loaded from imageUrl and
 * the entry's name as a title. setItems swaps the backing list and requests a redraw. getView
 * caches each inflated cell's views in an ActionViewHolder kept as the view tag. Callers read
 * entries through getAction, which checks bounds, because getItem always returns null.
 */
package app.portal.adapter;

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
import app.main.ViewIds;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanAction;

import java.util.ArrayList;

public class ActionGridAdapter extends BaseAdapter  {

	public Context context;
	public ArrayList<BeanAction> items;
	public LayoutInflater inflater;

	/**
	 * Returns null when no list is set or when position is at or past the end, for example
	 * position 3 of a 3-item list.
	 */
	public BeanAction getAction(int position){
		if(items!=null && position < items.size()){
			return items.get(position);
		}else{
			return null;
		}
	}
	
	public ActionGridAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setItems(ArrayList<BeanAction> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ActionViewHolder actionViewHolder;

		if (convertView == null) {

			actionViewHolder = new ActionViewHolder();

			// The holder is created only when a cell is freshly inflated and is stored in the tag,
			// so recycled cells skip the findViewById lookups.
			convertView = inflater.inflate(R.layout.gridview_my_act_item, null);
			actionViewHolder.icon = (ImageView) convertView.findViewById(ViewIds.img_act_category);
			actionViewHolder.titleView = (TextView) convertView.findViewById(ViewIds.text_act_category);

			convertView.setTag(actionViewHolder);

		} else {
			actionViewHolder = (ActionViewHolder) convertView.getTag();
		}
		
		// Images are requested at 50x50, with the crossrange default shown until they load. This
		// line assumes items is set, which holds because getCount returns 0 otherwise.
		ImageLoader2.getInstance(context).displayImage(items.get(position).imageUrl, actionViewHolder.icon,DrawableIds.common_default_crossrange,50,50,null);
		actionViewHolder.titleView.setText(items.get(position).name);
		return convertView;
	}

	public class ActionViewHolder {

		public ImageView icon;
		public TextView titleView;
	}

}
