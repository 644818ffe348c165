// Stands in for NewbieGuide's com.app.hubert.guide.listener.OnPageChangedListener.
// A plain stand-in written from the app's calls, not the library's code.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {

    /** Called with the index of each guide page as it is shown. */
    void onPageChanged(int page);
}
