// Stands in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.impl.RefreshHeaderWrapper.
// A plain stand-in written from the app's calls, not the library's code: any view used as a header.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class RefreshHeaderWrapper implements RefreshHeader {

    private final View view;

    public RefreshHeaderWrapper(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
