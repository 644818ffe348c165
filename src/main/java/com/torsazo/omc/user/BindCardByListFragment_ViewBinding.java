package com.torsazo.omc.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import f.c.b_2;
import f.c.c_2;

import app.report.res.ViewIds;

/**
 * Binds the fragment's views and the button click. a() reverses the binding.
 */
public class BindCardByListFragment_ViewBinding implements Unbinder {
    public BindCardByListFragment target;

    public View button1View;

    public BindCardByListFragment_ViewBinding(BindCardByListFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = c_2.c(source, ViewIds.title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = c_2.c(source, ViewIds.list, "field 'mRecyclerView'", RecyclerView.class);
        // button1 is both bound to mButton1 and wired to onButton1Click. The view is kept in
        // button1View so a() can remove the listener.
        view = c_2.a(source, android.R.id.button1, "field 'mButton1' and method 'onButton1Click'");
        target.mButton1 = c_2.a(view, android.R.id.button1, "field 'mButton1'", Button.class);
        button1View = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.onButton1Click(clicked);
            }
        });
    }

    @Override
    public void a() {
        BindCardByListFragment target = this.target;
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
