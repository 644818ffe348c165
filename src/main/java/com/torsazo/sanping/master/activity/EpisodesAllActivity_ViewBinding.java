/*
 * Fills and clears the view fields of EpisodesAllActivity. The constructor finds the grid, toolbar
 * and count text by id in the given root view and casts each one to its field type; unbind nulls
 * those fields and the stored target.
 */
package com.torsazo.sanping.master.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torsazo.sanping.master.views.SimpleToolbar;

import app.main.ViewIds;

import butterknife.internal.Utils;

public class EpisodesAllActivity_ViewBinding implements Unbinder {

    public EpisodesAllActivity target;

    public EpisodesAllActivity_ViewBinding(EpisodesAllActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing or wrongly typed view makes Utils throw, with the
        // quoted field name in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.episodes_all_recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, ViewIds.episode_simple_toolbar, "field 'mToolbar'", SimpleToolbar.class);
        target.mEpisodeCountTv = Utils.findRequiredViewAsType(source, ViewIds.episodes_count_tv, "field 'mEpisodeCountTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EpisodesAllActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
        target.mToolbar = null;
        target.mEpisodeCountTv = null;
    }

}
