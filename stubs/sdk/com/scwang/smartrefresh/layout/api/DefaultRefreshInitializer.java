// Stands in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer.
// A plain stand-in written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshInitializer {

    void initialize(Context context, RefreshLayout layout);
}
