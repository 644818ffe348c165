/*
 * Runs page loads one after another against a PageDataSource and turns each outcome into a
 * PageResult for a listener. loadFirst and loadNext start a load only while the loader is enabled
 * and not already loading. loadPage wraps the listener in a PageResultCallback and then a
 * CancelableCallback, and asks the source for the page at loadedPages. Results must arrive on the
 * main thread. handleResult advances loadedPages and disables the loader after an empty page,
 * while handleError clears loading without advancing. reset cancels the pending callback, so a
 * late result is dropped and loading starts again from page 0.
 */
package app.paging.core;

import android.os.Looper;

import java.util.List;

public class PageLoader<T>
{
    /**
     * Lets reset silence a load that is still running: once cancelled, both results are swallowed
     * before reaching the wrapped callback, so a stale response cannot change loading or
     * loadedPages.
     */
    public class CancelableCallback implements PageDataSource.LoadResultCallback<T>
    {
        public boolean cancelled;
        public PageDataSource.LoadResultCallback<T> callback;

        public CancelableCallback (PageDataSource.LoadResultCallback<T> callback)
        {
            this.callback = callback;
        }

        public void setCancelled (boolean cancelled)
        {
            this.cancelled = cancelled;
        }

        @Override
        public void onResult (List<T> data)
        {
            if ( !cancelled )
                callback.onResult(data);
        }

        @Override
        public void onError (Throwable error)
        {
            if ( !cancelled )
                callback.onError(error);
        }
    }

    /**
     * Binds one load to its page index and listener, and routes the outcome to handleResult or
     * handleError. The called flag is shared by both methods, so onResult followed by onError also
     * throws.
     */
    public class PageResultCallback implements PageDataSource.LoadResultCallback<T>
    {
        public final PageResult.PageResultListener<T> callback;
        public final int pageIndex;
        public boolean called;

        public PageResultCallback (int index, PageResult.PageResultListener<T> callback)
        {
            this.pageIndex = index;
            this.callback = callback;
        }

        @Override
        public void onResult (List<T> data)
        {
            ensureMainThread();
            if ( called )
            {
                throw new IllegalStateException("callback.onResult already called, cannot call again.");
            }

            called = true;
            handleResult(data, pageIndex, callback);
        }

        @Override
        public void onError (Throwable error)
        {
            ensureMainThread();
            if ( called )
            {
                throw new IllegalStateException("callback.onError already called, cannot call again.");
            }

            called = true;
            handleError(error, pageIndex, callback);
        }
    }

    public int pageSize;
    /**
     * Number of page results received since the last reset. It is passed as the PageCounter
     * offset, so the source sees 0 on the first load and 1, 2 and so on afterwards.
     */
    public int loadedPages;
    public boolean enabled;
    /**
     * Set from loadPage until a result or error arrives or reset runs; while it is set, loadFirst
     * and loadNext return without loading.
     */
    public boolean loading;
    public CancelableCallback currentCallback;
    public PageDataSource<T> dataSource;

    public PageLoader (PageDataSource<T> source, int pageSize)
    {
        this.pageSize = pageSize;
        this.dataSource = source;

        this.enabled = true;
    }

    public void setEnabled (boolean enabled)
    {
        this.enabled = enabled;
    }

    public void reset ()
    {
        this.loadedPages = 0;
        setEnabled(true);

        this.loading = false;
        if ( currentCallback != null )
        {
            currentCallback.setCancelled(true);
            currentCallback = null;
        }
    }

    public void loadFirst (PageResult.PageResultListener<T> callback)
    {
        if ( !enabled )
            return;

        if ( loading )
            return;

        loadPage(0, callback);
    }

    public void loadNext (PageResult.PageResultListener<T> callback)
    {
        if ( !enabled )
            return;

        if ( loading )
            return;

        // The index only tags the PageResult; the page that is loaded depends on loadedPages, so
        // calling loadNext before any page has loaded still asks for offset 0.
        loadPage(1, callback);
    }

    /**
     * Unlike loadFirst and loadNext, this method checks neither enabled nor loading.
     */
    public void loadPage (int pageIndex, PageResult.PageResultListener<T> callback)
    {
        loading = true;

        PageResultCallback dataCallback = new PageResultCallback(pageIndex, callback);
        // A reset cancels this callback so late results are dropped
        this.currentCallback = new CancelableCallback(dataCallback);
        this.dataSource.load(new PageCounter(pageSize, loadedPages), currentCallback);
    }

    public static void ensureMainThread ()
    {
        // Compares loopers, so a thread with no looper at all also fails this check.
        if ( Looper.myLooper() != Looper.getMainLooper() )
        {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public final void handleError (Throwable error, int pageIndex, PageResult.PageResultListener<T> callback)
    {
        timber.log.Timber.e(error);

        loading = false;
        callback.onResult(new PageResult<>(error, pageIndex));
    }

    public final void handleResult (List<T> data, int pageIndex, PageResult.PageResultListener<T> callback)
    {
        loading = false;
        // Counted even for an empty page, which also turns the loader off until reset.
        loadedPages++;

        if ( data.isEmpty() )
            setEnabled(false);

        callback.onResult(new PageResult<>(data, pageIndex));
    }

}
