package app.client.main.ui.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.client.main.ui.view.listener.EpisodeClickListener;
import vendor.app.main.ui.dialog.model.ViewConfig;

/**
 * One page of the episode list: pageSize episodes from currentPage * pageSize on (all of them
 * when pageSize is 0). A tap tells the listener the episode's index in the whole list.
 */
public class EpisodeListAdapter extends BaseAdapter {
    public final Context context;
    public EpisodeClickListener listener;
    public ViewConfig viewConfig;
    public ArrayList<BeanProgramItem> items = new ArrayList<>();
    public HashMap<String, ArrayList<BeanTblHistoryQuery>> history;
    public int pageSize;
    public int currentPage;

    public EpisodeListAdapter(Context context, EpisodeClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public EpisodeListAdapter(Context context, ViewConfig viewConfig) {
        this.context = context;
        this.viewConfig = viewConfig;
    }

    public void setItems(ArrayList<BeanProgramItem> items) {
        this.items = items == null ? new ArrayList<BeanProgramItem>() : items;
    }

    public void setHistory(HashMap<String, ArrayList<BeanTblHistoryQuery>> history) {
        this.history = history;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /** The page the tab indicator selected. */
    public void setSelectedPage(int page) {
        setCurrentPage(page);
    }

    int start() {
        return pageSize > 0 ? currentPage * pageSize : 0;
    }

    @Override
    public int getCount() {
        int left = Math.max(0, items.size() - start());
        return pageSize > 0 ? Math.min(pageSize, left) : left;
    }

    @Override
    public BeanProgramItem getItem(int position) {
        return items.get(start() + position);
    }

    @Override
    public long getItemId(int position) {
        return start() + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        final int index = start() + position;
        view.setText(items.get(index).episodeName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEpisodeClick(index);
                }
            }
        });
        return view;
    }
}
