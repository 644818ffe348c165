// Stands in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.api.RefreshHeader.
// A plain stand-in written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /** The view the layout shows above its content while refreshing. */
    View getView();
}
