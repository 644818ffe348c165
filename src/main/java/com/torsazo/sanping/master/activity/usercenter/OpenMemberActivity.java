/*
 * Lets the user choose a quantity of one goods item and pay for it. onCreate reads the BeanGoodGD
 * from the "goods" intent extra, fills the views and registers a receiver for "WEIXIN_PAY_RESULT".
 * Plus and minus taps change count and post message 4660 so the handler redraws it. The pay tap
 * sends the goods id, account id and count through PaymentManager. When a callback with session
 * 983042 carries dataType "Order", pay() builds a JSON request and hands it to PayUtils, and each
 * payment broadcast is shown as a long toast.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.app.FragmentActivity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGoodGD;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.payment.sdk.util.PayUtils;
import app.sync.listener.AdvListener;
import h.x.a.h.e.pay.PaymentManager;
import user.session.UserServiceDelegate;
import user.session.UserSession;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenMemberActivity extends FragmentActivity implements View.OnClickListener, AdvListener {
    public ImageView backButton;
    public RelativeLayout increaseLayout;
    public RelativeLayout decreaseLayout;
    public TextView countView;
    public TextView payButton;
    public BeanGoodGD goods;
    /**
     * Quantity to order. It starts at 1, onClick never lets it drop below 1, and submitOrder sends
     * it as "count".
     */
    public int count = 1;
    public Context context;
    /**
     * Created with the activity so that onCreate registers and onDestroy unregisters the same
     * instance.
     */
    public PayResultReceiver receiver = new PayResultReceiver();
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 4660: 刷新购买数量显示
            if (msg.what == 4660) {
                countView.setText(count + "");
            }
        }
    };


    @Override
    public void onCallBack(Class<?> flag, int sessionId, Bundle responseInfo, String... args) {
        // Session 983042 goes to handleOrderResult. Session 983043 reads dataType but takes no
        // action on it, and any other id is ignored.
        switch (sessionId) {
            case 983042:
                handleOrderResult(flag, responseInfo, args);
                break;
            case 983043:
                String dataType = responseInfo.getString("dataType");
                if ("getDanmaku".equals(dataType)) {

                }
        }
    }

    /** 处理订单结果 */
    public final void handleOrderResult(Class<?> flag, Bundle responseInfo, String... args) {
        String dataType = responseInfo.getString("dataType");
        // Only a bundle whose dataType is "Order" starts payment; other data types on this session
        // are dropped.
        if ("Order".equals(dataType)) {
            BeanOrder result = responseInfo.getParcelable("data");
            pay();
        }
    }

    /** 注册监听 */
    public final void registerListeners() {
        // Called on every onResume and undone in onStop, so onCallBack receives service callbacks
        // only from resume until stop.
        UserServiceDelegate.getInstance().registerListener(this);
        PaymentManager.getInstance().registerListener(this);
    }

    /** 系統返回鍵監聽 */
    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so the back key always closes this screen.
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            closeActivity();
        } else {
            if (v.getId() == decreaseLayout.getId()) {
                // At the floor of 1 a minus tap returns before the refresh message. For example,
                // count 1 stays 1 and nothing redraws, while count 2 becomes 1 and the view shows
                // "1".
                if (count <= 1) return;
                count--;
            } else if (v.getId() == increaseLayout.getId()) {
                count++;
            } else if (v.getId() == payButton.getId()) {
                submitOrder();
                return;
            } else {
                return;
            }
            // Reached only after count changed; the handler then writes the new value into
            // countView.
            handler.sendEmptyMessage(4660);
        }
    }

    /** 初始化 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.open_member);
        // Translucent status and navigation bars need API 19, so older devices keep the default
        // bars and skip the tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.color5);
            mTintManager.setNavigationBarTintEnabled(true);
            mTintManager.setNavigationBarTintResource(R.color.color1);
        }
        // goods must be set before initViews, which reads its name and price.
        this.goods = (BeanGoodGD) getIntent().getParcelableExtra("goods");
        initViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WEIXIN_PAY_RESULT");
        // The receiver stays registered until onDestroy, independent of the resume/stop cycle that
        // governs the service listeners.
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        BaseApplication.removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListeners();
        refreshState();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with registerListeners in onResume, so no service callbacks arrive while the
        // screen is stopped.
        unregisterListeners();
    }

    /** 界面回退 */
    public final void closeActivity() {
        OpenMemberActivity.this.finish();
    }

    /** 支付 */
    public final void pay() {
        // Puts the header fields at the top level and nests the order data under
        // requestContent.orderInfo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", "1");
            jsonObject.put("clienttype", "1");
            jsonObject.put("clientcode", "1");
            jsonObject.put("clientpwd", "1");
            jsonObject.put("servicecode", "1");
            jsonObject.put("requestid", "1");
            jsonObject.put("version", "1");
            JSONObject object = new JSONObject();
            JSONObject object2 = new JSONObject();
            object2.put("orderNo", "");
            JSONArray array =new JSONArray();
            JSONObject orderList =new JSONObject();
            orderList.put("productName", "");
            orderList.put("fee", "");
            array.put(0, orderList);
            object2.putOpt("orderNo", "");
            object.putOpt("orderInfo", object2);
            jsonObject.putOpt("requestContent", object);
        } catch (JSONException e) {
        }
        // Uses the context field that initViews sets, so pay only works after onCreate has run. If
        // a put throws, the fields added so far are still sent.
        PayUtils.sendPayRequest(context, jsonObject.toString());
    }

    /** 提交订单 */
    public final void submitOrder() {
        JSONObject object = new JSONObject();
        try {
            // No result is read here. Handling continues in onCallBack when a callback with
            // session 983042 and dataType "Order" arrives.
            object.put("goodsID", goods.goodsId);
            object.put("accountid", UserSession.getInstance().getAccountId());
            object.put("count", count);
            PaymentManager.getInstance().queryPointsHistory(object.toString());
        } catch (JSONException e) {
        }
    }

    /** 刷新状态 */
    public final void refreshState() {
    }

    /** 初始化界面 */
    public final void initViews() {
        this.context = this;
        this.backButton = (ImageView) findViewById(ViewIds.iv_myvip_back);
        this.backButton.setOnClickListener(this);
        TextView m_gd_name = (TextView) findViewById(ViewIds.goods_name);
        TextView m_gd_price = (TextView) findViewById(ViewIds.goods_price);
        m_gd_name.setText(goods.goodsName);
        // The price gets a ¥ prefix, so a goodsPrice of 30 displays as "¥30".
        m_gd_price.setText("¥" + goods.goodsPrice);
        this.decreaseLayout = (RelativeLayout) findViewById(ViewIds.rl_decrease);
        this.decreaseLayout.setOnClickListener(this);
        this.increaseLayout = (RelativeLayout) findViewById(ViewIds.rl_increase);
        this.increaseLayout.setOnClickListener(this);
        // countView has no click listener; only the handler writes to it.
        this.countView = (TextView) findViewById(ViewIds.tv_count);
        this.payButton = (TextView) findViewById(ViewIds.btn_pay_imm);
        this.payButton.setOnClickListener(this);
    }

    /** 反注册监听 */
    public final void unregisterListeners() {
        UserServiceDelegate.getInstance().unregisterListener(this);
        PaymentManager.getInstance().unregisterListener(this);
    }

    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // All four extras go into one long toast, and any missing extra prints as "null"
            // through string concatenation.
            if (intent.getAction().equals("WEIXIN_PAY_RESULT")) {
                String resultInfo = "resultCode = " + intent.getStringExtra("resultCode")
                        + ", orderNo = " + intent.getStringExtra("orderNo")
                        + ", redirectUrl = " + intent.getStringExtra("redirectUrl")
                        + ", payInfo = " + intent.getStringExtra("payInfo");
                Toast.makeText(context, resultInfo, Toast.LENGTH_LONG).show();
            }
        }
    }
}
