/*
 * Receiver through which code forwards a RequestHandler to another class, or reports a code and
 * message keyed by a class.
 */
package app.bridge.callback;

public interface EventSink {
	public void forward(Class<?> to, RequestHandler handle, String... args);
	public void report(Class<?> key, int code, String message, String caller, String... args);
	public void reportAlt(Class<?> key, int code, String message, String caller, String... args);
}
