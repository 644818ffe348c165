/*
 * Callback for a single update notice that carries no arguments.
 */
package app.download.listener;

public interface DownloadControl {
    void onUpdate();
}
