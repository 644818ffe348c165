package app.client.main.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.OutputStream;

/** Saving screenshots, and the height of the status bar above the player. */
public class ImageUtils {

    public static boolean saveBitmap(Bitmap bitmap, OutputStream outputStream) {
        if (bitmap == null || outputStream == null) {
            return false;
        }
        return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
    }

    public static int getBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
