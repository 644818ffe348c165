package app.client.main.ui.activity.adapter;

import android.content.Context;

import app.ui.adapter.EpisodeAdapter;

/**
 * The episodes of the download grid: the tree's EpisodeAdapter (episode buttons numbered from 1,
 * the selected one marked, -1 = none) under the name and setter the detail screen calls.
 */
public class ResolutionAdapter extends EpisodeAdapter {

    public ResolutionAdapter(Context context) {
        super(context);
    }

    public void setSelectedIndex(int selectedIndex) {
        setSelectedPosition(selectedIndex);
    }
}
