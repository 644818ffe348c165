/*
 * Observer callbacks for a download's states: reset, queued, progress, error, stopped and idle.
 */
package app.download.listener;

import app.download.DownloadTarget;

public interface DownloadObserver {
    void onReset();
    void onQueued(DownloadTarget task);
    void onProgress(DownloadTarget task, int progress);
    void onError(DownloadTarget task);
    void onStopped(DownloadTarget task);
    void onIdle(DownloadTarget task);
}
