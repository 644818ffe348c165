// Stands in for NewbieGuide's com.app.hubert.guide.listener.OnLayoutInflatedListener.
// A plain stand-in written from the app's calls, not the library's code.
package com.app.hubert.guide.listener;

import android.view.View;

public interface OnLayoutInflatedListener {

    /** Called with the page's inflated layout before it is shown. */
    void onLayoutInflated(View view);
}
