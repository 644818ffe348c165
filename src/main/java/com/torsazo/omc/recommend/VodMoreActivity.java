/*
 * Shows the contents of one card, whose id comes from the "cardID" extra, as a paged three-column
 * grid. A Debouncer drives paging: each load asks for contents using the count already loaded and
 * the previous page's contentSize summary. The first page replaces the list and later pages are
 * appended. Pull-to-refresh cancels the pager, clears the summary and the no-more state, then
 * requests again. Cells show a view count or a like count, fetching like counts lazily and caching
 * them on the CardView; a tap opens the browser for the content id.
 */
package com.torsazo.omc.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torsazo.omc.common.utils.Refreshable;
import com.torsazo.omc.data.bean.recommend.CardContent;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ExtraInfoVod;
import com.torsazo.omc.data.bean.recommend.Like;
import com.torsazo.omc.data.bean.recommend.LikeOrNot;
import com.torsazo.omc.recommend.presenter.CardView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import h.y.d.b.di.ModuleMarker;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.holder.adapter.HeaderFooterAdapter;
import app.paging.ui.Debouncer;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ImageLoader2;
import app.media.client.base.util.StatusBarUtils;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import app.portal.api.RecommendApi;
import com.torsazo.sanping.gudou.R;
import app.recommend.router.CardNavigator;


import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class VodMoreActivity extends BaseActivity implements ModuleMarker {

    public RecommendApi likeService;
    public ImageLoader2 imageLoader;
    public ToastHelper toaster;
    public CardNavigator navigator;

    public RecyclerView mRecyclerView;
    public TextView mToolBarTitle;

    public CardAdapter adapter; //卡片内容的适配器
    public String cardId;  //请求的cardId
    private List<CardView> mListItems = new ArrayList<CardView>();
    public String contentSize = ""; //分页的摘要
    public Debouncer<List<CardContent>> pagedList; //分页构造器

    /**
     * Copies the fields the grid uses from each Content; the list must be non-null.
     */
    public List<CardView> toCardViews(List<Content> contents) {
        List<CardView> cardViews = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            CardView cardView = new CardView();
            cardView.setContentID(contents.get(i).getContentID());
            cardView.setContentName(contents.get(i).getContentName());
            cardView.setContentImageUrl(contents.get(i).getContentImageUrl());
            cardView.setContentType(contents.get(i).getContentType());
            cardView.setExtraInfo(contents.get(i).getExtraInfo());
            cardViews.add(cardView);
        }
        return cardViews;
    }

    /**
     * The RecyclerView holds a HeaderFooterAdapter wrapping the card adapter, which stays
     * reachable through the adapter field.
     */
    public void setupRecyclerView(RecyclerView recyclerView) {

        //布局管理器，固定三列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(VodMoreActivity.this, 3, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new CardAdapter(VodMoreActivity.this, imageLoader, navigator);
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(headerFooterAdapter);
    }

    //网络请求点赞数
    public final void loadLikeCount(String id, TextView tvLike, CardView cardView, LinearLayout layout) {
        // The text is written only while its like_count tag is still this card, since a recycled
        // view may now show another card. The value is always cached on the CardView, so a later
        // bind needs no request.
        likeService.getLikeStatus(id)
                .doOnError(new Consumer<Throwable>() {//失败时，将点赞数设置为0
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        cardView.setLike("0");
                        if (tvLike.getTag(R.id.like_count) == cardView) {
                            tvLike.setText("0");
                        }
                    }
                })
                .compose(VodMoreActivity.this.<Like>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Like>() {
                    @Override
                    public void accept(Like like) throws Exception {
                        LikeOrNot likeOrNot = like.getLikeOrNot();
                        if (likeOrNot != null) {
                            cardView.setLike(likeOrNot.getLike());
                            if (tvLike.getTag(R.id.like_count) == cardView) {
                                tvLike.setText(likeOrNot.getLike());
                            }
                        }
                    }
                });
    }

    /**
     * The recycler setup runs before the pager is built, because the pager's callback uses the
     * adapter. The lambda reads pagedList only when invoked, so referring to the field during
     * construction is fine.
     */
    public final void loadData() {
        final Refreshable refreshable = new Refreshable(this, toaster);
        final SmartRefreshLayout layout = refreshable.getSwipeRefreshLayout();
        setupRecyclerView(mRecyclerView);
        pagedList = new Debouncer<>(debouncer ->  //构造
                likeService.getCardContentWithExtra(cardId, pagedList.effectiveCount(), contentSize, "", null)
                        .compose(refreshable.<CardContent>newTransformer())
                        .compose(debouncer.<CardContent>createTransformer())
                        .compose(VodMoreActivity.this.<CardContent>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(content -> {
                            // Saved so the next page request sends this page's summary.
                            contentSize = content.getContentSize();
                            List<CardView> list = toCardViews(content.getContents());
                            // When effectiveCount() is 0, the page replaces the grid; otherwise it
                            // is appended.
                            if (pagedList.effectiveCount() == 0) {
                                adapter.setItems(list);
                            } else {
                                adapter.addAll2(list);
                            }
                            // An empty page marks the end so load-more stops offering more.
                            if (list.size() == 0) {
                                layout.finishLoadMoreWithNoMoreData();
                            } else {
                                layout.finishLoadMore(true);
                            }
                            adapter.notifyDataSetChanged();
                        }, throwable -> {
                            // A failed load ends the load-more as unsuccessful and leaves further
                            // loading possible.
                            layout.finishLoadMore(false);
                        })
        );
        // Paging state is reset before requesting, so a refresh starts from an empty summary.
        refreshable.setRefreshListener(() -> {
            pagedList.cancel();
            contentSize = "";
            layout.resetNoMoreData();
            refreshData();
        });
        // Load-more and refresh both go through invokeCallback, and autoLoadMore below triggers
        // the first page.
        layout.setOnLoadMoreListener(refreshLayout -> pagedList.invokeCallback());
        refreshable.showLoading();
        layout.autoLoadMore();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_more);

        cardId = getIntent().getStringExtra("cardID");
        String title = getIntent().getStringExtra("title");
        getIntent().getBooleanExtra("checkVodEnable", true);

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        toolbarHelper.setTitleText(title);

        StatusBarUtils.setupStatusBar(this);

        loadData();
    }

    /**
     * Refresh reuses the same paging callback as load-more.
     */
    public final void refreshData() {
        pagedList.invokeCallback();
    }

    public class CardAdapter extends BaseListAdapter<CardView, BaseViewHolder> {

        public final ImageLoader2 imageLoader;
        public final CardNavigator navigator;

        public CardAdapter(Context context, ImageLoader2 imageLoader, CardNavigator navigator) {
            super(context);
            this.imageLoader = imageLoader;
            this.navigator = navigator;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.item_vod_recommend, parent, false);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            final CardView card = getItem(position);
            imageLoader.displayWithPlaceholderAndFade(card.getContentImageUrl(), (ImageView) findView(R.id.image), R.drawable.loading_place_holder_vertical);
            LinearLayout like_count_layout = (LinearLayout) holder.getHelper().findView(R.id.ll_like_count);
            LinearLayout view_number_layout = (LinearLayout) holder.getHelper().findView(R.id.ll_view_number);
            TextView tv_view_number = (TextView) holder.getHelper().findView(R.id.view_number);
            TextView tv_like_count = (TextView) holder.getHelper().findView(R.id.like_count);
            // Links the text view to the card now bound; loadLikeCount callbacks check this before
            // writing.
            tv_like_count.setTag(R.id.like_count, card);
            TextView sub_title = (TextView) holder.getHelper().findView(R.id.subtitle);
            TextView title = (TextView) holder.getHelper().findView(R.id.title);
            if (card.getExtraInfo() instanceof ExtraInfoVod) {
                ExtraInfoVod extraInfo = (ExtraInfoVod) card.getExtraInfo();
                // CardView.isShow is a static flag shared by every card, and both counters are
                // hidden when it is false.
                if (CardView.isShow) {
                    // A view number of "0" or empty switches to the like counter. Likes are
                    // fetched only when the card has none cached, passing extraInfo.getLikeCount()
                    // as the request id.
                    if ("0".equals(extraInfo.getViewNumber()) || TextUtils.isEmpty(extraInfo.getViewNumber())) {
                        view_number_layout.setVisibility(View.GONE);
                        like_count_layout.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(card.getLike())) { //点赞数为空时从网络获取
                            loadLikeCount(extraInfo.getLikeCount(), tv_like_count, card, like_count_layout);
                        } else {
                            tv_like_count.setText(card.getLike());
                        }
                    } else {
                        like_count_layout.setVisibility(View.GONE);
                        view_number_layout.setVisibility(View.VISIBLE);
                        tv_view_number.setText(extraInfo.getViewNumber());
                    }
                } else {
                    like_count_layout.setVisibility(View.GONE);
                    view_number_layout.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(extraInfo.getSubTitle())) {
                    sub_title.setVisibility(View.GONE);
                } else {
                    sub_title.setVisibility(View.VISIBLE);
                }
                sub_title.setText(extraInfo.getSubTitle());
            }
            setText2(R.id.title, card.getContentName());
            // A fresh listener on each bind captures the card now at this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigator.openBrowser(getContext2(), card.getContentID());
                }
            });
        }
    }
}
