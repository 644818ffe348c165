package app.pay.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.StubServers;

/** The BOSS goods list as the portal stand-in answers it, read by the portal parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoodsListRequestTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
    }

    @After
    public void tearDown() {
        servers.stop();
        GoodsListRequest.goodsCache = null;
    }

    private String get(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(servers.baseUrl() + path).build()).execute().body().string();
    }

    @Test
    public void goodsFromTheStandInAreParsed() throws Exception {
        GoodsListRequest request = new GoodsListRequest();
        assertTrue(request.invoke(get("/XAe/v1/xae_bos_bos001?contentID=p3")));
        ArrayList<BeanGood> goods = request.execute();
        assertEquals(2, goods.size());
        assertEquals("g1", goods.get(0).goodsId);
        assertEquals("VIP month", goods.get(0).goodsName);
        assertEquals("30.00", goods.get(0).goodsPrice);
        assertEquals("g2", goods.get(1).goodsId);
    }

    @Test
    public void aRefusedAnswerLeavesNoGoods() throws Exception {
        GoodsListRequest request = new GoodsListRequest();
        assertFalse(request.invoke(get("/XAe/v1/xae_bos_bos002?goodsID=nope")));
        assertEquals(null, request.execute());
    }
}
