package shared.app.download;

import java.util.LinkedHashMap;
import java.util.Map;

import app.download.DownloadTask;

/**
 * The VOD download tasks of the detail screen, keyed by task id (program id and item id
 * concatenated).
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public synchronized DownloadTask findTask(String programId, String itemId) {
        return tasks.get(programId + itemId);
    }

    public synchronized void addTask(DownloadTask task) {
        tasks.put(task.getTaskId(), task);
        task.startDownload(0);
    }

    public synchronized void start(DownloadTask task) {
        task.startDownload(0);
    }

    public synchronized void pause(String taskId) {
        DownloadTask task = tasks.get(taskId);
        if (task != null) {
            task.cancel();
        }
    }
}
