/*
 * Shows a list of names, one per item_listview_searchactivity row, in the search_program_name text
 * view. The list passed to the constructor replaces the initial empty list and is held by
 * reference; null shows no rows.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.main.ViewIds;

public class SearchAdapter extends BaseAdapter
{

	public Context context;

	public ArrayList<String> names = new ArrayList<String>();

	public SearchAdapter(Context context, ArrayList<String> list)
	{
		super();
		this.names = list;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return this.names == null ? 0 : this.names.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.names.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SearchViewHolder holder;
		View view = convertView;

		if (null == convertView)
		{
			holder = new SearchViewHolder();
			LayoutInflater li = LayoutInflater.from(this.context);
			view = li.inflate(R.layout.item_listview_searchactivity,null);
			holder.nameView = (TextView) view.findViewById(ViewIds.search_program_name);
			TextView line = (TextView) view.findViewById(ViewIds.searchline);
			// Entries must not be null, because toString is called on them.
			holder.nameView.setText(names.get(position).toString());
			view.setTag(holder);
		}
		else
		{
			holder = (SearchViewHolder) convertView.getTag();
			// Recycled rows get the text for their new position through the holder stored as the
			// tag.
			holder.nameView.setText(names.get(position).toString());

		}
		return view;
	}

	public class SearchViewHolder
	{
		public TextView nameView;
	}

}
