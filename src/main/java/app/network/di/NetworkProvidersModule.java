/*
 * Builds the JSON parser and the base HTTP client. createOkHttpClient hands a RedirectInterceptor
 * a ClientHolder before any client exists, builds the client, then stores it in the holder.
 * buildOkHttpClient only passes its arguments through.
 */
package app.network.di;

import app.net.ContentAdapterFactory;
import app.net.RedirectInterceptor;
import app.player.config2.ConfigProvider;
import com.torsazo.omc.data.UrlsAdapter;
import com.torsazo.omc.data.moshi.adapters.DateTimeAdapter;
import com.torsazo.omc.data.moshi.adapters.EPGDateTimeAdapter;
import com.torsazo.omc.data.moshi.adapters.NumberBooleanAdapter;
import com.torsazo.omc.data.moshi.adapters.RecommendDateTimeAdapter;

import com.squareup.moshi.Moshi;
import java.io.File;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkProvidersModule {
	/**
	 * Moshi consults added adapters in the order they were added, so where two could handle a type
	 * the earlier one wins. A new Moshi is built on every call.
	 */
	public static Moshi createMoshi() {
		return new Moshi
		    .Builder()
		    .add(new DateTimeAdapter())
		    .add(new NumberBooleanAdapter())
		    .add(new ContentAdapterFactory())
		    .add(new RecommendDateTimeAdapter())
		    .add(new EPGDateTimeAdapter())
		    .add(new UrlsAdapter())
		    .build();
	}

	// Gives the redirect interceptor access to the client that is only built after it.
	private static class ClientHolder implements Provider<OkHttpClient> {
		/**
		 * Stays null until createOkHttpClient assigns it after build(), so get() returns null if
		 * called before that point.
		 */
		private OkHttpClient client;

		@Override
		public OkHttpClient get() {
			return client;
		}
	}

	public static OkHttpClient buildOkHttpClient(ConfigProvider configProvider, long timeout) {
		return createOkHttpClient(configProvider, timeout);
	}

	public static OkHttpClient createOkHttpClient(ConfigProvider configProvider, long timeout) {
		ClientHolder clientHolder = new ClientHolder();
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.addInterceptor(new RedirectInterceptor(clientHolder));
		// OkHttp's own redirect following is switched off, so 3xx responses come back through the
		// interceptor chain as ordinary responses.
		builder.followRedirects(false);
		// One timeout, in milliseconds, sets the connect, read and write limits alike. For
		// example, 15000 gives each phase 15 seconds.
		builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
		builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
		builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
		// The disk cache lives under the config's files directory, capped at 100*1024*1024 =
		// 104,857,600 bytes.
		builder.cache(new Cache(new File(configProvider.getFilesDir(), "http_cache"), 100*1024*1024));

		// Application interceptors run in the order they are added, so the body logger sits after
		// the RedirectInterceptor in the chain.
		if(configProvider.isDebug()) {
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
			builder.addInterceptor(loggingInterceptor);
		}

		OkHttpClient client = builder.build();
		// This must follow build(). Until this point the holder yields null.
		clientHolder.client = client;

		return client;
	}
}
