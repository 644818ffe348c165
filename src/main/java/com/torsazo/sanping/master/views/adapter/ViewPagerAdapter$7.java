/*
 * Click handler that passes its target to the listener's onLinkClick; the adapter must already
 * have an item click listener.
 */
package com.torsazo.sanping.master.views.adapter;

import android.view.View;

public class ViewPagerAdapter$7 implements View.OnClickListener {
    public String target;
    public ViewPagerAdapter adapter;

    @Override
    public void onClick(View v) {
        ViewPagerAdapter.getItemClickListener(this.adapter).onLinkClick(this.target);
    }
}
