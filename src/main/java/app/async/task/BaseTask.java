/*
 * Base class for tasks that run through TaskExecutor's capped queue: enqueue stores the arguments
 * and submits the task, and either completion or cancellation frees its running slot.
 */
package app.async.task;

import android.os.AsyncTask;

public abstract class BaseTask<Params, Progress, Result>
	extends AsyncTask<Params, Progress, Result>{
	
	public Params[] params;

	public BaseTask(){
		TaskExecutor.getInstance();
	}
	
	public void enqueue(Params... ps){
		params = ps;
		TaskExecutor.submit(this);
	}
	
	public void onCancelWork(){}
	
	@Override
	public void onCancelled(){
		super.onCancelled();
		TaskExecutor.onTaskFinished(this);
	}
	
	@Override
	public void onPostExecute(Result result){
		super.onPostExecute(result);
		TaskExecutor.onTaskFinished(this);
	}
}
