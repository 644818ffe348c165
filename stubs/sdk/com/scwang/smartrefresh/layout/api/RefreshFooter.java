// Stands in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.api.RefreshFooter.
// A plain stand-in written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /** The view the layout shows below its content while loading more. */
    View getView();

    /** Switches the footer between its loading text and its no-more-data text. */
    boolean setNoMoreData(boolean noMoreData);
}
