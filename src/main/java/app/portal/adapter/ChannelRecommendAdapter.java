/*
 * Binds a list of recommended programs to channel rows, each showing a logo, an EPG still, the
 * current event name, a progress bar, a zero-padded rank, a play count, a charge marker and a
 * trend icon. getCount reports the size and also refreshes the shared server-time field that
 * getView then uses to work out progress. All rows bound after one count call therefore measure
 * against the same moment. Row views are reused through a holder kept in each view's tag.
 */
package app.portal.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.config3.AppConfig;
import app.image.ImageLoader2;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.ui.util.DateUtils2;
import app.util.DensityUtils;

import java.util.ArrayList;

public class ChannelRecommendAdapter extends BaseAdapter {

    public Context context;

    public ArrayList<BeanRecommendProgram> programs;

    public LayoutInflater inflater;

    /**
     * Server time in milliseconds, overwritten on every getCount call and read by getView to
     * measure how far the current event has played.
     */
    public long now;

    public ImageLoader2 imageLoader;

    /**
     * Only swaps the list reference; nothing is notified here, so the caller has to trigger the
     * redraw.
     */
    public void setPrograms(ArrayList<BeanRecommendProgram> programs) {
        this.programs = programs;
    }

    public ChannelRecommendAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        imageLoader = ImageLoader2.getInstance(context);
    }

    @Override
    public int getCount() {
        // Progress is only as fresh as the last count call, since getView never reads the clock
        // itself.
        now = AppConfig.getInstance().getServerTime().getTime();
        return programs == null ? 0 : programs.size();
    }

    @Override
    public Object getItem(int position) {
        return programs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder = null;
        if (null == convertView) {
            // Inflation and the lookups below happen only for fresh rows; recycled rows take the
            // holder from the tag and keep the maximum of 100 set on their bar.
            convertView = inflater.inflate(R.layout.item_uba_channel, null);
            holder = new ChannelViewHolder();
            LinearLayout ll_inner = (LinearLayout) convertView
                    .findViewById(ViewIds.ll_inner);

            holder.logo = (ImageView) convertView
                    .findViewById(ViewIds.img_channel_logo);

            holder.epgImage = (ImageView) convertView
                    .findViewById(ViewIds.img_epg);

            holder.epgName = (TextView) convertView
                    .findViewById(ViewIds.tv_epg_name);

            holder.rankView = (TextView) convertView
                    .findViewById(ViewIds.tv_rank);

            holder.progressBar = (ProgressBar) convertView
                    .findViewById(ViewIds.item_progressBar);

            holder.channelName = (TextView) convertView
                    .findViewById(ViewIds.tv_channel_name);

            holder.playtimesView = (TextView) convertView
                    .findViewById(ViewIds.tv_playtime_times);

            holder.tendencyView = (TextView) convertView
                    .findViewById(ViewIds.tv_tendency);

            holder.chargeIcon = (ImageView) convertView
                    .findViewById(ViewIds.img_charge);

            holder.progressBar.setMax(100);

            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        // The EPG still is half the screen width at 16:9. A 1080-pixel screen gives 540 wide and
        // 540 * 9 / 16 = 303 high after integer truncation.
        int screen_width = BaseApplication.getScreenWidth() / 2;
        holder.epgImage.getLayoutParams().width = screen_width;
        holder.epgImage.getLayoutParams().height = screen_width * 9 / 16;
        BeanRecommendProgram program = programs.get(position);
        if (null != program) {
            try {
                // Only the first default logo URL is used. A missing URL object or an empty array
                // throws and lands in the catch.
                imageLoader.displayImage(program.logoUrl.getDefaultUrls()[0], holder.logo,
                        DrawableIds.common_body_bg, 100, 150, null);
            } catch (Exception e) {
                // no usable logo URL; the logo is left as it is
            }

            if (null != program.epgImageUrl) {
                imageLoader.displayImage(program.epgImageUrl, holder.epgImage,
                        DrawableIds.common_body_bg,
                        DensityUtils.dipToPx(context, 240.0F),
                        DensityUtils.dipToPx(context, 160.0F), null);
            }
            // Both times use the yyyyMMddHHmmss layout. If either fails to parse, the catch blanks
            // the event name and zeroes the bar, so a name shows only with a valid time range.
            try {
                long start = DateUtils2.parse(program.startTime, "yyyyMMddHHmmss")
                        .getTime();
                long end = DateUtils2.parse(program.endTime, "yyyyMMddHHmmss").getTime();
                holder.epgName.setText(program.eventName);
                long tEnd = end - start;
                long nEnd = now - start;
                // Clamping keeps the division defined and the ratio within 0..1. An event from
                // 20:00 to 21:00 viewed at 20:15 gives 900000 / 3600000 = 0.25, shown as 25. A
                // zero-length event uses 1 ms, and a time before the start or past the end pins
                // the bar at 0 or 100.
                if (tEnd <= 0) {
                    tEnd = 1;
                }
                if (nEnd <= 0) {
                    nEnd = 0;
                }
                if (nEnd >= tEnd) {
                    nEnd = tEnd;
                }
                float progress = ((float) nEnd) / tEnd;
                int progressInt = (int) (progress * 100);
                holder.progressBar.setProgress(progressInt);
            } catch (Exception e) {
                holder.epgName.setText("");
                holder.progressBar.setProgress(0);
            }

            // Rank is one-based and padded to two digits, so position 0 shows 01 and position 9
            // shows 10. The first three rows get their own color, and the italic tags are rendered
            // through Html.fromHtml.
            String rank = "" + (position + 1);
            if (position + 1 < 10) {
                rank = "0" + rank;
            }

            if (position < 3) {
                holder.rankView.setTextColor(context.getResources().getColor(
                        R.color.rank_text_color1));
            } else {
                holder.rankView.setTextColor(context.getResources().getColor(
                        R.color.rank_text_color7));
            }
            rank = "<i>" + rank + "</i>";
            holder.rankView.setText(Html.fromHtml(rank));
            holder.channelName.setText(program.channelName);
            holder.playtimesView.setText(program.playTimes);
            // Any charge type other than null or "0" shows the charge icon.
            if (program.chargeType != null && !program.chargeType.equals("0")) {
                holder.chargeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.chargeIcon.setVisibility(View.GONE);
            }
            // Tendency "1" gets the up icon and "2" the down icon; "0", null and every other value
            // get the flat icon.
            if(!"0".equals(program.tendency)){
                if("1".equals(program.tendency)){
                    holder.tendencyView.setBackgroundResource(DrawableIds.live_icon_up);
                }else if("2".equals(program.tendency)){
                    holder.tendencyView.setBackgroundResource(DrawableIds.live_icon_down);
                }else{
                    holder.tendencyView.setBackgroundResource(DrawableIds.live_icon_flat);
                }
            }else{
                holder.tendencyView.setBackgroundResource(DrawableIds.live_icon_flat);
            }
        }
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row.
     */
    public final class ChannelViewHolder {

        public ImageView logo;

        public ImageView epgImage;

        public TextView epgName;

        public TextView rankView;

        public ImageView chargeIcon;

        public TextView channelName;

        public TextView tendencyView;

        public ProgressBar progressBar;

        public TextView playtimesView;

    }
}
