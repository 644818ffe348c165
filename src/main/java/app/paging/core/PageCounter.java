/*
 * Maps a page number to item positions using a fixed page size, with offset holding the page the
 * counter currently points at.
 */
package app.paging.core;

public class PageCounter
{
    public int offset;
    public final int pageSize;

    public PageCounter (int pageSize, int offset)
    {
        this.pageSize = pageSize;
        this.offset = offset;
    }

    public int getOffset ()
    {
        return offset;
    }

    public int getPageSize ()
    {
        return pageSize;
    }

    public int getCurrentPageEnd ()
    {
        return getPageEnd(getOffset());
    }

    public int getCurrentPageStart ()
    {
        return getPageStart(getOffset());
    }

    /**
     * The end is exclusive: with pageSize 20, page 2 starts at 40 and ends before 60.
     */
    public int getPageEnd (int page)
    {
        return pageSize * (page+1);
    }

    public int getPageStart (int page)
    {
        return pageSize * page;
    }
}
