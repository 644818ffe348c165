/*
 * Holds the download directory path, which DownloadTaskManager.getInstance(Context) sets on each
 * call.
 */
package app.download2;

public class DownloadPaths {
    public static String downloadDir = "";
}
