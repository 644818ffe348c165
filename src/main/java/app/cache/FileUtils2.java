package app.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * File and cache helpers: deleting files and directory trees, clearing the app's caches and
 * measuring their size.
 */
public class FileUtils2 {

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Deletes what is at path; a directory is emptied, and removed too when deleteRoot is set.
     */
    public static boolean deleteFile(String path, boolean deleteRoot) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (file.isDirectory() && !deleteRoot) {
            return clearDirectory(path, false);
        }
        return deleteFile(file);
    }

    public static boolean delete(String path, boolean deleteRoot) {
        return deleteFile(path, deleteRoot);
    }

    /**
     * Deletes everything inside the directory; the directory itself only when deleteRoot is set.
     */
    public static boolean clearDirectory(String path, boolean deleteRoot) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteFile(child);
            }
        }
        if (deleteRoot) {
            ok &= dir.delete();
        }
        return ok;
    }

    /**
     * Clears both caches of the app and the contents of the given storage root.
     */
    public static void clearCache(Context context, String rootPath) {
        cleanInternalCache(context);
        cleanExternalCache(context);
        if (rootPath != null) {
            clearDirectory(rootPath, false);
        }
    }

    public static void cleanInternalCache(Context context) {
        File dir = context.getCacheDir();
        if (dir != null) {
            clearDirectory(dir.getAbsolutePath(), false);
        }
    }

    public static void cleanExternalCache(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir != null) {
            clearDirectory(dir.getAbsolutePath(), false);
        }
    }

    /**
     * Size in bytes of a file or of all files under a directory; 0 for null or a missing path.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Formats a byte count as B, KB, MB or GB with two decimals above bytes.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
