/*
 * Binds a list of MatchEntry records to swipeable list rows, showing each entry's name and ip and
 * offering rename and delete actions. The adapter keeps a reversed copy of the supplied list, so
 * row positions, getMatchItem and the positions passed to OnItemActionListener all index that
 * reversed copy. A separate list of ip strings, seeded from the devices passed in and extended by
 * addIp, decides which rows get the focused voice icon. Rows whose ip equals the stored "matchca"
 * or "stb_ip" preference are drawn with the highlighted icon and colours.
 */
package h.y.c.matchlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.iflytek.util.DevicesInfo;

import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.collection.StringUtils;
import app.http.MatchEntry;
import com.torsazo.sanping.gudou.R;
import app.resource.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.resource.ViewIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * match list Adapter
 */
public class MatchListAdapter extends BaseAdapter {
    /**
     * A shallow clone of the caller's list, reversed in place, so the caller's own list keeps its
     * order.
     */
    public ArrayList<MatchEntry> items;
    public Context context;
    /**
     * Compared with equals in addIp and containsIp; getView uses membership to pick the voice
     * icon.
     */
    public List<String> ips;
    /**
     * Called only from updateItems, after the new copy has been reversed, and only when non-null.
     */
    public OnItemsChangedListener matchListener;
    /**
     * Called from row clicks without a null check, so it must be set before any delete or rename
     * button is tapped.
     */
    public OnItemActionListener itemListener;

    public interface OnItemsChangedListener {
        void onItemsChanged(List<MatchEntry> items);
    }

    public interface OnItemActionListener {
        void onDelete(int position);
        void onRename(int position);
    }

    /**
     * Collects getIp() from each device in iteration order; devices must be non-null.
     */
    public MatchListAdapter(Context context, ArrayList<MatchEntry> items, OnItemActionListener l, Collection<DevicesInfo> devices) {
        ArrayList<String> ips = new ArrayList<>();
        for (DevicesInfo dev : devices) {
            ips.add(dev.getIp());
        }
        init(context, items, l, ips);
    }

    /**
     * Index is in the reversed order, so 0 is the last entry of the list that was passed in.
     */
    public MatchEntry getMatchItem(int i) {
        return items.get(i);
    }

	/**
	 * Skips null or empty lists; for example [A, B, C] becomes [C, B, A].
	 */
	public final void reverseItems() {
		if (this.items != null && this.items.size() != 0) {
			Collections.reverse(this.items);
			Prefs.getBoolean("hasmatched");
		}
	}

    /**
     * items must be non-null because it is cloned, while a null ips is replaced with an empty
     * list.
     */
    public final void init(Context context, ArrayList<MatchEntry> items, OnItemActionListener l, ArrayList<String> ips) {
        this.context = context;
        this.items = (ArrayList<MatchEntry>) items.clone();
        this.ips = ips;
        if (null == this.ips) {
            this.ips = new ArrayList<>();
        }
        this.itemListener = l;
		reverseItems();
    }

    /**
     * A linear scan ignores duplicates; the refresh is posted through the handler so it runs on
     * that handler's thread, and with a null handler the ip is still added but the view is not
     * refreshed.
     */
    public void addIp(String ip, Handler handler) {
        boolean isExists = false;
        for (int i = 0; i < ips.size(); i++) {
            if (ips.get(i).equals(ip)) {
                isExists = true;
            }
        }
        if (!isExists) {
            ips.add(ip);
            if (handler != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						notifyDataSetChanged();
					}
				});
			}
		}
    }

	/**
	 * Replaces and reverses the copy but does not call notifyDataSetChanged itself.
	 */
	public void updateItems(ArrayList<MatchEntry> items) {
		this.items = (ArrayList<MatchEntry>) items.clone();
		reverseItems();
		if (null != matchListener) {
			matchListener.onItemsChanged(this.items);
		}
	}

    public final boolean containsIp(String ip) {
        for (int i = 0; i < ips.size(); i++) {
            if (ips.get(i).equals(ip)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever the list is replaced or reordered.
        return position;
    }

    /**
     * Cached on the row view through setTag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        public SwipeLayout swipeLayout;
        public ImageView iconView;
        public TextView nameView;
        public TextView renameView;
        public TextView deleteView;
        public TextView numberView;
        public ImageView voiceIcon;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == view) {
            // Inflated without a parent, which is why InflateParams is suppressed.
            view = LayoutInflater.from(context).inflate(R.layout.list_item_matchlist, null);
            viewHolder = new ViewHolder();
            viewHolder.swipeLayout = (SwipeLayout) view.findViewById(ViewIds.swl_remote_swipe);
            viewHolder.iconView = (ImageView) view.findViewById(ViewIds.iv_cacardIcon);//icon
            viewHolder.nameView = (TextView) view.findViewById(ViewIds.tv_cacard);//name
            viewHolder.numberView = (TextView) view.findViewById(ViewIds.tv_cacardNum);//number
            ImageView dismatchView = (ImageView) view.findViewById(ViewIds.iv_dismatch);
            viewHolder.deleteView = (TextView) view.findViewById(ViewIds.tv_remote_delete);
            viewHolder.renameView = (TextView) view.findViewById(ViewIds.tv_remote_rename);
            viewHolder.voiceIcon = (ImageView) view.findViewById(ViewIds.lim_voice_canuse);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        final MatchEntry item = items.get(position);
        // An empty name shows a fixed default label instead.
        if (StringUtils.isEmpty(item.name)) {
            viewHolder.nameView.setText("客厅");
        } else {
            viewHolder.nameView.setText(item.name);
        }
        // guangdongMode only changes the label prefix; both branches show the same item.ip value.
        if (PlayerConfig.guangdongMode) {
            viewHolder.numberView.setText("IP地址：" + item.ip);
        } else {
            viewHolder.numberView.setText("CA卡号：" + item.ip);
        }
        String active = Prefs.getString3("matchca");
        // item.ip must be non-null, since equals is called on it.
        if (!item.ip.equals(active) && !item.ip.equals(Prefs.getString3("stb_ip"))) {
            viewHolder.iconView.setBackgroundResource(DrawableIds.remote_icon_tvbox);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color7));
            viewHolder.numberView.setTextColor(context.getResources().getColor(R.color.color6));
        } else {
            viewHolder.iconView.setBackgroundResource(DrawableIds.remote_icon_tvbox_2);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color10));
            viewHolder.numberView.setTextColor(context.getResources().getColor(R.color.color10));
        }

        // The listeners are reassigned on every bind so a recycled row reports its current
        // position rather than the one it was first built for.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onDelete(position);
            }
        });
        viewHolder.renameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { itemListener.onRename(position);
            }
        });

        // Rows whose ip is in the ips list get the focused voice icon; all others get the normal
        // one.
        if (containsIp(item.ip)) {
            viewHolder.voiceIcon.setImageResource(DrawableIds.remote_voice_focus);
        } else {
            viewHolder.voiceIcon.setImageResource(DrawableIds.remote_voice_normal);
        }

        return view;
    }

}
