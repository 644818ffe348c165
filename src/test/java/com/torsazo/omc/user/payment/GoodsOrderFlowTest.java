package com.torsazo.omc.user.payment;

import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.renreria.uap.MwPayActivity;
import com.torsazo.sanping.gudou.R;

import java.util.Map;

import api.retrofit.PortalConverterFactory;
import app.collection.CollectionManager;
import app.network.di.NetworkProvidersModule;
import app.portal.api.OrderApi;
import app.ui.util.ToastHelper;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import stubs.server.StubServers;

/** Goods listed from the portal stand-in, an order it records, a payment that ends unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GoodsOrderFlowTest.App.class)
public class GoodsOrderFlowTest {

    static OrderApi api;

    /** Hands the screens their OrderApi and ToastHelper, as the app's injectors do. */
    public static class App extends Application implements Application.ActivityLifecycleCallbacks {
        @Override public void onCreate() { super.onCreate(); CollectionManager.instance = null; CollectionManager.init(this); registerActivityLifecycleCallbacks(this); }
        @Override public void onActivityPreCreated(Activity a, Bundle b) {
            if (a instanceof GoodsListActivity) { ((GoodsListActivity) a).orderApi = api; ((GoodsListActivity) a).toaster = new ToastHelper(a); }
            if (a instanceof OrderConfirmActivity) { ((OrderConfirmActivity) a).orderApi = api; ((OrderConfirmActivity) a).errorHandler = new ToastHelper(a); }
        }
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        servers.portal.tokens.put("Tpay", "13800000000");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().addQueryParameter("token", "Tpay")
                // as the app's header interceptor (RequestParamsProvider) names its Retrofit calls
                .addQueryParameter("pappName", "DemoPlayer").build()).build())).build();
        api = new Retrofit.Builder().client(client).baseUrl(servers.baseUrl() + "/XAe/boss/")
                .addConverterFactory(PortalConverterFactory.create(NetworkProvidersModule.createMoshi()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(OrderApi.class);
    }

    @After
    public void tearDown() {
        servers.stop();
        RxJavaPlugins.reset();
    }

    /** The extras GoodsListActivity.start gives, for the package the screen once fixed. */
    private static Intent goodsOfPackage() {
        return new Intent().putExtra("contentID", "11001_GDZX1020170914000001_package").putExtra("contentType", "2");
    }

    private OrderConfirmActivity confirmFirstGood() throws Exception {
        GoodsListActivity goods = Robolectric.buildActivity(GoodsListActivity.class, goodsOfPackage()).setup().get();
        fingerTap(goods.mPayNow);
        return Robolectric.buildActivity(OrderConfirmActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
    }

    @Test
    public void goodsOrderAndPaymentEndUnpaidOnTheFailureScreen() throws Exception {
        GoodsListActivity goods = Robolectric.buildActivity(GoodsListActivity.class, goodsOfPackage()).setup().get();
        assertFalse(goods.goodsList.isEmpty());
        assertEquals("g1", goods.goodsList.get(0).getGoodsID());
        // The picked good's choice mark shows (a shape, not a hairline).
        assertTrue(goods.findViewById(R.id.btn_select).getHeight() > 1);

        fingerTap(goods.mPayNow);
        Intent confirm = shadowOf(goods).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        Map<String, Object> order = servers.portal.records.orders.get(0);
        assertEquals("g1", order.get("goodsID"));
        assertEquals("13800000000", order.get("user"));

        OrderConfirmActivity confirmScreen = Robolectric.buildActivity(OrderConfirmActivity.class, confirm).setup().get();
        assertEquals(order.get("orderID"), confirmScreen.orderDetail.getOrderID());
        // g1 costs 30.00 yuan: the screen shows it from the cents the Retrofit models read.
        assertEquals(confirmScreen.getString(R.string.order_total_price, "30.00"), confirmScreen.mTotalPrice.getText().toString());
        assertEquals(confirmScreen.getString(R.string.goods_pay_now), ((TextView) confirmScreen.findViewById(R.id.tv_pay_now)).getText().toString());
        fingerTap(confirmScreen.findViewById(R.id.tv_pay_now));
        Intent pay = shadowOf(confirmScreen).getNextStartedActivity();
        assertEquals(MwPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(servers.baseUrl() + "/pay/" + order.get("orderID"), pay.getStringExtra("url"));

        // The pay page closes without a payment: its result is the unpaid default.
        Robolectric.buildActivity(MwPayActivity.class, pay).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Intent failed = shadowOf(confirmScreen).getNextStartedActivity();
        assertEquals(PayFailedActivity.class.getName(), failed.getComponent().getClassName());
        PayFailedActivity failedScreen = Robolectric.buildActivity(PayFailedActivity.class, failed).setup().get();
        assertEquals(failedScreen.getString(R.string.pay_failed), failedScreen.mMessage.getText().toString());
        assertEquals("0", order.get("orderStatus"));
    }

    @Test
    public void payPageWithoutAnAddressClosesUnpaid() throws Exception {
        OrderConfirmActivity confirmScreen = confirmFirstGood();
        // As PayUtils.pay opens it when the portal's pay address is empty: the page loads nothing.
        Intent pay = new Intent(confirmScreen, MwPayActivity.class).putExtra("url", "");
        Robolectric.buildActivity(MwPayActivity.class, pay).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Intent failed = shadowOf(confirmScreen).getNextStartedActivity();
        assertEquals(PayFailedActivity.class.getName(), failed.getComponent().getClassName());
    }

    @Test
    public void payRefusedByThePortalOpensTheFailureScreen() throws Exception {
        RxJavaPlugins.setErrorHandler(e -> { });  // as OmcApp does
        OrderConfirmActivity confirmScreen = confirmFirstGood();
        servers.portal.tokens.clear();  // the session ended: the portal no longer knows whose order it is
        fingerTap(confirmScreen.findViewById(R.id.tv_pay_now));
        Intent next = shadowOf(confirmScreen).getNextStartedActivity();
        assertEquals(PayFailedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", servers.portal.records.orders.get(0).get("orderStatus"));
    }
}
