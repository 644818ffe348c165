/*
 * Base source with a single page of data: load passes page 0 to loadData and answers any later
 * page with an empty list, which PageLoader treats as the end of data.
 */
package app.paging.core;

import java.util.Collections;
import java.util.List;

public abstract class PageDataSource<T>
{
    public interface LoadResultCallback<T>
    {
        void onResult (List<T> data);
        void onError  (Throwable error);
    }
    
    public void load (PageCounter pageCounter, LoadResultCallback<T> callback)
    {
        // Only the first page is loaded; later pages get an empty result
        if ( pageCounter.getOffset() == 0 )
        {
            loadData(callback);
        }
        else
        {
            callback.onResult(Collections.emptyList());    
        }
    }
    
    /**
     * Does nothing by default, so the callback is never called and a waiting PageLoader stays in
     * its loading state.
     */
    public void loadData (LoadResultCallback<T> callback) {}
}
