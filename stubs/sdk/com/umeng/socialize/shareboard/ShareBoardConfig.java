// Stand-in for Umeng Share's ShareBoardConfig (not on Maven Central): settings of the share board.
package com.umeng.socialize.shareboard;

import android.widget.PopupWindow;

public class ShareBoardConfig {

    public PopupWindow.OnDismissListener dismissListener;
    public boolean indicatorVisible = true;

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
    }
}
