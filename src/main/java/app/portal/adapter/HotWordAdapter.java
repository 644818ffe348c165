/*
 * Shows at most four hot words as plain text rows, reusing the hot-search row layout. The rank
 * badge and the trend icon are hidden on every bind, so only the name is visible.
 */
package app.portal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader2;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import java.util.ArrayList;

/**
 * 热词适配器
 * 
 */
public class HotWordAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<String> words;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public HotWordAdapter(Context context) {
		super();
		this.context = context;
		// The returned loader is not kept.
		ImageLoader2.getInstance(this.context);
	}

	/**
	 * 设置热词
	 * 
	 * @param words
	 */
	public void setWords(ArrayList<String> words) {
		// Stores the list as given, without calling notifyDataSetChanged.
		this.words = words;
	}

	@Override
	public int getCount() {
		if (words == null)
			return 0;
		else {

			// Caps the rows at four, e.g. 6 words give 4 rows and 3 words give 3.
			return (words.size() > 4) ? 4 : words.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return (words == null) ? null : words.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (words == null) ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_hot_search, null);
			holder = new ViewHolder();
			holder.indexText = (TextView) convertView.findViewById(ViewIds.item_hot_search_index);

			holder.nameText = (TextView) convertView.findViewById(ViewIds.item_hot_search_programName);

			holder.trendIcon = (ImageView) convertView.findViewById(ViewIds.iv_tendency);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Hidden on every bind, because the shared layout also has the badge and arrow used for
		// hot searches.
		holder.trendIcon.setVisibility(View.GONE);
		holder.indexText.setVisibility(View.GONE);

		String name = words.get(position);
		holder.nameText.setText(name);

		// The first three rows get a red badge and later ones a gray one, although the badge is
		// hidden just above.
		if (position < 3) {
			holder.indexText.setBackgroundColor(Color.RED);
		} else {
			holder.indexText.setBackgroundColor(Color.GRAY);
		}

		return convertView;
	}

	/**
	 * ViewHolder结构
	 * 
	 */
	public class ViewHolder {
		public TextView indexText;
		public TextView nameText;
		public ImageView trendIcon;
	}

}
