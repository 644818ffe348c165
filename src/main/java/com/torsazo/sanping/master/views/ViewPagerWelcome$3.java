/*
 * Click handler for welcome scroller content. It maps the item's recommend type to a
 * ViewPagerWelcome callback: "1" to onVodClick and "3" to onProgramClick with the resource id, and
 * "4" to onLinkClick with the description; other types do nothing.
 */
package com.torsazo.sanping.master.views;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListInfosGD;

public class ViewPagerWelcome$3
        implements WelcomeScroller.OnContentClickListener {
    public ViewPagerWelcome welcome;

    @Override
    public void onContentClick(BeanWelcomeListInfosGD beanRecommend) {
        if (beanRecommend.getRecommendType().equals("1")) {
            // 点播
            ViewPagerWelcome.getItemClickListener(welcome).onVodClick(beanRecommend.getResourceId());
        } else if (beanRecommend.getRecommendType().equals("3")) {
            // 节目
            ViewPagerWelcome.getItemClickListener(welcome).onProgramClick(beanRecommend.getResourceId());
        } else if (beanRecommend.getRecommendType().equals("4")) {
            // link
            ViewPagerWelcome.getItemClickListener(welcome).onLinkClick(beanRecommend.getDescription());
        }
    }
}
