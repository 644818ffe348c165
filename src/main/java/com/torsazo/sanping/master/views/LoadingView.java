/*
 * Shows a loading layout with a text label and an animated GIF logo loaded by Glide, inflated into
 * itself from each constructor. The logo is one of two drawables, chosen from a number stored in
 * shared preferences.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import app.main.DrawableIds;
import app.main.ViewIds;

public class LoadingView extends ConstraintLayout {
    public TextView textView;
    public ImageView imageView;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Odd stored values pick the first drawable; 0, which is also the default when nothing is
     * stored, other even values and negative odd values, whose remainder is -1, pick the second.
     */
    public static int getLogoRes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("refresh_logo", Context.MODE_PRIVATE);
        int logo = sharedPreferences.getInt("refresh_logo", 0);
        return (logo % 2 == 1) ? DrawableIds.refresh_logo_newyear1 : DrawableIds.refresh_logo_newyear2;
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_loading_view, this, true);
        textView = findViewById(ViewIds.text);
        imageView = findViewById(ViewIds.image);

        // The logo is loaded as a GIF so that it animates.
        Glide.with(getContext()).load(getLogoRes(getContext())).asGif().into(imageView);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
