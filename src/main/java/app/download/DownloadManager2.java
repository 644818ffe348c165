/*
 * Queues downloads and tells registered observers about each state change. Tasks sit in idleTasks
 * when queued, paused or failed, and in runningTasks once started. DownloadTask reports back
 * through the DownloadDispatcher methods, which move the task between the lists, set its state
 * string, notify every observer, and then start the first active task left in idleTasks. The
 * constructor asks DownloadInfoTable to load the database, and when that finishes reload queues
 * each idle item. Tasks are matched to items by comparing task ids with MD5 hex strings of
 * download URLs.
 */
package app.download;

import app.db.DatabaseManager;
import app.download.listener.DownloadControl;
import app.download.listener.DownloadDispatcher;
import app.download.listener.DownloadObserver;
import app.entity.storage.StoragePaths;
import app.util.AppState;
import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.report.util.Logger2;

public class DownloadManager2 implements DownloadDispatcher {

    public static DownloadManager2 instance = null;

    /**
     * Tasks that have been started; startNext adds to it only when it is empty.
     */
    public List<DownloadTarget> runningTasks;
    /**
     * Tasks waiting, paused or failed; enqueue adds new ones here.
     */
    public List<DownloadTarget> idleTasks;
    /**
     * Observers notified by every dispatcher callback; addEventListener keeps out duplicates.
     */
    public List<DownloadObserver> eventListeners;

    /**
     * Passed to DownloadInfoTable.query in the constructor, so each completed table load re-queues
     * the idle items.
     */
    public DownloadControl refreshListener = new DownloadControl() {
        @Override
        public void onUpdate() {
            reload();
        }
    };

    /**
     * Initializes DatabaseManager with the application before the first manager is built, because
     * the constructor starts a database query at once.
     */
    public static DownloadManager2 getInstance2() {
        if(instance == null) {
            if(DatabaseManager.getInstance() == null) {
                DatabaseManager.getInstance(AppState.application);
            }
            instance = new DownloadManager2();
        }

        return instance;
    }

    /**
     * 记载调用关联到表的数据
     */
    public final void reload() {
        // This is the table's live idle list, so it reflects the last onUpdate.
        final List<BeanTableProgramInfoItem> items = DownloadInfoTable.getInstance().getIdleItems();

        // enqueue skips items whose URL hash already names a queued or running task, so reloading
        // twice adds no duplicate tasks.
        for(int i = 0; i < items.size(); i++) {
            enqueue(items.get(i));
        }
    }

    /**
     * 同步任务状态，没有对应任务的数据被移除
     */
    public void syncTasks(List<BeanTableProgramInfoItem> items) {
        // Items with neither an idle nor a running task are removed from the table and their files
        // deleted. The rest get their task cancelled, which removes them through onRemoved. Listeners are reset afterwards.
        for(int i = 0; i < items.size(); i++) {
            // 排队中
            DownloadTarget task = findIdleTask(items.get(i));
            // The idle list is checked first, so an item matching tasks in both lists is handled
            // through its idle task only.
            if(task == null) {
                // 正在执行
                DownloadTarget runningTask = findRunningTask(items.get(i));
                if(runningTask == null) {
                    // 移除该条数据
                    DownloadInfoTable.getInstance().remove(items.get(i));

                } else {
                    // 正在执行 更新状态数据
                    runningTask.getInstance().cancel();
                }

            } else {
                // 排队中 更新状态数据
                task.getInstance().cancel();
            }
        }

        for(int i = 0; i < this.eventListeners.size(); i++) {
            this.eventListeners.get(i).onReset();
        }
    }

    /**
     * Starts an asynchronous table load; both task lists stay empty until its callback runs
     * reload.
     */
    public DownloadManager2() {
        this.runningTasks = new ArrayList<DownloadTarget>();
        this.idleTasks = new ArrayList<DownloadTarget>();
        this.eventListeners = new ArrayList<DownloadObserver>();

        DownloadInfoTable.getInstance().query(refreshListener);
    }

    public void enqueue(BeanTableProgramInfoItem item) {
        // The duplicate check uses the MD5 of the resolution-selected URL; for example, an item
        // already queued with the same URL and resolution returns without adding a task.
        String url = (item.downloadUrl.selectUrls(false, Integer.valueOf(item.getResolution())))[0];
        for(int i = 0; i < idleTasks.size(); i++) {
            // 排队中有
            if(idleTasks.get(i).getTaskId().equals(Md5Util.md5Hex(url.getBytes()))) {
                // 已添加过任务
                Logger2.tag("insertTask").log("has task in idle list");
                return;
            }
        }

        for(int i = 0; i < runningTasks.size(); i++) {
            // 执行中有
            if(runningTasks.get(i).getTaskId().equals(Md5Util.md5Hex(url.getBytes()))) {
                // 已添加过任务
                Logger2.tag("insertTask").log("has task in running list");
                return;
            }
        }

        // 获取最新数据
        DownloadTask task = new DownloadTask();
        // Binds the table's stored instance when there is one, so the task and DownloadInfoTable
        // share one object; the argument is used only when the table has no matching row.
        BeanTableProgramInfoItem newItem = DownloadInfoTable.getInstance().find(item);
        if(newItem == null) {
            // 从数据库中无该条数据
            newItem = item;
        }

        task.bind(newItem, DownloadManager2.this);
        Logger2.tag("insertTask").log("add task to idle list");
        // The new task only waits in idleTasks until startNext runs it.
        idleTasks.add(task);
    }

    /**
     * 启动下一个排队任务
     */
    public void startNext(BeanTableProgramInfoItem cur_item) {
        // The table's instance, if any, is used only to find the task; the progress reset below
        // changes the passed item.
        BeanTableProgramInfoItem item = DownloadInfoTable.getInstance().find(cur_item);

        // 本地没有未完成的下载文件时，进度归零
        String url = (cur_item.downloadUrl.selectUrls(false, Integer.valueOf(cur_item.getResolution())))[0];
        String md5Name = Md5Util.md5Hex(url.getBytes());

        // The partial file is <downloadPath>/<MD5 of URL>.mp4.download; if it is missing, the
        // passed item's progress is set to 0.
        File file = new File(StoragePaths.downloadPath + File.separator + md5Name + ".mp4" + ".download");
        if(!file.exists()) {
            cur_item.setDownloadProgressSize(0);
        }

        DownloadTarget task = findIdleTask(item != null ? item : cur_item);

        if(task != null) {
            // The task is set to "wait" and observers get onIdle even when it cannot start now.
            onTaskWait(task);

            // An unstarted task is marked running in every case, but it is started only when no
            // other task is running; otherwise it stays in idleTasks marked running.
            if (! ((DownloadTask) task).isStarted()) {
                ((DownloadTask) task).setRunning(true);

                // For example, with one task already in runningTasks, this call leaves the new
                // task queued.
                if (runningTasks.size() < 1) {
                    runningTasks.add(task);
                    ((DownloadTask) task).start();
                }
            }
        }
    }

    /**
     * Pauses the item's task. A running task is set to "idle"; if started, it gets
     * setRunning(false) and releaseTask, and if only active, just setRunning(false). It is not
     * removed from runningTasks here. An idle task first goes through onPaused, which notifies
     * observers and may start another active idle task, and then gets the same flag changes.
     */
    public void markIdle(BeanTableProgramInfoItem cur_item) {
        BeanTableProgramInfoItem item = DownloadInfoTable.getInstance().find(cur_item);

        DownloadTarget task = findRunningTask(item != null ? item : cur_item);
        if(task != null) {
            task.getInstance().setState("idle");

            if( ((DownloadTask) task).isStarted()) {
                ((DownloadTask) task).setRunning(false);
                ((DownloadTask) task).releaseTask();
            } else {
                if( ((DownloadTask) task).isActive()) {
                    ((DownloadTask) task).setRunning(false);
                }
            }

        } else {
            DownloadTarget idleTask = findIdleTask(item != null ? item : cur_item);

            if (idleTask != null) {
                onPaused(idleTask);
                idleTask.getInstance().setState("idle");

                if( ((DownloadTask) idleTask).isStarted()) {
                    ((DownloadTask) idleTask).setRunning(false);
                    ((DownloadTask) idleTask).releaseTask();
                } else {
                    if( ((DownloadTask) idleTask).isActive()) {
                        ((DownloadTask) idleTask).setRunning(false);
                    }
                }
            }
        }
    }

    /**
     * 数据监听
     */
    public void addEventListener(DownloadObserver listener) {
        // Ignores a listener already registered, so each observer is told once per event.
        if(this.eventListeners.contains(listener)) {
            return;
        }

        this.eventListeners.add(listener);
    }

    public void removeEventListener(DownloadObserver listener) {
        if(this.eventListeners.contains(listener)) {
            this.eventListeners.remove(listener);
        }
    }

    /**
     * Takes the task out of idleTasks, sets its state to "progress" and tells observers through
     * onQueued.
     */
    @Override
    public void onAdded(DownloadTarget target) {
        Logger2.tag("start").log("start task");
        this.idleTasks.remove(target);
        target.getInstance().setState("progress");
        for(int i = 0; i < this.eventListeners.size(); i++) {
            this.eventListeners.get(i).onQueued(target);
        }
    }

    /**
     * Sets "wait" and tells observers through onIdle, without moving the task between lists.
     */
    public void onTaskWait(DownloadTarget target) {
        Logger2.tag("wait").log("wait task");

        target.getInstance().setState("wait");
        for(int i = 0; i < this.eventListeners.size(); i++) {
            this.eventListeners.get(i).onIdle(target);
        }
    }

    /**
     * Removes the task from runningTasks, sets "finish" and tells each observer through onError.
     * It then starts the first idle task whose isActive() is true, and the break limits this to
     * one.
     */
    @Override
    public void onFinished(DownloadTarget target) {
        Logger2.tag("finish").log("finish task");
        this.runningTasks.remove(target);
        target.getInstance().setState("finish");
        for(int i = 0; i < this.eventListeners.size(); i++) {
            this.eventListeners.get(i).onError(target);
        }

        for(int i = 0; i < this.idleTasks.size(); i++) {
            DownloadTask t = this.idleTasks.get(i).getInstance();
            if(t.isActive()) {
                // 启动下一个排队程序
                startNext(t.getItem());
                break;
            }
        }
    }

    /**
     * Moves the task from runningTasks into idleTasks without adding it twice, sets "idle", tells
     * observers through onStopped, then starts the first active idle task.
     */
    @Override
    public void onPaused(DownloadTarget target) {
        Logger2.tag("stop").log("stop task");
        this.runningTasks.remove(target);
        if(!this.idleTasks.contains(target)) {
            this.idleTasks.add(target);
        }
        target.getInstance().setState("idle");
        for(int i = 0; i < this.eventListeners.size(); i++) {
            this.eventListeners.get(i).onStopped(target);
        }

        for(int i = 0; i < this.idleTasks.size(); i++) {
            DownloadTask t = this.idleTasks.get(i).getInstance();
            if(t.isActive()) {
                startNext(t.getItem());
                break;
            }
        }
    }

    /**
     * Moves the task to idleTasks with state "error", tells observers through onStopped, then
     * starts the first active idle task.
     */
    @Override
    public void onFailed(DownloadTarget target) {
        Logger2.tag("error").log("error task");
        this.runningTasks.remove(target);
        this.idleTasks.add(target);
        target.getInstance().setState("error");
        for(int i = 0; i < this.eventListeners.size(); i++) {
            this.eventListeners.get(i).onStopped(target);
        }

        for(int i = 0; i < this.idleTasks.size(); i++) {
            DownloadTask t = this.idleTasks.get(i).getInstance();
            if(t.isActive()) {
                startNext(t.getItem());
                break;
            }

        }
    }

    /**
     * Drops the task from both lists, deletes its row and local file through
     * DownloadInfoTable.remove, tells observers to reset, then starts the first active idle task.
     */
    @Override
    public void onRemoved(DownloadTarget target) {

        Logger2.tag("delete").log("delete task");
        if (this.runningTasks.contains(target)) {
            this.runningTasks.remove(target);
        }

        if (this.idleTasks.contains(target)) {
            this.idleTasks.remove(target);
        }

        // 从数据库中移除
        DownloadInfoTable.getInstance().remove(target.getInstance().getItem());

        for (int i = 0; i < this.eventListeners.size(); i++) {
            this.eventListeners.get(i).onReset();
        }

        for (int i = 0; i < this.idleTasks.size(); i++) {
            DownloadTask t = this.idleTasks.get(i).getInstance();
            if (t.isActive()) {
                startNext(t.getItem());
                break;
            }
        }
    }

    @Override
    public void onProgressChanged(DownloadTarget target, int progress) {
        // 不进行数据库更新

        for(int i = 0; i < this.eventListeners.size(); i++) {
            // The progress value is passed on unchanged to every observer.
            this.eventListeners.get(i).onProgress(target, progress);
        }

    }

    /**
     * 找正在执行任务中
     */
    public final DownloadTarget findRunningTask(BeanTableProgramInfoItem cur_item) {
        // Linear scan returning the first task whose id equals the item's urlMd5, or null if none
        // matches.
        for(int i = 0; i < runningTasks.size(); i++) {
            if(runningTasks.get(i).getTaskId().equals(cur_item.getUrlMd5())) {
                return runningTasks.get(i);
            }
        }

        return null;
    }

    /**
     * 查询任务
     */
    public DownloadTarget findTask(BeanTableProgramInfoItem cur_item) {
        // Idle tasks take precedence over running ones; null is returned when neither list
        // matches.
        if(findIdleTask(cur_item) != null) {
            return findIdleTask(cur_item);
        }

        return findRunningTask(cur_item);
    }

    /**
     * Same matching as findRunningTask, over idleTasks.
     */
    public final DownloadTarget findIdleTask(BeanTableProgramInfoItem cur_item) {
        for(int i = 0; i < idleTasks.size(); i++) {
            if(idleTasks.get(i).getTaskId().equals(cur_item.getUrlMd5())) {
                return idleTasks.get(i);
            }
        }

        return null;
    }

}
