/*
 * Supplies the number of grid spans, which HeaderSpanSizeLookup uses to size full-width rows.
 */
package app.paging.ui.grid;

public interface SpanCountProvider
{
    int getSpanCount ();
}
