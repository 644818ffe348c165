/*
 * Shows favourite programs as poster tiles in a grid, each with a name and a delete mark. The
 * constructor takes the list the adapter keeps. getView parses each favourite's imageUrl as a JSON
 * array to pick a poster URL and falls back to a default image when none is found. The static
 * deleteMode flag decides whether delete marks show, so callers toggle it and refresh the grid.
 * Tile sizes are derived on every bind from the screen width and AppConfig's column and row
 * counts.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

import app.image.ImageLoader2;
import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.start.AppConfig;

import app.util.DensityUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.report.util.Logger2;

public class VodFavoriteAdapter extends BaseAdapter {

    public Context context;

    public LayoutInflater inflater;

    public ArrayList<BeanTblVodFavQuery> items;

    public VodFavoriteAdapter(Context context, ArrayList<BeanTblVodFavQuery> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = datas;
    }

    public static final class FavoriteViewHolder {
        public ImageView poster;
        public TextView name;
        public TextView playTimes;
        public RelativeLayout deleteMark;
    }

    /**
     * Static, so a change affects every VodFavoriteAdapter; rows pick it up only on their next
     * bind.
     */
    public static boolean deleteMode;

    public ArrayList<BeanTblVodFavQuery> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        // Relies on the constructor having been given a non-null list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_vod_fav, null);
            holder = new FavoriteViewHolder();
            holder.poster = (ImageView) convertView.findViewById(ViewIds.img_poster);
            holder.name = (TextView) convertView.findViewById(ViewIds.tv_name);
            holder.playTimes = (TextView) convertView.findViewById(ViewIds.tv_play_times);
            holder.deleteMark = (RelativeLayout) convertView.findViewById(ViewIds.rl_mycollection_deletemark);
            // Inflating with a null parent leaves the row without layout params, so this gives
            // getLayoutParams a value that the size writes below then overwrite.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    DensityUtils.dpToPx(context, 100), DensityUtils.dpToPx(context, 190)));
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }

        BeanTblVodFavQuery favorite = items.get(position);
        try {
            // A parse failure is logged and the default poster is shown; binding continues with the
            // name and the delete mark.
            DPrivateUrl poster = new DPrivateUrl(null, new JSONArray(favorite.imageUrl), 1);
            // Only the first URL returned is loaded; when there is none, the default vertical
            // poster is shown.
            final String[] urls = poster.selectUrls(false, -1);
            if (urls != null && urls.length > 0) {
                // The default drawable and the thumb size from AppConfig are passed along with the
                // URL.
                ImageLoader2.getInstance(this.context).displayImage(urls[0], holder.poster, DrawableIds.common_default_vertical,
                        AppConfig.thumbWidth, AppConfig.thumbHeight, null);
            } else {
                holder.poster.setImageResource(DrawableIds.common_default_vertical);
            }
        } catch (JSONException e) {
            Logger2.error(e);
            holder.poster.setImageResource(DrawableIds.common_default_vertical);
        }
        holder.name.setText(favorite.programName);
        // The play count is always blanked.
        holder.playTimes.setText("");
        if (deleteMode) {
            holder.deleteMark.setVisibility(View.VISIBLE);
        } else {
            holder.deleteMark.setVisibility(View.GONE);
        }

        // Worked example: a screen width of 1080 px, with 9 dp equal to 27 px, gives columnWidth
        // 1080/3 - 27 = 333.
        int space = DensityUtils.dpToPx(context, (float) 9.0);
        int columnWidth = BaseApplication.getScreenWidth() / 3 - space;
        holder.poster.getLayoutParams().width = columnWidth;
        // Height is columnCount * width / rowCount in integer arithmetic; with 3 columns and 2
        // rows, 3*333/2 = 499. The delete mark gets the same size as the poster.
        holder.poster.getLayoutParams().height = AppConfig.columnCount * columnWidth / AppConfig.rowCount;
        holder.deleteMark.getLayoutParams().width = columnWidth;
        holder.deleteMark.getLayoutParams().height = AppConfig.columnCount * columnWidth / AppConfig.rowCount;
        convertView.getLayoutParams().width = columnWidth;
        // Cell height is 1.8 times the column width for 3x2 and for any unlisted layout, and 1.7
        // times for 4x3; for example, 333*18/10 = 599.
        if (AppConfig.columnCount == 3 && AppConfig.rowCount == 2) {
            convertView.getLayoutParams().height = columnWidth * 18 / 10;
        } else if (AppConfig.columnCount == 4 && AppConfig.rowCount == 3) {
            convertView.getLayoutParams().height = columnWidth * 17 / 10;
        } else {
            convertView.getLayoutParams().height = columnWidth * 18 / 10;
        }
        return convertView;
    }
}
