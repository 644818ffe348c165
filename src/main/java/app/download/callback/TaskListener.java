/*
 * Contract for receiving a download task's updated state.
 */
package app.download.callback;

import app.download.model.DownloadTaskInfo;

public interface TaskListener {
    void onTaskUpdate(DownloadTaskInfo downloadTaskInfo);
}
