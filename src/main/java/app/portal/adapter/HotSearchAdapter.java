/*
 * Shows hot-search keywords with a rank badge and a trend arrow. setItems reorders the list with
 * ListInterleaver and builds a rankings array for the same size in the same way, so each row can
 * show the rank of the item placed there. Ranks 0 to 2 get colored badges, and all others share
 * one neutral style. The list stays empty until setItems is called.
 */
package app.portal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.portal.util2.ListInterleaver;

import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;

import java.util.ArrayList;

/**
 * 热搜适配器
 * 
 */
public class HotSearchAdapter extends BaseAdapter
{

    public Context context;

    public ArrayList<BeanHotSeach> items;

    /**
     * Zero-based rank per row position, filled by setItems; row i shows rankings[i] + 1.
     */
    public int rankings[];

    /**
     * 构造函数
     * 
     * @param context
     */
    public HotSearchAdapter(Context context)
    {
        super();
        this.context = context;

    }

    /**
     * Reads from the reordered list, so the position is a row position, not the original rank.
     */
    public String getKeyword(int position)
    {
        return items.get(position).keyword;
    }

    public void setItems(ArrayList<BeanHotSeach> items)
    {
        // Both the source order and the reordered order are printed to standard output.
        System.out.println("=======源数据==========");
        for (BeanHotSeach temp : items)
        {
            System.out.println(temp.keyword);
        }
        // The cast requires splitAndInterleave to return an ArrayList.
        this.items = (ArrayList<BeanHotSeach>) ListInterleaver.splitAndInterleave(items);
        System.out.println("=======重组数据==========");
        for (BeanHotSeach temp : this.items)
        {
            System.out.println(temp.keyword);
        }
        int temp[] = ListInterleaver.createIndexArray(this.items.size());
        // Built separately from the items, with the same size, so rankings[i] lines up with
        // items.get(i).
        rankings = ListInterleaver.interleaveArray(temp); // 按照重组规则设置每个位置的排名
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null with no items, instead of throwing.
        return (items == null) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // -1 marks "no items"; otherwise the row position is the ID.
        return (items == null) ? -1 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;
        BeanHotSeach item;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_hot_search, null);
            holder = new ViewHolder();
            holder.rankText = (TextView) convertView.findViewById(ViewIds.item_hot_search_index);

            holder.nameText = (TextView) convertView.findViewById(ViewIds.item_hot_search_programName);

            holder.trendIcon = (ImageView) convertView.findViewById(ViewIds.iv_tendency);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        item = items.get(position);

        // E.g. rank 0 is shown as "1".
        holder.rankText.setText("" + (rankings[position] + 1));
        holder.nameText.setText(item.keyword);

        // Only ranks 0, 1 and 2 reach the first three branches, each with its own color and white
        // text; every other rank falls through to the neutral colors.
        if (rankings[position] < 3 && rankings[position] == 0)
        {
            holder.rankText.setBackgroundColor(context.getResources().getColor(R.color.color12));
            holder.rankText.setTextColor(Color.WHITE);
        }
        else if (rankings[position] < 3 && rankings[position] == 1)
        {
            holder.rankText.setBackgroundColor(context.getResources().getColor(R.color.color9));
            holder.rankText.setTextColor(Color.WHITE);
        }
        else if (rankings[position] < 3 && rankings[position] == 2)
        {
            holder.rankText.setBackgroundColor(context.getResources().getColor(R.color.color16));
            holder.rankText.setTextColor(Color.WHITE);
        }
        else
        {
            holder.rankText.setBackgroundColor(context.getResources().getColor(R.color.color3));
            holder.rankText.setTextColor(context.getResources().getColor(R.color.othercolor_6));
        }

        // "1" shows an up arrow, "-1" a down arrow, and any other value, null included, a flat
        // one; calling equals on the literal keeps a null trend safe.
        if ("1".equals(item.trend))
        {
            holder.trendIcon.setImageDrawable(context.getResources().getDrawable(DrawableIds.live_icon_up));
        }
        else if ("-1".equals(item.trend))
        {
            holder.trendIcon.setImageDrawable(context.getResources().getDrawable(DrawableIds.live_icon_down));
        }
        else
        {
            holder.trendIcon.setImageDrawable(context.getResources().getDrawable(DrawableIds.live_icon_flat));
        }
        return convertView;
    }

    /**
     * ViewHolder结构
     * 
     */
    public class ViewHolder
    {
        public TextView rankText;
        public TextView nameText;
        public ImageView trendIcon;
    }

}
