/*
 * Confirms one order before payment, shows its price and goods, and starts payment when the pay
 * view is tapped. The order and goods arrive as parcelable extras put in by start. A
 * BroadcastReceiver registered in onCreate waits for the pay result. It opens the success screen
 * (request 112) or the failure screen (request 111). A failed pay-URL request also leads to the
 * failure screen. The paying flag keeps two pay requests from running at once.
 */
package com.torsazo.omc.user.payment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.torsazo.omc.data.bean.user.Good;
import com.torsazo.omc.data.bean.user.OrderDetail;

import com.torsazo.sanping.gudou.R;
import app.inject.member2.PriceFormatter;
import app.portal.api.OrderApi;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import app.pay.client.helper.PayUtils;

import app.log.DebugLog;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class OrderConfirmActivity extends BaseActivity implements ModuleMarker {
    public OrderDetail orderDetail;
    public Good good;
    @Inject public OrderApi orderApi;
    @Inject public ToastHelper errorHandler;
    public TextView mTotalPrice;
    public TextView mGoodsName;
    public TextView mGoodsDes;
    public TextView mGoodsDuration;
    public TextView mTvTotalPrice;

    /**
     * True from the moment pay issues a request until that request finishes, fails or is disposed.
     */
    public boolean paying;

    /**
     * Both extras must be present: showGoodsInfo reads good and orderDetail without checking
     * either for null.
     */
    public static void start(Activity activity, OrderDetail detail, Good good) {
        final Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra("orderDetail", detail);
        intent.putExtra("good", good);
        activity.startActivity(intent);
    }

    /**
     * The price is formatted once from good and shown in two views. The goods name comes from
     * orderDetail, and the other text from good.
     */
    public final void showGoodsInfo() {
        String price = PriceFormatter.formatPrice(good.getGoodsPrice());
        mTotalPrice.setText(getString(R.string.order_total_price,price));
        mGoodsName.setText(orderDetail.getGoodsName());
        mGoodsDes.setText(good.getGoodsDes());
        mGoodsDuration.setText(getString(R.string.goods_duration,good.getGoodsDuration(),good.getContentName()));
        mTvTotalPrice.setText(getString(R.string.goods_total_prize,price));

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_confirm);
        // Registered first so the receiver exists for the whole activity. onDestroy unregisters
        // this same instance.
        registerPayReceiver();
        orderDetail = getIntent().getParcelableExtra("orderDetail");
        good = getIntent().getParcelableExtra("good");
        final ToolbarHelper helper = new ToolbarHelper(this);
        helper.setBackNavigation();
        helper.setTitleRes(R.string.buy);
        showGoodsInfo();
    }

    public void pay() {
        // Ignore taps while a pay request is still running
        if (paying) return;

        paying = true;
        orderApi.getPayUrl(orderDetail.getOrderID())
            .doFinally(new Action() {
                @Override
                public void run() throws Exception {
                    OrderConfirmActivity.this.paying = false;
                }
            })
            .doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    errorHandler.showError(throwable);
                    openPayFailed();
                }
            })
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    DebugLog.logDebugTagged("test", "s: " + s);
                    // The returned string is passed unchanged to PayUtils.pay with this activity.
                    PayUtils.pay(OrderConfirmActivity.this, s);
                }
            });
    }

    public final void openPayFailed() {
        // Both the request error path and a non-"0" pay result open the failure screen with
        // request code 111.
        this.startActivityForResult(new Intent(this, PayFailedActivity.class), 111);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.payResultReceiver);
    }

    /**
     * The filter holds one action, the same string onReceive checks before it reads the result
     * extras.
     */
    public final void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        this.payResultReceiver = new PayResultReceiver();
        filter.addAction("WEIXIN_PAY_RESULT");
        this.registerReceiver(this.payResultReceiver, filter);
    }

    public PayResultReceiver payResultReceiver;

    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WEIXIN_PAY_RESULT")) {
                // The pay page closed: code "0" is paid, any other (MwPayActivity's default "-1") is not.
                final String result = "resultCode = " + intent.getStringExtra("resultCode") + ", orderNo = " + intent.getStringExtra("orderNo");
                DebugLog.logDebugTagged("test", result);
                // Only an exact "0" opens PaySuccessfulActivity with request code 112. A missing
                // resultCode counts as a failure.
                if ("0".equals(intent.getStringExtra("resultCode"))) startActivityForResult(new Intent(context, PaySuccessfulActivity.class), 112);
                else openPayFailed();
            }
        }
    }
}
