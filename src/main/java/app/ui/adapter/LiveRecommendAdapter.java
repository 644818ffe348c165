/*
 * Shows recommended programs as poster tiles sized from a third of the screen width, with a title
 * and subtitle under each poster. Items whose a field is "2" also show a time and, while that time
 * is ahead, a schedule icon chosen by whether remindMap holds b plus m. Other items load their
 * poster from o instead. Every poster shares one click listener and one touch listener. The click
 * sends the program stored in the poster's tag to RecommendProgramListener.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.image.ImageLoader2;
import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.ui.util.DateUtils2;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class LiveRecommendAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<BeanRecommendProgram> programs;
    public RecommendProgramListener listener;
    /**
     * Stored by reference from the constructor and never replaced, because there is no setter.
     */
    public HashMap<String, BeanTblRemindQuery> remindMap;

    public LiveRecommendAdapter(Context context, RecommendProgramListener listener, HashMap<String, BeanTblRemindQuery> remindMap) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.remindMap = remindMap;
    }

    public void setPrograms(ArrayList<BeanRecommendProgram> list) {
        this.programs = list;

    }

    @Override
    public int getCount() {
        return null == programs ? 0 : programs.size();
    }

    @Override
    public Object getItem(int position) {
        return programs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LiveRecommendViewHolder holder = null;
        // Listeners are attached only when a row is inflated. They are shared and read the program
        // from the tag that is set on every bind.
        if (null == convertView) {

            holder = new LiveRecommendViewHolder();
            convertView = this.inflater
                    .inflate(R.layout.live_detail_recommend, null);
            holder.poster = (ImageView) convertView
                    .findViewById(ViewIds.imageView1);
            holder.title = (TextView) convertView
                    .findViewById(ViewIds.textView1);
            holder.subtitle = (TextView) convertView
                    .findViewById(ViewIds.textView2);

            holder.yearText = (TextView) convertView.findViewById(ViewIds.year_txt);
            FrameLayout layout = (FrameLayout) convertView.findViewById(ViewIds.ll_container);
            holder.timeLayout = (LinearLayout) convertView.findViewById(ViewIds.ll_time);
            holder.remindIcon = (ImageView) convertView.findViewById(ViewIds.imageView2);

            holder.poster.setOnClickListener(itemClickListener);
            holder.poster.setOnTouchListener(touchListener);

            convertView.setTag(holder);
        } else {
            holder = (LiveRecommendViewHolder) convertView.getTag();
        }

        // Each poster is a third of the screen width less 15 dp, with a 2:3 width-to-height ratio.
        // For example, a 1080 px screen at 3x density gives 45 px padding, width 315 and height
        // 315 * 3 / 2 = 472 after integer division.
        int padding = DensityUtils.dip2px(context, 15);

        int posterWidth = BaseApplication
                .getScreenWidth()
                / 3 - padding;
        holder.poster.getLayoutParams().width = posterWidth;
        holder.poster.getLayoutParams().height = posterWidth * 3 / 2;

        // The placeholder is set first so a recycled poster does not show the previous program's
        // image while the new one loads.
        holder.poster.setImageResource(DrawableIds.common_default_vertical);
        if ("2".equals(programs.get(position).a)) {
            holder.timeLayout.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance(context).displayImageSimple(
                    programs.get(position).q, holder.poster, null);
            // m is parsed with yyyyMMddHHmmss for the future check and the displayed time, and is
            // also used unchanged as text in the remind key.
            long time = DateUtils2.parse(programs.get(position).m,
                    "yyyyMMddHHmmss").getTime();
            try {
                // The icon shows only when remindMap is set and the time is after now; otherwise
                // it is hidden with GONE.
                if (remindMap != null && time > new Date().getTime()) {
                    holder.remindIcon.setVisibility(View.VISIBLE);
                    if (remindMap.containsKey(programs.get(position).b
                            + programs.get(position).m)) {
                        holder.remindIcon
                                .setImageResource(DrawableIds.common_icon_schedule_2);
                    } else {
                        holder.remindIcon
                                .setImageResource(DrawableIds.common_icon_schedule_1);
                    }
                } else {
                    holder.remindIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // Shown as month-day and hour-minute, without the year.
            holder.yearText.setText(DateUtils2.format(new Date(time), "MM-dd HH:mm"));
        } else {
            holder.timeLayout.setVisibility(View.GONE);
            // The poster comes from the first element of the array returned by o.b(true, 0).
            ImageLoader2.getInstance(context).displayImageSimple(
                    programs.get(position).o.b(true, 0)[0], holder.poster, null);
        }

        // Set on every bind so the shared click listener receives this row's program.
        holder.poster.setTag(programs.get(position));
        holder.title.setText(programs.get(position).c);

        holder.subtitle.setText(programs.get(position).s);

        return convertView;
    }

    public static class LiveRecommendViewHolder {
        public ImageView poster;
        public TextView title;
        public TextView yearText;
        public TextView subtitle;
        public LinearLayout timeLayout;
        public ImageView remindIcon;
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BeanRecommendProgram program = (BeanRecommendProgram) v.getTag();
            // Taps on a view without a program tag, or before a listener exists, are ignored.
            if (program != null && listener != null) {
                listener.onProgramRecommended(program);
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // The poster's parent must be a FrameLayout. It gets a yellow border on touch-down and
            // loses its background on every other action, including move, up and cancel.
            FrameLayout layout = (FrameLayout) v.getParent();
            if (action == MotionEvent.ACTION_DOWN) {
                layout.setBackgroundResource(DrawableIds.bg_border_rect_yellow);
            } else {
                layout.setBackgroundResource(0);
            }
            // Returning false leaves the event unconsumed, so the click listener still fires.
            return false;
        }
    };

}
