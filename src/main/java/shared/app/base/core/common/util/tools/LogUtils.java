package shared.app.base.core.common.util.tools;

import timber.log.Timber;

/**
 * Debug log under a tag, through the app's Timber trees.
 */
public final class LogUtils {

    public static void log(String tag, Object msg) {
        Timber.tag(tag).d(String.valueOf(msg));
    }
}
