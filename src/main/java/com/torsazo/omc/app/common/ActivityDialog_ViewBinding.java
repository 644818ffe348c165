/*
 * Connects ActivityDialog to its views. It looks up the image and close views, stores the image
 * view in the dialog's field, and attaches click listeners that forward to onImageClick and
 * onCloseClick. unbind reverses all of this once and clears every reference.
 */
package com.torsazo.omc.app.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.di2.ViewIds;

public class ActivityDialog_ViewBinding implements Unbinder {
    public ActivityDialog target;
    public View imageClickView;
    public View closeView;

    public ActivityDialog_ViewBinding(ActivityDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing; the description string is used in that error message.
        view = Utils.findRequiredView(source, ViewIds.image, "field 'mImageView' and method 'onImageClick'");
        target.mImageView = Utils.castView(view, ViewIds.image, "field 'mImageView'", ImageView.class);
        imageClickView = view;
        // The debouncing listener ignores rapid repeat taps, so only one web activity starts per
        // tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageClick();
            }
        });
        view = Utils.findRequiredView(source, ViewIds.close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDialog target = this.target;
        // A second unbind call fails here because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;

        // Removing the listeners drops their references to the dialog fragment.
        imageClickView.setOnClickListener(null);
        imageClickView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
