/*
 * Receives a download's lifecycle events: added, progress in bytes, finished, paused, failed and
 * removed.
 */
package app.download.listener;

import app.download.DownloadTarget;

public interface DownloadDispatcher {
    void onAdded(DownloadTarget downloadTarget);
    void onProgressChanged(DownloadTarget downloadTarget, int downloadedBytes);
    void onFinished(DownloadTarget downloadTarget);
    void onPaused(DownloadTarget downloadTarget);
    void onFailed(DownloadTarget downloadTarget);
    void onRemoved(DownloadTarget downloadTarget);
}
