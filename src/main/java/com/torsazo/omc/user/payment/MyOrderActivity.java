/*
 * Order history screen with three tabs, whose titles come from string resources and whose pages
 * each show a MyOrderFragment. onCreate must fill tabTitles before setupViewPager, because the
 * pager adapter keeps that same list and reports its size as the page count.
 */
package com.torsazo.omc.user.payment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.torsazo.sanping.gudou.R;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ToolbarHelper;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements ModuleMarker {

    public ViewPager mViewPager;
    public TabLayout mTabLayout;

    public List<String> tabTitles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ToolbarHelper helper = new ToolbarHelper(this);
        helper.setBackNavigation();
        helper.setTitleRes(R.string.my_order);
        initTabTitles();
        setupViewPager();
    }

    /**
     * Appends to the list, so each call adds three more titles and therefore three more pages.
     */
    public final void initTabTitles() {
        tabTitles.add(getString(R.string.order_payment));
        tabTitles.add(getString(R.string.order_payment_finish));
        tabTitles.add(getString(R.string.order_payment_cancel));

    }

    public final void setupViewPager() {
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), tabTitles);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from getPageTitle, so the tabs show the titles
        // in list order.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public static class OrderPagerAdapter extends FragmentPagerAdapter {

        public final List<String> titles;

        public OrderPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            this.titles = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 map to fragment arguments "1", "2" and "3". The pager calls this
            // only when it holds no fragment for that position.
            return MyOrderFragment.newInstance(String.valueOf(position + 1));
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
