package app.ui.util;

import android.content.res.Resources;
import android.view.View;

/**
 * Names a view id for log messages: the resource entry name when the view's resources know the
 * id, otherwise the number in hex.
 */
public final class ItemProvider {

    public static String idName(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(id);
        }
    }
}
