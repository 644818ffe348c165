package com.torsazo.sanping.master.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.usercenter.MyBasicGoodsActivity;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.main.StringResources;
import app.util.AppState;
import h.x.a.h.e.pay.PaymentManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServers;
import user.session.UserSession;

/** Job 22: the goods screen lists the stand-in's goods, a chosen good is ordered on PaymentActivity, Alipay leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = BuyGoodsFlowTest.PhoneToast.class)
public class BuyGoodsFlowTest {

    /** A phone gives a text toast its LinearLayout view, which ToastUtil adds its icon to (Robolectric gives none). */
    @Implements(Toast.class)
    public static class PhoneToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(new LinearLayout(context));
            return toast;
        }
    }

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        CollectionManager.instance = null;
        CollectionManager.init(AppState.application);
        AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        PaymentManager.instance = null;
        servers.portal.tokens.put("Tpay", "13800000000");
        UserSession.getInstance().setUserId("Tpay");
    }

    @After
    public void tearDown() {
        servers.stop();
        AppConfig.getInstance().serverUrl = null;
        UserSession.getInstance().setUserId(null);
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
    public void aChosenGoodIsOrderedAndAlipayLeavesItUnpaid() throws Exception {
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

        ListView methods = pay.orderFragment.methodList;
        methods.performItemClick(null, 1, 1);
        await(() -> pay.getString(StringResources.alipay_repay).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", recorded.get("orderStatus"));
    }
}
