/*
 * Lists live channels in search results, with each row showing a logo and a name from a
 * BeanRecommendProgram. setItems only stores the list, so the caller calls notifyDataSetChanged to
 * refresh the view. getView builds a SearchLiveChannelViewHolder once per inflated row and reuses
 * it through the view tag.
 */
package app.portal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.fetch.ImageFetcher;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;

public class SearchLiveChannelAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<BeanRecommendProgram> items;

	public SearchLiveChannelAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList<BeanRecommendProgram> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when no list has been set.
		if (items == null) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchLiveChannelViewHolder viewHolder = null;
		
		if (convertView == null) {
			// Inflating against the parent without attaching lets the row take layout parameters
			// suited to the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_live_channel, parent, false);
			viewHolder = new SearchLiveChannelViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(ViewIds.search_live_channel_tv);
			viewHolder.icon = (ImageView) convertView.findViewById(ViewIds.search_live_channel_iv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (SearchLiveChannelViewHolder) convertView.getTag();
		}
		
		if (items != null) {
			// The result of o.b() may be null or empty; the icon is cleared in that case.
			String[] logoURL = items.get(position).imgUrl.getDefaultUrls();
			if (logoURL != null && logoURL.length > 0) {
				ImageFetcher.getInstance().displayImage(logoURL[0], viewHolder.icon);
			} else {
				// Clearing the image stops a recycled row from keeping the previous channel's
				// logo.
				viewHolder.icon.setImageDrawable(null);
			}
			viewHolder.textView.setText(items.get(position).name);
		}
		
		return convertView;
	}

	public class SearchLiveChannelViewHolder {
		public ImageView icon;
		public TextView textView;
	}

}
