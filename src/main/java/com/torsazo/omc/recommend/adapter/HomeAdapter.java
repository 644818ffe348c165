/*
 * Adapts a paged list of recommendation cards into the rows of a RecyclerView feed.
 * getItemViewType turns each card's typeView into a view-type code, createHolder inflates the
 * matching layout and wraps it in one of the inner holder classes, and onBindViewHolder hands each
 * holder to a set* method that fills its views and click listeners. Like counts are fetched lazily
 * through the presenter and written back onto the card, so later binds reuse them. The "change"
 * rows (setLook, setVodTheme) share three position-keyed caches with setLoadDataMix and
 * fillCardList, which swap the cards above a row in place through submitList; clearCaches empties
 * those caches.
 */
package com.torsazo.omc.recommend.adapter;
import io.reactivex.functions.Consumer;
import android.support.v4.util.ObjectsCompat;
import android.support.v4.content.ContextCompat;
import timber.log.Timber;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsazo.omc.common.ui.widget.AspectRatioView;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ContentImageUrlList;
import com.torsazo.omc.data.bean.recommend.ExtraInfo;
import com.torsazo.omc.data.bean.recommend.ExtraInfoAD;
import com.torsazo.omc.data.bean.recommend.ExtraInfoLive;
import com.torsazo.omc.data.bean.recommend.ExtraInfoTeletext;
import com.torsazo.omc.data.bean.recommend.ExtraInfoVod;
import com.torsazo.omc.data.bean.recommend.Like;
import com.torsazo.omc.data.bean.recommend.LikeOrNot;
import com.torsazo.omc.data.bean.recommend.PosterOverlay;
import com.torsazo.omc.recommend.HomeVodViewModel;
import com.torsazo.omc.recommend.VodMoreActivity;
import com.torsazo.omc.recommend.presenter.CardView;
import com.torsazo.omc.recommend.presenter.LookCardView;
import com.torsazo.omc.recommend.presenter.RecommendContract;
import com.torsazo.sanping.master.activity.share.ShareActivity;

import app.log.DebugLog;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.SpaceItemDecoration;
import app.paging.core.PagedAdapter;
import app.ui.util.DateUtils2;
import app.ui.util.ImageLoader2;
import app.ui.util.TagUtils;
import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.home.vod.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.home.vod.StringRes;
import app.home.vod.ViewIds;
import app.recommend.presenter.LikePresenter;
import app.recommend.router.CardNavigator;
import app.recommend.router.ReportTracker;
import app.util.DensityUtils;
import app.recommend.view.HomeCardsConsumer;
import app.recommend.view.SubColumnAdapter;
import app.recommend.view.VodThemeAdapter;
import app.recommend.view.WebInputViewHolder;
import app.jump.AdJumper;
import app.jump.LivePlayer;
import app.jump.TargetUrlHelper;
import app.jump.UrlOpener;
import app.user.binding.CardListener;
import app.collection.CollectionManager;
import app.report.util.Logger2;
import app.uba.marker.PlayEventInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Grid rows whose view type is one of the poster codes take a partial width from spanOf; every
 * other row spans the full grid, as set up in onAttachedToRecyclerView.
 */
public class HomeAdapter extends PagedAdapter<CardView, RecyclerView.ViewHolder> {

    /**
     * Sentinel card matched by identity, not equals, in getItemViewType, where it yields 65316 and
     * so a WebInputViewHolder. setItems inserts it at index 1.
     */
    public static final CardView DIVIDER = new CardView();

    public final LivePlayer livePlayer;
    public final AdJumper adJumper;
    /**
     * Used for resources, inflation, image loading and starting activities; openMore adds no
     * new-task flag, so it is expected to be able to start activities directly.
     */
    public Context context;
    /**
     * Source of per-theme styling: text appearances, corner radius, divider drawable, carousel
     * layout and whether section titles show an arrow.
     */
    public final HomeVodViewModel viewModel;
    public final ReportTracker reportTracker;
    public final CardNavigator navigator;
    public final ImageLoader2 imageLoader;
    public final LikePresenter presenter;
    public final CardListener listener;
    /**
     * Passed to every SubColumnAdapter, and compared in onCreateViewHolder against the literal
     * there to decide whether count views are hidden.
     */
    public final String columnName;
    /**
     * Only forwarded to VodMoreActivity as the "checkVodEnable" extra in openMore.
     */
    public final boolean checkVodEnable;
    /**
     * Read only by setItems, where it decides whether the DIVIDER card is inserted.
     */
    public final boolean dividerEnabled;
    public final UrlOpener urlOpener;
    public final OrderApi orderApi;
    public final LiveApi liveApi;

    /**
     * Shared by every binder that shows a clock time through DateUtils2.format. The pattern keeps
     * hours and minutes only, so 18:05:59 shows as 18:05.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Keyed by the adapter position of a "change" row. This class only reads entries in setLook,
     * passes them to HomeCardsConsumer, and clears them in fillCardList and clearCaches. A missing
     * entry makes setLook request page 0.
     */
    public final SparseArray<LookCardView> lookCardViews = new SparseArray<>();

    /**
     * Keyed by the adapter position of a theme row, so a rebind of that row reuses the same
     * VodThemeAdapter and keeps its page index. The key is only a position, so a different theme
     * card later bound at that position gets the cached adapter until clearCaches runs.
     */
    public final SparseArray<VodThemeAdapter> themeAdapters = new SparseArray<>();

    /**
     * Position-keyed snapshot of original cards: for a "change" row, the 4 or 6 cards above it;
     * for a theme row, its converted contents. fillCardList and the theme "change" handler restore
     * from it when no new cards are available.
     */
    public final SparseArray<List<CardView>> cardsCache = new SparseArray<>();

    /**
     * Fetched lazily on the first setLive call and held for the adapter's lifetime; no other
     * method here reads it.
     */
    public AlarmManager alarmManager;

    /**
     * Every dependency is stored as given; no argument is checked for null, and later binds
     * dereference most of them.
     */
    public HomeAdapter(
            LivePlayer livePlayer,
            AdJumper adJumper,
            Context context,
            final HomeVodViewModel viewModel,
            ReportTracker reportTracker,
            CardNavigator navigator,
            ImageLoader2 imageLoader,
            LikePresenter presenter,
            CardListener listener,
            String columnName,
            boolean checkVodEnable,
            UrlOpener urlOpener,
            OrderApi orderApi,
            LiveApi liveApi,
            boolean dividerEnabled) {
        // Diff rules for submitList: cards are the same item when their ids match, and unchanged
        // only when content id, extra info and contents list are all equal, so a change in any of
        // the three rebinds the row.
        super(new android.support.v7.util.DiffUtil.ItemCallback<CardView>() {
            @Override
            public boolean areContentsTheSame(CardView oldItem, CardView newItem) {
                // ObjectsCompat.equals treats two nulls as equal, so cards lacking a content id or
                // extra info still compare as unchanged if the other fields match.
                return ObjectsCompat.equals(oldItem.getContentID(), newItem.getContentID()) && ObjectsCompat.equals(oldItem.getExtraInfo(), newItem.getExtraInfo()) &&
                        ObjectsCompat.equals(oldItem.getContents(), newItem.getContents());
            }

            @Override
            public boolean areItemsTheSame(CardView oldItem, CardView newItem) {
                // Two cards that both lack an id count as the same item, so DiffUtil may treat
                // them as a move or an update rather than a remove and insert.
                return ObjectsCompat.equals(oldItem.getId(), newItem.getId());
            }
        },false);
        this.livePlayer = livePlayer;
        this.adJumper = adJumper;
        this.context = context;
        this.viewModel = viewModel;
        this.reportTracker = reportTracker;
        this.navigator = navigator;
        this.imageLoader = imageLoader;
        this.presenter = presenter;
        this.listener = listener;
        this.columnName = columnName;
        this.checkVodEnable = checkVodEnable;
        this.urlOpener = urlOpener;
        this.orderApi = orderApi;
        this.liveApi = liveApi;
        this.dividerEnabled = dividerEnabled;
    }

    /**
     * Maps a card style to a grid span width: medium 6, small 4, large 12, tiny 3. Any other
     * style, null included, falls to the final return of 12, a full row on a 12-span grid. With 12
     * spans, two medium, three small or four tiny cards fill one row.
     */
    public final int spanOf(CardView item) {
        if ("medium".equals(item.getStyle())) {
            return 6;
        } else if ("small".equals(item.getStyle())) {
            return  4;
        } else {
            if ("large".equals(item.getStyle())) {
                return 12;
            } else if ("tiny".equals(item.getStyle())) {
                return 3;
            }
            return  12;
        }

    }

    /**
     * Fills the view and like counts of a mixed row from whichever extra-info type the card
     * carries; any other type returns with the row untouched. When the card already holds a like
     * string it is shown directly; otherwise loadLikeCount fetches one and stores it on the card
     * for later binds.
     */
    public final void setMixBottom(int position, ExtraInfo extraInfo, HolderRecMix holderRecMix) {
        String contentId = "";
        // For video and live extras the view number is shown as given, even when empty; only the
        // teletext branch below substitutes "0".
        if (extraInfo instanceof ExtraInfoVod) {
            ExtraInfoVod extraInfoVod = (ExtraInfoVod) extraInfo;
            holderRecMix.viewNumber.setText(extraInfoVod.getViewNumber());
            if (TextUtils.isEmpty(getItem(position).getLike())) {
                contentId = extraInfoVod.getLikeCount();
                loadLikeCount(position, contentId, holderRecMix.likeCount, holderRecMix.llLikeCount);
            } else {
                holderRecMix.likeCount.setText(getItem(position).getLike());
            }
        } else if (extraInfo instanceof ExtraInfoLive) {
            ExtraInfoLive extraInfoLive = (ExtraInfoLive) extraInfo;
            holderRecMix.viewNumber.setText(extraInfoLive.getViewNumber());
            if (TextUtils.isEmpty(getItem(position).getLike())) {
                contentId = extraInfoLive.getLikeCount();
                loadLikeCount(position, contentId, holderRecMix.likeCount, holderRecMix.llLikeCount);
            } else {
                holderRecMix.likeCount.setText(getItem(position).getLike());
            }
        } else if (extraInfo instanceof ExtraInfoTeletext) {
            // An empty or null teletext view number becomes the literal "0", so the counter never
            // shows blank for this type.
            ExtraInfoTeletext extraInfoTeletext = (ExtraInfoTeletext) extraInfo;
            if (TextUtils.isEmpty(extraInfoTeletext.getViewNumber())) {
                holderRecMix.viewNumber.setText("0");
            } else {
                holderRecMix.viewNumber.setText(extraInfoTeletext.getViewNumber());
            }
            if (TextUtils.isEmpty(getItem(position).getLike())) {
                contentId = extraInfoTeletext.getLikeCount();
                loadLikeCount(position, contentId, holderRecMix.likeCount, holderRecMix.llLikeCount);
            } else {
                holderRecMix.likeCount.setText(getItem(position).getLike());
            }
        } else {
            return;
        }

    }


    /**
     * Fetches a like count through the presenter and writes it both onto the card at position and
     * into likeCount. On error both become "0", which also stops callers from requesting again,
     * since they only load while getLike() is empty. getItem(position) is evaluated when the
     * result arrives, so the value lands on whichever card then occupies that position.
     */
    public final void loadLikeCount(int position, String contentId, TextView likeCount, LinearLayout llLikeCount) {
        presenter.loadLike(contentId).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Storing "0" on the card marks the count as known, so later binds show it instead
                // of issuing another request.
                getItem(position).setLike("0");
                likeCount.setText("0");
            }
        }).subscribe(new Consumer<Like>() {
            @Override
            public void accept(Like like) throws Exception {
                // A response without a LikeOrNot leaves both the card and the text unchanged, so
                // the next bind will request again.
                LikeOrNot likeOrNot = like.getLikeOrNot();
                if (likeOrNot != null) {
                    getItem(position).setLike(likeOrNot.getLike());
                    likeCount.setText(likeOrNot.getLike());
                }
            }
        });
    }

    //设置换一换数据
    public final void setLoadDataMix(int position, List<CardView> cardViewList) {
        // Replaces the group of cards directly above the "change" row at position with the next
        // batch from cardViewList. The style of the card just above decides the group size: medium
        // 4, small 6; any other style changes nothing. With too few new cards, the list is emptied
        // and the original group is restored from cardsCache. Cards used are then removed from
        // cardViewList, which is the list held in lookCardViews, so each tap consumes a fresh
        // batch.
        List<CardView> tmpList = null;
        // position must be at least 1 and, for the group size chosen, at least 4 or 6, or the
        // index arithmetic below goes out of range.
        if ("medium".equals(getItem(position - 1).getStyle())) {
            Logger2.log("test", "cardViews.size(): "+cardViewList.size());
            // Emptying the shared list here makes the next tap in setLook see zero cards and
            // request a new page.
            if (cardViewList.size() < 4){
                cardViewList.clear();
                fillCardList(position, 4);
                return;
            }
            // Copies are made so the replacement can be built without touching the adapter's
            // current list until submitList.
            List<CardView> tempList = new ArrayList<>();
            tempList.addAll(cardViewList);
            List<CardView> newList = new ArrayList<>(getItems());
            tmpList = tempList.subList(0, 4);
            // Worked example with position 10: i runs 4..1, writing indices 6, 7, 8, 9 with batch
            // entries 0, 1, 2, 3, so the four cards just above the row are swapped in order.
            for (int i = 4; i > 0; i--) {
                newList.set(position - i, tmpList.get(4 - i));
                // getItem still reads the list shown before submitList, so each incoming card
                // takes the style of the card it displaces and keeps the same span width.
                tmpList.get(4 - i).setStyle(getItem(position- i).getStyle());
            }
            submitList(newList);
            Logger2.log("test", "subList1: "+cardViewList.subList(0, 4).size());
        } else if ("small".equals(getItem(position - 1).getStyle())) {
            // Same as the medium branch with six cards; position 10 rewrites indices 4 through 9.
            if (cardViewList.size() < 6){
                cardViewList.clear();
                fillCardList(position, 6);
                return;
            }
            Logger2.log("test", "getStyle: "+getItem(position - 1).getStyle());
            List<CardView> tempList = new ArrayList<>();
            tempList.addAll(cardViewList);
            List<CardView> newList = new ArrayList<>(getItems());
            tmpList = tempList.subList(0, 6);
            for (int i = 6; i > 0; i--) {
                newList.set(position - i, tmpList.get(6 - i));
                tmpList.get(6 - i).setStyle(getItem(position- i).getStyle());
            }
            submitList(newList);
        } else {
            return;
        }
        // removeAll matches by equals against the batch just shown, so those cards are dropped
        // from the pending list; duplicates equal to a shown card are dropped too.
        cardViewList.removeAll(tmpList);
    }

    /**
     * Installs a span lookup only when the list uses a GridLayoutManager; with any other layout
     * manager the spanOf widths have no effect.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // These seven codes are the poster view types built by createHolder, which
                    // take the width chosen by spanOf for their style.
                    switch (getItemViewType(position)) {
                        case 65283:
                        case 65288:
                        case 65289:
                        case 65296:
                        case 65297:
                        case 65298:
                        case 65299:
                            return spanOf(getItem(position));
                        default:
                            // All non-poster rows span the whole grid, whatever its span count.
                            return gridLayoutManager.getSpanCount();
                    }
                }
            });
        }
    }

    // 按海报所在列设置左右间距
    public final void applyPadding(View itemView, int viewType) {
        // Sets the horizontal padding of the poster's inner LinearLayout according to the grid
        // column its view type stands for. The three spacings come from dimension resources
        // truncated to whole pixels; the literal 9 is raw pixels. Types not in the switch, such as
        // 65298 and 65299, keep the layout's own padding.
        int left = (int) context.getResources().getDimension(R.dimen.spacing_vertical_post);
        int middle = (int) context.getResources().getDimension(R.dimen.spacing_vertical_post_middle);
        int right = (int) context.getResources().getDimension(R.dimen.spacing_vertical_post_right);

        // Looked up for every type, but only used by the cases that set padding; those layouts
        // must contain this id or setPadding fails on null.
        LinearLayout ll = (LinearLayout) itemView.findViewById(ViewIds.ll);

        switch (viewType) {
            case 65283:
                // 65283 and 65289 are mirror images (outer spacing on one side, 9 px on the
                // other), as are 65296 and 65297 with left and right spacing swapped.
                ll.setPadding(left, 0, 9, 0);
                break;
            case 65288:
                ll.setPadding(middle, 0, middle, 0);
                break;
            case 65289:
                ll.setPadding(9, 0, left, 0);
                break;
            case 65296:
                ll.setPadding(left, 0, right, 0);
                break;
            case 65297:
                ll.setPadding(right, 0, left, 0);
                break;
            default:
                break;
        }
    }

    public final void applyOverlayPosition(ImageView view, PosterOverlay position) {
        // Positions an overlay image as a fixed 50 by 50 pixel box in a RelativeLayout corner: "1"
        // top-left, "2" top-right, "3" bottom-left, "4" bottom-right.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
        String stub = position.getOverlayPosition();
        // An empty or null position, or any unlisted value, returns before setLayoutParams, so the
        // image keeps its existing layout params and neither the size nor a corner rule is
        // applied.
        if (TextUtils.isEmpty(stub)) {
            return;
        }
        switch (stub) {
            case "1":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case "2":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case "3":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case "4":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                return;
        }
        // Applied only after the switch so that every listed position gets both its size and its
        // two alignment rules at once.
        view.setLayoutParams(layoutParams);
    }


    //海报标签文字
    public final void applyOverlayText(TextView view, PosterOverlay item) {
        // Styles a text overlay label and anchors it inside the poster's RelativeLayout. Text,
        // colour, 12sp size, single line, optional background and padding are applied before the
        // position is read, so a label with an unknown position is still styled but keeps its
        // existing layout params.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setTextColor(context.getResources().getColor(R.color.color1));
        view.setText(item.getOverlayText());
        view.setTextSize(12);
        view.setMaxLines(1);
        //背景颜色以及透明度
        String[] bg = item.getOverlayTextBackgroundColor() == null ? null : item.getOverlayTextBackgroundColor().split("_");
        // The background string holds a color and an alpha fraction joined by an underscore.
        // "#FF0000_0.5" gives alpha 127, since 0.5 × 255 = 127.5 is truncated. Without an
        // underscore, or without the string, no background is set. A malformed color or
        // fraction throws.
        if (bg != null && bg.length > 1) {
            view.setBackgroundColor(Color.parseColor(bg[0]));
            view.getBackground().setAlpha((int) (Double.parseDouble(bg[1]) * 255));
        }
        // Padding is given in dp and converted to pixels: 10dp left and right, 5dp top and bottom.
        view.setPadding(DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 5));
        // Same position codes as the image overlay for "1" to "4"; "5" also anchors bottom-left,
        // "6" bottom-centre and "7" bottom-right.
        String stub = item.getOverlayPosition();
        if (TextUtils.isEmpty(stub)) {
            return;
        }
        switch (stub) {
            case "1":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case "2":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case "3":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case "4":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case "5":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case "6":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case "7":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            // Unknown positions are only logged at debug level, then the method returns without
            // setting layout params.
            default:
                Timber.tag(TagUtils.tagOf(HomeAdapter.class))
                        .d("overlayPostion: " + item.getOverlayPosition(), new Object[0]);
                return;
        }
        // The wrap-content params are applied only for a recognised position.
        view.setLayoutParams(layoutParams);
    }

    //Bottom Like and viewNumber
    public final void setVodPComment(ExtraInfoVod extraInfoVod, HolderTypeVodPost holderTypeVodPost, CardView cardView) {
        // Shows either the view count or the like count, never both. A view number that is empty
        // or exactly "0" switches to the like row: for "0" the view row is hidden and the like row
        // shows the cached like or starts loadLikeCount. Any other value, such as "12", shows the
        // view count and hides the like row.
        if (!"0".equals(extraInfoVod.getViewNumber()) && !TextUtils.isEmpty(extraInfoVod.getViewNumber())) {
            holderTypeVodPost.llViewNumber.setVisibility(View.VISIBLE);
            holderTypeVodPost.llLikeCount.setVisibility(View.GONE);
            holderTypeVodPost.viewNumber.setText(extraInfoVod.getViewNumber());

        } else {
            // setVodPost makes both rows visible before calling here; this branch hides the view
            // row again.
            holderTypeVodPost.llViewNumber.setVisibility(View.GONE);
            holderTypeVodPost.llLikeCount.setVisibility(View.VISIBLE);
            // The getLikeCount() value of the extra info is what gets passed to the presenter as
            // the id to load.
            if (TextUtils.isEmpty(cardView.getLike())) {
                loadLikeCount(holderTypeVodPost.getAdapterPosition(), extraInfoVod.getLikeCount(), holderTypeVodPost.likeCount, holderTypeVodPost.llLikeCount);
            } else {
                holderTypeVodPost.likeCount.setText(cardView.getLike());
            }
        }
    }

    /**
     * For large posters the like row is shown whatever the view number, filled from the card's
     * cached like or loaded through loadLikeCount.
     */
    public final void setVodLComment(ExtraInfoVod extraInfoVod, HolderTypeVodPostLarge holderTypeVodPostLarge, CardView cardView) {
        holderTypeVodPostLarge.llLikeCount.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(cardView.getLike())) {
            loadLikeCount(holderTypeVodPostLarge.getAdapterPosition(), extraInfoVod.getLikeCount(), holderTypeVodPostLarge.likeCount, holderTypeVodPostLarge.llLikeCount);
        } else {
            holderTypeVodPostLarge.likeCount.setText(cardView.getLike());
        }
    }

    //set Date
    public final void setDate(HolderRecDate holderRecDate, CardView cardView) {
        // Splits the show message on the literal "_AND_": "Title_AND_Today" shows title "Title"
        // and date "-- Today --". Without the separator the title is hidden and the whole message
        // is dashed. Any parts after the second are ignored.
        String[] split = cardView.getShowMessage().split("_AND_");
        if (split != null && split.length > 1) {
            holderRecDate.title.setVisibility(View.VISIBLE);
            holderRecDate.title.setText(split[0]);
            holderRecDate.date.setText("-- " + split[1] + " --");
        } else {
            holderRecDate.title.setVisibility(View.GONE);
            holderRecDate.date.setText("-- " + cardView.getShowMessage() + " --");
        }
    }

    public final void setRecLive(HolderRecLive holderRecLive, CardView cardView) {
        // The separator line is shown only when the next row is one of the recommend types 65314,
        // 65305 or 65304. The last real row is skipped: with 12 items, a getDefaultCount() of 2
        // and position 9, 10 < 10 fails, so mLine keeps whatever visibility a previous bind gave
        // it.
        if (holderRecLive.getAdapterPosition() + 1 < getItemCount() - getDefaultCount()) {
            if (getItem(holderRecLive.getAdapterPosition() + 1).getTypeView() == 65314
                    || getItem(holderRecLive.getAdapterPosition() + 1).getTypeView() == 65305
                    || getItem(holderRecLive.getAdapterPosition() + 1).getTypeView() == 65304) {
                holderRecLive.mLine.setVisibility(View.VISIBLE);
            } else {
                holderRecLive.mLine.setVisibility(View.GONE);
            }
        }
        // The card's extra info must be an ExtraInfoLive; any other type throws here.
        ExtraInfoLive extraInfoLive = (ExtraInfoLive) cardView.getExtraInfo();
        holderRecLive.title.setText(extraInfoLive.getChannelName());
        // The time line is built from a string resource filled with start time, end time and
        // programme name, each time formatted as HH:mm.
        holderRecLive.time.setText(context.getString(StringRes.recommend_live_time,
                DateUtils2.format(extraInfoLive.getEpgStartTime(), timeFormat),
                DateUtils2.format(extraInfoLive.getEpgEndTime(), timeFormat),
                cardView.getContentName()));
        // Holds the label text resource chosen by the live type; unknown types fall to
        // StringRes.empty.
        int statusRes;
        // "1" 直播，"0" 回看，"2" 预约
        switch (extraInfoLive.liveType()) {
            case "1":
                holderRecLive.type.setTextColor(context.getResources().getColor(R.color.color1));
                holderRecLive.type.setBackgroundResource(DrawableIds.home_recommend_live);
                holderRecLive.time.setTextColor(ContextCompat.getColor(context, R.color.color6));
                holderRecLive.title.setTextColor(ContextCompat.getColor(context, R.color.color6));
                statusRes = StringRes.recommend_status_live;
                break;
            case "0":
                holderRecLive.type.setBackgroundResource(DrawableIds.recommend_border_orange);
                holderRecLive.type.setTextColor(context.getResources().getColor(R.color.color9));
                holderRecLive.time.setTextColor(ContextCompat.getColor(context, R.color.color7));
                holderRecLive.title.setTextColor(ContextCompat.getColor(context, R.color.color7));
                statusRes = StringRes.recommend_status_look_back;
                break;
            case "2":
                holderRecLive.type.setTextColor(context.getResources().getColor(R.color.color9));
                holderRecLive.type.setBackgroundResource(DrawableIds.recommend_border_orange);
                holderRecLive.time.setTextColor(ContextCompat.getColor(context, R.color.color7));
                holderRecLive.title.setTextColor(ContextCompat.getColor(context, R.color.color7));
                statusRes = StringRes.recommend_status_reserve;
                // Only the reserve state gives the type label its own click action, which calls
                // navigator.dismiss.
                holderRecLive.type.setOnClickListener(v ->
                        navigator.dismiss());
                break;
            default:
                statusRes = StringRes.empty;
                break;
        }
        holderRecLive.type.setText(statusRes);
        String imageURL = cardView.getContentImageUrl();
        // The placeholder is shown until the image loads, and also when the URL is empty or fails.
        imageLoader.loadWithPlaceholder(context, imageURL, holderRecLive.image,
                DrawableIds.loading_place_holder_horizontal);
        // An empty view number is formatted as "0" rather than left blank.
        if (TextUtils.isEmpty(extraInfoLive.getViewNumber())) {
            holderRecLive.viewNumber.setText(context.getString(StringRes.recommend_live_count, "0"));
        } else {
            holderRecLive.viewNumber.setText(context.getString(StringRes.recommend_live_count, extraInfoLive.getViewNumber()));
        }

        // Tapping the row plays the channel for the programme's time window, whatever its live
        // type.
        holderRecLive.itemView.setOnClickListener(v -> {
            String channelId = extraInfoLive.getChannelID();
            Date endTime = extraInfoLive.getEpgEndTime();
            Date startTime = extraInfoLive.getEpgStartTime();
            livePlayer.playLive(context, cardView.getContentName(), channelId, startTime, endTime, cardView.getContentID());
        });
    }

    public final void setRecMix(HolderRecMix holderRecMix, CardView cardView) {
        // Binds a mixed recommend row: separator line, optional like and view counts, update time,
        // type label, optional image and a click that routes through the card's target URL.
        ExtraInfo extraInfo = cardView.getExtraInfo();
        int position = holderRecMix.getAdapterPosition();
        // Same next-row separator rule as setRecLive, with the same last-row case left untouched.
        if (position + 1 < getItemCount() - getDefaultCount()) {
            if (getItem(position + 1).getTypeView() == 65314
                    || getItem(position + 1).getTypeView() == 65305
                    || getItem(position + 1).getTypeView() == 65304) {
                holderRecMix.mLine.setVisibility(View.VISIBLE);
            } else {
                holderRecMix.mLine.setVisibility(View.GONE);
            }
        }
        //就是显示下方热度信息进设置数据
        if (CardView.isShow){
            // CardView.isShow is a static flag, so it switches the count rows for every card
            // rather than per card.
            holderRecMix.llLikeCount.setVisibility(View.VISIBLE);
            holderRecMix.llViewNumber.setVisibility(View.VISIBLE);
            //设置热度信息
            setMixBottom(position, extraInfo, holderRecMix);
        }else {
            holderRecMix.llViewNumber.setVisibility(View.GONE);
            holderRecMix.llLikeCount.setVisibility(View.GONE);
        }

        // Only teletext extras carry an update time here; for other types the time text keeps its
        // previous value.
        if(extraInfo instanceof ExtraInfoTeletext) {
            ExtraInfoTeletext extraInfoTeletext = (ExtraInfoTeletext) extraInfo;
            holderRecMix.time.setText(DateUtils2.format(extraInfoTeletext.getUpdateTime(), timeFormat));
        }
        holderRecMix.title.setText(cardView.getContentName());
        // Type.get resolves the label from the content type; its typeText is read without a null
        // check, unlike in setText.
        RecommendContract.Type type = RecommendContract.Type.get(cardView.getContentType());
        holderRecMix.type.setBackgroundResource(DrawableIds.recommend_border_orange);
        holderRecMix.type.setText(type.typeText);
        // contentImageUrl为空，不显示图片
        if (!TextUtils.isEmpty(cardView.getContentImageUrl())) {
            // An empty URL leaves the image container's visibility as the layout or a previous
            // bind left it.
            Logger2.log("test","cardView: "+cardView.getContentName()+"  "+cardView.getContentImageUrl());
            holderRecMix.container.setVisibility(View.VISIBLE);
            imageLoader.displayWithPlaceholder(cardView.getContentImageUrl(),
                    holderRecMix.image, DrawableIds.loading_place_holder_horizontal);
        }
        // The click assumes the extra info is ExtraInfoTeletext; other types throw when the row is
        // tapped.
        holderRecMix.itemView.setOnClickListener(v -> {
            // TargetUrlHelper receives a fallback that opens the URL through urlOpener; when it
            // calls that fallback is decided inside the helper.
            String targetUrl = ((ExtraInfoTeletext) extraInfo).getTargetUrl();
            reportCardShow(cardView, targetUrl);
            TargetUrlHelper.handleTargetUrl(
                    context, targetUrl, orderApi, listener, liveApi, (index, url) -> urlOpener.openUrl(context, url));
        });
    }

    public final void setRecMixMore(HolderRecMixMore holderRecMixMore, CardView cardView) {
        ExtraInfo extraInfo = cardView.getExtraInfo();
        // Binds a three-image mixed row; the separator and click handling match setRecMix.
        int position = holderRecMixMore.getAdapterPosition();
        if (position + 1 < getItemCount() - getDefaultCount()) {
            if (getItem(position + 1).getTypeView() == 65314
                    || getItem(position + 1).getTypeView() == 65305
                    || getItem(position + 1).getTypeView() == 65304) {
                holderRecMixMore.mLine.setVisibility(View.VISIBLE);
            } else {
                holderRecMixMore.mLine.setVisibility(View.GONE);
            }
        }
        // Counts are only filled for teletext extras; for others the rows are made visible but
        // keep their earlier text.
        if (CardView.isShow){
            holderRecMixMore.llLikeCount.setVisibility(View.VISIBLE);
            holderRecMixMore.llViewNumber.setVisibility(View.VISIBLE);
            if (extraInfo instanceof ExtraInfoTeletext) {
                ExtraInfoTeletext extraInfoTeletext = (ExtraInfoTeletext) extraInfo;
                if (TextUtils.isEmpty(extraInfoTeletext.getViewNumber())) {
                    holderRecMixMore.viewNumber.setText("0");
                } else {
                    holderRecMixMore.viewNumber.setText(extraInfoTeletext.getViewNumber());
                }
                // Uses the card's cached like when present, otherwise loads it by the teletext
                // extra's getLikeCount() value.
                if (TextUtils.isEmpty(cardView.getLike())) {
                    loadLikeCount(position, extraInfoTeletext.getLikeCount(), holderRecMixMore.likeCount, holderRecMixMore.llLikeCount);
                } else {
                    holderRecMixMore.likeCount.setText(cardView.getLike());
                }
            }
        }else {
            holderRecMixMore.llViewNumber.setVisibility(View.GONE);
            holderRecMixMore.llLikeCount.setVisibility(View.GONE);
        }

        // Only the first three image entries are used, in order, for image1 to image3; a list of
        // two fills image1 and image2 and leaves image3 as it was. The list must not be null.
        List<ContentImageUrlList> mList = cardView.getContentImageUrlList();
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0)
                imageLoader.loadWithPlaceholder(context, mList.get(i).getImageUrl(), holderRecMixMore.image1,
                        DrawableIds.loading_place_holder_horizontal);

            if (i == 1)
                imageLoader.loadWithPlaceholder(context, mList.get(i).getImageUrl(), holderRecMixMore.image2,
                        DrawableIds.loading_place_holder_horizontal);

            if (i == 2)
                imageLoader.loadWithPlaceholder(context, mList.get(i).getImageUrl(), holderRecMixMore.image3,
                        DrawableIds.loading_place_holder_horizontal);
        }

        if(extraInfo instanceof ExtraInfoTeletext){
            ExtraInfoTeletext extraInfoTeletext = (ExtraInfoTeletext) extraInfo;
            holderRecMixMore.time.setText(DateUtils2.format(extraInfoTeletext.getUpdateTime(), timeFormat));
        }

        holderRecMixMore.title.setText(cardView.getContentName());
        RecommendContract.Type type = RecommendContract.Type.get(cardView.getContentType());
        holderRecMixMore.type.setBackgroundResource(DrawableIds.recommend_border_orange);
        holderRecMixMore.type.setText(type.typeText);
        // Like setRecMix, the click requires a teletext extra and reports the show before handling
        // the target URL.
        holderRecMixMore.itemView.setOnClickListener(v -> {
            String targetUrl = ((ExtraInfoTeletext) extraInfo).getTargetUrl();
            reportCardShow(cardView, targetUrl);
            TargetUrlHelper.handleTargetUrl(
                    context, targetUrl, orderApi, listener, liveApi, (index, url) -> urlOpener.openUrl(context, url));
        });
    }

    public final void setRecVod(HolderRecVod holderRecVod, CardView cardView) {
        // The image container is made visible only when an image URL exists; otherwise it keeps
        // its previous visibility.
        if (!TextUtils.isEmpty(cardView.getContentImageUrl())) {
            holderRecVod.container.setVisibility(View.VISIBLE);
            imageLoader.loadWithPlaceholder(context, cardView.getContentImageUrl(), holderRecVod.image, DrawableIds.loading_place_holder_horizontal);
        }
        int position = holderRecVod.getAdapterPosition();
        // Same next-row separator rule as the other recommend rows.
        if (position + 1 < getItemCount() - getDefaultCount()) {
            if (getItem(position + 1).getTypeView() == 65314
                    || getItem(position + 1).getTypeView() == 65305
                    || getItem(position + 1).getTypeView() == 65304) {
                holderRecVod.mLine.setVisibility(View.VISIBLE);
            } else {
                holderRecVod.mLine.setVisibility(View.GONE);
            }
        }
        holderRecVod.title.setText(cardView.getContentName());
        // Rows without a video extra get only image, separator, title and click; label, counts and
        // duration keep earlier values.
        if (cardView.getExtraInfo() instanceof ExtraInfoVod) {
            ExtraInfoVod extraInfoVod = (ExtraInfoVod) cardView.getExtraInfo();
            // The label literal selects the short-video style: up to three title lines, no
            // subtitle, a fixed type string and a play-count text.
            if ("微视频".equals(extraInfoVod.getRecommendLabel())) {
                holderRecVod.title.setMaxLines(3);
                holderRecVod.subTitle.setVisibility(View.GONE);
                holderRecVod.type.setText(StringRes.recommend_type_mic_vod);
                holderRecVod.viewNumber.setText(context.getString(StringRes.recommend_play_count, extraInfoVod.getViewNumber()));
                // replaceFirst removes the first "00:" found anywhere in the string: "00:03:25"
                // becomes "03:25", and "01:00:05" becomes "01:05".
                String duration = extraInfoVod.getDuration();
                if (!TextUtils.isEmpty(duration)) {
                    duration = duration.replaceFirst("00:", "");
                    holderRecVod.mDuration.setVisibility(View.VISIBLE);
                    holderRecVod.mDuration.setText(duration);
                } else {
                    holderRecVod.mDuration.setVisibility(View.GONE);
                }

                // In this style, tapping the type label calls navigator.reload.
                holderRecVod.type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigator.reload();
                    }
                });
            } else {
                // Other labels show the label text itself as the type and an audience-count
                // string; duration is hidden.
                holderRecVod.mDuration.setVisibility(View.GONE);
                holderRecVod.subTitle.setVisibility(View.VISIBLE);
                holderRecVod.type.setText(extraInfoVod.getRecommendLabel());
                // The type label's reload listener set in the other branch is not removed here, so
                // a recycled holder keeps it.
                holderRecVod.viewNumber.setText(context.getString(StringRes.recommend_audience_count, extraInfoVod.getViewNumber()));
                holderRecVod.subTitle.setText(extraInfoVod.getSubTitle());
            }
        }
        // Tapping opens the content by its content id, then reports a duration event for it.
        holderRecVod.itemView.setOnClickListener(v -> {
            String assetId = cardView.getContentID();
            navigator.openBrowser(context, assetId);
            reportCardDuration(cardView, assetId);
        });
    }

    public final void setAds(HolderTypeAds holderTypeAds, CardView cardView) {
        // Only the first content of the card is shown; a null or empty list returns before
        // anything is bound, leaving the banner and its listener as previously bound.
        List<Content> contents = cardView.getContents();
        if (contents == null || contents.size() <= 0) {
            return;
        }
        Content content = contents.get(0);
        // The first content's extra info must be an ExtraInfoAD, or this cast throws.
        ExtraInfoAD extraInfoAD = (ExtraInfoAD) content.getExtraInfo();
        imageLoader.loadWithPlaceholder(context, content.getContentImageUrl(), holderTypeAds.mBanner, DrawableIds.loading_place_holder_horizontal);
        // The jump uses the content's name and ad info, not the outer card's.
        holderTypeAds.mBanner.setOnClickListener(v -> adJumper.jump(context, content.getContentName(), extraInfoAD));
    }

    public final void setCategory(HolderTypeCategory holderTypeCategory, CardView cardView) {
        // A new SubColumnAdapter is created on every bind and receives the column name and the
        // whole card.
        List<Content> contents = cardView.getContents();
        SubColumnAdapter subColumnAdapter = new SubColumnAdapter(context, contents, orderApi,
                listener, liveApi, reportTracker);
        subColumnAdapter.setColumnName(columnName);
        subColumnAdapter.setCardView(cardView);
        // Setup only runs while no adapter is attached, so the spacing decoration is added once
        // per RecyclerView instead of stacking on each rebind.
        if (holderTypeCategory.mSubColumnRecyclerView.getAdapter() == null) {
            holderTypeCategory.mSubColumnRecyclerView.setHasFixedSize(true);
            holderTypeCategory.mSubColumnRecyclerView.setAdapter(subColumnAdapter);
            int spacing = context.getResources()
                    .getDimensionPixelSize(R.dimen.spacing_sub_column);
            holderTypeCategory.mSubColumnRecyclerView.addItemDecoration(
                    new SpaceItemDecoration(0, spacing, 0, spacing));
        }
        // Always swaps in the adapter built for this bind, so a recycled holder shows the current
        // card's contents.
        holderTypeCategory.mSubColumnRecyclerView.setAdapter(subColumnAdapter);
    }

    public final void setContentAds(HolderTypeContentAds holderTypeContentAds, CardView cardView) {
        // The banner image is loaded for every card; a click target is set only when the card's
        // own extra info is an ad.
        imageLoader.loadWithPlaceholder(context, cardView.getContentImageUrl(), holderTypeContentAds.mBanner, DrawableIds.loading_place_holder_horizontal);
        if (cardView.getExtraInfo() instanceof ExtraInfoAD) {
            ExtraInfoAD extraInfoAD = (ExtraInfoAD) cardView.getExtraInfo();
            holderTypeContentAds.mBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adJumper.jump(context, cardView.getContentName(), extraInfoAD);
                }
            });
        }

    }

    public final void setLive(HolderTypeLive holderVodLive, CardView cardView) {
        // The system alarm service is fetched once and kept in the field.
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        // Requires an ExtraInfoLive extra; other types throw here.
        ExtraInfoLive extraInfoLive = (ExtraInfoLive) cardView.getExtraInfo();
        holderVodLive.title.setText(extraInfoLive.getChannelName());
        // The subtitle is the start time as HH:mm followed by the programme name, separated by a
        // space.
        holderVodLive.subTitle.setText(String.format("%s %s", DateUtils2.format(extraInfoLive.getEpgStartTime(), timeFormat), cardView.getContentName()));
        holderVodLive.count.setText(context.getString(StringRes.recommend_audience_count, extraInfoLive.getViewNumber()));

        int statusRes;
        // "1" and "0" pick fixed styles; for "2" the navigator decides whether the reserved or the
        // reserve style is shown.
        switch (extraInfoLive.liveType()) {
            case "1":
                holderVodLive.ll_status.setBackgroundResource(DrawableIds.home_recommend_live);
                holderVodLive.status.setTextColor(context.getResources().getColor(R.color.color1));
                statusRes = StringRes.recommend_status_live;
                break;
            case "0":
                holderVodLive.ll_status.setBackgroundResource(DrawableIds.home_recommend_live_withe);
                holderVodLive.status.setTextColor(context.getResources().getColor(R.color.color7));
                statusRes = StringRes.recommend_status_look_back;
                break;
            case "2":
                // canOpen is asked on each bind, so the label reflects the navigator's current
                // answer for this card.
                if (navigator.canOpen(context, cardView)) {
                    statusRes = StringRes.recommend_status_reserved;
                    holderVodLive.ll_status.setBackgroundResource(DrawableIds.home_recommend_live);
                    holderVodLive.status.setTextColor(context.getResources().getColor(R.color.color1));
                } else {
                    holderVodLive.ll_status.setBackgroundResource(DrawableIds.home_recommend_live_withe);
                    holderVodLive.status.setTextColor(context.getResources().getColor(R.color.color7));
                    statusRes = StringRes.recommend_status_reserve;
                }

                break;
            default:
                statusRes = StringRes.empty;
                break;
        }
        holderVodLive.status.setText(statusRes);
        String imageURL = cardView.getContentImageUrl();
        imageLoader.loadWithPlaceholder(context, imageURL, holderVodLive.image,
                DrawableIds.loading_place_holder_horizontal);

        // The live type is read again at tap time.
        holderVodLive.itemView.setOnClickListener(v -> {
            String channelId = extraInfoLive.getChannelID();
            Date startTime = extraInfoLive.getEpgStartTime();
            Date endTime = extraInfoLive.getEpgEndTime();
            // Live and replay both start playback for the programme window; reserve hands the
            // status views to navigator.bindCard so it can restyle them.
            switch (extraInfoLive.liveType()) {
                case "1":
                case "0":
                    livePlayer.playLive(context, cardView.getContentName(), channelId, startTime, endTime,cardView.getContentID());
                    break;
                case "2":
                    navigator.bindCard(context, cardView, holderVodLive.status, holderVodLive.ll_status);
                    break;
                default:
                    break;
            }
        });
    }


    public final void setLook(HolderTypeLook holderTypeLook, CardView cardView) {
        // All work happens on tap, and the position is read then, so it matches the row's position
        // at that moment.
        holderTypeLook.mChangeLook.setOnClickListener((v -> {
            int position = holderTypeLook.getAdapterPosition();
            LookCardView lookCardView = lookCardViews.get(position);
            // The card just above the "change" row decides the group size; the row's own card
            // supplies the id and content size for the request.
            CardView cardview = getItem(position - 1);
            // The first tap snapshots the original group: four cards above a medium row, six above
            // a small one, none for other styles. fillCardList restores from this snapshot.
            if (cardsCache.get(position) == null) {
                List<CardView> cardViewList = new ArrayList<>();
                if ("medium".equals(cardview.getStyle())) {
                    for (int i = 4; i > 0; i--) {
                        Logger2.log("test", "mCardViews.get(position-i): "+getItem(position-i));
                        cardViewList.add(getItem(position - i));
                    }
                } else if ("small".equals(cardview.getStyle())) {
                    for (int i = 6; i > 0; i--) {
                        cardViewList.add(getItem(position - i));
                    }
                }
                Logger2.log("test", "cardViewList: "+cardViewList);
                // Saved even when empty, so styles other than medium and small still cache an
                // entry and skip this block on later taps.
                cardsCache.put(position, cardViewList);
            }
            // With no cached page, or one whose cards are all used, a new page is requested: page
            // 0 when nothing is cached, otherwise the cached page's getCurPage(). The request
            // passes the content size and the fixed "1" argument.
            if (lookCardView == null || lookCardView.getCardView().size() == 0) {
                // HomeCardsConsumer receives the adapter, the card above, the row position and the
                // cached page, or null.
                presenter.loadCardViews(cardView.getId(), lookCardView == null ? 0 : lookCardView.getCurPage(), cardView.getContentSize(), "1").subscribe(new HomeCardsConsumer(this, cardview, position, lookCardView));
            } else {
                List<CardView> cardViews = lookCardViews.get(position).getCardView();
                Logger2.log("test", "cardViews: "+cardViews.size());

                // Cards left over from an earlier page are swapped in without a network call;
                // setLoadDataMix removes them from the cached list as they are shown.
                setLoadDataMix(position, cardViews);
            }
        }));

    }

    public final void setVodTheme(HolderTypeTHeme holderTypeThemeHolder, CardView cardView) {
        // Binds a theme row holding a horizontal list of its contents, plus More and change
        // buttons.
        List<Content> contents = cardView.getContents();
        List<CardView> cardViewList = new ArrayList<>();
        // A card without contents returns before the title, list or buttons are bound.
        if (contents == null) return;
        // The bind-time position is the key for themeAdapters and cardsCache, and the change
        // handler below reads cardsCache by it.
        int position = holderTypeThemeHolder.getAdapterPosition();
        VodThemeAdapter vodThemeAdapter = themeAdapters.get(position);
        // Contents are converted to cards once per position; later binds at that position reuse
        // the adapter and its current page.
        if (vodThemeAdapter == null) {
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                CardView cv = presenter.toCardView(content);
                cv.setId(cv.getId());
                cardViewList.add(cv);
            }
            // Keeps the original list so the change button can restore it when pages run out.
            cardsCache.put(position, cardViewList);
            vodThemeAdapter = new VodThemeAdapter(context, cardViewList, imageLoader, navigator, presenter);
            themeAdapters.put(position, vodThemeAdapter);
        }
        holderTypeThemeHolder.mTitle.setText(cardView.getTitle());
        // A horizontal layout manager is set only while no adapter is attached.
        if (holderTypeThemeHolder.mSubColumnRecyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holderTypeThemeHolder.mSubColumnRecyclerView.setLayoutManager(layoutManager);
        }
        holderTypeThemeHolder.mSubColumnRecyclerView.setAdapter(vodThemeAdapter);

        holderTypeThemeHolder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMore(cardView);
            }
        });

        VodThemeAdapter finalVodThemeAdapter = vodThemeAdapter;
        // Requests the page given by the theme adapter's index. A non-empty result is shown and
        // the index advances; an empty one resets the index to 0 and shows the original contents
        // again. From index 0: 5 cards arrive and the index becomes 1; if page 1 is empty, the
        // index returns to 0 with the cached list.
        holderTypeThemeHolder.mChangeLook.setOnClickListener(v -> presenter.loadCardViews(cardView.getId(), finalVodThemeAdapter.getIndex(), cardView.getContentSize(), "1").subscribe(cardViews -> {
            List<CardView> mList = cardViews;
            if (cardViews.size() == 0) {
                finalVodThemeAdapter.setIndex(0);
                mList = cardsCache.get(position);
            } else {
                finalVodThemeAdapter.setIndex(finalVodThemeAdapter.getIndex() + 1);
            }
            // notifyDataSetChanged redraws the whole inner list, since no diff is computed here.
            finalVodThemeAdapter.setItems(mList);
            finalVodThemeAdapter.notifyDataSetChanged();
        }));
    }

    public final void setText(HolderTypeText holderTypeText, CardView cardView) {
        // Binds a generic text card; the extra-info type drives the counts, the duration and what
        // a tap opens.
        ExtraInfo extraInfo = cardView.getExtraInfo();
        // Count rows follow the static isShow flag; when shown, setTextLike fills them.
        if (CardView.isShow){
            holderTypeText.llLikeCount.setVisibility(View.VISIBLE);
            holderTypeText.llViewNumber.setVisibility(View.VISIBLE);
            setTextLike(cardView, extraInfo, holderTypeText);
        }else {
            Logger2.log("test", "is: "+cardView.getContentName());
            holderTypeText.llViewNumber.setVisibility(View.GONE);
            holderTypeText.llLikeCount.setVisibility(View.GONE);
        }
        if (extraInfo instanceof ExtraInfoVod) {
            ExtraInfoVod extraInfoVod = (ExtraInfoVod) extraInfo;
            holderTypeText.time.setText(DateUtils2.format(extraInfoVod.getUpdateTime(), timeFormat));
            String duration = extraInfoVod.getDuration();
            if (TextUtils.isEmpty(duration)) {
                holderTypeText.mDuration.setVisibility(View.GONE);
            } else {
                // The duration is shortened by the same first-"00:" removal used in setRecVod.
                duration = duration.replaceFirst("00:", "");
                Timber.tag("test").d("duration: " + duration);
                holderTypeText.mDuration.setVisibility(View.VISIBLE);
                holderTypeText.mDuration.setText(duration);
            }
        } else if (extraInfo instanceof ExtraInfoLive) {

            ExtraInfoLive extraInfoLive = (ExtraInfoLive) extraInfo;
            holderTypeText.time.setText(DateUtils2.format(extraInfoLive.getUpdateTime(), timeFormat));
            String duration = extraInfoLive.getDuration();
            // For live extras an empty duration leaves mDuration as previously bound; only the
            // video branch hides it.
            if (!TextUtils.isEmpty(duration)) {
                duration = duration.replaceFirst("00:", "");
                holderTypeText.mDuration.setVisibility(View.VISIBLE);
                holderTypeText.mDuration.setText(duration);
            }
        }else if (extraInfo instanceof ExtraInfoTeletext){
            ExtraInfoTeletext extraInfoTeletext = (ExtraInfoTeletext) extraInfo;
            holderTypeText.time.setText(DateUtils2.format(extraInfoTeletext.getUpdateTime(), timeFormat));
        }
        // The time text is hidden after being filled, so none of the formatted times above is
        // visible.
        holderTypeText.time.setVisibility(View.GONE);
        holderTypeText.title.setText(cardView.getContentName());
        // Unlike the mix rows, the label is styled only when Type.get finds a type; otherwise the
        // label keeps its previous text and style.
        RecommendContract.Type type = RecommendContract.Type.get(cardView.getContentType());
        if (type != null) {
            holderTypeText.type.setText(type.typeText);
            holderTypeText.type.setTextColor(context.getResources().getColor(type.textColor));
            holderTypeText.type.setBackgroundResource(type.background);
        }

        // contentImageUrl为空，不显示图片
        if (!TextUtils.isEmpty(cardView.getContentImageUrl())) {
            holderTypeText.container.setVisibility(View.VISIBLE);
            imageLoader.loadWithPlaceholder(context, cardView.getContentImageUrl(),
                    holderTypeText.image, DrawableIds.loading_place_holder_horizontal);
        }
        // The tap action is chosen by the extra type captured at bind time; other extra types do
        // nothing on tap.
        holderTypeText.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentID = cardView.getContentID();
                // Video cards open by content id and report a duration event.
                if (extraInfo instanceof ExtraInfoVod) {
                    navigator.openBrowser(context, contentID);
                    reportCardDuration(cardView, contentID);
                } else if (extraInfo instanceof ExtraInfoLive) {
                    // Live cards open through navigator.openUrl with the channel id and report a
                    // click with that channel id.
                    ExtraInfoLive extraInfoLive = (ExtraInfoLive) extraInfo;
                    String channelId = extraInfoLive.getChannelID();
                    navigator.openUrl(context, channelId);
                    reportCardClick(cardView, channelId);
                }else if (extraInfo instanceof ExtraInfoTeletext){
                    // Teletext cards report a show, then route through TargetUrlHelper with the
                    // urlOpener fallback.
                    String targetUrl = ((ExtraInfoTeletext) extraInfo).getTargetUrl();
                    reportCardShow(cardView, targetUrl);
                    TargetUrlHelper.handleTargetUrl(context, targetUrl, orderApi, listener, liveApi,
                            (index, url) -> urlOpener.openUrl(context, url));
                }
            }
        });
    }

    public final void setVodTitle(HolderTypeVODTitle holderHeader, CardView cardView) {
        // The More button is wired only for cards whose type is "vod"; for others any listener
        // from an earlier bind stays in place.
        holderHeader.title.setText(cardView.getTitle());
        if ("vod".equals(cardView.getType())) {
            holderHeader.mMore.setOnClickListener(v -> openMore(cardView));
        }
    }

    final void openMore(CardView cardView) {
        // Opens the "more" list with the card id, title and the checkVodEnable flag as extras
        // under the keys read by VodMoreActivity.
        Intent intent = new Intent(context, VodMoreActivity.class);
        intent.putExtra("cardID", cardView.getId());
        intent.putExtra("title", cardView.getTitle());
        intent.putExtra("checkVodEnable", checkVodEnable);
        context.startActivity(intent);
    }

    public final void setVodPost(HolderTypeVodPost holderVodPost, CardView cardView) {
        // The aspect ratio comes from float dimension resources: 16:9 for medium and large, 2:3
        // for small and tiny; other styles keep the holder's previous ratio.
        TypedValue typedValue = new TypedValue();
        if ("medium".equals(cardView.getStyle())) {
            context.getResources().getValue(R.dimen.aspect_16_9, typedValue, true);
            holderVodPost.ratioView.setAspectRatio(typedValue.getFloat());
        } else if ("small".equals(cardView.getStyle())) {
            context.getResources().getValue(R.dimen.aspect_2_3, typedValue, true);
            holderVodPost.ratioView.setAspectRatio(typedValue.getFloat());
        } else if ("large".equals(cardView.getStyle())) {
            context.getResources().getValue(R.dimen.aspect_16_9, typedValue, true);
            holderVodPost.ratioView.setAspectRatio(typedValue.getFloat());
        } else if ("tiny".equals(cardView.getStyle())) {
            context.getResources().getValue(R.dimen.aspect_2_3, typedValue, true);
            holderVodPost.ratioView.setAspectRatio(typedValue.getFloat());
        }
        // Counts, subtitle and overlays are filled only for video extras.
        ExtraInfo extraInfo = cardView.getExtraInfo();
        if (extraInfo instanceof ExtraInfoVod) {
            ExtraInfoVod extraInfoVod = (ExtraInfoVod) extraInfo;
            // When shown, both count rows are made visible, and setVodPComment then hides one of
            // them.
            if (CardView.isShow){
                holderVodPost.llViewNumber.setVisibility(View.VISIBLE);
                holderVodPost.llLikeCount.setVisibility(View.VISIBLE);
                setVodPComment(extraInfoVod, holderVodPost, cardView);
            }else {
                holderVodPost.llViewNumber.setVisibility(View.GONE);
                holderVodPost.llLikeCount.setVisibility(View.GONE);
            }
            // The subtitle text is set even when empty; only its visibility changes.
            if (TextUtils.isEmpty(extraInfoVod.getSubTitle())) {
                holderVodPost.subtitle.setVisibility(View.GONE);
            } else {
                holderVodPost.subtitle.setVisibility(View.VISIBLE);
            }
            holderVodPost.subtitle.setText(extraInfoVod.getSubTitle());
            // Rebuilds the overlay labels for this card, or leaves existing ones when the list is
            // null.
            bindOverlayPosters(extraInfoVod.getPosterOverlay(), holderVodPost.posterOverlay);
        }

        // Tapping opens the asset by content id and reports a click through the tracker.
        holderVodPost.itemView.setOnClickListener(v -> {
            String assetId = cardView.getContentID();
            navigator.openBrowser(context, assetId);
            reportTracker.reportCardClick(cardView, assetId);
        });
        holderVodPost.title.setText(cardView.getContentName());
        Logger2.log("test", "position: "+cardView.getContentName()+" position: "+holderVodPost.getAdapterPosition());
        imageLoader.loadWithPlaceholder(context, cardView.getContentImageUrl(), holderVodPost.item_img_type2,
                DrawableIds.loading_place_holder_horizontal);
    }

    public final void setVodPostLarge(HolderTypeVodPostLarge holderVodPostLarge, CardView cardView) {
        // Same aspect-ratio choice as setVodPost.
        TypedValue typedValue = new TypedValue();
        if ("medium".equals(cardView.getStyle())) {
            context.getResources().getValue(R.dimen.aspect_16_9, typedValue, true);
            holderVodPostLarge.ratioView.setAspectRatio(typedValue.getFloat());
        } else if ("small".equals(cardView.getStyle())) {
            context.getResources().getValue(R.dimen.aspect_2_3, typedValue, true);
            holderVodPostLarge.ratioView.setAspectRatio(typedValue.getFloat());
        } else if ("large".equals(cardView.getStyle())) {
            context.getResources().getValue(R.dimen.aspect_16_9, typedValue, true);
            holderVodPostLarge.ratioView.setAspectRatio(typedValue.getFloat());
        } else if ("tiny".equals(cardView.getStyle())) {
            context.getResources().getValue(R.dimen.aspect_2_3, typedValue, true);
            holderVodPostLarge.ratioView.setAspectRatio(typedValue.getFloat());
        }
        ExtraInfo extraInfo = cardView.getExtraInfo();
        if (extraInfo instanceof ExtraInfoVod) {
            ExtraInfoVod extraInfoVod = (ExtraInfoVod) extraInfo;
            // The like row is shown for every video card here; there is no view-count row in this
            // layout.
            holderVodPostLarge.llLikeCount.setVisibility(View.VISIBLE);
            setVodLComment(extraInfoVod, holderVodPostLarge, cardView);
            if (TextUtils.isEmpty(extraInfoVod.getSubTitle())) {
                holderVodPostLarge.subtitle.setVisibility(View.GONE);
            } else {
                holderVodPostLarge.subtitle.setVisibility(View.VISIBLE);
                // The subtitle container is cleared before one fresh label is inflated and added,
                // so rebinds don't stack labels.
                holderVodPostLarge.subtitle.removeAllViews();
                // Inflated with attachToRoot false, so addView below is the only place it is
                // attached.
                TextView textView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_sub_title_rec, holderVodPostLarge.subtitle, false);
                textView.setText(extraInfoVod.getSubTitle());
                holderVodPostLarge.subtitle.addView(textView);
            }
            bindOverlayPosters(extraInfoVod.getPosterOverlay(), holderVodPostLarge.posterOverlay);
        }

        holderVodPostLarge.itemView.setOnClickListener(v -> {
            String assetId = cardView.getContentID();
            navigator.openBrowser(context, assetId);
            reportTracker.reportCardClick(cardView, assetId);
        });

        // Share first records a play event for the programme, then opens the image share screen
        // with a fixed message containing the content name and the card's image URL.
        holderVodPostLarge.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The asset id is passed as an empty string; only the programme id and name come
                // from the card.
                reportProgramAsset("", cardView.getContentID(), cardView.getContentName());
                String shareWord = "我正在使用乐看视频看「"+ cardView.getContentName()+"」，速来围观！http://www.video-share.example";
                ShareActivity.launchImageShare(context, shareWord, false, cardView.getContentImageUrl());
            }
        });
        Logger2.log("test", "position: "+cardView.getContentName()+" position: "+holderVodPostLarge.getAdapterPosition());
        imageLoader.loadWithPlaceholder(context, cardView.getContentImageUrl(), holderVodPostLarge.item_img_type2,
                DrawableIds.loading_place_holder_horizontal);
    }

    public final void setTextLike(CardView cardView, ExtraInfo extraInfo, HolderTypeText holderTypeText) {
        // Same logic as setMixBottom, but the card comes from the caller and the position from the
        // holder.
        int position = holderTypeText.getAdapterPosition();
        String contentId = "";
        // View numbers for video and live extras are shown as given; only teletext replaces an
        // empty one with "0". Other extra types return with nothing changed.
        if (extraInfo instanceof ExtraInfoVod) {
            ExtraInfoVod extraInfoVod = (ExtraInfoVod) extraInfo;
            holderTypeText.viewNumber.setText(extraInfoVod.getViewNumber());
            if (TextUtils.isEmpty(cardView.getLike())) {
                contentId = extraInfoVod.getLikeCount();
                loadLikeCount(position, contentId, holderTypeText.likeCount, holderTypeText.llLikeCount);
            } else {
                holderTypeText.likeCount.setText(cardView.getLike());
            }
        } else if (extraInfo instanceof ExtraInfoLive) {
            ExtraInfoLive extraInfoLive = (ExtraInfoLive) extraInfo;
            holderTypeText.viewNumber.setText(extraInfoLive.getViewNumber());
            if (TextUtils.isEmpty(cardView.getLike())) {
                contentId = extraInfoLive.getLikeCount();
                loadLikeCount(position, contentId, holderTypeText.likeCount, holderTypeText.llLikeCount);
            } else {
                holderTypeText.likeCount.setText(cardView.getLike());
            }
        } else if (extraInfo instanceof ExtraInfoTeletext){
            ExtraInfoTeletext extraInfoTeletext = (ExtraInfoTeletext) extraInfo;
            if (TextUtils.isEmpty(extraInfoTeletext.getViewNumber())){
                holderTypeText.viewNumber.setText("0");
            }else {
                holderTypeText.viewNumber.setText(extraInfoTeletext.getViewNumber());
            }

            if (TextUtils.isEmpty(cardView.getLike())) {
                contentId = extraInfoTeletext.getLikeCount();
                loadLikeCount(position, contentId, holderTypeText.likeCount, holderTypeText.llLikeCount);
            } else {
                holderTypeText.likeCount.setText(cardView.getLike());
            }
        }else {
            return;
        }
    }

    /**
     * Thin pass-through to the report tracker, kept as a member so the click listeners can call
     * it.
     */
    public void reportCardClick(CardView cardView, String contentId) {
        reportTracker.reportCardClick(cardView, contentId);
    }

    /**
     * Logs the ids, then builds a PlayEventInfo with the given ids, the programme name and the
     * fixed code strings as written, and passes it to CollectionManager.restoreVodRecord.
     */
    public final void reportProgramAsset(String assetId, String programId, String programName) {
        DebugLog.logDebugTagged("Tracker.c_vvHolder", "assertid: "+assetId+" --- programid: "+programId);
        PlayEventInfo playEventInfo = new PlayEventInfo(assetId, programId, programName,
                "", "09", "", "01", "");
        CollectionManager.obtain(context).restoreVodRecord(playEventInfo);
    }

    /**
     * Pass-through to the report tracker's duration event.
     */
    public void reportCardDuration(CardView cardView, String contentId) {
        reportTracker.reportCardDuration(cardView, contentId);
    }

    /**
     * Pass-through to the report tracker's show event.
     */
    public void reportCardShow(CardView cardView, String contentId) {
        reportTracker.reportCardShow(cardView, contentId);
    }

    /**
     * Returns the card's typeView unchanged when it is one of the 22 listed codes, and 65280
     * otherwise. For example, typeView 65303 is not listed and becomes 65280, which createHolder
     * turns into the default holder.
     */
    @Override
    public int getItemViewType(final int position) {
        CardView cardView = getItem(position);
        // Checked before typeView so the divider is recognised by identity; only DIVIDER can yield
        // 65316, since a card carrying 65316 as typeView falls through to 65280.
        if (cardView == DIVIDER){
            return 65316;
        }
        int value = cardView.getTypeView();
        if (65281 == value) {
            return 65281;
        }
        if (65282 == value) {
            return 65282;
        }
        if (65283 == value) {
            return 65283;
        }
        if (65284 == value) {
            return 65284;
        }
        if (65285 == value) {
            return 65285;
        }
        if (65286 == value) {
            return 65286;
        }
        if (65287 == value) {
            return 65287;
        }
        if (65289 == value) {
            return 65289;
        }
        if (65288 == value) {
            return 65288;
        }
        if (65296 == value) {
            return 65296;
        }
        if (65297 == value) {
            return 65297;
        }
        if (65298 == value) {
            return 65298;
        }
        if (65299 == value) {
            return 65299;
        }
        if (65300 == value) {
            return 65300;
        }
        if (65301 == value) {
            return 65301;
        }
        if (65302 == value) {
            return 65302;
        }
        if (65304 == value){
            return 65304;
        }
        if (65305 == value){
            return 65305;
        }
        if (65312 == value){
            return 65312;
        }
        if (65313 == value){
            return 65313;
        }
        if (65314 == value){
            return 65314;
        }
        if (65315 == value){
            return 65315;
        }

        // createHolder has no case for 65280, so it builds the default BaseViewHolder.
        return 65280;
    }

    /**
     * Builds the holder, then, for the column named by the literal below, hides any of three count
     * views present in its layout. Because this happens once at creation, the hiding applies to
     * every holder this adapter creates for that column.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        View itemView = holder.itemView;
        if ("推荐".equals(columnName)) {
            // Each id is optional; layouts lacking one are skipped through the null check.
            int[] ids = {ViewIds.view_number, ViewIds.viewNumber, ViewIds.count};
            for (int id : ids) {
                View target = itemView.findViewById(id);
                if (target != null) {
                    target.setVisibility(View.GONE);
                }
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows with a null card are left unbound.
        CardView cardView = getItem(position);
        if (cardView == null) {
            return;
        }

        // Dispatches on the holder's class to the matching binder. VodDividerHolder,
        // WebInputViewHolder and the default BaseViewHolder have no branch, so they receive no
        // per-item binding.
        if (holder instanceof CarouselViewHolder) {
            ((CarouselViewHolder) holder).bindCards(cardView);
        } else if (holder instanceof HolderTypeVODTitle) {
            HolderTypeVODTitle holderHeader = (HolderTypeVODTitle) holder;
            setVodTitle(holderHeader, cardView);

        } else if (holder instanceof HolderTypeVodPost) {
            HolderTypeVodPost holderVodPost = (HolderTypeVodPost) holder;
            setVodPost(holderVodPost, cardView);

        } else if (holder instanceof HolderTypeVodPostLarge) {
            HolderTypeVodPostLarge holderVodPostLarge = (HolderTypeVodPostLarge) holder;
            setVodPostLarge(holderVodPostLarge, cardView);

        } else if (holder instanceof HolderTypeCategory) {
            HolderTypeCategory holderVodCategory = (HolderTypeCategory) holder;
            setCategory(holderVodCategory, cardView);

        } else if (holder instanceof HolderTypeText) {
            HolderTypeText holderTypeText = (HolderTypeText) holder;
            setText(holderTypeText, cardView);

        } else if (holder instanceof HolderTypeLive) {
            HolderTypeLive holderVodLive = (HolderTypeLive) holder;
            setLive(holderVodLive, cardView);

        } else if (holder instanceof HolderTypeLook) {
            HolderTypeLook holderTypeLook = (HolderTypeLook) holder;
            setLook(holderTypeLook, cardView);

        } else if (holder instanceof HolderTypeAds) {
            HolderTypeAds holderTypeAds = (HolderTypeAds) holder;
            setAds(holderTypeAds, cardView);

        } else if (holder instanceof HolderTypeContentAds) {
            HolderTypeContentAds holderTypeContentAds = (HolderTypeContentAds) holder;
            setContentAds(holderTypeContentAds, cardView);

        } else if (holder instanceof HolderTypeTHeme) {
            HolderTypeTHeme holderTypeThemeHolder = (HolderTypeTHeme) holder;
            setVodTheme(holderTypeThemeHolder, cardView);

        } else if (holder instanceof HolderRecVod) {
            HolderRecVod holderRecVod = (HolderRecVod) holder;
            setRecVod(holderRecVod, cardView);

        } else if (holder instanceof HolderRecLive) {
            HolderRecLive holderRecLive = (HolderRecLive) holder;
            setRecLive(holderRecLive, cardView);

        } else if (holder instanceof HolderRecDate) {
            HolderRecDate holderRecDate = (HolderRecDate) holder;
            setDate(holderRecDate, cardView);

        } else if (holder instanceof HolderRecMix) {
            HolderRecMix holderRecMix = (HolderRecMix) holder;
            setRecMix(holderRecMix, cardView);

        } else if (holder instanceof HolderRecMixMore) {
            HolderRecMixMore holderRecMixMore = (HolderRecMixMore) holder;
            setRecMixMore(holderRecMixMore, cardView);
        }
    }

    /**
     * Created for view type 65282 and bound by setCategory.
     */
    public class HolderTypeCategory extends BaseViewHolder {
        public RecyclerView mSubColumnRecyclerView;

        public HolderTypeCategory(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65301 and bound by setAds, which uses only the card's first content.
     */
    public class HolderTypeAds extends BaseViewHolder {
        public ImageView mBanner;

        public HolderTypeAds(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65312 with the same ads layout as HolderTypeAds, but bound by
     * setContentAds from the card itself.
     */
    public class HolderTypeContentAds extends BaseViewHolder {
        public ImageView mBanner;

        public HolderTypeContentAds(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for the six regular poster types and bound by setVodPost; createHolder sets text
     * appearances and corner radius on its views.
     */
    public class HolderTypeVodPost extends BaseViewHolder {
        public AspectRatioView ratioView;
        public LinearLayout llViewNumber;
        public LinearLayout llLikeCount;
        public ImageView item_img_type2;
        public TextView title, subtitle;
        public TextView viewNumber;
        public TextView likeCount;
        /**
         * The support-library card widget, not the recommendation bean of the same simple name.
         */
        public android.support.v7.widget.CardView cardView;
        public RelativeLayout posterOverlay;

        public HolderTypeVodPost(View itemView) {
            super(itemView);
        }

    }

    /**
     * Created for view type 65298 and bound by setVodPostLarge.
     */
    public class HolderTypeVodPostLarge extends BaseViewHolder {
        public AspectRatioView ratioView;
        public LinearLayout llLikeCount;
        public ImageView item_img_type2;
        /**
         * A container, not a text view: setVodPostLarge refills it with one inflated label.
         */
        public LinearLayout subtitle;
        public TextView likeCount;
        public LinearLayout share;
        public android.support.v7.widget.CardView cardView;
        public RelativeLayout posterOverlay;

        public HolderTypeVodPostLarge(View itemView) {
            super(itemView);
        }

    }

    /**
     * Created for view type 65302 and bound by setVodTheme.
     */
    public class HolderTypeTHeme extends BaseViewHolder {
        public LinearLayout mMore;
        public TextView mTitle, mChangeLook;
        public RecyclerView mSubColumnRecyclerView;

        public HolderTypeTHeme(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65285; its look is set once here and onBindViewHolder has no branch
     * for it.
     */
    public class VodDividerHolder extends BaseViewHolder {

        public VodDividerHolder(View itemView) {
            super(itemView);
            itemView.setBackground(viewModel.getDivider());
        }
    }

    /**
     * Created for view type 65300; setLook only wires its change button.
     */
    public class HolderTypeLook extends BaseViewHolder {
        public TextView mChangeLook;

        public HolderTypeLook(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65287 and bound by setLive.
     */
    public class HolderTypeLive extends BaseViewHolder {
        public ImageView image;
        public TextView title, subTitle, count;
        public TextView status;
        public LinearLayout ll_status;

        public HolderTypeLive(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65286 and bound by setText.
     */
    public class HolderTypeText extends BaseViewHolder {
        public FrameLayout container;
        public TextView time, type;
        public ImageView image;
        public TextView title, mDuration;
        public TextView viewNumber;
        public TextView likeCount;
        public LinearLayout llViewNumber, llLikeCount;
        /**
         * Declared here, but setText never touches it.
         */
        public View mLine;

        public HolderTypeText(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65284 and bound by setVodTitle.
     */
    public class HolderTypeVODTitle extends BaseViewHolder {
        public TextView title;
        public ImageView mArrow;
        public LinearLayout mMore;

        public HolderTypeVODTitle(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65304 and bound by setRecVod.
     */
    public class HolderRecVod extends BaseViewHolder {
        public AspectRatioView container;
        public ImageView image;
        public TextView title, mDuration;
        public TextView subTitle;
        public TextView viewNumber;
        public TextView type;
        public View mLine;

        public HolderRecVod(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65314 with the same layout as HolderTypeText, but bound by setRecMix.
     */
    public class HolderRecMix extends BaseViewHolder {
        public FrameLayout container;
        public ImageView image;
        public TextView title, mDuration;
        public TextView viewNumber;
        public TextView likeCount;
        public TextView type;
        public TextView time;
        public LinearLayout llViewNumber, llLikeCount;
        public View mLine;

        public HolderRecMix(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65315 and bound by setRecMixMore; holds up to three images.
     */
    public class HolderRecMixMore extends BaseViewHolder {
        public FrameLayout container;
        public ImageView image1, image2, image3;
        public TextView title, mDuration;
        public TextView viewNumber;
        public TextView likeCount;
        public TextView type;
        public TextView time;
        public LinearLayout llViewNumber, llLikeCount;
        public View mLine;

        public HolderRecMixMore(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65305 and bound by setRecLive.
     */
    public class HolderRecLive extends BaseViewHolder {
        public FrameLayout container;
        public ImageView image;
        public TextView title, mDuration;
        public TextView viewNumber;
        public TextView type;
        public TextView time;
        public View mLine;

        public HolderRecLive(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 65313 and bound by setDate.
     */
    public class HolderRecDate extends BaseViewHolder {
        public TextView title;
        public TextView date;

        public HolderRecDate(View itemView) {
            super(itemView);
        }
    }

    /**
     * Maps a view-type code from getItemViewType to an inflated layout and holder. Poster types
     * also get column padding and theme styling here; unknown codes get the default layout in a
     * plain BaseViewHolder.
     */
    public final RecyclerView.ViewHolder createHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 65298: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vod_recommend_video, parent, false);
                // applyPadding has no case for 65298, so this layout keeps its own padding.
                applyPadding(view, viewType);
                HolderTypeVodPostLarge holderTypeVodPostLarge = new HolderTypeVodPostLarge(view);
                // The corner radius comes from the view model, so all large posters share it.
                holderTypeVodPostLarge.cardView.setRadius(viewModel.getContentItemRadius());
                return holderTypeVodPostLarge;
            }

            // All six regular poster types share one layout; they differ only in padding and,
            // through spanOf, in width.
            case 65283:
            case 65288:
            case 65289:
            case 65296:
            case 65297:
            case 65299: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vod_recommend_home, parent, false);
                applyPadding(view, viewType);
                HolderTypeVodPost holderTypeVodPost = new HolderTypeVodPost(view);
                holderTypeVodPost.title.setTextAppearance(context, viewModel.getTextAppearanceHeadline2());
                holderTypeVodPost.subtitle.setTextAppearance(context, viewModel.getTextAppearanceHeadline3());
                holderTypeVodPost.cardView.setRadius(viewModel.getContentItemRadius());
                return holderTypeVodPost;
            }

            // The category row's inner RecyclerView gets its adapter and decoration later, in
            // setCategory.
            case 65282:
                return new HolderTypeCategory(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend_category, parent, false));

            case 65284: {
                HolderTypeVODTitle holderTypeVODTitle = new HolderTypeVODTitle(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vod_recommend_section_head, parent, false));
                holderTypeVODTitle.title.setTextAppearance(context, viewModel.getTextAppearanceHeadline1());
                // Whether section titles show an arrow is decided once per holder from the view
                // model.
                holderTypeVODTitle.mArrow.setVisibility(viewModel.getTitleShowIcon() ? View.VISIBLE : View.GONE);
                return holderTypeVODTitle;
            }

            case 65285:
                return new VodDividerHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vod_divider, parent, false));

            case 65286:
                return new HolderTypeText(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend, parent, false));

            case 65287:
                return new HolderTypeLive(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_live_recommend, parent, false));

            case 65300:
                return new HolderTypeLook(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend_look, parent, false));

            case 65301:
                return new HolderTypeAds(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend_ads, parent, false));

            case 65312:
                return new HolderTypeContentAds(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend_ads, parent, false));

            case 65302:
                return new HolderTypeTHeme(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend_theme, parent, false));

            // The view model can supply its own carousel layout; 0 means none and selects the
            // default layout.
            case 65281: {
                int carouselLayout = viewModel.getHomeCarouselLayout();
                View view = LayoutInflater.from(parent.getContext()).inflate(carouselLayout != 0 ?
                        carouselLayout:R.layout.item_vod_carousel, parent, false);
                return new CarouselViewHolder(view, imageLoader, viewModel);
            }

            case 65304:
                return new HolderRecVod(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_recommend_vod, parent, false));

            case 65305:
                return new HolderRecLive(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_recommend_live, parent, false));

            case 65313:
                return new HolderRecDate(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend_date, parent, false));

            case 65314:
                return new HolderRecMix(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend, parent, false));

            case 65315:
                return new HolderRecMixMore(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_recommend_more, parent, false));

            // Only the DIVIDER sentinel maps to this type.
            case 65316:
                return new WebInputViewHolder(parent);
            // Also reached by 65280, the fallback from getItemViewType.
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommend_default, parent, false));
        }
    }

    // 填充海报标签（图片或文字）
    public final void bindOverlayPosters(List<PosterOverlay> posterOverlays,
                                    RelativeLayout relativeLayout) {
        // A null list returns before clearing, so overlays from an earlier bind stay visible.
        if (posterOverlays == null) {
            return;
        }
        // Cleared first so rebinding a recycled holder does not stack overlays.
        relativeLayout.removeAllViews();
        for (int i = 0; i < posterOverlays.size(); i++) {
            View view;
            // An overlay with an image URL becomes a 50-pixel corner image; otherwise its text
            // becomes a styled label.
            if (!TextUtils.isEmpty(posterOverlays.get(i).getOverlayImageUrl())) {
                view = new ImageView(context);
                // Layout params are set before loading so the image is sized and anchored as it
                // appears.
                applyOverlayPosition((ImageView) view, posterOverlays.get(i));
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayWithPlaceholder(posterOverlays.get(i).getOverlayImageUrl(),
                        (ImageView) view, DrawableIds.loading_place_holder_horizontal);
            } else {
                view = new TextView(context);
                applyOverlayText((TextView) view, posterOverlays.get(i));
            }
            // Views are added in list order, so later overlays are drawn above earlier ones at the
            // same anchor.
            relativeLayout.addView(view);
        }
    }

    // 开启分隔项时在第二个位置插入分隔项
    @Override
    public void setItems(List<CardView> items) {
        // The caller's list itself gains the divider: [A, B, C] becomes [A, DIVIDER, B, C]. Null,
        // empty and one-item lists are passed on unchanged.
        if (items != null && dividerEnabled && items.size() > 1) {
            items.add(1, DIVIDER);
        }
        super.setItems(items);
    }

    /**
     * Restores the original cards cached for the "change" row at position into the slots above it,
     * starting pos rows up. Does nothing when no snapshot exists.
     */
    public final void fillCardList(int position, int pos) {
        List<CardView> lookCard = cardsCache.get(position);
        if (lookCard != null) {
            // Built on a copy so the change reaches the screen only through submitList and its
            // diff.
            List<CardView> newList = new ArrayList<>(getItems());
            for (int i = 0; i < lookCard.size(); i++) {
                // With position 10 and pos 4, cache entries 0 to 3 go to indices 6 to 9. The
                // cache's own size bounds the loop, so a snapshot shorter than pos fills fewer
                // rows.
                int index = position - pos + i;
                newList.set(index, lookCard.get(i));
                Logger2.log("test", "cardViewList: "+this.getItem(position - pos).getContentName()
                        + " position - pos: "+index);
            }
            submitList(newList);
            Logger2.log("test", "position: "+position);
            // Clears the cached pages for every row, not just this one, so the next tap on any
            // "change" row requests page 0.
            lookCardViews.clear();
        }
    }

    /**
     * Empties all three position-keyed caches, so later binds rebuild theme adapters and the next
     * change taps start from fresh pages.
     */
    public void clearCaches() {
        if (lookCardViews != null) {
            lookCardViews.clear();
        }
        if (cardsCache != null) {
            cardsCache.clear();
        }
        if (themeAdapters != null) {
            themeAdapters.clear();
        }
    }
}
