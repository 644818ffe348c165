package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanLiveSeriesInfo;

import java.util.ArrayList;

/**
 * Cells of the episode grid in EpisodeDialog: the episode number, or the episode name where the
 * series has no numbers, in the dialog's text colour.
 */
public class EpisodeEpisodeAdapter extends BaseAdapter {

    public final Context context;
    public ArrayList<BeanLiveSeriesInfo> data;
    public int textColor;

    public EpisodeEpisodeAdapter(Context context, ArrayList<BeanLiveSeriesInfo> data) {
        this.context = context;
        this.data = data;
    }

    public ArrayList<BeanLiveSeriesInfo> getData() {
        return data;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public BeanLiveSeriesInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        BeanLiveSeriesInfo info = getItem(position);
        cell.setText(TextUtils.isEmpty(info.episodeNumber) ? info.episodeName : info.episodeNumber);
        cell.setTextColor(textColor);
        return cell;
    }
}
