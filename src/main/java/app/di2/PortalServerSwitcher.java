/*
 * Chooses the portal base URL at runtime by probing servers over HTTP. selectServer builds a
 * Retrofit client with the header interceptor and short timeouts, then sends a GET to a fixed
 * check endpoint on the main server. If that fails, it tries the backup server, and it passes the
 * chosen URL to PortalUrlUtil.updatePortalUrl on the Android main thread. Both URLs come from
 * AppConfig and are normalized to end in a slash; any URL that does not parse is replaced with a
 * fixed stub address.
 */
package app.di2;

import app.start.AppConfig;
import app.portal.util2.PortalUrlUtil;
import app.ui.util.PasswordValidator;
import app.net.HeaderInterceptor;
import app.annotation.ResponseFields;
import app.config2.PortalConfig;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

import timber.log.Timber;

public class PortalServerSwitcher {
    public HeaderInterceptor headerInterceptor;

    public PortalServerSwitcher(final HeaderInterceptor headerInterceptor) {
        this.headerInterceptor = headerInterceptor;
    }

    public static String normalizeUrl(final String url) {
        final String withSuffix = PasswordValidator.withSuffix(url, "/");
        // Retrofit rejects a base URL that HttpUrl cannot parse or that lacks a trailing slash, so
        // a value failing this check is swapped for the stub address and callers always get a
        // usable base URL.
        if (!isValidUrl(withSuffix)) {
            return "http://portal-stub/";
        }
        return withSuffix;
    }

    // Any response counts as reachable; the server url is passed on unchanged.
    public static String checkBackupServer(final String serverUrl, final String response) throws Exception {
        return serverUrl;
    }

    /**
     * Like checkBackupServer, this ignores the response and yields the URL it was given, so only
     * whether the request succeeded decides the outcome.
     */
    public static String checkMainServer(final String serverUrl, final String response) throws Exception {
        return serverUrl;
    }

    public static boolean isValidUrl(final String s) {
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL,
        // such as one with an ftp scheme.
        return HttpUrl.parse(s) != null;
    }

    public static String backupServerUrl() {
        return normalizeUrl(AppConfig.backupPortalUrl);
    }

    public static String mainServerUrl() {
        return normalizeUrl(AppConfig.mainPortalUrl);
    }

    public static void applyPortalServer() {
        PortalUrlUtil.updatePortalUrl(mainServerUrl());
    }

    public final Retrofit buildPortalApi() {
        // 请求超时
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(this.headerInterceptor);
        // Three-second connect and read limits keep an unreachable main server from delaying the
        // switch to the backup for long.
        builder.connectTimeout(3L, TimeUnit.SECONDS);
        builder.readTimeout(3L, TimeUnit.SECONDS);
        final OkHttpClient client = builder.build();
        // Set up Retrofit
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        // Retrofit needs a base URL, but check passes an absolute @Url, so each probe goes to the
        // URL it is given regardless of this base.
        retrofitBuilder.baseUrl(mainServerUrl());
        retrofitBuilder.client(client);
        return retrofitBuilder.build();
    }

    public Completable selectServer() {
        final PortalApi api = this.buildPortalApi().create(PortalApi.class);
        Timber.d("testServer: ", new Object[0]);
        // The URL from mainServerUrl is probed first, then the one from backupServerUrl. If both
        // fail, mainServerUrl is used anyway, so the chain ends by setting a URL rather than
        // with an error.
        return testMainServer(api)
                .onErrorResumeNext(throwable -> {
                    Timber.tag("PortalSwitch").d("testServer: main server failed, try back up server.");
                    return testBackupServer(api);
                })
                .onErrorReturn(throwable -> {
                    Timber.tag("PortalSwitch").d("testServer: back up server failed, fallback to main server.");
                    return mainServerUrl();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(string -> {
                    Timber.tag("PortalSwitch").d("testServer: set portal server [" + string + "]");
                    // This runs on the Android main thread because of observeOn above. Probe
                    // failures never reach this point as errors, because onErrorReturn turns them
                    // into the main URL.
                    PortalUrlUtil.updatePortalUrl(string);
                }).ignoreElement();
    }

    public final Single<? extends String> testBackupServer(final PortalApi portalApi) {
        final String backupServerUrl = backupServerUrl();
        // The probe URL is the normalized backup base plus PortalConfig.newApiPath, given a
        // trailing slash and followed by the fixed endpoint name. The map step then yields the
        // base URL itself, not the probe URL.
        return portalApi.check(PasswordValidator.withSuffix(backupServerUrl + PortalConfig.newApiPath, "/") + "ptl_ipvp_cmn_cmn008").map(new PortalSetServerFunction(backupServerUrl));
    }

    public final Single<String> testMainServer(final PortalApi portalApi) {
        final String mainServerUrl = mainServerUrl();
        return portalApi.check(PasswordValidator.withSuffix(mainServerUrl + PortalConfig.newApiPath, "/") + "ptl_ipvp_cmn_cmn008").map(new PortalTestServerFunction(mainServerUrl));
    }

    public interface PortalApi {
        @ResponseFields
        @GET
        Single<String> check(@Url String url);
    }
}
