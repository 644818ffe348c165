/*
 * Keeps the in-memory and stored list of HLS download tasks, and runs a limited number of them at
 * a time. enqueueTask queues a task and, while fewer than maxConcurrent workers are registered,
 * gives it an HlsDownloadTask and calls startDownload, which parses its m3u8 in the background.
 * downloadCallback then hands the segment list to the worker, and the worker's events come back
 * through eventCallback. When a worker ends by stop, error, pause or removal, its slot is freed
 * and the head of waitingTasks is started the same way. Status changes are written both to the
 * store and to the task object before listeners are told, and the store's task list arrives
 * through queryCallback.
 */
package app.download2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import app.download.callback.TaskListener;
import app.download.db.DownloadTaskDbManager;
import app.download.db.DownloadTaskDbManager.DbResultCallback;
import app.download.model.DownloadTaskInfo;
import app.download.model.SegmentInfo;
import app.download.task.HlsDownloadTask;
import app.download.task.M3u8ParseTask;
import app.download.task.M3u8ParseTask.M3u8Callback;
import app.log.DebugLog;
import app.util.AppState;
import app.util.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.report.util.Logger2;

public class DownloadTaskManager {

    /**
     * Set only by getInstance(Context); getInstance() returns null until then.
     */
    public static DownloadTaskManager instance;
    /**
     * Worker slots: enqueueTask starts a task at once only while runningWorkers holds fewer
     * entries than this.
     */
    public int maxConcurrent = 1;
    /**
     * Null until the store's list arrives. The load keys tasks by title plus path, which getTask
     * reads, while the other methods here put and read by task id.
     */
    public Map<String, DownloadTaskInfo> taskMap;

    /**
     * Rebuilt on each load and by notifyTaskListListeners: tasks with status 2 go to activeTasks
     * and all others to idleTasks.
     */
    public ArrayList<DownloadTaskInfo> activeTasks = new ArrayList<>();
    public ArrayList<DownloadTaskInfo> idleTasks = new ArrayList<>();
    /**
     * Tasks with status 2, grouped by title, with groupKeys mapping each title to itself. Loads
     * add to both without clearing them, and contains() keeps a task from being added twice.
     */
    public HashMap<String, ArrayList<DownloadTaskInfo>> groupTasks = new HashMap<>();
    public HashMap<String, String> groupKeys = new HashMap<>();
    /**
     * Failure count per task id. No method here resets a count, so once it reaches maxRetryCount
     * the retry listeners are no longer told about that task.
     */
    public HashMap<String, Integer> retryCounts = new HashMap<>();

    /**
     * Example: failures one to three raise the count to 1, 2 and 3, and each one notifies
     * retryListeners; the fourth finds 3, which is not below 3, and only logs.
     */
    public int maxRetryCount = 3;

    /**
     * Maps a task id to its worker, so its size is the number of slots in use. It is created by
     * the first enqueueTask together with waitingTasks, waitingMap and downloadingTasks, and the
     * callbacks and promotion steps use all four without null checks.
     */
    public Map<String, HlsDownloadTask> runningWorkers;
    /**
     * Queue in enqueue order. A task stays in it after it starts, until its playlist parse
     * succeeds or fails, and each freed slot starts the head.
     */
    public List<DownloadTaskInfo> waitingTasks;
    /**
     * Holds the same tasks as waitingTasks, keyed by id, for membership checks; every method here
     * changes both together.
     */
    public Map<String, DownloadTaskInfo> waitingMap;
    /**
     * Every status, size and progress change is written here, with queryCallback as the result
     * callback.
     */
    public DownloadTaskDbManager store;
    /**
     * The loaded list; new tasks are inserted at index 0.
     */
    public ArrayList<DownloadTaskInfo> allTasks;
    /**
     * Created by addChangeListener; told after almost every change.
     */
    public ArrayList<TaskChangeListener> changeListeners;
    /**
     * Told through onTaskUpdate when a failed task is still below maxRetryCount.
     */
    public ArrayList<TaskListener> retryListeners;
    /**
     * Created in the constructor; told with all four lists after a load or after
     * notifyTaskListListeners.
     */
    public ArrayList<TaskListListener> taskListListeners;
    /**
     * Tasks that hold a worker slot, in start order, alongside the entries of runningWorkers.
     */
    public ArrayList<DownloadTaskInfo> downloadingTasks;

    /**
     * Receives the result of each M3u8ParseTask that startDownload launches.
     */
    public M3u8Callback downloadCallback = new M3u8Callback() {

        @Override
        public void onParseFailed(DownloadTaskInfo task) {
            // A null task is ignored entirely.
            if (task != null) {
                Logger2.getLog("DownloadTaskManager").error("下载m3u8文件错误！onDownloadError ：" + task.getDirPath());
                //下载失败
                store.updateStatus(queryCallback, task.getTaskId(), "4");
                task.setSpeedEnabled("4");
                // The failed task leaves the queue and frees its slot before promotion, so the
                // head started below is a different task.
                waitingTasks.remove(task);
                waitingMap.remove(task.getTaskId());
                runningWorkers.remove(task.getTaskId());
                downloadingTasks.remove(task);
                // Promotion: the queue head gets a new worker in the freed slot and its own
                // playlist parse, and it stays queued until that parse returns.
                if (waitingTasks.size() != 0) {
                    HlsDownloadTask itemtask = new HlsDownloadTask(eventCallback);
                    runningWorkers.put(waitingTasks.get(0).getTaskId(), itemtask);
                    downloadingTasks.add(waitingTasks.get(0));
                    startDownload(waitingTasks.get(0));
                }
                //是否需要重试
                notifyChangeListeners();//error的回调
                // Retry accounting runs after listeners have seen status 4; a missing entry counts
                // as 0.
                int errorCount = retryCounts.get(task.getTaskId()) != null ? retryCounts.get(task.getTaskId()) : 0;
                if (errorCount < maxRetryCount) {
                    errorCount++;
                    retryCounts.put(task.getTaskId(), errorCount);
                    if (retryListeners != null) {
                        for (TaskListener retryListener : retryListeners) {
                            retryListener.onTaskUpdate(task);
                        }
                    }
                }
                DebugLog.logErrorTagged("DownloadTaskManager", "下载m3u8文件错误！重试次数: " + errorCount);
            }
        }

        @Override
        public void onParseSucceeded(DownloadTaskInfo task, ArrayList<SegmentInfo> infoArrayList) {
            Logger2.getLog("devCache").info("【DownloadTaskManager】 onDownloadFinish ：" + task.getDirPath());
            // A missing worker means the task left runningWorkers while its playlist was being
            // parsed (pauseTask, cancelTask, removeTask or stopAll), so the segment list is
            // dropped.
            HlsDownloadTask worker = runningWorkers.get(task.getTaskId());
            if (worker == null) {
                waitingTasks.remove(task);
                waitingMap.remove(task.getTaskId());
                return;
            }

            // Stores the segment count as the file size, then status 1, before the worker starts.
            store.updateFileSize(queryCallback, task.getTaskId(), infoArrayList.size());
            store.updateStatus(queryCallback, task.getTaskId(), "1");
            // Total count is the segment count. The worker gets doneCount - 1 as its start, so 5
            // done gives 4 and a fresh task gives -1. Runs only while a worker is still registered
            // under this id.
            task.setTotalCount(infoArrayList.size());
            task.setSpeedEnabled("1");
            //开始下载ts文件
            worker.startDownload(task.getTaskId(), infoArrayList, task.getDoneCount() - 1);
            //从等待队列移除
            waitingTasks.remove(task);
            waitingMap.remove(task.getTaskId());
            notifyChangeListeners();//下载获取ts列表成功 的回调
        }
    };
    /**
     * Passed to every HlsDownloadTask created here; each event carries the task id.
     */
    public DownloadCallback eventCallback = new DownloadCallback() {
        @Override
        public void onTaskStopped(String taskId) {
            // Status 2 is the one the load sorts into activeTasks and groupTasks. taskMap must
            // hold this id, because info is used without a check.
            store.updateStatus(queryCallback, taskId, "2");
            DownloadTaskInfo info = taskMap.get(taskId);
            info.setSpeedEnabled("2");
            runningWorkers.remove(taskId);
            downloadingTasks.remove(info);
            // Starts the next queued task in the freed slot, as onParseFailed does.
            if (waitingTasks.size() != 0) {
                HlsDownloadTask itemtask = new HlsDownloadTask(eventCallback);
                runningWorkers.put(waitingTasks.get(0).getTaskId(), itemtask);
                downloadingTasks.add(waitingTasks.get(0));
                startDownload(waitingTasks.get(0));
            }
            notifyChangeListeners();
        }

        @Override
        public void onProgressUpdated(String taskId, int doneCount) {
            // Progress is stored on every update and copied to the in-memory task, so the
            // doneCount that onParseSucceeded uses as the start point is current.
            store.updateDownloadProgress(queryCallback, taskId, doneCount);
            taskMap.get(taskId).setDoneCount(doneCount);
            notifyChangeListeners();
        }

        @Override
        public void onTsSizeUpdated(String taskId, String speed, int size) {
            DownloadTaskInfo info = taskMap.get(taskId);
            // Unlike the other events, an unknown id is ignored here.
            if (info == null) return;
            // The size is written to the store only while getTotalSize() reports 0 and the event
            // brings a positive size; every event updates the speed.
            if (info.getTotalSize() == 0 && size > 0) {//更新数据库任务文件总大小
                store.updateTsSize(queryCallback, info.getTaskId(), size);
                info.setUnitSize(size);
            }
            info.setSpeed(speed);
            notifyChangeListeners();//ts文件下载，获取到文件大小，回调
        }

        @Override
        public void onTaskError(String taskId) {
            String message = "";
            Logger2.getLog("DownloadTaskManager").error("下载ts流错误！onDownloadError");
            // If mobile downloads are turned off in Prefs and there is no Wi-Fi, the error is only
            // logged: the status, the worker's slot and the retry count are left as they are.
            if (!Prefs.getBoolean("mobile_download")&& !AppState.isWifiConnected()) {
                message = "onDownloadError 禁止移动网络下载，并且wifi不可用，不往下执行";
            } else {
                //下载失败
                store.updateStatus(queryCallback, taskId, "4");
                DownloadTaskInfo info = taskMap.get(taskId);
                info.setSpeedEnabled("4");
                runningWorkers.remove(taskId);
                downloadingTasks.remove(info);
                if (waitingTasks.size() != 0) {
                    HlsDownloadTask itemtask = new HlsDownloadTask(eventCallback);
                    runningWorkers.put(waitingTasks.get(0).getTaskId(), itemtask);
                    downloadingTasks.add(waitingTasks.get(0));
                    startDownload(waitingTasks.get(0));
                }
                //是否需要重试
                notifyChangeListeners();//error的回调
                // Uses the same cap as onParseFailed; listeners receive the task looked up again
                // from taskMap.
                int errorCount = retryCounts.get(taskId) != null ? retryCounts.get(taskId) : 0;
                if (errorCount < maxRetryCount) {
                    errorCount++;
                    retryCounts.put(taskId, errorCount);
                    DownloadTaskInfo downloadTaskInfo = taskMap.get(taskId);
                    if (retryListeners != null) {
                        for (TaskListener retryListener : retryListeners) {
                            retryListener.onTaskUpdate(downloadTaskInfo);
                        }
                    }
                }
                message = "下载ts流错误！错误重试次数: " + errorCount;
            }
            DebugLog.logVerboseTagged("DownloadTaskManager", message);
        }

    };
    /**
     * Only results keyed getAllTaskList are handled; failures and success notices are ignored.
     */
    public DbResultCallback queryCallback = new DbResultCallback() {
        @Override
        public void onDataLoaded(String key, ArrayList<DownloadTaskInfo> data) {
            if ("getAllTaskList".equals(key)) {//查询任务列表回调
                // The loaded list replaces allTasks, and taskMap is rebuilt from it.
                allTasks = data;//所有数据库的任务列表
                if (taskMap == null) {
                    taskMap = new HashMap<>();
                }
                taskMap.clear();
                for (DownloadTaskInfo dTask : data) {
                    // Keyed by title plus path, the key getTask uses.
                    taskMap.put(dTask.getTitle() + dTask.getPath(), dTask);
                }

                if (allTasks != null && allTasks.size() > 0) {
                    for (int i = 0; i < allTasks.size(); i++) {
                        DownloadTaskInfo task = allTasks.get(i);
                        if ("2".equals(task.getSpeedEnabled())) {
                            if (!groupKeys.containsValue(task.getTitle())) {
                                groupKeys.put(task.getTitle(), task.getTitle());
                            }
                            ArrayList<DownloadTaskInfo> tasks = groupTasks.get(task.getTitle());
                            if (tasks == null) {
                                tasks = new ArrayList<>();
                            }
                            if (!tasks.contains(task)) {
                                tasks.add(task);
                            }
                            groupTasks.put(task.getTitle(), tasks);
                        }
                    }
                }
                // Same split as notifyTaskListListeners.
                activeTasks.clear();
                idleTasks.clear();
                if (allTasks != null && allTasks.size() > 0) {
                    for (int i = 0; i < allTasks.size(); i++) {
                        DownloadTaskInfo task = allTasks.get(i);
                        if ("2".equals(task.getSpeedEnabled())) {
                            activeTasks.add(task);
                        } else {
                            idleTasks.add(task);
                        }
                    }
                }
                // Listeners are called on a copy of the list, so one may remove itself during its
                // callback. downloadingTasks is passed as it is, which is null before the first
                // enqueueTask.
                for (TaskListListener listener : new ArrayList<>(taskListListeners)) {
                    listener.onTaskListChanged(allTasks, activeTasks, idleTasks, downloadingTasks);
                }
                notifyChangeListeners();
            }
        }

        @Override
        public void onFailure(String message) {
        }

        @Override
        public void onSuccess(String action) {

        }
    };

    public DownloadTaskManager(Context context) {
        // allTasks and taskMap stay null until this query answers, and addTask and enqueueTask do
        // nothing until then.
        store = new DownloadTaskDbManager(context.getApplicationContext());
        taskListListeners = new ArrayList<>();
        store.queryTasks(queryCallback, "getAllTaskList");
    }

    /**
     * Returns null before getInstance(Context) has run.
     */
    public static DownloadTaskManager getInstance() {
        return instance;
    }

    //初始化接口
    public static DownloadTaskManager getInstance(Context context) {
        // Double-checked creation: only the first call builds the manager, and later contexts are
        // not used for it.
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager(context);
                }
            }
        }
        // Runs on every call and recomputes downloadDir. It uses the app's external files dir
        // while external storage is mounted, otherwise its internal files dir, and creates the
        // VodDownload subfolder if it is absent.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            DownloadPaths.downloadDir = context.getExternalFilesDir(null) + File.separator + "VodDownload";
        } else {
            DownloadPaths.downloadDir = context.getFilesDir() + File.separator + "VodDownload";
        }
        File downloadFile = new File(DownloadPaths.downloadDir);
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        return instance;
    }

    /**
     * Returns null before the load, or when no task has that title and path.
     */
    public DownloadTaskInfo getTask(String title, String path) {//根据位置去查找下载任务
        return taskMap != null ? taskMap.get(title + path) : null;
    }

    public void notifyTaskListListeners() {
        // Before the load, this only asks the store again, and listeners are then told from
        // queryCallback.
        if (allTasks != null) {//allTasks刷新成功后 进入 TaskListListener 的onTaskListChanged回调
            activeTasks.clear();
            idleTasks.clear();
            for (int i = 0; i < allTasks.size(); i++) {
                DownloadTaskInfo task = allTasks.get(i);
                if ("2".equals(task.getSpeedEnabled())) {
                    activeTasks.add(task);
                } else {
                    idleTasks.add(task);
                }
            }
            for (TaskListListener listener : new ArrayList<>(taskListListeners)) {
                listener.onTaskListChanged(allTasks, activeTasks, idleTasks, downloadingTasks);
            }
            notifyChangeListeners();
        } else {
            store.queryTasks(queryCallback, "getAllTaskList");
        }
    }

    /**
     * Created on first use; duplicates are ignored.
     */
    public void addChangeListener(TaskChangeListener listener) {
        if (changeListeners == null) {
            changeListeners = new ArrayList<>();
        }
        if (!changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    /**
     * The list exists from the constructor; duplicates are ignored.
     */
    public void addTaskListListener(TaskListListener listener) {
        if (!taskListListeners.contains(listener)) {
            taskListListeners.add(listener);
        }
    }

    //添加任务
    public void addTask(DownloadTaskInfo toAddTask) {
        // Does nothing until the load has filled allTasks.
        if (allTasks == null) return;
        // An id already in taskMap changes nothing, but change listeners are still told.
        if (taskMap.containsKey(toAddTask.getTaskId())) {//任务已存在
            DownloadTaskInfo newTask = taskMap.get(toAddTask.getTaskId());
        } else {//不存在创建任务
            // A new task is a copy with status 0, placed first in allTasks and inserted into the
            // store; it is not queued.
            DownloadTaskInfo newTask = new DownloadTaskInfo(toAddTask);
            newTask.setSpeedEnabled("0");
            allTasks.add(0, newTask);
            taskMap.put(newTask.getTaskId(), newTask);
            store.insertTask(queryCallback, newTask.getTaskId(), newTask);
        }
        notifyChangeListeners();
    }

    //添加重试监听
    public void addRetryListener(TaskListener listener) {
        // Created on first use; duplicates are ignored.
        if (retryListeners == null) {
            retryListeners = new ArrayList<>();
        }
        if (!retryListeners.contains(listener)) {
            retryListeners.add(listener);
        }
    }

    public void removeTask(String taskId) {
        //当前下载的任务，直接删除
        if (runningWorkers != null && runningWorkers.containsKey(taskId)) {
            runningWorkers.get(taskId).cancel(true);
            DownloadTaskInfo task = taskMap.get(taskId);
            allTasks.remove(task);
            taskMap.remove(taskId);
            store.deleteTask(queryCallback, taskId);
            runningWorkers.remove(taskId);
            downloadingTasks.remove(task);
            waitingTasks.remove(task);
            waitingMap.remove(taskId);
            if (waitingTasks.size() != 0) {
                HlsDownloadTask itemtask = new HlsDownloadTask(eventCallback);
                runningWorkers.put(waitingTasks.get(0).getTaskId(), itemtask);
                downloadingTasks.add(waitingTasks.get(0));
                startDownload(waitingTasks.get(0));
            }
            notifyChangeListeners();
        } else {//未在下载的任务
            // A task that is not running is dropped from the lists and the store, and from the
            // queue if it was waiting.
            DownloadTaskInfo task = taskMap.get(taskId);
            allTasks.remove(task);
            taskMap.remove(taskId);
            store.deleteTask(queryCallback, taskId);
            if (waitingMap != null && waitingMap.containsKey(taskId)) {
                waitingMap.remove(taskId);
                waitingTasks.remove(task);
            }
            notifyChangeListeners();
        }
    }

    /**
     * Iterates the live list, so a listener must not add or remove change listeners inside
     * onTaskChanged.
     */
    public final void notifyChangeListeners() {
        if (changeListeners != null) {
            for (TaskChangeListener listener : changeListeners) {
                listener.onTaskChanged();
            }
        }
    }


    public void removeChangeListener(TaskChangeListener listener) {
        if (changeListeners != null && changeListeners.contains(listener)) {
            changeListeners.remove(listener);
        }
    }

    public void removeTaskListListener(TaskListListener listener) {
        if (taskListListeners != null && taskListListeners.contains(listener)) {
            taskListListeners.remove(listener);
        }
    }


    /**
     * Events from an HlsDownloadTask worker, implemented by eventCallback.
     */
    public interface DownloadCallback {
        void onTaskStopped(String taskId);

        void onProgressUpdated(String taskId, int doneCount);

        void onTsSizeUpdated(String taskId, String speed, int size);

        void onTaskError(String taskId);
    }

    /**
     * Each call launches its own M3u8ParseTask on AsyncTask's shared pool, so parses of different
     * tasks may overlap; each result reaches downloadCallback.
     */
    public final void startDownload(DownloadTaskInfo task) {
        M3u8ParseTask parseTask = new M3u8ParseTask(task, downloadCallback);
        parseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Writes status 3 for a running or queued task. A running task frees its slot, which goes to
     * the queue head, and ids in neither map are ignored.
     */
    public void pauseTask(String taskId) {
        if (runningWorkers != null && runningWorkers.containsKey(taskId)) {
            runningWorkers.get(taskId).cancel(true);
            store.updateStatus(queryCallback, taskId, "3");
            DownloadTaskInfo info = taskMap.get(taskId);
            info.setSpeedEnabled("3");
            runningWorkers.remove(taskId);
            downloadingTasks.remove(info);
            waitingTasks.remove(info);
            waitingMap.remove(taskId);
            if (waitingTasks.size() != 0) {
                HlsDownloadTask itemtask = new HlsDownloadTask(eventCallback);
                runningWorkers.put(waitingTasks.get(0).getTaskId(), itemtask);
                downloadingTasks.add(waitingTasks.get(0));
                startDownload(waitingTasks.get(0));
            }
            notifyChangeListeners();
        } else if (waitingMap != null && waitingMap.containsKey(taskId)) {
            DownloadTaskInfo info = waitingMap.get(taskId);
            store.updateStatus(queryCallback, taskId, "3");
            info.setSpeedEnabled("3");
            waitingTasks.remove(info);
            waitingMap.remove(taskId);
            notifyChangeListeners();
        }
    }

    /**
     * Cancels every worker and empties the running and waiting maps. It does not touch
     * downloadingTasks, statuses or the store, and it does not notify listeners.
     */
    public void stopAll() {
        if (runningWorkers != null) {
            for (HlsDownloadTask task : runningWorkers.values()) {
                Logger2.getLog("devCache").error("停止正在下载任务 task.cancel！！！");
                task.cancel(true);
            }
            runningWorkers.clear();
            waitingTasks.clear();
            waitingMap.clear();
        }
    }

    /**
     * Does nothing before the load, or for an id that is already queued.
     */
    public void enqueueTask(DownloadTaskInfo info) {
        if (allTasks == null) return;
        if (waitingTasks == null) {
            waitingTasks = new ArrayList<>();
        }
        if (waitingMap == null) {
            waitingMap = new HashMap<>();
        }
        if (waitingMap.containsKey(info.getTaskId())) {
            return;
        }//如果在等待列表的任务 返回

        DownloadTaskInfo task;
        // Looked up by task id; a miss creates a copy with status 0 at the front of allTasks and
        // in the store.
        if (taskMap.containsKey(info.getTaskId())) {//所有任务存在
            task = taskMap.get(info.getTaskId());
        } else {//不存在创建
            task = new DownloadTaskInfo(info);
            task.setSpeedEnabled("0");
            allTasks.add(0, task);
            taskMap.put(task.getTaskId(), task);
            store.insertTask(queryCallback, task.getTaskId(), task);
        }
        // The task is queued even when it starts at once below, and it leaves the queue when its
        // playlist parse returns.
        waitingTasks.add(task);

        waitingMap.put(task.getTaskId(), task);
        //将任务加入队列后，就开始执行队列中的任务
        if (runningWorkers == null) {
            runningWorkers = new HashMap<>();
        }
        if (downloadingTasks == null) {
            downloadingTasks = new ArrayList<>();
        }
        //当前活跃的任务小于最大值时直接启动下载
        if (runningWorkers.size() < maxConcurrent) {
            HlsDownloadTask itemtask = new HlsDownloadTask(eventCallback);
            runningWorkers.put(task.getTaskId(), itemtask);
            downloadingTasks.add(task);
            startDownload(task);
        } else {
            store.updateStatus(queryCallback, task.getTaskId(), "0");
            task.setSpeedEnabled("0");
        }
        notifyChangeListeners();
    }

    /**
     * Writes status 3 as pauseTask does, but the running branch, though it frees the slot, neither
     * drops the task from the queue nor starts the next one.
     */
    public void cancelTask(String taskId) {
        if (runningWorkers != null && runningWorkers.containsKey(taskId)) {
            runningWorkers.get(taskId).cancel(true);
            store.updateStatus(queryCallback, taskId, "3");
            DownloadTaskInfo info = taskMap.get(taskId);
            info.setSpeedEnabled("3");
            runningWorkers.remove(taskId);
            downloadingTasks.remove(info);
            notifyChangeListeners();
        } else if (waitingMap != null && waitingMap.containsKey(taskId)) {
            DownloadTaskInfo info = waitingMap.get(taskId);
            store.updateStatus(queryCallback, taskId, "3");
            info.setSpeedEnabled("3");
            waitingTasks.remove(info);
            waitingMap.remove(taskId);
            notifyChangeListeners();
        }
    }

    /**
     * For a running task, only the worker is cancelled, and it keeps its slot entry and status. A
     * queued task gets status 0 and stays queued, and other ids are ignored.
     */
    public void resetTask(String taskId) {
        //[task cancel] 停止下载任务
        if (runningWorkers != null) {
            Logger2.getLog("DownloadTaskManager").info("taskId= " + taskId);
            if (runningWorkers.containsKey(taskId)) {
                runningWorkers.get(taskId).cancel(true);
                notifyChangeListeners();
                return;
            }
        }
        if (waitingMap == null || !waitingMap.containsKey(taskId)) {
            return;
        }
        DownloadTaskInfo info = waitingMap.get(taskId);
        store.updateStatus(queryCallback, taskId, "0");
        info.setSpeedEnabled("0");
        notifyChangeListeners();
    }
}
