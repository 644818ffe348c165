/*
 * Turns a data source plus adapter into a paged list with observable load states. setDataSource
 * pushes a holder into requests. The mapped result then builds a loader and requests page zero,
 * while networkState, refreshState and pagedList follow whatever the newest Listing exposes.
 * Results are written straight into the adapter: page zero replaces its items and later pages are
 * appended. Because map and switchMap only propagate while observed, nothing loads until one of
 * the exposed LiveData has an active observer.
 */
package com.torsazo.omc.common.pagination2;

import android.arch.lifecycle.LiveData;
import android.support.v7.widget.RecyclerView;

import app.paging.core.Listing;
import app.paging.core.PageDataSource;
import app.paging.core.PageLoader;
import app.paging.core.PageResult;
import app.paging.core.PagedAdapter;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import java.util.List;

/**
 * ViewModel that loads pages of a data source into an adapter and exposes the list and its load states.
 */
public class PagedListViewModel<T> extends ViewModel {

    /**
     * Pairs a source with the adapter that receives its pages; each setDataSource call creates one
     * holder.
     */
    public class DataSourceHolder {
        final PageDataSource<T> dataSource;
        final PagedAdapter<T,?extends RecyclerView.ViewHolder> callback;

        public DataSourceHolder(PageDataSource<T> dataSource,PagedAdapter<T,?extends RecyclerView.ViewHolder> callback) {
            this.dataSource = dataSource;
            this.callback = callback;
        }
    }

    /**
     * PageLoader that also reports progress: networkState covers every page, initialState only
     * page zero.
     */
    public class PagedDataSource extends PageLoader<T> {
        public final MutableLiveData<NetworkState> networkState = new MutableLiveData<>();

        public PagedDataSource(PageDataSource<T> dataSource, int pageSize) {
            super(dataSource, pageSize);
        }

        public final MutableLiveData<NetworkState> initialState = new MutableLiveData<>();


        @Override
        public void loadPage(int page, PageResult.PageResultListener<T> callback) {
            if (page==0){
                initialState.postValue(NetworkState.RUNNING);
            }
            networkState.postValue(NetworkState.RUNNING);
            super.loadPage(page, callback);
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            // Disabling the loader posts to the owning ViewModel's invalidate trigger, which
            // reaches observers of getInvalidate.
            if (!isEnabled){
                getInvalidateTrigger(PagedListViewModel.this).postValue(null);
            }
        }
    }

    private final MutableLiveData<DataSourceHolder> requests = new MutableLiveData<>();

    /**
     * Runs again for every new holder with a fixed page size of 30, each time creating a fresh
     * loader and listing.
     */
    private final LiveData<Listing<T>> result = Transformations.map(requests,dataSource->{
        return createListing(dataSource,30);
    });

    private final LiveData<NetworkState> networkState = Transformations.switchMap(result,input -> input.networkState);

    private final LiveData<NetworkState> refreshState = Transformations.switchMap(result,input -> input.refreshState);

    private final MutableLiveData<Void> invalidateTrigger = new MutableLiveData<>();

    private final LiveData<List<T>> pagedList = Transformations.switchMap(result, input -> input.pagedList);

    public static MutableLiveData getInvalidateTrigger(PagedListViewModel model) {
        return model.invalidateTrigger;
    }

    public final Listing<T> createListing(DataSourceHolder holder, int pageSize) {

        final PageDataSource<T> dataSource = holder.dataSource;

        final PagedAdapter<T,?extends RecyclerView.ViewHolder> callback = holder.callback;

        final PagedDataSource dataSourceFactory = new PagedDataSource(dataSource,pageSize);

        final MutableLiveData<NetworkState> networkState = dataSourceFactory.networkState;

        final MutableLiveData<NetworkState> initialState = dataSourceFactory.initialState;


        // Handles every page result. An error posts FAILED to networkState, and also to
        // initialState when page zero failed. Otherwise the items go to the adapter and SUCCESS is
        // posted in the same way. postValue works from any thread, but posts made before the main
        // thread runs may collapse to the last one.
        final PageResult.PageResultListener<T> errorListener = new PageResult.PageResultListener<T>() {
            @Override
            public void onResult(PageResult<T> result) {
                if (result.error != null){
                    final NetworkState networkState2=NetworkState.error(result.error);

                    if (result.pageIndex==0){
                          initialState.postValue(networkState2);
                    }
                    networkState.postValue(networkState2);
                }else {

                        final int pageIndex = result.pageIndex;

                        if (pageIndex == 0) {
                            callback.setItems(result.items);
                        } else {
                            // Appends at the current end: with 60 items shown, the next page's
                            // items are inserted starting at position 60.
                            callback.insertItems(callback.getItemCount(), result.items);
                        }

                        if (pageIndex==0){

                           initialState.postValue(NetworkState.SUCCESS);

                       }

                        networkState.postValue(NetworkState.SUCCESS);


                }

            }
        };


        // The first page is requested as soon as the listing is built, before anyone calls
        // refresh.
        dataSourceFactory.loadFirst(errorListener);


        final Runnable refresh =  () -> {//PageLoader负责分页的核心逻辑处理
            dataSourceFactory.reset();
            dataSourceFactory.loadFirst(errorListener);
        };

        // retry() runs this action, which asks the loader for its next page through the same
        // listener.
        final Runnable next=() ->dataSourceFactory.loadNext(errorListener);

        return new Listing<>(
                pagedList,
                networkState,
                initialState,refresh,next
        );
    }


    /**
     * 设置数据源 , 利用数据源构建页面数据
     * @param pagedDataSource
     */
    public void setDataSource(PageDataSource<T> pagedDataSource, PagedAdapter<T,?extends RecyclerView.ViewHolder> callback){
        // setValue must be called on the main thread; each call replaces the previous listing and
        // its loader.
        requests.setValue(new DataSourceHolder(pagedDataSource,callback));
    }

    public LiveData<List<T>> getPagedList() {
        return pagedList;
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public LiveData<Void> getInvalidate() {
        return invalidateTrigger;
    }

    public LiveData<NetworkState> getRefreshState() {
        return refreshState;
    }

    public void refresh(){
        // No-op until a data source has been set and result is observed, since only then does it
        // hold a Listing.
        Listing<T> v = result.getValue();
        if (v != null) {
            v.refresh.run();
        }
    }

    public void retry(){
        Listing<T> v = result.getValue();
        if (v != null) {
            v.retry.run();
        }
    }


}
