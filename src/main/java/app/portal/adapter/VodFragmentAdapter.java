/*
 * Feeds a poster grid from a mixed list of regular programs, favorites records and ranked
 * programs. For each item it pulls a title, poster address, play count and poster overlays from
 * whichever of those types the item is. getView sizes the poster and an overlay layer of the same
 * size. addOverlays then clears that layer and rebuilds it, placing image overlays with
 * layoutImageOverlay and text badges with styleTextOverlay. Ranked items also get a numbered
 * badge. Rows are recycled through a holder in the view tag, so the visibility of each optional
 * part is set again on every bind.
 */
package app.portal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRankProgram;
import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import app.util.DensityUtils;
import app.image.ImageLoader2;
import app.report.util.Logger2;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.start.AppConfig;
import app.ui.util.TagUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class VodFragmentAdapter extends BaseAdapter {

    public Context context;

    /**
     * Raw list whose elements are told apart with instanceof. Elements of any other type bind with
     * an empty title and poster path.
     */
    public List items;

    public VodFragmentAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList();
    }

    /**
     * Returns the programId of whichever known type sits at pos, or null for any other element. A
     * bad index throws from the list.
     */
    public String getItemKey(int pos) {
        Object obj = items.get(pos);
        String key = null;
        if (obj instanceof BeanProgram)
            key = ((BeanProgram) obj).programId;

        if (obj instanceof BeanTblVodFavQuery)
            key = ((BeanTblVodFavQuery) obj).programId;
        if (obj instanceof BeanRankProgram)
            key = ((BeanRankProgram) obj).programId;
        return key;
    }

    /**
     * Maps overlay type 1 to 4 onto the top-left, top-right, bottom-left and bottom-right corners.
     * Any other number returns with the view's layout params untouched. A non-numeric type makes
     * parseInt throw, which is caught and logged.
     */
    public final void layoutImageOverlay(ImageView imageView, BeanPosterOverlay posterOverlay) {
        try {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int type = Integer.parseInt(posterOverlay.getType());
            switch (type) {
                case 1:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case 2:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case 3:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case 4:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                default:
                    return;
            }
            imageView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public final void styleTextOverlay(TextView textView, BeanPosterOverlay posterOverlay) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(context.getResources().getColor(R.color.color1));
        // The label comes from the overlay's icon field, while its text field carries the
        // background as color_alpha.
        textView.setText(posterOverlay.getIcon());
        textView.setTextSize(12);
        textView.setMaxLines(1);

        // A background is applied only when the text splits into at least two parts. For example,
        // "#FF0000_0.5" paints red with alpha 0.5 * 255 = 127.5, truncated to 127. A malformed
        // color or alpha throws out of this method.
        String[] text_background = posterOverlay.getText().split("_");
        if (text_background != null && text_background.length > 1) {
            textView.setBackgroundColor(Color.parseColor(text_background[0]));
            double color_alpha = (Double.parseDouble(text_background[1]) * 255);
            textView.getBackground().setAlpha((int) color_alpha);
        }
        textView.setPadding(DensityUtils.dipToPx(context, 10), DensityUtils.dipToPx(context, 5), DensityUtils.dipToPx(context, 10), DensityUtils.dipToPx(context, 5));
        String overlayPostion = posterOverlay.getType();
        // With no type, the badge keeps its style but gets no layout params of its own, so it
        // takes the parent's defaults when added.
        if (TextUtils.isEmpty(overlayPostion))
            return;
        // Types 1 to 4 match the image corners. Type 5 repeats bottom-left, 6 centers along the
        // bottom edge, and 7 repeats bottom-right. Anything else is logged and the params are not
        // set.
        switch (overlayPostion) {
            // 左上角
            case "1":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            // 右上角
            case "2":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                break;
            // 左下角
            case "3":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            // 右下角
            case "4":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            // 相对左下角
            case "5":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                break;
            // 居中
            case "6":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                break;
            // 右下角
            case "7":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                Logger2.tag(TagUtils.tagOf(VodFragmentAdapter.class)).log("overlayPostion: " + posterOverlay.getType());
                return;
        }
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the list and refreshes the grid at once; a null list reports zero rows.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final void addOverlays(List<BeanPosterOverlay> overlays, RelativeLayout rl_posterOverLay) {
        // Clearing first matters because the layer belongs to a recycled row and would otherwise
        // stack the previous item's overlays. A null list leaves the layer empty.
        rl_posterOverLay.removeAllViews();
        if (overlays == null)
            return;
        for (int i = 0; i < overlays.size(); i++) {

            View view;
            // 判断类型：图片，文字
            if (!TextUtils.isEmpty(overlays.get(i).getPosition())) {
                ImageView imageView = new ImageView(context);
                view = imageView;
                // Placement runs before the view is added, so the layer applies the corner rules
                // set here.
                layoutImageOverlay(imageView, overlays.get(i));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The parser keeps the overlay's image address in position.
                ImageLoader2.getInstance(context).displayImageSimple(overlays.get(i).getPosition(), imageView, null);

            } else {
                TextView textView = new TextView(context);
                view = textView;
                styleTextOverlay(textView, overlays.get(i));

            }
            rl_posterOverLay.addView(view);

        }

    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VodViewHolder holder = null;
        if (null == convertView) {
            holder = new VodViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflating against the parent without attaching gives the root layout params suited
            // to the grid.
            convertView = inflater.inflate(R.layout.grid_item_home_list, parent, false);

            holder.poster = (ImageView) convertView
                    .findViewById(ViewIds.imageView1);

            holder.titleView = (TextView) convertView
                    .findViewById(ViewIds.textView1);

            holder.playTimesView = (TextView) convertView
                    .findViewById(ViewIds.playtims);

            holder.rankView = (TextView) convertView
                    .findViewById(ViewIds.text_vod_rangking_reseedto);
            holder.overlayLayout = (RelativeLayout) convertView.findViewById(ViewIds.rl_posteroverlay);
            holder.container = (FrameLayout) convertView.findViewById(ViewIds.ll_container);
            convertView.setTag(holder);

        } else {
            holder = (VodViewHolder) convertView.getTag();
        }

        Object object = items.get(position);
        String name = "";
        String imgPath = "";
        String playTimes = "";
        List<BeanPosterOverlay> overlays = null;
        if (object instanceof BeanProgram) {
            BeanProgram program = (BeanProgram) object;
            name = program.programName;
            // Takes the first address from selectUrls(true, 0), falling back to an empty path when
            // the URL object or its result is null.
            imgPath = program.imageUrl == null
                    ? ""
                    : program.imageUrl.selectUrls(true, 0) == null
                            ? ""
                            : program.imageUrl.selectUrls(true, 0)[0];
            playTimes = program.peopleCount;
            overlays = program.posterOverlays;
        }

        if (object instanceof BeanTblVodFavQuery) {
            BeanTblVodFavQuery tblVodFavQuery = (BeanTblVodFavQuery) object;
            name = tblVodFavQuery.name;
            try {
                // Favorites keep their poster as JSON text, rebuilt here into a DPrivateUrl.
                // Favorites supply no play count or overlays, so those stay empty and hidden.
                DPrivateUrl dPrivateUrl = new DPrivateUrl(null, new JSONArray(((BeanTblVodFavQuery) object).posterJson), 1);
                imgPath = dPrivateUrl.selectUrls(false, -1)[0];

            } catch (Exception e) {
                // unparsable poster data keeps the empty image path
            }
        }

        // Ranked items show a one-based number, with separate badge backgrounds for the first
        // three positions. Every other type hides the badge, since a recycled row may have shown
        // one before.
        if (object instanceof BeanRankProgram) {
            holder.rankView.setVisibility(View.VISIBLE);
            holder.rankView.setText("" + (position + 1));
            if (position ==0){
                holder.rankView.setBackgroundResource(DrawableIds.common_btn_label_1);
            } else if(position ==1){
                holder.rankView.setBackgroundResource(DrawableIds.common_btn_label_2);
            } else if(position ==2){
                holder.rankView.setBackgroundResource(DrawableIds.common_btn_label_3);
            } else {
                holder.rankView.setBackgroundResource(DrawableIds.common_btn_label_4);
            }

            BeanRankProgram rankProgram = (BeanRankProgram) object;
            name = rankProgram.name;
            DPrivateUrl dPrivateUrl = rankProgram.posterUrl;
            if (dPrivateUrl != null && dPrivateUrl.selectUrls(true, 0) != null) {
                imgPath = dPrivateUrl.selectUrls(true, 0)[0];
            }
        } else {
            holder.rankView.setVisibility(View.GONE);
        }
        // Container and overlay layer get the same right-hand gap from the spacing dimension,
        // keeping the two layers matched.
        holder.container.setPadding(0,
                0,
                (int) context.getResources().getDimension(
                        R.dimen.spacing_vertical_discover),
                0);
        holder.overlayLayout.setPadding(0,
                0,
                (int) context.getResources().getDimension(
                        R.dimen.spacing_vertical_discover),
                0);
        // Poster width is a third of the screen, and height scales it by columnCount / rowCount.
        // The multiply comes first so integer division truncates only once. A 1080-pixel screen
        // gives 360 wide, and a columnCount of 4 with a rowCount of 3 would make it 480 high.
        int width = BaseApplication.getScreenWidth() / 3;
        int height = width * AppConfig.columnCount / AppConfig.rowCount;
        Logger2.tag("VodFragmentAdapter").log(
                "getView: name = " + name + " width = " + width + " height = "
                        + height);
        ViewGroup.LayoutParams layoutParams = holder.poster.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        holder.poster.setLayoutParams(layoutParams);
        // The placeholder clears any previous poster from a recycled row before the new load
        // starts.
        holder.poster.setImageResource(DrawableIds.common_default_vertical);
        // The overlay layer is sized to match the poster exactly, so overlays placed against its
        // edges line up with the poster's.
        ViewGroup.LayoutParams overLayLayoutParamsLayoutParams = holder.overlayLayout
                .getLayoutParams();
        overLayLayoutParamsLayoutParams.width = width;
        overLayLayoutParamsLayoutParams.height = height;
        holder.overlayLayout.setLayoutParams(overLayLayoutParamsLayoutParams);
        addOverlays(overlays, holder.overlayLayout);

        ImageLoader2.getInstance(context).displayImage(imgPath, holder.poster,
                DrawableIds.common_body_bg, 80, 120, null);
        holder.titleView.setText(name);
        // The bound item is also kept as the poster's tag, so it can be read back from the view.
        holder.poster.setTag(items.get(position));
        if(TextUtils.isEmpty(playTimes)){
            holder.playTimesView.setVisibility(View.GONE);
        }else {
            // setCompoundDrawables draws nothing without bounds, so the click icon gets a fixed 60
            // by 40 pixel box.
            Drawable drawable = context.getResources().getDrawable(DrawableIds.common_icon_click);
            drawable.setBounds(0, 0,60,40);
            holder.playTimesView.setCompoundDrawables(drawable,null,null,null);
            holder.playTimesView.setVisibility(View.VISIBLE);
            holder.playTimesView.setText(playTimes);
        }
        return convertView;
    }

    /**
     * Holds a row's child views, stored in the row tag, so the lookups run once per inflated row.
     */
    public static class VodViewHolder {

        public ImageView poster;

        public TextView titleView;

        public TextView playTimesView;

        public TextView rankView;
        public RelativeLayout overlayLayout;
        public FrameLayout container;
    }

}
