package core.app.main.common.util;

import android.content.Context;

import java.io.File;

/**
 * Directories where the app keeps its downloaded files.
 */
public class FilePaths {

    /**
     * The app's external files directory, or its internal one when external storage is
     * unavailable.
     */
    public static String getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
