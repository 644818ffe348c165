/*
 * Binds the order screen's pager and tab bar to their views inside a root, and fails during
 * construction if either id is missing or has the wrong type. unbind sets both fields to null and
 * throws if it is called a second time.
 */
package com.torsazo.omc.user.payment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torsazo.sanping.gudou.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyOrderActivity_ViewBinding implements Unbinder {
    public MyOrderActivity target;

    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
