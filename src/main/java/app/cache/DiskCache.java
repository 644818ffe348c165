package app.cache;

import android.content.Context;

import java.io.File;

/**
 * Description: File cache for storing images locally
 */
public class DiskCache {
    public File cacheDir;

    /**
     * Uses imageCache on external storage when it is mounted, otherwise the app cache directory.
     * The directory is created if missing, and the mkdirs result is not checked.
     */
    public DiskCache(Context context) {
        //Find cache directory on the external storage
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
            cacheDir = new File(
                    android.os.Environment.getExternalStorageDirectory(),
                    "imageCache");
        else //Use internal storage
            cacheDir = context.getCacheDir();

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

    }
}
