/*
 * Makes footer rows of a HeaderFooterAdapter fill a whole grid row by giving them the provider's
 * full span count. Every other position gets the span size of the wrapped lookup.
 */
package app.paging.ui.grid;

import android.support.v7.widget.GridLayoutManager;

import app.ui.holder.adapter.HeaderFooterAdapter;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final GridLayoutManager.SpanSizeLookup delegate;
    public final SpanCountProvider spanCountProvider;
    public final HeaderFooterAdapter headerChecker;

    public HeaderSpanSizeLookup (GridLayoutManager.SpanSizeLookup delegate, SpanCountProvider spanCountProvider, HeaderFooterAdapter headerChecker)
    {
        this.delegate = delegate;
        this.spanCountProvider = spanCountProvider;
        this.headerChecker = headerChecker;
    }

    @Override
    public int getSpanSize (int position)
    {
        // With a span count of 3, a footer position gets 3, while any other position keeps what
        // the delegate returns, such as 1.
        return headerChecker.isFooter(position) ? spanCountProvider.getSpanCount() : delegate.getSpanSize(position);
    }
}
