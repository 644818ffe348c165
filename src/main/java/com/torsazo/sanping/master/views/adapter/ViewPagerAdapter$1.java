/*
 * Click handler that passes its target string to the adapter's item click listener as a VOD click
 * and does nothing if no listener is set; target and adapter must be assigned first.
 */
package com.torsazo.sanping.master.views.adapter;

import android.view.View;

public class ViewPagerAdapter$1 implements View.OnClickListener {
    public String target;
    public ViewPagerAdapter adapter;

    @Override
    public void onClick(View v) {
        if (ViewPagerAdapter.getItemClickListener(this.adapter) != null) {
            ViewPagerAdapter.getItemClickListener(this.adapter).onVodClick(this.target);
        }
    }
}
