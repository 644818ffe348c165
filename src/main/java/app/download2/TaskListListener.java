/*
 * Callback that receives DownloadTaskManager's full task list, its split by status, and the tasks
 * that hold worker slots.
 */
package app.download2;

import app.download.model.DownloadTaskInfo;

import java.util.ArrayList;

public interface TaskListListener {
    void onTaskListChanged(ArrayList<DownloadTaskInfo> allTasks, ArrayList<DownloadTaskInfo> activeTasks, ArrayList<DownloadTaskInfo> idleTasks, ArrayList<DownloadTaskInfo> downloadingTasks);
}
