/*
 * Binds the pager, tab layout and toolbar title of VodCategoryActivity by view id, and clears them
 * on unbind; each lookup fails if its view is missing or of the wrong type.
 */
package com.torsazo.omc.recommend;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VodCategoryActivity_ViewBinding implements Unbinder {
    public VodCategoryActivity target;

    public VodCategoryActivity_ViewBinding(VodCategoryActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mTabLayout'", TabLayout.class);
        target.mToolBarTitle= Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Unbinding works once: target is cleared first, so a second call throws.
        VodCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mToolBarTitle = null;
    }
}
