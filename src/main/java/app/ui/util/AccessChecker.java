package app.ui.util;

import android.content.Context;

import shared.base.common.settings.NetworkUtil;

/**
 * Checks whether an action that needs the network (type "1" download, "3" cast) may start now:
 * null when it may, otherwise the message to show.
 */
public class AccessChecker {
    public static final String NO_NETWORK = "\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528";

    public static String check(Context context, String type) {
        return NetworkUtil.isConnected(context) ? null : NO_NETWORK;
    }
}
