/*
 * Bundles what a paged load exposes to its observers: the item list, the state of the latest page
 * load and of a refresh, and two actions to retry and to refresh. Every field is final and is set
 * once by the constructor.
 */
package app.paging.core;

import android.arch.lifecycle.LiveData;

import com.torsazo.omc.common.pagination2.NetworkState;

import java.util.List;

public class Listing<T>
{
    public final LiveData<List<T>> pagedList;
    public final LiveData<NetworkState> networkState;
    public final LiveData<NetworkState> refreshState;
    public final Runnable retry;
    public final Runnable refresh;

    public Listing (LiveData<List<T>> pagedList,
                    LiveData<NetworkState> networkState,
                    LiveData<NetworkState> refreshState,
                    Runnable retry,
                    Runnable refresh)
    {
        this.pagedList = pagedList;
        this.networkState = networkState;
        this.refreshState = refreshState;
        this.retry = retry;
        this.refresh = refresh;
    }
}
