/*
 * Runs one BaseClient request in the background and turns its outcome into ResultCallback calls. A
 * non-null string goes to onResult, null goes to onErrorResult, and cancellation goes to
 * onFailure. onCancelWork lets TaskExecutor.cancelAll stop the client's request while it runs.
 */
package app.async.task;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.ResultCallback;
import client.base.BaseClient;

public class CallbackTask extends BaseTask<Void, Void, String>{
	
	public BaseClient worker;
	public String[] args;
	public ResultCallback callback;
	public EventSink sink;
	public Class<?> targetClass;
	public Payload payload;
	
	public CallbackTask(Class<?> targetClass, Payload payload, ResultCallback callback, EventSink sink, String... args) {
		this.targetClass = targetClass;
		this.payload = payload;
		this.sink = sink;
		this.callback = callback;
		this.args = args;
	}
	
	@Override
	public String doInBackground(Void... p) {
		this.worker = new BaseClient();
		this.worker.setApi(targetClass, args);
		worker.setCallbacks(callback, sink);
		return worker.request(payload);
	}

	@Override
	public void onCancelWork(){
		// worker is created only inside doInBackground, so a task cancelled before it starts has
		// nothing to stop.
		if(worker != null) {
			worker.cancel();
		}
	}
	
	@Override
	public void onPostExecute(String result) {
		// The superclass call frees the executor slot before the callback runs.
		super.onPostExecute(result);
		if (callback != null) {
			if (result != null) {
				callback.onResult(targetClass, payload, result, sink, args);
			} else {
				// A null result is reported with error code "1", and the result handed on is
				// itself null.
				callback.onErrorResult(targetClass, result, "1", "result null!", sink, args);
			}
		}
	}

	@Override
	public void onCancelled(){
		super.onCancelled();
		if(callback != null) {
			callback.onFailure(targetClass, sink, args);
		}
	}
}
