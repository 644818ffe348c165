package h.x.a.h.e.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGoodGD;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.util.AppState;
import h.x.a.h.e.pay.result.GoodListRequest;
import h.x.a.h.e.pay.result.OrderRequest;
import h.x.a.h.e.pay.result.PayInfoRequestBase;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServers;
import user.session.UserSession;

/** The goods screen lists the BOSS goods, and choosing one orders it (left unpaid). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentManagerTest {

    private StubServers servers;
    private final List<Object[]> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        PaymentManager.instance = null;
        PaymentManager.getInstance().addListener((caller, code, data, params) -> results.add(new Object[]{caller, code, data}));
    }

    @After
    public void tearDown() {
        servers.stop();
        AppConfig.getInstance().serverUrl = null;
        PortalConfig.vodPort = "";
        UserSession.getInstance().setUserId(null);
        PaymentManager.instance = null;
    }

    private Object[] awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return results.remove(0);
    }

    @Test
    public void goodsAreListedAndTheChosenOneIsOrderedUnpaid() throws Exception {
        servers.portal.tokens.put("Tpay", "13800000000");
        UserSession.getInstance().setUserId("Tpay");
        PaymentManager.getInstance().queryPoints(PaymentRequests.buildBusinessJson("000000", "0").toString());
        Object[] goods = awaitResult();
        assertSame(GoodListRequest.class, goods[0]);
        assertEquals(983042, goods[1]);
        ArrayList<BeanGood> list = ((Bundle) goods[2]).getParcelableArrayList("data");
        assertEquals(servers.data.items("goods").size(), list.size());

        BeanGood good = list.get(0);
        PaymentManager.getInstance().cancelOrder(PaymentRequests.buildGoodsJson(good.goodsId, "1", good.goodsName, good.goodsPrice, good.goodsDesc).toString());
        Object[] order = awaitResult();
        assertSame(OrderRequest.class, order[0]);
        assertEquals(983042, order[1]);
        BeanOrder bean = ((Bundle) order[2]).getParcelable("data");
        Map<String, Object> recorded = servers.portal.records.orders.get(0);
        assertEquals(recorded.get("orderID"), bean.orderId);
        assertEquals("0", recorded.get("orderStatus"));
    }

    @Test
    public void aMemberOrderIsSignedForAlipayAndStaysUnpaid() throws Exception {
        servers.portal.tokens.put("Tpay", "13800000000");
        UserSession.getInstance().setUserId("Tpay");
        PortalConfig.vodPort = servers.baseUrl() + "/XAe/";
        PaymentManager.getInstance().queryPointsHistory(new JSONObject().put("goodsID", "g1").put("accountid", "").put("count", 2).toString());
        BeanOrder order = ((Bundle) awaitResult()[2]).getParcelable("data");
        assertEquals("60.00", order.totalPrice);
        PaymentManager.getInstance().querySign(PaymentRequests.buildOrderCreateJson(order.orderId, order.orderDesc, order.totalPrice,
                "", "", "13800000000", order.orderDate, order.goodsName, order.goodsAmount, "").toString());
        Object[] sign = awaitResult();
        assertSame(PayInfoRequestBase.class, sign[0]);
        assertEquals(983042, sign[1]);
        assertTrue(((Bundle) sign[2]).getString("data").contains("out_trade_no=\"" + order.orderId + "\""));
        assertEquals("0", servers.portal.records.orders.get(0).get("orderStatus"));
    }

    @Test
    public void thePaidGoodsShowInTheMemberCentreAndAsPaidOnTheOrderScreen() throws Exception {
        servers.portal.tokens.put("Tpay", "13800000000");
        UserSession.getInstance().setUserId("Tpay");
        PortalConfig.vodPort = servers.baseUrl() + "/XAe/";
        PaymentManager.getInstance().queryGoodList(new JSONObject().put("accountid", "").put("startTime", "").put("endTime", "")
                .put("orderStatus", "2").put("effectiveStatus", "1").toString());
        ArrayList<BeanOrder> orders = ((Bundle) awaitResult()[2]).getParcelableArrayList("data");
        assertEquals("g2", orders.get(0).goodsId);
        PaymentManager.getInstance().initSession();
        ArrayList<BeanGoodGD> goods = ((Bundle) awaitResult()[2]).getParcelableArrayList("data");
        assertEquals("0", goods.get(0).goodsType);
        PaymentManager.getInstance().queryLocation(PaymentRequests.buildOrderQueryJson("", "", "0", "").toString());
        ArrayList<BeanOrder> all = ((Bundle) awaitResult()[2]).getParcelableArrayList("data");
        assertEquals("2", all.get(0).payState);
    }

    @Test
    public void anOrderWithoutASessionFailsOnTheOrderScreen() throws Exception {
        PaymentManager.getInstance().cancelOrder(PaymentRequests.buildGoodsJson("g1", "1", "", "", "").toString());
        Object[] order = awaitResult();
        assertSame(OrderRequest.class, order[0]);
        assertEquals(983043, order[1]);
        assertEquals(0, servers.portal.records.orders.size());
    }
}
