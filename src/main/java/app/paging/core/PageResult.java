/*
 * Outcome of one page load, tagged with the pageIndex the request used. Each constructor sets
 * either error or items and leaves the other null.
 */
package app.paging.core;

import java.util.List;

public class PageResult<T>
{
    public interface PageResultListener<T>
    {
        void onResult (PageResult<T> result);
    }

    public final Throwable error;
    public final List<T> items;
    public final int pageIndex;

    /**
     * items is null here, so a listener can check which field is set to tell failure from success.
     */
    public PageResult (Throwable error, int pageIndex)
    {
        this.items = null;
        this.pageIndex = pageIndex;
        this.error = error;
    }

    public PageResult (List<T> items, int pageIndex)
    {
        this.items = items;
        this.pageIndex = pageIndex;
        this.error = null;

    }
}
