// Stands in for youth Banner 1.4's com.youth.banner.Transformer.
// A plain stand-in written from the app's calls, not the library's code: only the default page
// change, a plain slide.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = Slide.class;

    /** Leaves each page where the pager puts it. */
    public static class Slide implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
