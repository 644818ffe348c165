/*
 * Switches an activity or view between a progress bar, a content view and an empty view according
 * to the events of an RxJava stream. newTransformer gives a RefreshTransformer to compose into a
 * Single or Observable; its hooks show progress on subscribe, content or the empty view on data,
 * the empty view plus a toast on error, and stop the pull-to-refresh animation. Pulling to refresh
 * or tapping the empty view calls retry, which disposes the running subscription and asks the
 * registered listener to load again.
 */
package com.torsazo.omc.common.utils;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.util.ToastHelper;
import app.paging.ui.ErrorCallback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collection;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;

public class Refreshable implements OnRefreshListener {

    /**
     * Shows every stream error, even when contentLocked keeps the content on screen.
     */
    public final ToastHelper errorHandler;

    public View mContentView;

    public SmartRefreshLayout mSwipeRefreshLayout;

    public View mEmptyView;

    public ProgressBar mProgressView;

    // Set once content has been shown; later empty results and errors then leave it visible.
    public boolean contentLocked = false;
    /**
     * Called by retry to start a new load; without it retry only cancels.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * True until the first onNext or error, so only the first subscription is sure to show
     * progress.
     */
    public boolean firstLoad = true;
    public io.reactivex.disposables.Disposable disposable;

    /**
     * Also decides whether later subscriptions may show progress while content has never been
     * shown.
     */
    public boolean emptyShown;

    public Refreshable(Activity activity, ToastHelper errorHandler) {
        this.errorHandler = errorHandler;

        // Binding fills the view fields through Refreshable_ViewBinding, so content, empty and
        // progress views must exist in the activity's layout.
        ButterKnife.bind(this, activity);
        // A content view that is itself a SmartRefreshLayout is used as the refresh layout,
        // replacing any separately bound one.
        if (mContentView instanceof SmartRefreshLayout) {
            mSwipeRefreshLayout = (SmartRefreshLayout) mContentView;
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }

        // Starts with the empty view clickable for retry.
        updateEmptyView(true);
    }

    public Refreshable(final View contentView, ToastHelper errorHandler) {
        this.errorHandler = errorHandler;

        ButterKnife.bind(this, contentView);
        if (mContentView instanceof SmartRefreshLayout) {
            mSwipeRefreshLayout = (SmartRefreshLayout) mContentView;
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }

        updateEmptyView(true);

    }

    public <T> RefreshTransformer<T> newTransformer() {
        return new RefreshTransformer<>();
    }

    /**
     * Both overloads subscribe and deliver on the main thread, since every hook touches views.
     */
    public class RefreshTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {
        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                @Override
                public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    onSubscribe(disposable);
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(new Consumer<T>() {
                        @Override
                        public void accept(T next) throws Exception {
                            onNext(next);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError3(throwable);
                        }
                    });
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                @Override
                public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    onSubscribe(disposable);
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<T>() {
                        @Override
                        public void accept(T next) throws Exception {
                            onNext(next);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError3(throwable);
                        }
                    })
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override
                        public void run() throws Exception {
                            // Completion of an Observable only stops the refresh animation; views
                            // keep whatever the last onNext or error set.
                            onStart();
                        }
                    });
        }

        public final void onNext(final T next) {
            finishRefreshing();

            // Once any non-empty value has been shown, an empty collection no longer hides the
            // content: a first list of 3 items locks it, and a later empty list still shows
            // content.
            if (contentLocked || !isEmpty2(next)) {
                hideView(mProgressView)
                        .hideView(mEmptyView)
                        .showView(mContentView);

                contentLocked = true;
            } else {
                hideView(mProgressView)
                        .hideView(mContentView)
                        .showView(mEmptyView);

            }

            firstLoad = false;
        }

        public final void onSubscribe(io.reactivex.disposables.Disposable d) {
            disposable = d;
            // Progress replaces the other views only on the first load, or when content was never
            // shown and the empty view is in retry mode; otherwise a reload keeps the current
            // view.
            if (firstLoad || (emptyShown && !contentLocked)) {
                hideView(mContentView)
                        .hideView(mEmptyView)
                        .showView(mProgressView);

            }
        }

        public final void onStart() {
            finishRefreshing();
        }

        public final void onError3(final Throwable throwable) {
            finishRefreshing();
            if (!contentLocked) {

                hideView(mProgressView)
                        .hideView(mContentView)
                        .showView(mEmptyView);

                // An empty view that implements ErrorCallback also receives the throwable.
                if (mEmptyView instanceof ErrorCallback) {
                    ((ErrorCallback) mEmptyView).onError(throwable);
                }

            }
            firstLoad = false;

            errorHandler.showError(throwable);

        }
    }

    public final Refreshable hideView(View view) {
        // Visibility is only written when it changes, and a null view is skipped, so calls can be
        // chained for optional views.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public final Refreshable showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public final void finishRefreshing() {
        if (mSwipeRefreshLayout != null) {
            // finishRefresh(false) ends the animation with the refresh marked as not successful.
            mSwipeRefreshLayout.finishRefresh(false);
        }
    }

    public <T> boolean isEmpty2(T next) {
        // Only an empty Collection counts as empty: null, a single object or an empty array all
        // count as data.
        if (!(next instanceof Collection)) {
            return false;
        }
        Collection collection = (Collection) next;
        return collection.isEmpty();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void retry() {
        // Cancels the load in flight first so its late results cannot overwrite the new load's
        // views.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public final void updateEmptyView(boolean emptyShown) {
        this.emptyShown = emptyShown;
        // With true a tap on the empty view calls retry; false removes the listener.
        mEmptyView.setOnClickListener(emptyShown ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        } : null);
    }

    public void showLoading() {
        // Unlike hideView and showView, this needs all three views to be non-null.
        mProgressView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    public SmartRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        retry();
    }
}
