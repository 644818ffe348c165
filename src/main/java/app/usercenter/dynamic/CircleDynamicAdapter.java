/*
 * Supplies AdapterView rows from a list of BeanEventInfo entries, each showing a user name, an
 * avatar, a time, an event label, a poster and program details. getView reuses rows through a
 * ViewHolder stored as the view tag and fills the row from the entry at that position. Avatar
 * taps, and program-area taps for some event types, go to the DynamicActionListener, which must be
 * set before any row is tapped. setItems only swaps the list reference and does not notify
 * observers.
 */
package app.usercenter.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;

import app.image.ImageLoader2;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.collection.StringUtils;

import java.util.ArrayList;

public class CircleDynamicAdapter extends BaseAdapter {

    public Context context;
    /**
     * Starts empty; setItems may replace it with null, and then getCount returns 0 and getItem
     * returns null.
     */
    public ArrayList<BeanEventInfo> items = new ArrayList<BeanEventInfo>();
    public DynamicActionListener listener;

    public CircleDynamicAdapter(Context context) {
        this.context = context;
    }

    public void setListener(DynamicActionListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<BeanEventInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the position, not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null or empty list no row is built and null is returned.
        if (items == null || items.size() == 0) {
            return null;
        }
        final BeanEventInfo info = items.get(position);
        ViewHolder holder = null;
        // A fresh row is inflated and its views are cached in a ViewHolder tag; a recycled row
        // reuses that holder, so values set below overwrite those of the row it last showed.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_dynamic, null);
            holder.avatar = (ImageView) convertView.findViewById(ViewIds.item_headImg);
            holder.nickName = (TextView) convertView.findViewById(ViewIds.item_nickName);
            TextView date = (TextView) convertView.findViewById(ViewIds.item_date);
            holder.time = (TextView) convertView.findViewById(ViewIds.item_time);
            holder.type = (TextView) convertView.findViewById(ViewIds.item_tv_type);
            holder.poster = (ImageView) convertView.findViewById(ViewIds.item_posterImg);
            holder.programName = (TextView) convertView.findViewById(ViewIds.item_program_name);
            holder.programBrief = (TextView) convertView.findViewById(ViewIds.item_program_brief);
            holder.programLayout = (RelativeLayout) convertView.findViewById(ViewIds.rl_item_program);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Name falls back from nickname to user name to user id; if all are empty the name is
        // cleared.
        if (!StringUtils.isEmpty(info.nickName)) {
            holder.nickName.setText(info.nickName);
        } else if (!StringUtils.isEmpty(info.userName)) {
            holder.nickName.setText(info.userName);
        } else if (!StringUtils.isEmpty(info.userId)) {
            holder.nickName.setText(info.userId);
        } else {
            holder.nickName.setText("");
        }

        if (!StringUtils.isEmpty(info.headImageUrl)) {
            // Avatar is loaded at 50x50; without a URL the default avatar is shown.
            ImageLoader2.getInstance(context).displayImageFit(holder.avatar, info.headImageUrl, 50, 50);
        } else {
            holder.avatar.setImageResource(DrawableIds.my_userpic);
        }

        // A new listener is attached on each bind so the tap reports this row's info, not a
        // recycled row's.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEventClick(info);
            }
        });

        // The last five characters are dropped, so a 19-character value keeps its first 14; a
        // value needs at least five characters or substring throws.
        if (!StringUtils.isEmpty(info.time)) {
            String time = info.time;
            String date = time.substring(0, time.length() - 5);
            holder.time.setText(date);
        } else {
            holder.time.setText("");
        }

        // Types "0" and "1" get the like label and "2" and "3" the comment label; other types set
        // no label here.
        if (!StringUtils.isEmpty(info.type)) {
            if ("0".equals(info.type) || "1".equals(info.type)) {// 点赞
                holder.type.setText("赞了视频");
            } else if ("2".equals(info.type) || "3".equals(info.type)) {// 评论
                holder.type.setText("评论：");
            }
        }

        // A non-empty typeText replaces the label chosen from type.
        if (!StringUtils.isEmpty(info.typeText)) {
            holder.type.setText(info.typeText);
        }

        // Posters go through ImageLoader2 with the vertical default drawable and 60, 80; without a
        // URL that default drawable is set directly.
        if (!StringUtils.isEmpty(info.posterUrl)) {
            ImageLoader2.getInstance(context).displayImage(info.posterUrl, holder.poster,
                    DrawableIds.common_default_vertical, 60, 80, null);
        } else {
            holder.poster.setImageResource(DrawableIds.common_default_vertical);
        }

        if (!StringUtils.isEmpty(info.programName)) {
            holder.programName.setText(info.programName);
        }

        if (!StringUtils.isEmpty(info.programDescription)) {
            holder.programBrief.setText(info.programDescription);
        }

        holder.programLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types "1" and "3" forward the tap, passing the program id with the fixed
                // status "2"; other types ignore it.
                if ("1".equals(info.type) || "3".equals(info.type))
                listener.onCommentAction(info.programId, "2");
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public ImageView avatar;// 头像
        public TextView nickName;// 昵称
        public TextView time;// 时间
        public TextView type;// 类型
        public ImageView poster;// 海报图
        public TextView programName;// 节目名称
        public TextView programBrief;// 节目简介
        public RelativeLayout programLayout;
    }
}
