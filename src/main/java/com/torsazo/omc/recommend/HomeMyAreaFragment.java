/*
 * Shows a vertical list in one of two modes, chosen by the isNew argument: the area-card list
 * fetched under the key "mediaAreaList", or the contents of the first card of the column named by
 * columnId. onViewCreated builds the matching adapter and hooks the pull-to-refresh gesture. It
 * then calls loadList to fill the list and refresh to query the gateway config, whose outcome is
 * kept in gatewayState. Each adapter passes new data through notifyIfChanged, which toasts whether
 * it differs from what is shown. Clicks read the row position from the view tag and open
 * MyAreaActivity, holding back type "1" entries until the gateway is reachable.
 */
package com.torsazo.omc.recommend;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.collect.ComparisonChain;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torsazo.omc.data.bean.recommend.Card;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ExtraInfoMyArea;
import com.torsazo.omc.data.bean.recommend.MyAreaCard;
import com.torsazo.omc.data.bean.recommend.MyAreaCardListPack;

import app.ui.lifecycle.UserVisibleFragment;
import com.app.client.common.di.Injectable;
import app.ui.util.ToastHelper;
import com.app.client.common.util.DataSource;
import app.ui.util.ImageLoader2;
import app.network.api.GatewayApi;
import app.network.api.ContentApi;
import app.portal.api.RecommendApi;
import com.torsazo.sanping.gudou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import static com.google.common.base.Preconditions.checkNotNull;

public class HomeMyAreaFragment extends UserVisibleFragment implements Injectable, View.OnClickListener {

    @Inject public RecommendApi dataSource;
    @Inject public ContentApi cacheStore;
    @Inject public ImageLoader2 imageLoader;
    @Inject public ToastHelper toaster;
    /**
     * Only getConfig is called on it, and its outcome drives gatewayState in refresh.
     */
    @Inject public GatewayApi configManager;

    // 0: connecting to the gateway, 1: gateway reachable, -1: gateway unreachable
    public int gatewayState = 0;
    /**
     * Assigned by HomeMyAreaFragment_ViewBinding and set to null in onDestroyView, so
     * setRefreshing checks it for null before use.
     */
    public SmartRefreshLayout swipe;
    public RecyclerView recyclerView;

    /**
     * Only one of these two adapters is created per view, chosen by isNew in initRecyclerView.
     * loadList and onClick use the same flag to pick which adapter to touch, so isNew must not
     * change once the view exists.
     */
    public AreaAdapter areaAdapter;
    public ContentAdapter2 contentAdapter;

    /**
     * Both are read from the arguments in onCreate. columnId is used only in isNew mode, as the
     * column whose cards are requested.
     */
    public String columnId;
    public boolean isNew;

    /**
     * checkNotNull throws NullPointerException for a null columnId here, at creation time. The
     * keys "columnID", "title" and "isNew" must match the ones onCreate reads.
     */
    public static HomeMyAreaFragment newInstance(String columnId, String columnName, boolean isNew) {
        Bundle args = new Bundle();
        args.putString("columnID", checkNotNull(columnId));
        args.putString("title", columnName);
        args.putBoolean("isNew", isNew);
        HomeMyAreaFragment fragment = new HomeMyAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null for a fragment built without newInstance, and the next line
        // would then throw.
        Bundle args = getArguments();
        columnId = args.getString("columnID");
        args.getString("title");
        isNew = args.getBoolean("isNew");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_myarea, container, false);
    }

    /**
     * Copies each MyAreaCard field by field into an AreaItem, in the same order. An empty list
     * gives an empty list. The result is what AreaAdapter binds, compares and hands to onClick.
     */
    public final List<AreaItem> toAreaItems(List<MyAreaCard> myAreaCards) {
        List<AreaItem> areaCards = new ArrayList<>();
        for (int i = 0; i < myAreaCards.size(); i++) {
            MyAreaCard myAreaCard = myAreaCards.get(i);
            AreaItem areaID = new AreaItem();
            areaID.areaName = myAreaCard.getAreaName();
            areaID.areaPosterUrl = myAreaCard.getAreaPosterUrl();
            areaID.areaId = myAreaCard.getAreaID();
            areaID.areaType = myAreaCard.getAreaType();
            areaCards.add(areaID);
        }
        return areaCards;
    }

    /**
     * Order matters here. recyclerView and swipe must already be bound, or initRecyclerView and
     * setupSwipeRefresh throw. initRecyclerView must run before loadList because the isNew
     * consumer writes to contentAdapter without a null check.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        setupSwipeRefresh();
        loadList();
        refresh();
    }

    /**
     * Sets gatewayState back to 0 and starts the spinner. The state becomes 1 when a config
     * arrives or -1 on error, and the spinner stops in both cases. Until one of these happens,
     * onClick answers type "1" entries with the "connecting" toast.
     */
    public final void refresh() {
        setRefreshing(true);
        gatewayState = 0;
        configManager.getConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    gatewayState = -1;
                    setRefreshing(false);
                }).subscribe(configs -> {
                    gatewayState = 1;
                    setRefreshing(false);
                });
    }

    /**
     * Compares the incoming list with the one on screen, element by element in order, using the
     * given comparator, then toasts near the top whether the content changed. Nothing happens for
     * a null or empty new list, or when the fragment is not visible to the user. Example: old
     * [A,B] and new [A,C] have equal sizes; index 0 compares 0 and index 1 does not, so the
     * mismatch is logged and the "changed" text is shown. Old [A] and new [A,B] differ in size, so
     * the result is "changed" without any comparison.
     */
    public final <T> void notifyIfChanged(List<T> newList, List<T> oldList, Comparator<T> comparator) {
        if (newList == null || newList.size() <= 0 || !isVisible() || !getUserVisibleHint()) {
            return;
        }

        boolean equal;
        // A null old list counts as empty, so any non-empty new list then counts as changed.
        // Otherwise the old list is copied before the loop.
        oldList = oldList == null ? Collections.<T>emptyList() : new ArrayList<>(oldList);
        if (oldList.size() != newList.size()) {
            equal = false;
        } else {
            equal = true;
            for (int i = 0; i < oldList.size(); i++) {
                T o1 = oldList.get(i);
                T o2 = newList.get(i);

                // equal ends up holding the last comparison made: false at the first mismatch, or
                // true if every pair matched.
                equal = comparator.compare(o1, o2) == 0;
                if (!equal) {
                    Timber.d("home page data changed: o1 = [%s], o2 = [%s]", o1, o2);
                    break;
                }
            }
        }

        String message = getString(equal ? R.string.home_recommend_content_not_changed : R.string.home_recommend_content_changed);
        Toast toast = toaster.makeToast(message, Toast.LENGTH_SHORT);
        // The vertical offset is 100 passed through DataSource.toPixels. requireContext is only
        // reached after the visibility check above.
        toast.setGravity(Gravity.TOP, 0, DataSource.toPixels(requireContext(), 100));
        toast.show();
    }

    /**
     * Work is posted to the UI thread because refresh, one of its callers, also runs on the
     * background thread started by the refresh listener. Nothing happens when the fragment has no
     * activity.
     */
    public final void setRefreshing(final boolean refreshing) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipe != null) {
                        if (refreshing) {
                            swipe.autoRefresh();
                        } else {
                            swipe.finishRefresh();
                        }
                    }
                }
            });
        }
    }

    /**
     * Picks the request by isNew: the area list, or the cards of columnId with 0 as the second
     * argument. Both are observed on the main thread and passed through bindToLifecycle before the
     * matching consumer subscribes.
     */
    public void loadList() {
        Observable<?> observable;
        Consumer consumer;

        if (!isNew) {
            observable = dataSource.getAreaCardList("mediaAreaList")
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle());
            consumer = new Consumer<MyAreaCardListPack>() {
                @Override
                public void accept(MyAreaCardListPack pack) throws Exception {
                    // These fields are null after onDestroyView, so a late result is dropped
                    // instead of being bound.
                    if (areaAdapter != null && recyclerView != null) {
                        // setAreas shows the change toast and swaps the list, so
                        // notifyDataSetChanged must come after it for the rows to redraw.
                        areaAdapter.setAreas(toAreaItems(pack.getMediaAreaList().getMediaAreaList()));
                        areaAdapter.notifyDataSetChanged();
                    }
                }
            };
        } else {
            observable = dataSource.getCardsByType(columnId, 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle());
            consumer = new Consumer<List<Card>>() {
                @Override
                public void accept(List<Card> cards) throws Exception {
                    // Only the first card's contents are shown. A null or empty card list leaves
                    // the previous contents in place.
                    if (cards != null && cards.size() > 0) {
                        contentAdapter.setContents(cards.get(0).getContents());
                        contentAdapter.notifyDataSetChanged();
                    }
                }
            };
        }

        observable.subscribe(consumer);
    }

    /**
     * Makes this fragment the click listener for every row of the chosen adapter, so onClick
     * receives the row views. The divider drawable is drawn between the rows of the vertical list.
     */
    public final void initRecyclerView() {
        if (!isNew) {
            areaAdapter = new AreaAdapter();
            areaAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(areaAdapter);
        } else {
            contentAdapter = new ContentAdapter2();
            contentAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(contentAdapter);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Drawable drawable = getResources().getDrawable(R.drawable.recommend_myarea_divider);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);
    }

    /**
     * A pull runs loadList and refresh on a new thread. Their results come back on the main thread
     * through observeOn and runOnUiThread.
     */
    public final void setupSwipeRefresh() {
        swipe.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> {
            new Thread(() -> {
                loadList();
                refresh();
            }).start();
        });
    }

    /**
     * Drops the view and adapter references before calling the superclass. The null checks in
     * setRefreshing and in the area consumer of loadList depend on these fields being null once
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        areaAdapter = null;
        contentAdapter = null;
        recyclerView = null;
        swipe = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The row position comes from the tag set in onBindViewHolder and indexes the active adapter's
     * list. A type "1" entry (actionType in isNew mode, areaType otherwise) opens MyAreaActivity
     * only when gatewayState is 1. With state 0 it shows the "connecting, try again later" toast,
     * and with -1 the "gateway content, connect and retry" toast, without navigating. Any other
     * type opens the activity with "start mode" set to true. Both modes pass the id and the name
     * as extras.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        if (isNew) {
            Content content = contentAdapter.getContents2().get((Integer) v.getTag());
            // A content whose extra info is not ExtraInfoMyArea is ignored without any feedback.
            if (!(content.getExtraInfo() instanceof ExtraInfoMyArea)) {
                return;
            }
            ExtraInfoMyArea extraInfo = (ExtraInfoMyArea) content.getExtraInfo();
            if (extraInfo.getActionType().equals("1")) {
                if (gatewayState == 0) {
                    toaster.showToast("正在连接网关，请稍后再试", Toast.LENGTH_SHORT);
                    return;
                } else if (gatewayState == -1) {
                    toaster.showToast("此分类为网关内容，请连接网关环境后重试", Toast.LENGTH_SHORT);
                    return;
                }
                intent = new Intent(getActivity(), MyAreaActivity.class);
            } else {
                intent = new Intent(getActivity(), MyAreaActivity.class);
                intent.putExtra("start mode", true);
            }

            intent.putExtra("area id", content.getContentID());
            intent.putExtra("area name", content.getContentName());
        } else {
            AreaItem areaItem = areaAdapter.getAreas().get((Integer) v.getTag());
            if (areaItem.areaType.equals("1")) {
                if (gatewayState == 0) {
                    toaster.showToast("正在连接网关，请稍后再试", Toast.LENGTH_SHORT);
                    return;
                } else if (gatewayState == -1) {
                    toaster.showToast("此分类为网关内容，请连接网关环境后重试", Toast.LENGTH_SHORT);
                    return;
                }
                intent = new Intent(getActivity(), MyAreaActivity.class);
            } else {
                intent = new Intent(getActivity(), MyAreaActivity.class);
                intent.putExtra("start mode", true);
            }

            intent.putExtra("area id", areaItem.areaId);
            intent.putExtra("area name", areaItem.areaName);
        }
        startActivity(intent);
    }

    /**
     * Binds AreaItems to item_myarea rows. Each row stores its position as the tag that onClick
     * reads back.
     */
    public class AreaAdapter extends RecyclerView.Adapter<AreaViewHolder> {

        /**
         * The whole list is replaced by setAreas; it is never changed in place.
         */
        public List<AreaItem> areas = new ArrayList<>();
        public View.OnClickListener clickListener;

        public void setOnItemClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onBindViewHolder(AreaViewHolder holder, int position) {
            AreaItem item = areas.get(position);
            holder.titleView.setText(item.areaName);
            holder.itemView.setTag(position);
            imageLoader.displayWithPlaceholderAndFade(item.areaPosterUrl, holder.imageView, R.drawable.loading_place_holder_horizontal);
            holder.itemView.setOnClickListener(clickListener);
        }

        /**
         * A null list is ignored. The change check compares areaId, then areaType, so an area that
         * only has a new name or poster counts as unchanged. The new list is stored by reference,
         * not copied.
         */
        public void setAreas(List<AreaItem> areas) {
            if (areas != null) {
                notifyIfChanged(areas, this.areas, (o1, o2) -> {
                    return ComparisonChain.start()
                            .compare(o1.areaId, o2.areaId)
                            .compare(o1.areaType, o2.areaType)
                            .result();
                });
                this.areas = areas;
            }
        }

        public List<AreaItem> getAreas() { return areas; }

        @Override
        public int getItemCount() {
            return areas.size();
        }

        @Override
        public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Activity context = getActivity();
            LayoutInflater inflater = context.getLayoutInflater();
            View view;
            view = inflater.inflate(R.layout.item_myarea, null);
            return new AreaViewHolder(view);
        }
    }

    /**
     * Uses the same row layout, tag and click wiring as AreaAdapter, but over Content objects
     * taken from the first card.
     */
    public class ContentAdapter2 extends RecyclerView.Adapter<AreaViewHolder> {

        public List<Content> contents = new ArrayList<>();
        public View.OnClickListener clickListener;

        public void setOnItemClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onBindViewHolder(AreaViewHolder holder, int position) {
            Content content = contents.get(position);
            holder.titleView.setText(content.getContentName());
            holder.itemView.setTag(position);
            imageLoader.displayWithPlaceholderAndFade(content.getContentImageUrl(), holder.imageView, R.drawable.loading_place_holder_horizontal);
            holder.itemView.setOnClickListener(clickListener);
        }

        /**
         * A null list is ignored. The change check compares the content ID, then the content type,
         * so changes to name or image alone count as unchanged.
         */
        public void setContents(List<Content> contents) {
            if (contents != null) {
                notifyIfChanged(contents, this.contents, (o1, o2) -> {
                    return ComparisonChain.start()
                            .compare(o1.getContentID(), o2.getContentID())
                            .compare(o1.getContentType(), o2.getContentType())
                            .result();
                });
                this.contents = contents;
            }
        }

        public List<Content> getContents2() { return contents; }

        @Override
        public int getItemCount() {
            return contents.size();
        }

        @Override
        public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Activity context = getActivity();
            LayoutInflater inflater = context.getLayoutInflater();
            View view;
            view = inflater.inflate(R.layout.item_myarea, null);
            return new AreaViewHolder(view);
        }
    }

    /**
     * Shared by both adapters. It looks up the image and title views of an item_myarea row once,
     * when the holder is created.
     */
    public class AreaViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.im_img);
            titleView = (TextView) itemView.findViewById(R.id.im_title);
        }
    }

    /**
     * A flat copy of a MyAreaCard built by toAreaItems. In onClick, an areaType of "1" marks
     * gateway content.
     */
    public class AreaItem {
        public String areaId;
        public String areaName;
        public String areaPosterUrl;
        public String areaType;
    }
}
