/*
 * ViewStateListener that ignores every call; the RecyclerView given to the constructor is neither
 * stored nor used.
 */
package app.paging.ui;

import android.support.v7.widget.RecyclerView;

public class NoOpViewStateListener implements ViewStateListener
{
    public NoOpViewStateListener (RecyclerView listView)
    {
    }

    @Override
    public void setVisible (boolean visible)
    {

    }

    @Override
    public void onStart ()
    {

    }
}
