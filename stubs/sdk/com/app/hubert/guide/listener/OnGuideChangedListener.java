// Stands in for NewbieGuide's com.app.hubert.guide.listener.OnGuideChangedListener.
// A plain stand-in written from the app's calls, not the library's code.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
