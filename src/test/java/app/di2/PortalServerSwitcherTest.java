package app.di2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config2.PortalConfig;
import app.net.HeaderInterceptor;
import app.player.config.PlayerConfig;
import app.start.AppConfig;
import app.util.AppState;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start's server pick: SplashActivity runs selectServer before anything talks to the portal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PortalServerSwitcherTest {
    private HttpServer portal;
    private final List<String> probes = new ArrayList<>();
    private String savedMain, savedBackup, savedHost, savedPort, savedUrl;
    private int savedUrlType;
    private android.app.Application savedApplication;

    @Before
    public void setUp() throws Exception {
        savedMain = AppConfig.mainPortalUrl;
        savedBackup = AppConfig.backupPortalUrl;
        savedHost = PortalConfig.serverHost;
        savedPort = PortalConfig.serverPort;
        savedUrl = PortalConfig.serverUrl;
        savedUrlType = PlayerConfig.urlType;
        PlayerConfig.urlType = 1;
        savedApplication = AppState.application;
        // Set by BaseApplication.onCreate in the app; the request headers read Prefs, which needs it.
        AppState.application = RuntimeEnvironment.getApplication();
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            probes.add(exchange.getRequestURI().getPath());
            byte[] body = "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        portal.start();
    }

    @After
    public void tearDown() {
        portal.stop(0);
        RxAndroidPlugins.reset();
        AppConfig.mainPortalUrl = savedMain;
        AppConfig.backupPortalUrl = savedBackup;
        PortalConfig.serverHost = savedHost;
        PortalConfig.serverPort = savedPort;
        PortalConfig.serverUrl = savedUrl;
        PlayerConfig.urlType = savedUrlType;
        AppState.application = savedApplication;
    }

    private static String closedPortUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    private static void selectServer() {
        assertTrue(new PortalServerSwitcher(new HeaderInterceptor(new RequestParamsProvider("SN1")))
                .selectServer().blockingAwait(20, TimeUnit.SECONDS));
    }

    @Test
    public void unreachableFirstServerSwitchesToTheOtherOne() throws Exception {
        AppConfig.mainPortalUrl = closedPortUrl();
        AppConfig.backupPortalUrl = "http://127.0.0.1:" + portal.getAddress().getPort();

        selectServer();

        assertEquals(AppConfig.backupPortalUrl, PortalConfig.serverUrl);
        assertEquals(1, probes.size());
        assertTrue(probes.get(0).endsWith("/new/ptl_ipvp_cmn_cmn008"));
    }

    @Test
    public void bothServersDownKeepsTheFirstOneInsteadOfFailing() throws Exception {
        AppConfig.mainPortalUrl = closedPortUrl();
        AppConfig.backupPortalUrl = closedPortUrl();

        selectServer();

        assertEquals(AppConfig.mainPortalUrl, PortalConfig.serverUrl);
    }
}
