/*
 * Handler that holds an EventSink, accepts a Payload, and runs through execute or invoke by id.
 */
package app.bridge.callback;

public abstract class RequestHandler {
	public EventSink sink;
	public abstract Object execute();
	public abstract void applyPayload(Payload payload);
	public abstract void setSink(EventSink sink);
	public abstract boolean invoke(String id, String... args);
}
