/*
 * Receives a start signal and visibility changes from whatever owns the view.
 */
package app.paging.ui;

public interface ViewStateListener
{
    void onStart ();
    void setVisible (boolean visible);

}
