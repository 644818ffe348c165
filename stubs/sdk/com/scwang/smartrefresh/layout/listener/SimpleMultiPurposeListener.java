// Stands in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener.
// A plain stand-in written from the app's calls, not the library's code: empty callbacks for the
// app to override.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SimpleMultiPurposeListener {

    /** Called when a refresh ends, with whether it succeeded. */
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    /** Called when a load-more ends, with whether it succeeded. */
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
