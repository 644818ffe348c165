package shared.app.download;

import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;

import java.util.LinkedHashMap;
import java.util.Map;

import app.download.DownloadManager2;
import app.download.DownloadTask;

/**
 * The VOD download tasks of the detail screen, keyed by program id and item id concatenated (the
 * id the screen gives a new task). A task is bound to its download row and reports to the
 * download queue (DownloadManager2) before its thread starts.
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
        BeanTableProgramInfoItem row = task.row();
        // The screen fills the movie url and the definition: the row downloads that url.
        if (row.urlInfo == null) {
            row.urlInfo = row.movieUrl;
        }
        if (row.downloadUrl == null) {
            row.downloadUrl = row.movieUrl;
        }
        if (row.resolution == null) {
            row.resolution = row.definition;
        }
        if (row.getStatus() == null) {
            row.setStatus("statusInit");
        }
        task.bind(row, DownloadManager2.getInstance2());
        task.start();
    }

    public synchronized void start(DownloadTask task) {
        task.start();
    }

    /** taskId is the id the task reports (getTaskId). */
    public synchronized void pause(String taskId) {
        for (DownloadTask task : tasks.values()) {
            if (taskId.equals(task.getTaskId())) {
                task.cancel();
            }
        }
    }
}
