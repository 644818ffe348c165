package app.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.advert.bean.AdvData;
import app.util.AppState;
import app.util.Prefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import sdk.core.logic.adv.collect.AdvCollectBean;
import stubs.server.UbaCollectorServer;

/** Ads come from the ad server that the "14AdServerPath" setting names; views are reported to "210". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdvManagerTest {

    private static final String AD = "{\"adNum\":\"1\",\"creativeType\":\"2\",\"duration\":\"5\",\"closeDuration\":\"3\","
            + "\"adList\":[{\"adId\":\"a31\",\"adPositionId\":\"p31\",\"creativeUrl\":\"http://img/a.png\",\"duration\":\"5\"}]}";

    private HttpServer adServer;
    private volatile String reply = AD;

    @Before
    public void setUp() throws Exception {
        adServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        adServer.createContext("/ad/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        adServer.start();
        AppState.application = RuntimeEnvironment.getApplication();
        Prefs.putString("14AdServerPath", "http://127.0.0.1:" + adServer.getAddress().getPort() + "/ad/get");
        Prefs.putString("advstringsave", "");
        AdvManager.instance = null;
    }

    @After
    public void tearDown() {
        adServer.stop(0);
    }

    private static class Result implements AdvCallback {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<AdvData> data = new AtomicReference<>();
        volatile String notFound;

        @Override
        public void onAdvReceived(String key, AdvData adv) {
            data.set(adv);
            done.countDown();
        }

        @Override
        public void onAdvNotFound(String key) {
            notFound = key;
            done.countDown();
        }

        Result await() throws InterruptedException {
            assertTrue("no callback", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void theStartUpAdIsFetchedParsedAndKeptForTheNextStart() throws Exception {
        Result first = new Result();
        AdvManager.getInstance().requestCommonAdvCached("31", "", "user1", first);
        AdvData ad = first.await().data.get();
        assertEquals("2", ad.creativeType);
        assertEquals("a31", ad.advList.get(0).adId);

        adServer.stop(0);
        Result second = new Result();
        AdvManager.getInstance().requestCommonAdvCached("31", "", "user1", second);
        assertEquals(0, second.done.getCount());
        assertEquals("a31", second.data.get().advList.get(0).adId);
    }

    @Test
    public void aFailedFetchFallsBackToTheLastReplyForThatChannelOnly() throws Exception {
        AdvManager manager = AdvManager.getInstance();
        Result warm = new Result();
        manager.requestLiveAdv("21", "ch1", "user1", warm);
        warm.await();

        adServer.stop(0);
        Result cached = new Result();
        manager.requestLiveAdv("21", "ch1", "user1", cached);
        assertEquals("a31", cached.await().data.get().advList.get(0).adId);
        Result other = new Result();
        manager.requestLiveAdv("21", "ch2", "user1", other);
        assertEquals("21user1", other.await().notFound);
        assertNull(other.data.get());
    }

    @Test
    public void anUnreadableReplyKeepsTheLastGoodAdForTheSearchBanner() throws Exception {
        AdvManager manager = AdvManager.getInstance();
        Result good = new Result();
        manager.requestCommonAdv("52", "", "user1", good);
        assertEquals("a31", good.await().data.get().advList.get(0).adId);

        reply = "<html>busy</html>";
        Result unreadable = new Result();
        manager.requestCommonAdv("52", "", "user1", unreadable);
        assertNull(unreadable.await().data.get());

        adServer.stop(0);
        Result cached = new Result();
        manager.requestCommonAdv("52", "", "user1", cached);
        assertEquals("a31", cached.await().data.get().advList.get(0).adId);
    }

    @Test
    public void anAdViewIsReportedToTheCollectorOfConfig210() throws Exception {
        UbaCollectorServer collector = new UbaCollectorServer();
        collector.start();
        try {
            BeanConfig.configMap.put("210", collector.base() + "/DataCollection");
            AdvCollectBean bean = new AdvCollectBean();
            bean.adId = "a31";
            bean.adPositionId = "p31";
            bean.actionType = "1";
            AdvManager.getInstance().dataCollection(bean);

            long end = System.currentTimeMillis() + 10000;
            while (collector.queries.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50);
            Map<String, String> q = collector.queries.get(0);
            assertEquals("a31", q.get("adId"));
            assertEquals("1", q.get("actionType"));
            assertEquals("", q.get("itemId"));
        } finally {
            collector.stop();
        }
    }
}
