/*
 * Shows the content list from the "contents" extra as scrollable tabs over a ViewPager, opening at
 * the "position" extra, which defaults to 0. Each page's fragment is chosen from that entry's
 * extra info: a ranking tab for category entries of type "top", otherwise a home VOD fragment
 * built from the content id and name.
 */
package com.torsazo.omc.recommend;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.media.client.base.util.StatusBarUtils;
import app.ui.util.ToolbarHelper;
import app.home.vod.HomeVodFragment;
import com.torsazo.sanping.gudou.R;

import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ExtraInfo;
import com.torsazo.omc.data.bean.recommend.ExtraInfoCategory;

import java.util.List;

public class VodCategoryActivity extends BaseActivity implements ModuleMarker {
    public ViewPager mViewPager;
    public TabLayout mTabLayout;
    public TextView mToolBarTitle;

    public List<Content> contents;
    public int currentPosition;
    public CategoryPagerAdapter pagerAdapter;

    /**
     * The adapter is set before setCurrentItem and setupWithViewPager, so the tabs are built from
     * its page titles and the starting page exists.
     */
    public final void setupViewPager() {
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), contents);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentPosition);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        toolbarHelper.setTitleRes(R.string.home);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_category);

        // The extra is cast unchecked and must be non-null, because getCount and getPageTitle read
        // it directly.
        contents = (List<Content>) getIntent().getSerializableExtra("contents");
        currentPosition = getIntent().getIntExtra("position", 0);

        setupViewPager();

        StatusBarUtils.setupStatusBar(this);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager holds no fragment yet for that
     * page.
     */
    public static class CategoryPagerAdapter extends FragmentPagerAdapter {
        public final List<Content> contents;

        public CategoryPagerAdapter(FragmentManager fm, List<Content> contents) {
            super(fm);
            this.contents = contents;
        }

        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public Fragment getItem(int position) {
            Content content = contents.get(position);
            ExtraInfo extraInfo = content.getExtraInfo();
            // Putting the literal first in equals means a null type falls through to the home
            // fragment.
            if (extraInfo instanceof ExtraInfoCategory &&
                    "top".equals(((ExtraInfoCategory) extraInfo).getType())) {
                return VodRankTabFragment.newInstance(content.getContentID());
            }
            return HomeVodFragment.newInstance(0, content.getContentID(), content.getContentName(), "", null);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return contents.get(position).getContentName();
        }
    }
}
