/*
 * Holds the static building blocks the factories in this package call. buildClient copies a base
 * OkHttpClient and appends a header interceptor. Three Retrofit builders pass different base URLs
 * into the shared createRetrofit, and the remaining methods turn a given Retrofit into one service
 * interface each or build an ObjectCache.
 */
package app.network.di;

import app.cache3.ObjectCache;
import app.report.util.Logger2;
import app.net.HeaderInterceptor;
import app.player.config2.ConfigProvider;
import app.portal.api.AccountApi;
import app.portal.api.ActivityRepository;
import app.portal.api.BarApi;
import app.portal.api.ConfigApi;
import app.portal.api.EmptyApi;
import app.portal.api.EpgApi;
import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import app.portal.api.PortalConfigApi;
import app.portal.api.QrCodeRepository;
import app.portal.api.ServiceReportApi;
import app.portal.api.search.RankApi;
import app.portal.api.search.SearchApi;
import app.portal.api.search.TagApi;
import api.retrofit.CacheCallAdapterFactory;
import api.retrofit.PortalConverterFactory;
import api.retrofit.SchedulerCallAdapterFactory;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ServiceModule {
	/**
	 * Retrofit.create returns a proxy whose methods issue requests through this Retrofit's client
	 * and converters.
	 */
	public static AccountApi provideServiceAccess(Retrofit retrofit) {
		return retrofit.create(AccountApi.class);
	}

	/**
	 * newBuilder() starts from the existing client's settings and interceptors and leaves that
	 * client untouched. The header interceptor is appended, so it runs after the interceptors
	 * already present.
	 */
	static public OkHttpClient.Builder createClientBuilder(OkHttpClient client, HeaderInterceptor requestInterceptor) {
		return client.newBuilder().addInterceptor(requestInterceptor);
	};

	public static OkHttpClient buildClient(OkHttpClient client, HeaderInterceptor requestInterceptor) {
		return createClientBuilder(client, requestInterceptor).build();
	}

	/**
	 * Retrofit tries converter factories in the order added. PortalConverterFactory therefore gets
	 * first choice, scalars take plain string and primitive bodies next, and the lenient Moshi
	 * converter accepts any remaining type, so it must stay last. Call adapters are likewise tried
	 * in order: scheduler, then cache, then RxJava2. When isDebug() is true, validateEagerly
	 * checks every interface method as soon as create() is called, so a bad declaration fails at
	 * once instead of on first use.
	 */
	static public Retrofit createRetrofit(ConfigProvider appComponent, Moshi moshi, OkHttpClient client, String baseUrl) {
		Retrofit.Builder builder = new Retrofit.Builder()
				.addConverterFactory(PortalConverterFactory.create(moshi))
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
				.addCallAdapterFactory(new SchedulerCallAdapterFactory())
				.addCallAdapterFactory(new CacheCallAdapterFactory(appComponent, moshi))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.validateEagerly(appComponent.isDebug())
				.baseUrl(baseUrl)
				.client(client);
		return builder.build();
	}

	public static Retrofit buildRetrofit(ConfigProvider appComponent, Moshi moshi, OkHttpClient client, String baseUrl) {
		return createRetrofit(appComponent, moshi, client, baseUrl);
	}

	/**
	 * Writes the base URL to the log under tag "test", with "retrofit" placed directly in front of
	 * it and no separator, before creating the service.
	 */
	public static SearchApi provideApiRetrofitTest(Retrofit retrofit) {
		Logger2.log("test", "retrofit" +retrofit.baseUrl().toString());
		return retrofit.create(SearchApi.class);

	}

	/**
	 * Differs from buildRetrofit and buildRetrofitForEpg only in which URL the caller supplies,
	 * since all three delegate to createRetrofit.
	 */
	public static Retrofit buildRetrofitForChannel(ConfigProvider appComponent, Moshi moshi, OkHttpClient client, String channelUrl) {
		return createRetrofit(appComponent, moshi, client, channelUrl);
	}

	public static ConfigApi provideChannelApi(Retrofit retrofit) {
		return retrofit.create(ConfigApi.class);
	}

	public static Retrofit buildRetrofitForEpg(ConfigProvider appComponent, Moshi moshi, OkHttpClient client, String epgUrl) {
		return createRetrofit(appComponent, moshi, client, epgUrl);
	}

	public static PortalConfigApi provideEpgApi(Retrofit retrofit) {
		return retrofit.create(PortalConfigApi.class);
	}

	public static ActivityRepository.ActivityService provideProgramApi(Retrofit retrofit) {
		return retrofit.create(ActivityRepository.ActivityService.class);
	}

	public static QrCodeRepository.QrCodeService provideVodApi(Retrofit retrofit) {
		return retrofit.create(QrCodeRepository.QrCodeService.class);
	}

	public static EmptyApi provideLiveApi(Retrofit retrofit) {
		return retrofit.create(EmptyApi.class);
	}

	public static EpgApi provideRecordApi(Retrofit retrofit) {
		return retrofit.create(EpgApi.class);
	}

	public static LiveApi provideOrderApi(Retrofit retrofit) {
		return retrofit.create(LiveApi.class);
	}

	public static RankApi provideRankApi(Retrofit retrofit) {
		return retrofit.create(RankApi.class);
	}

	public static TagApi provideTagApi(Retrofit retrofit) {
		return retrofit.create(TagApi.class);
	}

	public static BarApi providePlayApi(Retrofit retrofit) {
		return retrofit.create(BarApi.class);
	}

	public static ServiceReportApi provideUserCenterApi(Retrofit retrofit) {
		return retrofit.create(ServiceReportApi.class);
	}

	public static OrderApi provideMessageApi(Retrofit retrofit) {
		return retrofit.create(OrderApi.class);
	}

	/**
	 * Returns a new ObjectCache on every call. Any sharing has to come from how the caller stores
	 * the result.
	 */
	public static ObjectCache createServiceHelper(ConfigProvider configProvider, Moshi moshi) {
		return new ObjectCache(configProvider, moshi);
	}
}
