/*
 * Base fragment for a pull-to-refresh list whose pages come from a PagedListViewModel. onCreate
 * gets the view model and observes four of its streams: the page list, the load-more state, the
 * refresh state and the invalidate signal. onViewCreated binds the views, builds the state helper,
 * wires the refresh layout and creates the adapter last; onActivityCreated then gives the view
 * model the subclass's data source and that adapter. Refresh-state updates choose between the
 * progress, empty, error and content views, while load-more updates only end the footer's loading.
 */
package app.paging.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torsazo.omc.common.pagination2.NetworkState;
import com.torsazo.omc.common.pagination2.PagedListViewModel;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import com.torsazo.sanping.gudou.R;
import app.ui.lifecycle.UserVisibleFragment;
import app.ui.util.StateViewHelper;

import timber.log.Timber;

public abstract class PagedListFragment<T> extends UserVisibleFragment
        implements PagedAdapter.OnItemClickListener<T>, PagedAdapter.OnItemLongClickListener<T> {
    /**
     * Created by setupAdapter at the end of onViewCreated; the page-list observer and
     * onRefreshStateChanged read it, so it must exist before any data or state arrives.
     */
    public PagedAdapter<T, ? extends RecyclerView.ViewHolder> adapter;
    /**
     * Obtained in onCreate through ViewModelProviders, so it is scoped to this fragment and
     * survives configuration changes.
     */
    public PagedListViewModel<T> viewModel;

    /**
     * Static accessors that the anonymous refresh listener in onViewCreated uses to reach this
     * fragment's layout and list.
     */
    public static SmartRefreshLayout getRefreshLayout(PagedListFragment self) {
        return self.refreshLayout;
    }

    public static RecyclerView getRecyclerView(PagedListFragment self) {
        return self.recyclerView;
    }

    /**
     * Filled by bindViews. Only recyclerView is required; the refresh layout and the three state
     * views stay null when the layout lacks them, and every use checks for that.
     */
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public StateViewHelper stateManager;
    public View emptyView;
    public View progressView;
    public View errorView;

    /**
     * Called once, from onActivityCreated, after the adapter exists, to give the view model its
     * source of pages.
     */
    public abstract PageDataSource<T> createDataSource();

    /**
     * Called by setupAdapter; the result becomes the list's adapter and receives every new page
     * list.
     */
    public abstract PagedAdapter<T, ? extends RecyclerView.ViewHolder> createAdapter();

    public void setupAdapter(RecyclerView recyclerView) {
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Item taps do nothing unless a subclass overrides this.
     */
    @Override
    public void onItemClick(RecyclerView parent, int position, View itemView, T data) {
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, int position, View itemView, T data) {
        // Long presses are not handled by default.
        return false;
    }

    /**
     * Fails fast when the layout lacks R.id.content. The other views are optional, and tapping the
     * empty or error view starts a retry.
     */
    public final void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.content);
        if (recyclerView == null) {
            throw new NullPointerException("mRecyclerView == null");
        }
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        emptyView = rootView.findViewById(android.R.id.empty);
        if (emptyView != null) {
            emptyView.setOnClickListener(v -> retry());
        }
        progressView = rootView.findViewById(android.R.id.progress);

        errorView = rootView.findViewById(R.id.error);
        if (errorView != null) {
            errorView.setOnClickListener(v -> retry());
        }
    }

    public StateViewHelper.Builder createStateBuilder() {
        final Context context = getContext();
        StateViewHelper.Builder builder = new StateViewHelper.Builder(context);
        if (progressView != null) {
            builder.setProgressView(progressView);
        }
        if (emptyView != null) {
            builder.setEmptyView(emptyView);
        }
        if (errorView != null) {
            builder.setErrorView(errorView);
        }
        // The refresh layout, when present, is the content view instead of the bare list.
        builder.setContentView(refreshLayout == null ? recyclerView : refreshLayout);
        return builder;
    }

    /**
     * Only a LinearLayoutManager, or a subclass such as GridLayoutManager, is checked. It returns
     * true when the last visible position is the last item: with 20 items, position 19 visible
     * gives true and position 15 gives false. Any other layout manager returns true.
     */
    public final boolean canLoadMore(RecyclerView recyclerView) {
        boolean needNext = true;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            Timber.d("needMore linear last:" + layoutManager.findLastVisibleItemPosition() + ";count:" + layoutManager.getItemCount());
            needNext = layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;

        }
        return needNext;

    }

    /**
     * A null state is ignored. flag is true when the adapter holds no items, and the progress,
     * error and empty views are shown only then. When items are on screen, a failure just ends the
     * refresh animation and the list stays visible.
     */
    public final void onRefreshStateChanged(final NetworkState state) {
        Timber.d("@%s refreshState = %s", hashCode(), state);
        if (state == null) {
            return;
        }
        final boolean flag = adapter.getItemCount() == 0;
        switch (state.state) {
            case SUCCESS:
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh(true);
                }
                // An empty list with no empty view shows the content instead.
                if (flag && emptyView != null) {
                    stateManager.showEmpty();
                } else {
                    stateManager.showContent();
                }
                // If the items do not fill the list, so it cannot scroll down, a load-more is
                // requested 500 ms later, but only if the last item is visible by then.
                if (null != refreshLayout && !recyclerView.canScrollVertically(1)) {
                    Timber.d("不满一页，继续加载更多");
                    refreshLayout.postDelayed(() -> {
                        if (canLoadMore(recyclerView)) {
                            refreshLayout.autoLoadMore();
                        }
                    }, 500);
                }

                break;
            case FAILED:
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh(false);
                }
                // The error view comes first and the empty view is the fallback; with neither,
                // nothing changes.
                if (flag) {
                    if (errorView != null) {
                        stateManager.showError();
                    } else if (emptyView != null) {
                        stateManager.showEmpty();
                    }
                }
                break;
            case RUNNING:
                // Without a progress view, the header plays only its refresh animation.
                if (flag) {
                    if (progressView != null) {
                        stateManager.showProgress();
                    } else if (null != refreshLayout) {
                        refreshLayout.autoRefreshAnimationOnly();
                    }
                }
                break;
        }

    }

    /**
     * Success or failure ends the footer's loading; a running state and null are ignored.
     */
    public final void onNetworkStateChanged(final NetworkState state) {
        Timber.d("@%s networkState = %s", hashCode(), state);
        if (state != null) {
            final NetworkState.State loadState = state.state;
            if (loadState == NetworkState.State.SUCCESS) {
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore(true);
                }
            } else if (loadState == NetworkState.State.FAILED) {
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore(false);
                }
            }
        }
    }

    /**
     * Restarts paging. It clears the no-more-data mark and turns load-more off until the state
     * listener turns it back on at idle, then asks the view model to retry.
     */
    public void resetRefresh() {
        if (null != refreshLayout) {
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        }
        viewModel.retry();
    }

    /**
     * With a refresh layout, autoRefresh fires the refresh listener, which calls resetRefresh;
     * without one, resetRefresh is called directly, so both paths reach viewModel.retry().
     */
    public void retry() {
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        } else {
            resetRefresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapter passed here is the one setupAdapter created.
        viewModel.setDataSource(createDataSource(), adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = android.arch.lifecycle.ViewModelProviders.of(this).get(PagedListViewModel.class);
        // Each new page list replaces the adapter's items.
        viewModel.getPagedList().observe(this, pagedList -> adapter.setItems(pagedList));
        viewModel.getNetworkState().observe(this, this::onNetworkStateChanged);
        viewModel.getRefreshState().observe(this, this::onRefreshStateChanged);
        // An invalidate signal marks the footer as having no more data, which stops load-more
        // until resetRefresh clears the mark.
        viewModel.getInvalidate().observe(this, offset -> {
            if(null != refreshLayout) {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paged_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        stateManager = createStateBuilder().build();
        if (null != refreshLayout) {
            // Load-more starts disabled; the state listener enables it once the layout returns to
            // idle.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
            // Pulling down resets and reloads through resetRefresh; pulling up calls
            // viewModel.refresh().
            refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> resetRefresh());
            refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> viewModel.refresh());
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

                // retryCount allows at most one extra load-more per refresh. pending records
                // whether the last header or footer finish happened while dragging.
                public int retryCount = 0;
                public boolean pending;

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean isDragging) {
                    super.onFooterFinish(footer, isDragging);
                    pending = isDragging;
                }

                @Override
                public void onHeaderFinish(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging) {
                    super.onHeaderFinish(header, isDragging);
                    pending = isDragging;
                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    boolean noneLoadMore = handleState(newState);

                    // Back at idle, load-more is enabled unless handleState has just queued an
                    // extra load.
                    if (newState == RefreshState.None && !noneLoadMore) {
                        getRefreshLayout(PagedListFragment.this).setEnableLoadMore(true);
                        getRefreshLayout(PagedListFragment.this).setEnableAutoLoadMore(true);
                    }
                }

                // Triggers one extra load-more when the list does not fill a page; returns true if it did.
                public final boolean handleState(RefreshState newState) {
                    // Each new refresh clears the count, which allows one more extra load.
                    if (newState == RefreshState.Refreshing) {
                        retryCount = 0;
                        return false;
                    }
                    // After one extra load, later states do nothing until the next refresh.
                    if (retryCount > 0) {
                        return false;
                    }
                    if (newState == RefreshState.None && pending) {
                        // post runs the load after the current state callback has returned.
                        if (!getRecyclerView(PagedListFragment.this).canScrollVertically(1)) {
                            Timber.d("不满一页，继续加载更多");
                            getRefreshLayout(PagedListFragment.this).post(() -> getRefreshLayout(PagedListFragment.this).autoLoadMore());
                            retryCount++;
                            return true;
                        }
                        // The list already fills the screen, so no extra load is needed.
                        pending = false;
                    }
                    return false;
                }
            });
        }
        // The adapter is created last, and onActivityCreated relies on it being set by this point.
        setupAdapter(recyclerView);
    }
}
