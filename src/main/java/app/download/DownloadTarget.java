/*
 * Identifies a download by its task id and returns the DownloadTask behind it.
 */
package app.download;

public interface DownloadTarget {
    String getTaskId();

    DownloadTask getInstance();
}
