/*
 * Shows VOD search results as poster cells with a name, loading the first default image URL
 * through ImageFetcher. setItems only stores the list and does not request a redraw. Cell size is
 * recomputed on every getView call from the screen width and the AppConfig grid shape.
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
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.start.AppConfig;
import app.util.DensityUtils;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;

public class SearchVodResultAdapter extends BaseAdapter {
	
	public Context context;
	public ArrayList<BeanRecommendProgram> items;
	
	public SearchVodResultAdapter(Context context) {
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
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchVodResultViewHolder viewHolder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_vod_result, parent, false);
			viewHolder = new SearchVodResultViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(ViewIds.search_vod_result_tv);
			viewHolder.icon = (ImageView) convertView.findViewById(ViewIds.search_vod_result_iv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (SearchVodResultViewHolder) convertView.getTag();
		}
		
		if (items != null) {
			
			String[] logoURL = items.get(position).imgUrl.getDefaultUrls();
			// A null array leaves the icon with whatever image the recycled cell showed before.
			if (logoURL!= null) {
				ImageFetcher.getInstance().displayImage(logoURL[0], viewHolder.icon);
			}
			viewHolder.textView.setText(items.get(position).name);			
		
		}
		int padding = DensityUtils.dip2px(context, 10);
		// Width is a third of the screen minus 10 dp. Height multiplies before dividing so the
		// ratio is not truncated: with w = 330, columnCount 3 and rowCount 2, the height is 990 /
		// 2 = 495.
		int w = BaseApplication.getScreenWidth()/3-padding;
		viewHolder.icon.getLayoutParams().width = w;
		viewHolder.icon.getLayoutParams().height = w*AppConfig.columnCount/AppConfig.rowCount;

		return convertView;
	}		
	
	public class SearchVodResultViewHolder{
		public ImageView icon;
		public TextView textView;
	}
}
