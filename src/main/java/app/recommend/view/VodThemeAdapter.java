/*
 * Binds video cards into horizontal theme rows: image, title, subtitle and either a view count or
 * a like count, with a tap opening the card's content id through CardNavigator. Like counts are
 * fetched on demand through LikePresenter and cached on the CardView with setLike, so a card bound
 * again reuses the cached text instead of loading again. Because rows are recycled, the count
 * TextView is tagged with its card, and async results are written only while that tag still
 * matches.
 */
package app.recommend.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.omc.data.bean.recommend.ExtraInfoVod;
import com.torsazo.omc.data.bean.recommend.Like;
import com.torsazo.omc.data.bean.recommend.LikeOrNot;
import com.torsazo.omc.recommend.presenter.CardView;

import app.home.vod.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.home.vod.ViewIds;
import app.recommend.presenter.LikePresenter;
import app.recommend.router.CardNavigator;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.util.ImageLoader2;

import java.util.List;

import io.reactivex.functions.Consumer;

public class VodThemeAdapter extends BaseListAdapter<CardView, BaseViewHolder> {
    public int index;
    public ImageLoader2 imageLoader;
    public CardNavigator callback;
    public LikePresenter likeLoader;

    public VodThemeAdapter(Context context, List<CardView> list, ImageLoader2 imageLoader, CardNavigator callback, LikePresenter likeLoader) {
        super(context, list);
        this.imageLoader = imageLoader;
        this.callback = callback;
        this.likeLoader = likeLoader;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return layoutInflater.inflate(R.layout.item_vod_theme_horizontal, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final CardView card = getItem(position);
        imageLoader.displayWithPlaceholderAndFade(card.getContentImageUrl(), (ImageView) findView(ViewIds.image), DrawableIds.loading_place_holder_vertical);
        LinearLayout viewNumberView = (LinearLayout) holder.getHelper().findView(ViewIds.ll_like_count);
        LinearLayout viewTimesView = (LinearLayout) holder.getHelper().findView(ViewIds.ll_view_number);
        TextView viewNumber = (TextView) holder.getHelper().findView(ViewIds.view_number);
        TextView likeCount = (TextView) holder.getHelper().findView(ViewIds.like_count);
        // The tag records which card this row currently shows; loadLikeCount compares against it
        // before writing a late result.
        likeCount.setTag(card);
        TextView subtitle = (TextView) holder.getHelper().findView(ViewIds.subtitle);
        // Only cards whose extra info is ExtraInfoVod touch the counters and subtitle; other cards
        // set just the title.
        if (card.getExtraInfo() instanceof ExtraInfoVod) {
            ExtraInfoVod extraInfoVod = (ExtraInfoVod) card.getExtraInfo();
            // CardView.isShow is a static flag, so it turns the counters on or off for every card
            // at once.
            if (CardView.isShow) {
                // A view number of "0" or empty hides the ll_view_number row and shows the
                // ll_like_count row instead; any other value is shown as the view count.
                if ("0".equals(extraInfoVod.getViewNumber()) || TextUtils.isEmpty(extraInfoVod.getViewNumber())) {
                    viewTimesView.setVisibility(View.GONE);
                    viewNumberView.setVisibility(View.VISIBLE);
                    // An empty cached like starts a fetch keyed by the item's like-count id; a
                    // cached value is shown directly.
                    if (TextUtils.isEmpty(card.getLike())) {
                        loadLikeCount(extraInfoVod.getLikeCount(), likeCount, card, viewNumberView);
                    } else {
                        likeCount.setText(card.getLike());
                    }
                } else {
                    viewTimesView.setVisibility(View.VISIBLE);
                    viewNumberView.setVisibility(View.GONE);
                    viewNumber.setText(extraInfoVod.getViewNumber());
                }
            } else {
                viewTimesView.setVisibility(View.GONE);
                viewNumberView.setVisibility(View.GONE);
            }
            subtitle.setText(extraInfoVod.getSubTitle());
        }
        setText2(ViewIds.title, card.getContentName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.openBrowser(getContext2(), card.getContentID());
            }
        });
    }

    /**
     * Fetches the like count for one card and stores it on the card; the result goes into the
     * TextView only if that row still shows the same card.
     */
    public final void loadLikeCount(String likeCountID, final TextView likeCountView, final CardView card, final LinearLayout viewNumberView) {
        likeLoader.loadLike(likeCountID).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the card caches "0", so later binds show 0 instead of fetching again.
                card.setLike("0");
                if (likeCountView.getTag() == card) {
                    likeCountView.setText("0");
                }
            }
        }).subscribe(new Consumer<Like>() {

            @Override
            public void accept(Like like) throws Exception {
                LikeOrNot likeOrNot = like.getLikeOrNot();
                // A response without LikeOrNot leaves the card's like empty, so the next bind
                // fetches again.
                if (likeOrNot != null) {
                    card.setLike(likeOrNot.getLike());
                    if (likeCountView.getTag() == card) {
                        likeCountView.setText(likeOrNot.getLike());
                    }
                }
            }
        });
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
