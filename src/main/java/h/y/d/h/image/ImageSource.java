/*
 * Abstracts loading a bitmap from a URL, saving an image to a file, and starting a picker from a
 * fragment.
 */
package h.y.d.h.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import java.io.File;

public interface ImageSource {
    Bitmap loadBitmap(Activity context, String url, int request);

    void saveImage(Activity context, String url, File file, boolean save);

    void launchPicker(Fragment fragment, int request);
}
