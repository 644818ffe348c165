/*
 * Caps concurrently started tasks at 15. submit starts a task on the thread pool when runningTasks
 * has room and otherwise parks it in pendingTasks. Each finished or cancelled BaseTask calls
 * onTaskFinished, which removes it and submits the oldest pending task, so the pending queue
 * drains one task per finish.
 */
package app.async.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

	public static TaskExecutor instance = null;
	public static LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
	public static LinkedBlockingQueue<BaseTask> pendingTasks = new LinkedBlockingQueue<BaseTask>();
	public static LinkedBlockingQueue<BaseTask> runningTasks = new LinkedBlockingQueue<BaseTask>(15);
	public static ThreadPoolExecutor executor = new ThreadPoolExecutor(15, 200, 10L, TimeUnit.SECONDS, workQueue);
	/**
	  cancel all the tasks in the queue
	*/
	public static void cancelAll(){
		if(workQueue != null)
			workQueue.clear();
		pendingTasks.clear();
		// Running tasks are cancelled with interruption and then asked to stop their own work
		// through onCancelWork.
		for(BaseTask task : runningTasks){
			task.cancel(true);
			task.onCancelWork();
		}
	}

	public static void submit(BaseTask task){
		// With 15 entries the bounded runningTasks is full, so the task waits in FIFO order until
		// a running one finishes.
		if(runningTasks.size() == 15) {
			pendingTasks.offer(task);
			return;
		} else {
			runningTasks.offer(task);
			if(executor!=null){
				task.executeOnExecutor(executor,task.params);
			}else{
				task.execute(task.params);
			}
		}
	}

	public static TaskExecutor getInstance(){
		if(instance == null){
			instance = new TaskExecutor();
		}
		return instance;
	}

	/**
	also allow more task into running queue
	*/
	public static void onTaskFinished(BaseTask task){
		if(runningTasks.contains(task))
			runningTasks.remove(task);
		BaseTask item = pendingTasks.poll();
		if(item != null)
			submit(item);
	}
}
