/*
 * Feeds a list widget with the channels of one category. setCategory pulls that category's channel
 * list from the shared LiveInfo instance and signals a refresh, after which getCount, getItem and
 * getView all read that list. Rows are inflated from a tablet or phone layout according to
 * RemoteBaseActivity.isPadLayout. Each row's logo and name views are cached in a ChannelViewHolder
 * kept as the row's tag, so recycled rows skip the view lookups.
 */
package h.y.c.matchlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;

import app.ui.util.ImageLoader2;
import app.resource.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.resource.ViewIds;

import java.util.ArrayList;

public class ChannelListAdapter extends BaseAdapter {
    public static int sharedCount;
    public Context context;
    public LayoutInflater inflater;
    public LiveInfo liveInfo;
    public BeanCategory category;
    public ArrayList<BeanChannelList> channels;
    public ImageLoader2 imageLoader;

    public ChannelListAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        liveInfo = LiveInfo.getInstance();
        imageLoader = new ImageLoader2(this.context);
    }

    public void setCategory(BeanCategory category) {
        this.category = category;
        // Replaces the whole list with the channels LiveInfo holds for this category id. A null
        // category throws here. notifyDataSetChanged makes the attached list query getCount and
        // getView again.
        channels = liveInfo.getCategoryChannels(this.category.id);
        notifyDataSetChanged();
    }

    public int getCount() {
        // Until setCategory has run, channels is null, so the list shows no rows instead of
        // failing.
        return channels == null ? 0 : channels.size();
    }

    public Object getItem(int position) {
        return channels.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids stay tied to a channel only while the list is
        // unchanged.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        // A null convertView means no row can be recycled, so one is inflated and its child views
        // are cached in a new holder. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            if (RemoteBaseActivity.isPadLayout(context)) {
                convertView = inflater.inflate(R.layout.item_remote_channel, null);
            } else {
                convertView = inflater.inflate(R.layout.phone_item_remote_channel, null);
            }

            holder = new ChannelViewHolder();
            holder.icon = (ImageView) convertView.findViewById(ViewIds.img_channel_logo);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.tv_channel_name);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }

        BeanChannelList channel = channels.get(position);
        if (channel != null) {
            // Only the first of the default logo URLs is loaded, with common_body_bg passed as the
            // placeholder. When the URL array is null, a recycled row's icon keeps whatever image
            // it showed before.
            String[] icons = channel.logo.getDefaultUrls();
            if (icons != null)
                imageLoader.displayWithPlaceholderAndFade(icons[0], holder.icon, DrawableIds.common_body_bg);
            holder.nameView.setText(channel.name);
        }
        return convertView;
    }

    public final class ChannelViewHolder {
        public ImageView icon;
        public TextView nameView;
    }
}
