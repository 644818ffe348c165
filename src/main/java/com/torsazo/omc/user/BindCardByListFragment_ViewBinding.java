/*
 * Connects BindCardByListFragment's view fields to views found under a source view, and forwards
 * clicks on android.R.id.button1 to onButton1Click through ButterKnife's debouncing listener.
 * unbind reverses this by clearing the fields and the listener, and it may be called only once.
 */
package com.torsazo.omc.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.report.res.ViewIds;

public class BindCardByListFragment_ViewBinding implements Unbinder {
    public BindCardByListFragment target;

    public View button1View;

    public BindCardByListFragment_ViewBinding(BindCardByListFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.list, "field 'mRecyclerView'", RecyclerView.class);
        // The button view is kept in button1View so unbind can remove its listener later.
        view = Utils.findRequiredView(source, android.R.id.button1, "field 'mButton1' and method 'onButton1Click'");
        target.mButton1 = Utils.castView(view, android.R.id.button1, "field 'mButton1'", Button.class);
        button1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButton1Click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindCardByListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;
        target.mButton1 = null;

        button1View.setOnClickListener(null);
        button1View = null;
    }
}
