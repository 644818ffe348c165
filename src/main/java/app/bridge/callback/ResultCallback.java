/*
 * Receives a request's outcome for a target class: a result string, a failure, or an error code
 * and message, with the sink and arguments passed along.
 */
package app.bridge.callback;

public interface ResultCallback {
	public void onResult(Class<?> target, Payload request, String result, EventSink sink, String... args);
	public void onFailure(Class<?> target, EventSink sink, String... args);
	public void onErrorResult(Class<?> target, String result, String errorCode, String errorMsg, EventSink sink, String... object);
}
