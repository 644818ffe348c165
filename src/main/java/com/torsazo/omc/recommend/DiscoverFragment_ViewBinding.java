/*
 * Binds the fragment's mRecyclerView to the view found under ViewIds.recycler_view when the
 * binding is constructed; unbind clears that field again and releases the target.
 */
package com.torsazo.omc.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class DiscoverFragment_ViewBinding implements Unbinder
{
	public DiscoverFragment target;

	public DiscoverFragment_ViewBinding( DiscoverFragment target, View source)
	{
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind()
	{
		DiscoverFragment target = this.target;
		// target is set to null by the first unbind, so a second call throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mRecyclerView = null;
	}
}
