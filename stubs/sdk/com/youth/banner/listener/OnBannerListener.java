// Stands in for youth Banner 1.4's com.youth.banner.listener.OnBannerListener.
// A plain stand-in written from the app's calls, not the library's code.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** Called with the position, in the list given to setImages, of the clicked page. */
    void OnBannerClick(int position);
}
