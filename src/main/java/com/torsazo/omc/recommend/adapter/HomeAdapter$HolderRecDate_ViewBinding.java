/*
 * Binds the date row holder's two TextViews, title and date, by ID from the source view, and
 * clears them again in unbind. The constructor fills both fields before it returns.
 */
package com.torsazo.omc.recommend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderRecDate_ViewBinding implements Unbinder {
    public HomeAdapter.HolderRecDate target;

    public HomeAdapter$HolderRecDate_ViewBinding(HomeAdapter.HolderRecDate target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, ViewIds.date, "field 'date'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderRecDate target = this.target;
        // Unbind works once: after the first call target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.date = null;
    }
}
