// Stands in for Android-PullToRefresh's com.handmark.pulltorefresh.library.ILoadingLayout.
// A plain stand-in written from the app's calls, not the library's code.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /** Shown while the list is pulled, before the pull is far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown once letting go would refresh. */
    void setReleaseLabel(CharSequence releaseLabel);

    /** Shown while the refresh listener's work runs, until onRefreshComplete. */
    void setRefreshingLabel(CharSequence refreshingLabel);
}
