/*
 * Runs a Payload through a ClientStrategy chosen from its runtime type. A ConnectorRequest gets an
 * OkHttp or HttpClient connector, depending on Environment2, and a LegacyRequest gets a
 * LegacyClient. The API class, arguments and callbacks set beforehand are passed to the strategy
 * on each request, and cancel goes to the last strategy chosen.
 */
package client.base;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.ResultCallback;
import app.http.connector.ConnectorRequest;
import app.http.connector.HttpClientConnector;
import app.http.connector.OkHttpConnector;
import com.app.sdk.core.client.legacy.LegacyClient;
import app.http.soap.LegacyRequest;
import app.env.Environment2;

/**
 * Picks a {@link ClientStrategy} for the request type and runs the request with it.
 * 
 */
public class BaseClient {

	public Class<?> apiClass;
	public String[] apiArgs;

	public ResultCallback callback;
	public EventSink errorCallback;

	public ClientStrategy impl;

	public String request(Payload request) {

		String response = null;
		try {
			if (request instanceof ConnectorRequest) {
				impl = Environment2.getInstance().useOkHttp() ? new OkHttpConnector() : new HttpClientConnector();
			}

			if (request instanceof LegacyRequest) {
				impl = new LegacyClient();
			}

			// A request of neither type reuses the strategy from an earlier call. On a first call
			// impl is null and null is returned, as it is when any exception is caught.
			if (impl != null) {
				impl.setApi(this.apiClass, this.apiArgs);
				impl.setCallbacks(this.callback, this.errorCallback);
				response = impl.request(request);
			}

		} catch (Exception e) {
			timber.log.Timber.tag("BaseClient").e(e, "Exception");
		}

		return response;
	}

	public void cancel() {
		if (impl != null) {
			impl.cancel();
		}
	}

	public void setCallbacks(ResultCallback callback, EventSink errorCallback) {
		this.callback = callback;
		this.errorCallback = errorCallback;
	}

	public void setApi(Class<?> apiClass, String... apiArgs) {
		this.apiClass = apiClass;
		this.apiArgs = apiArgs;
	}
}
