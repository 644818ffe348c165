package shared.app.main.ui.activity.adapter;

import android.content.Context;

import app.ui.activity.adapter.RecommendGridAdapter;

/**
 * The detail screen's list of recommendations by interest: the tree's RecommendAdapter (through
 * RecommendGridAdapter) under the name and constructor the screen calls. The recommendation mode
 * the screen passes changes nothing in the list.
 */
public class RecommendListAdapter extends RecommendGridAdapter {

    public RecommendListAdapter(Context context, ProgramClickListener listener, String mode) {
        super(context, listener);
    }
}
