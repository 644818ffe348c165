/*
 * Shows a capped grid of episode names for a VOD search result, in which the last visible cell
 * reads "更多" instead of an episode. The cap is twice SearchVodResultFragment.columnCount, read
 * again on every call. getCount and getView therefore agree only while that value stays the same
 * between calls. setItems only stores the list and does not request a redraw.
 */
package app.portal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.discover.SearchVodResultFragment;
import app.report.util.Logger2;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.util.ArrayList;

public class SearchVodEspodeAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<BeanProgramItem> items;

	public SearchVodEspodeAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList<BeanProgramItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		if(items != null){
			// With columnCount 4, the cap is 8: a 5-item list gives 5 cells, and a 12-item list
			// gives 8.
			if(items.size() <= SearchVodResultFragment.columnCount * 2){
				return items.size();
			}else{
				return SearchVodResultFragment.columnCount * 2;
			}
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {

		// Throws if no list is set or if position is out of range.
		return items.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchVodEspodeViewHolder viewHolder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_vod_espode, parent, false);
			viewHolder = new SearchVodEspodeViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(ViewIds.search_vod_result_tv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (SearchVodEspodeViewHolder) convertView.getTag();
		}
		
		if (items != null) {
			Logger2.tag("SearchVodEspodeAdapter").debug("mEspodeList size is" + items.size());
			// With 5 items and a cap of 8, cell 4 shows "更多" in place of the fifth episode. With
			// 12 items, cell 7 shows it, and cells 0 to 6 show names.
			if(items.size() <= SearchVodResultFragment.columnCount * 2){
				if(position == items.size() - 1){
					viewHolder.textView.setText("更多");
				}else {
					viewHolder.textView.setText(items.get(position).episodeName);
				}
			}else{
				if(position == SearchVodResultFragment.columnCount * 2 - 1){
					viewHolder.textView.setText("更多");
				}else {
					// Cells whose p is null or shorter than two characters are shown blank.
					if(items.size() > position && items.get(position).episodeName != null && items.get(position).episodeName.length() >= 2){
						viewHolder.textView.setText(items.get(position).episodeName);
						String temp = items.get(position).episodeName;
					}else {
						viewHolder.textView.setText("");
					}
				}
			}
		}
		
		return convertView;
	}

	public class SearchVodEspodeViewHolder {
		public TextView textView;
	}

}
