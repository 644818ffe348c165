package app.di2;

import app.client.base.config.AppConfig;
import app.portal.util2.PortalUrlUtil;
import app.ui.util.PasswordValidator;
import app.net.HeaderInterceptor;
import app.annotation.ResponseFields;
import app.sdk.core.portal.base.server.PortalConfig;

import java.util.concurrent.TimeUnit;

import l.b.k0.b_2;

import okhttp3.HttpUrl;

import r.m_2;
import r.p.a.g_2;
import r.q.b.k_2;
import r.r.f_2;
import r.r.v;

import s.a.a_2;

/**
 * Probes portal servers and records the chosen URL through PortalUrlUtil.
 */
public class PortalServerSwitcher {
    public HeaderInterceptor headerInterceptor;

    public PortalServerSwitcher(final HeaderInterceptor headerInterceptor) {
        this.headerInterceptor = headerInterceptor;
    }

    /**
     * Applies withSuffix with "/" to the URL. When the result does not parse as an HttpUrl, the
     * fixed placeholder URL is returned instead, so callers never get an unparsable URL.
     */
    public static String normalizeUrl(final String url) {
        final String withSuffix = PasswordValidator.withSuffix(url, "/");
        if (!isValidUrl(withSuffix)) {
            return "http://portal-stub/";
        }
        return withSuffix;
    }

    // Any response counts as reachable; the server url is passed on unchanged.
    public static String checkMainServer(final String serverUrl, final String response) throws Exception {
        return serverUrl;
    }

    public static String checkBackupServer(final String serverUrl, final String response) throws Exception {
        return serverUrl;
    }

    public static boolean isValidUrl(final String s) {
        return HttpUrl.e(s) != null;
    }

    public static String mainServerUrl() {
        return normalizeUrl(AppConfig.backupPortalUrl);
    }

    public static String backupServerUrl() {
        return normalizeUrl(AppConfig.mainPortalUrl);
    }

    public static void applyPortalServer() {
        PortalUrlUtil.updatePortalUrl(backupServerUrl());
    }

    public final m_2 buildPortalApi() {
        // 请求超时
        final o.w.b_2 builder = new o.w.b_2();
        builder.a(this.headerInterceptor);
        // Both timeouts are three seconds, so an unreachable server fails fast and the next
        // candidate is tried.
        builder.a(3L, TimeUnit.SECONDS);
        builder.b(3L, TimeUnit.SECONDS);
        final o.w client = builder.a();
        // Set up Retrofit
        final m_2.b_2 retrofitBuilder = new m_2.b_2();
        retrofitBuilder.a(g_2.a());
        retrofitBuilder.a(k_2.a());
        retrofitBuilder.a(backupServerUrl());
        retrofitBuilder.a(client);
        return retrofitBuilder.a();
    }

    public l.b.a_2 selectServer() {
        final PortalApi api = this.buildPortalApi().a(PortalApi.class);
        a_2.a("testServer: ", new Object[0]);
        // The URL from backupServerUrl is probed first, then the one from mainServerUrl. If both
        // fail, backupServerUrl is used anyway, so the chain ends by setting a URL rather than
        // with an error.
        return testServerWith(api)
                .e(throwable -> {
                    a_2.a("PortalSwitch").d("testServer: main server failed, try back up server.");
                    return testServer(api);
                })
                .f(throwable -> {
                    a_2.a("PortalSwitch").d("testServer: back up server failed, fallback to main server.");
                    return backupServerUrl();
                })
                .b(b_2.b())
                .a(l.b.c0.c.a_2.a())
                .d(string -> {
                    a_2.a("PortalSwitch").d("testServer: set portal server [" + string + "]");
                    PortalUrlUtil.updatePortalUrl(string);
                }).c();
    }

    public final l.b.w<? extends String> testServer(final PortalApi portalApi) {
        final String mainServerUrl = mainServerUrl();
        // Probe URL: server URL plus newApiPath, passed through withSuffix with "/", then the
        // fixed endpoint name appended. Any response passes; only a failed request moves on.
        return portalApi.check(PasswordValidator.withSuffix(mainServerUrl + PortalConfig.newApiPath, "/") + "ptl_ipvp_cmn_cmn008").d(new PortalSetServerFunction(mainServerUrl));
    }

    public final l.b.w<String> testServerWith(final PortalApi portalApi) {
        final String backupServerUrl = backupServerUrl();
        return portalApi.check(PasswordValidator.withSuffix(backupServerUrl + PortalConfig.newApiPath, "/") + "ptl_ipvp_cmn_cmn008").d(new PortalTestServerFunction(backupServerUrl));
    }

    public interface PortalApi {
        @ResponseFields
        @f_2
        l.b.w<String> check(@v String url);
    }
}
