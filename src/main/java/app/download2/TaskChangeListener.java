/*
 * Callback with no arguments, called by DownloadTaskManager after each task change.
 */
package app.download2;

public interface TaskChangeListener {
    void onTaskChanged();
}
