/*
 * Wraps a Debouncer in a DebouncerBinding by calling its constructor and adds nothing more.
 */
package app.paging.ui;

public abstract class DebouncerFactory
{
    public static app.paging.ui.grid.DebouncerBindings.DebouncerBinding create (Debouncer<?> debouncer)
    {
        return new app.paging.ui.grid.DebouncerBindings.DebouncerBinding(debouncer);
    }
}
