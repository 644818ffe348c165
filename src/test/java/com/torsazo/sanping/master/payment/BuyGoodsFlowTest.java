package com.torsazo.sanping.master.payment;

import static launcher.FromStart.await;
import static launcher.FromStart.belowStatusBar;
import static launcher.FromStart.fingerTap;
import static launcher.FromStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.usercenter.MyBasicGoodsActivity;
import com.torsazo.sanping.master.activity.usercenter.MyMemberCenterActivity;
import com.torsazo.sanping.master.activity.usercenter.OpenMemberActivity;

import java.util.ArrayList;
import java.util.Map;

import app.main.StringResources;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StubServers;

/** From the start: signed in, MINE's goods and member goods are ordered at the stand-in, and each pay method ends unpaid with the answer shown. */
@RunWith(RobolectricTestRunner.class)
public class BuyGoodsFlowTest extends FromStart.Base {
    @Test
    public void goodsAndMemberGoodsEndUnpaidWithTheAnswerShown() throws Exception {
        StubServers servers = start.servers;
        MainActivity home = start.boot();
        start.signIn(home);

        // MINE → goods: the first good is ordered, then 丰付 and Alipay each fetch the signed pay info; the SDK answers cancelled.
        FromStart.tapText(home.getWindow().getDecorView(), home.getString(R.string.goods_buy));
        MyBasicGoodsActivity goods = (MyBasicGoodsActivity) follow(home, "MyBasicGoodsActivity");
        GridView grid = goods.findViewById(R.id.frg_gridview_goods);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == servers.data.items("goods").size());
        // Prices are shown in yuan as the portal's goods list gives them: the first good's 30.00, not 0.30.
        assertEquals("￥30.00", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_product_price)).getText().toString());
        fingerTap(grid.getChildAt(0));
        PaymentActivity pay = (PaymentActivity) follow(goods, "PaymentActivity");
        await(() -> pay.order != null);
        Map<String, Object> recorded = servers.portal.records.orders.get(0);
        assertEquals(recorded.get("orderID"), pay.order.orderId);
        assertEquals("￥30.00", pay.orderFragment.amountText.getText().toString());
        assertEquals("30.00", recorded.get("totalPrice"));
        // Each pay method shows its icon (a shape, not a hairline), and the button that leaves the screen has its word.
        assertTrue(pay.orderFragment.methodList.getChildAt(0).findViewById(R.id.imageView1).getHeight() > 1);
        assertEquals(pay.getString(R.string.payment_title_previous), pay.orderFragment.confirmButton.getText().toString());
        for (int method = 0; method < 2; method++) {
            int shown = FromStart.toasts().size();
            fingerTap(pay.orderFragment.methodList.getChildAt(method));
            // The signed pay info came (the request dialog closed) and the SDK's "cancelled" is shown; a paid
            // answer would close the screen a second later: it stays on its pay methods.
            await(() -> FromStart.toasts().size() > shown);
            assertEquals(pay.getString(StringResources.alipay_repay), FromStart.toasts().get(shown));
            assertFalse(pay.progressDialog.isShowing());
            FromStart.settle(pay);
            assertFalse(pay.isFinishing());
            assertTrue(pay.orderFragment.methodList.isShown());
        }
        assertEquals("0", recorded.get("orderStatus"));

        // MINE → member centre → open: the good shows its name and price; two of it ordered, the result unpaid.
        FromStart.tapText(home.getWindow().getDecorView(), home.getString(R.string.my_member_center));
        MyMemberCenterActivity center = (MyMemberCenterActivity) follow(home, "MyMemberCenterActivity");
        ArrayList<View> open = new ArrayList<>();
        await(() -> {
            center.getWindow().getDecorView().findViewsWithText(open, "开通", View.FIND_VIEWS_WITH_TEXT);
            return !open.isEmpty();
        });
        belowStatusBar(center.findViewById(R.id.iv_myvip_back));
        fingerTap(open.get(0));
        OpenMemberActivity member = (OpenMemberActivity) follow(center, "OpenMemberActivity");
        belowStatusBar(member.findViewById(R.id.iv_myvip_back));
        Map<String, Object> good = servers.data.find("goods", "goodsID", member.goods.goodsId);
        assertEquals(good.get("goodsName"), ((TextView) member.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("¥" + good.get("goodsPrice"), ((TextView) member.findViewById(R.id.goods_price)).getText().toString());
        fingerTap(member.increaseLayout);
        int ordered = servers.portal.records.orders.size();
        int shown = FromStart.toasts().size();
        fingerTap(member.payButton);
        // The portal records the order; the pay SDK's answer, unpaid, is shown on the member screen.
        await(() -> servers.portal.records.orders.size() > ordered && FromStart.toasts().size() > shown);
        assertTrue(FromStart.toasts().get(shown), FromStart.toasts().get(shown).startsWith("resultCode = -1"));
        assertFalse(member.isFinishing());
        Map<String, Object> order = servers.portal.records.orders.get(ordered);
        assertEquals(good.get("goodsID"), order.get("goodsID"));
        assertEquals("2", order.get("goodsAmount"));
        assertEquals("0", order.get("orderStatus"));
    }

    /** Turning the device re-creates the pay screen and its fragments, as Android does: it opens again, no crash. */
    @Test
    public void payScreenComesBackAfterRotation() throws Exception {
        start.boot();
        ActivityController<PaymentActivity> pay = Robolectric.buildActivity(PaymentActivity.class).setup();
        pay.recreate();
        assertTrue(pay.get().goodsFragment.isAdded());
        pay.pause().stop().destroy();
    }
}
