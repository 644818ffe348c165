// Stands in for NewbieGuide's com.app.hubert.guide.NewbieGuide.
// A plain stand-in written from the app's calls, not the library's code.
package com.app.hubert.guide;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    /** Starts a guide shown over the fragment's activity. */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
