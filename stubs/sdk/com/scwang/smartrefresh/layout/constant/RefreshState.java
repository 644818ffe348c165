// Stands in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.constant.RefreshState.
// A plain stand-in written from the app's calls, not the library's code: only the states the
// stand-in layout goes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
