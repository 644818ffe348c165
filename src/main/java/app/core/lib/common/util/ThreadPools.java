package app.core.lib.common.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The folders the local-media screen scans for photos: the camera and picture folders of the storage. */
public class ThreadPools {
    public static List<String> getPool() {
        List<String> dirs = new ArrayList<String>();
        String[] types = { Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS };
        for (String type : types) {
            File dir = Environment.getExternalStoragePublicDirectory(type);
            if (dir != null && dir.isDirectory()) {
                dirs.add(dir.getAbsolutePath());
            }
        }
        return dirs;
    }
}
