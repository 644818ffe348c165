package com.torsazo.sanping.master.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.usercenter.MyBasicGoodsActivity;
import com.torsazo.sanping.master.activity.usercenter.MyMemberCenterActivity;
import com.torsazo.sanping.master.activity.usercenter.OpenMemberActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.main.StringResources;
import app.portal.util2.PortalApi;
import app.util.AppState;
import h.x.a.h.e.pay.PaymentManager;
import io.reactivex.observers.TestObserver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServers;
import user.session.UserSession;

/** Job 22: goods and member goods are ordered at the stand-in, and each pay method ends unpaid with the answer shown to the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuyGoodsFlowTest {

    private StubServers servers;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        CollectionManager.instance = null;
        CollectionManager.init(AppState.application);
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(servers.portalPort()), PortalConfig.soapPath);
        PortalConfig.serverHost = servers.host();
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        // The XA/BOSS base of the portal config, as the start's portal init sets it.
        PortalConfig.vodPort = servers.baseUrl() + "/XAe/";
        PaymentManager.instance = null;
        UserSession.getInstance().clearSession();
        user = servers.data.items("users").get(0);
        servers.portal.users.get(user.get("userName")).put("passwordEnc", StringUtils.encode((String) user.get("password")));
        TestObserver<Object> login = PortalApi.loginWithAccount(app.state.AppState.operateCode, (String) user.get("userName"), (String) user.get("password"), "", "").test();
        await(() -> login.valueCount() > 0 || !login.errors().isEmpty());
        login.assertNoErrors();
    }

    @After
    public void tearDown() {
        servers.stop();
        AppConfig.getInstance().serverUrl = null;
        PortalConfig.vodPort = "";
        UserSession.getInstance().clearSession();
        PaymentManager.instance = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aChosenGoodIsOrderedAndEachPayMethodLeavesItUnpaid() throws Exception {
        MyBasicGoodsActivity goods = Robolectric.buildActivity(MyBasicGoodsActivity.class).setup().get();
        GridView grid = goods.findViewById(R.id.frg_gridview_goods);
        await(() -> grid.getAdapter() != null);
        assertEquals(servers.data.items("goods").size(), grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), goods.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, next).setup().get();
        await(() -> pay.order != null);
        Map<String, Object> recorded = servers.portal.records.orders.get(0);
        assertEquals(recorded.get("orderID"), pay.order.orderId);
        assertEquals(goods.goodsList.get(0).goodsId, recorded.get("goodsID"));
        assertEquals("￥" + recorded.get("totalPrice"), pay.orderFragment.amountText.getText().toString());

        // 丰付 and Alipay each get the order's signed pay info from the portal; the pay SDK answers cancelled.
        ListView methods = pay.orderFragment.methodList;
        for (int method = 0; method < 2; method++) {
            ShadowToast.reset();
            methods.performItemClick(null, method, method);
            await(() -> pay.getString(StringResources.alipay_repay).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!pay.progressDialog.isShowing());
        }
        assertEquals("0", recorded.get("orderStatus"));
    }

    @Test
    public void memberGoodShowsNameAndPriceAndItsPaymentEndsUnpaid() throws Exception {
        MyMemberCenterActivity center = Robolectric.buildActivity(MyMemberCenterActivity.class).setup().get();
        ArrayList<View> open = new ArrayList<>();
        await(() -> {
            center.getWindow().getDecorView().findViewsWithText(open, "开通", View.FIND_VIEWS_WITH_TEXT);
            return !open.isEmpty();
        });
        open.get(0).performClick();
        OpenMemberActivity member = Robolectric.buildActivity(OpenMemberActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        Map<String, Object> good = servers.data.find("goods", "goodsID", member.goods.goodsId);
        assertEquals(good.get("goodsName"), ((TextView) member.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("¥" + good.get("goodsPrice"), ((TextView) member.findViewById(R.id.goods_price)).getText().toString());

        member.increaseLayout.performClick();
        member.payButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("resultCode = -1"));
        Map<String, Object> order = servers.portal.records.orders.get(servers.portal.records.orders.size() - 1);
        assertEquals(good.get("goodsID"), order.get("goodsID"));
        assertEquals("2", order.get("goodsAmount"));
        assertEquals("0", order.get("orderStatus"));
    }
}
