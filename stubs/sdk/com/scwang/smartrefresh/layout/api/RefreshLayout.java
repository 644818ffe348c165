// Stands in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.api.RefreshLayout.
// A plain stand-in written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Colours the header background with the first colour resource given. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
