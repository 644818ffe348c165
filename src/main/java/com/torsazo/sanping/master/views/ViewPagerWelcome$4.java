/*
 * Grid item click handler for ViewPagerWelcome. It looks up the clicked position in the welcome's
 * items list and then routes the same way as the scroller handler: type "1" goes to onVodClick and
 * "3" to onProgramClick with the resource id, and "4" goes to onLinkClick with the description.
 * Other types are ignored, and the welcome field must be set before clicks arrive.
 */
package com.torsazo.sanping.master.views;

import android.view.View;
import android.widget.AdapterView;

public class ViewPagerWelcome$4
        implements AdapterView.OnItemClickListener {
    public ViewPagerWelcome welcome;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ViewPagerWelcome.getItems(welcome).get(position).getRecommendType().equals("1")) {
            // 点播
            ViewPagerWelcome.getItemClickListener(welcome).onVodClick(ViewPagerWelcome.getItems(welcome).get(position).getResourceId());
        } else if (ViewPagerWelcome.getItems(welcome).get(position).getRecommendType().equals("3")) {
            // 节目
            ViewPagerWelcome.getItemClickListener(welcome).onProgramClick(ViewPagerWelcome.getItems(welcome).get(position).getResourceId());
        } else if (ViewPagerWelcome.getItems(welcome).get(position).getRecommendType().equals("4")) {
            // link
            ViewPagerWelcome.getItemClickListener(welcome).onLinkClick(ViewPagerWelcome.getItems(welcome).get(position).getDescription());
        }
    }
}
