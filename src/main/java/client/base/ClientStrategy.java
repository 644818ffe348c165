package client.base;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.ResultCallback;

/**
 * Transport used by {@link BaseClient} to run a request.
 * 
 */
public abstract class ClientStrategy {

	public abstract void setApi(Class<?> apiClass, String... apiArgs);

	public abstract void setCallbacks(ResultCallback callback, EventSink errorCallback);

	/**
	 * Returns the response text, which BaseClient returns unchanged.
	 */
	public abstract String request(Payload request);

	public abstract void cancel();
}
