/*
 * Shows a recommendation feed for the column named by the "columnID" argument, with a carousel
 * header above the list. onViewCreated resets the presenter for that column, then builds a
 * Debouncer whose attempt callback loads content through the presenter and passes it to
 * showContents. The initial load and every swipe refresh both go through requestData, which only
 * asks the Debouncer to run that callback. The first result creates the adapter, wrapped with the
 * header; later results are handed to appendAll. Each row's click action depends on its content
 * type.
 */
package com.torsazo.omc.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.common.utils.Refreshable;
import com.torsazo.omc.data.bean.recommend.ImageUrl;
import com.torsazo.omc.data.bean.recommend.RecommendCarousel;
import com.torsazo.omc.data.bean.recommend.RecommendContent;
import com.torsazo.omc.recommend.presenter.RecommendContract;
import com.youth.banner.Banner;

import app.ui.lifecycle.UserVisibleFragment;
import com.app.client.common.di.Injectable;
import app.ui.util.TagUtils;
import app.ui.util.DateUtils2;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.rx.dialog.LoggingObserver;
import app.recommend.presenter.RecommendPresenter;
import app.recommend.router.CardNavigator;
import app.paging.ui.Debouncer;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.holder.adapter.HeaderFooterAdapter;
import com.torsazo.sanping.gudou.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class HomeRecommendFragment extends UserVisibleFragment implements Injectable {

    static {
        TagUtils.register(HomeRecommendFragment.class);
    }

    @Inject public RecommendPresenter presenter;
    @Inject public ImageLoader2 imageLoader;
    @Inject public ToastHelper toaster;
    @Inject public CardNavigator actionHandler;

    /**
     * Bound by HomeRecommendFragment_ViewBinding. createHeader and showContents both need it to be
     * set.
     */
    public RecyclerView mRecyclerView;

    public HomeRecommendFragment.RecommendAdapter adapter;
    /**
     * Created in onViewCreated, so requestData throws if it is called before then.
     */
    public Debouncer<List<RecommendContent>> refreshHelper;

    /**
     * Inflated once in createHeader and attached as the header the first time showContents builds
     * the adapter.
     */
    public View headerView;
    public String columnId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments carrying "columnID"; without any arguments, getArguments returns null
        // and this line throws.
        columnId = getArguments().getString("columnID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must come before the requestData call at the end of this method, which is the first
        // to call presenter.loadContent.
        presenter.reset();
        presenter.setColumnId(columnId);

        // Must run before requestData, so headerView exists when showContents first wraps the
        // adapter.
        createHeader();

        Refreshable refreshable = new Refreshable(view, toaster) {};
        refreshHelper = new Debouncer<>(new Debouncer.AttemptCallback<List<RecommendContent>>() {
            @Override
            public void onAttempt(Debouncer<List<RecommendContent>> host) {
                // On each attempt, the Debouncer's scaled and backoff delays are passed to
                // loadContent. The transformers apply in order: Refreshable first, then the
                // Debouncer's own, then the lifecycle binding.
                presenter.loadContent(host.currentScaledDelay(), host.currentBackoffDelay())
                         .compose(refreshable.<List<RecommendContent>>newTransformer())
                         .compose(host.<List<RecommendContent>>createTransformer())
                         .compose(HomeRecommendFragment.this.<List<RecommendContent>>bindToLifecycle())
                         .subscribe(new Consumer<List<RecommendContent>>() {
                             @Override
                             public void accept(List<RecommendContent> recommendCards) throws Exception {
                                 showContents(recommendCards);
                             }
                         });
            }
        });

        // LoggingObserver's onNext runs first, then the carousel list is passed to bindCarousel.
        presenter.getCarousels().subscribeTo(this, new LoggingObserver<List<RecommendCarousel>>() {
            @Override
            public void onNext(List<RecommendCarousel> carousels) {
                super.onNext(carousels);
                bindCarousel(carousels);
            }
        });
        // A swipe takes the same Debouncer path as the first load.
        refreshable.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

        requestData();
    }

    public final void requestData() {
        refreshHelper.invokeCallback();
    }

    public final void createHeader() {
        // Inflated against mRecyclerView with attachToRoot false, so the list's layout params
        // apply but the view is not added to it; HeaderFooterAdapter adds it later.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_header_carousel, mRecyclerView, false);
        //noinspection unused
        Banner banner = headerView.findViewById(R.id.banner);
    }

    public final void bindCarousel(List<RecommendCarousel> carousels) {

    }

    /**
     * The adapter is built only while mRecyclerView has none, and the adapter field is set in that
     * same step, so the else branch always has an adapter to use. Later batches go to appendAll,
     * followed by a full redraw.
     */
    public final void showContents(List<RecommendContent> content) {
        if (mRecyclerView.getAdapter() == null) {
            Activity activity = getActivity();
            adapter = new RecommendAdapter(activity, content, imageLoader, actionHandler);
            HeaderFooterAdapter wrapper = new HeaderFooterAdapter(adapter);
            wrapper.addHeader(headerView);
            mRecyclerView.setAdapter(wrapper);
        } else {
            adapter.appendAll(content);
            adapter.notifyDataSetChanged();
        }
    }

    public class RecommendAdapter extends BaseListAdapter<RecommendContent, BaseViewHolder> {

        /**
         * Formats update times as hour:minute in the device's default locale. SimpleDateFormat is
         * not thread-safe, so it must only be used on the binding thread.
         */
        public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        public final LayoutInflater inflater2;
        public final Activity activity;
        public final CardNavigator actionHandler;
        public final ImageLoader2 imageLoader;

        public RecommendAdapter(Activity activity, List<RecommendContent> items, ImageLoader2 imageLoader, CardNavigator actionHandler) {
            super(activity, items);
            inflater2 = LayoutInflater.from(activity);
            this.activity = activity;
            this.imageLoader = imageLoader;
            this.actionHandler = actionHandler;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater2.inflate(R.layout.item_recommend, parent, false);
            return new HomeRecommendFragment.RecommendViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // This cast holds because onCreateViewHolder always returns a RecommendViewHolder.
            bindItem((RecommendViewHolder) holder, position);
        }

        /**
         * When the content type is unknown, title, time and count are set and the type label and
         * click listener are cleared.
         */
        public final void bindItem(RecommendViewHolder holder, int position) {
            final RecommendContent content = getItem(position);
            holder.title.setText(content.getContentName());
            holder.time.setText(DateUtils2.format(content.getUpdateTime(), timeFormat));
            holder.count.setText(getString2(R.string.recommend_audience_count, new Object[]{content.getPeopleCount()}));

            // A null from Type.get sends the row to the else branch below.
            RecommendContract.Type type = RecommendContract.Type.get(content.getContentType());
            if (type != null) {
                holder.type.setText(type.typeText);
                holder.type.setTextColor(activity.getResources().getColor(type.textColor));
                holder.type.setBackgroundResource(type.background);

                // Starts as null so that a recognised type with no case below leaves the row with
                // no click action. This also replaces any listener left from an earlier binding of
                // the recycled holder.
                View.OnClickListener clickListener = null;
                switch (type) {
                    // Picture, picture-text and ad items open their target URL in
                    // SimpleWebActivity.
                    case PIC_TEXT:
                    case PIC:
                    case AD:
                        clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SimpleWebActivity.start(RecommendAdapter.this.getContext2(), content.getTargetUrl());
                            }
                        };
                        break;
                    // VOD passes the content ID to openBrowser, while LIVE passes the channel ID
                    // to openUrl.
                    case VOD:
                        clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionHandler.openBrowser(RecommendAdapter.this.getContext2(), content.getContentID());
                            }
                        };
                        break;
                    case LIVE:
                        clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionHandler.openUrl(RecommendAdapter.this.getContext2(), content.getChannelID());
                            }
                        };
                        break;
                    default:
                        break;
                }
                holder.itemView.setOnClickListener(clickListener);

                List<ImageUrl> images = content.getImageUrlList();
                // Only the first image is loaded. With an empty list, no load is started and the
                // ImageView is left as it is.
                if (images.size() > 0) {
                    imageLoader.loadWithPlaceholder(activity, images.get(0).getImageUrl(), holder.image, R.drawable.loading_place_holder_horizontal);
                }
            } else {
                holder.type.setText("");
                // A resource id of 0 removes the background set by an earlier binding of a
                // recognised type.
                holder.type.setBackgroundResource(0);
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * The constructor only passes the row to BaseViewHolder. The view fields are filled by the
     * separate binding class.
     */
    public static class RecommendViewHolder extends BaseViewHolder {

        public TextView title;
        public TextView type;
        public TextView time;
        public TextView count;
        public ImageView image;

        public RecommendViewHolder(View itemView) {
            super(itemView);
        }
    }
}
