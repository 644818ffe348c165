// Stands in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator.
// A plain stand-in written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
