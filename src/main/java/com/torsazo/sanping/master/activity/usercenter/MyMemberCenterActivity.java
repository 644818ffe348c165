/*
 * Member center screen that shows the user's image and name and two lists of goods, split by goods
 * type, with already-bought goods marked. On each resume it registers as a listener with
 * UserServiceDelegate and PaymentManager and, unless the user name is "freeuser", reloads user
 * data and queries orders. Replies arrive through onCallBack: "UserInfo" refreshes the header
 * through refreshHandler. A non-empty "OrderList" is stored and triggers
 * PaymentManager.initSession. "GoodList" is marked against the stored orders and bound to the two
 * lists. The listeners are removed in onStop.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.app.FragmentActivity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGoodGD;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import app.image.ImageLoader2;
import app.util.DensityUtils;
import app.sync.listener.AdvListener;
import user.session.UserSession;
import h.x.a.h.e.pay.PaymentManager;
import user.session.UserServiceDelegate;
import com.torsazo.sanping.gudou.R;
import app.main.BaseApplication;
import app.payment.ui.GoodsAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMemberCenterActivity extends FragmentActivity implements View.OnClickListener, AdvListener {
    /**
     * Assigned to this in initViews and used by the adapters, toasts and image loading; it is null
     * until onCreate has run initViews.
     */
    private Context context;
    private ListView vipListView;// 会员商品列表
    private ListView svipListView;

    private ImageView backButton; // 返回按钮
    private ImageView userLogoImage; //用户Logo
    private TextView userNameText; //用户名显示
    private ArrayList<BeanGoodGD> vipGoodList;// 会员商品列表
    private ArrayList<BeanGoodGD> svipGoodList;
    private ArrayList<BeanGoodGD> goodList;
    /**
     * Set by the latest "OrderList" callback; the "GoodList" handling iterates it to mark
     * purchased goods.
     */
    private ArrayList<BeanOrder> orderList;// 购物清单列表，用于比较是否购买了会员商品
    private GoodsAdapter vipAdapter;// 会员商品适配器
    private GoodsAdapter svipAdapter;

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x1234:
                    showUserInfo();
                    break;
            }
        }
    };


    @Override
    public void onCallBack(Class<?> caller, int eventID, Bundle bundle,
            String... params) {
        // Only event 983042 leads to any action; it hands the bundle to onDataReceived.
        switch (eventID) {
            case 983042:
                onDataReceived(caller, bundle, params);
                break;
            case 983043:
                String type = bundle.getString("dataType");
                if ("getDanmaku".equals(type)){
                }
                break;
            default:
                break;
        }
    }

    private void onDataReceived(Class<?> caller, Bundle bundle, String... params) {
        String type = bundle.getString("dataType");
        if ("UserInfo".equals(type)) {
            this.refreshHandler.sendEmptyMessage(0x1234);
        }

        if ("OrderList".equals(type)) {//查询生成订单
            this.orderList = bundle.getParcelableArrayList("data");
            // A missing or empty order list ends the chain here: goods are never requested, so
            // both lists stay unset.
            if (orderList != null && orderList.size() > 0) {
                requestGoodList();
            }
        }

        if ("GoodList".equals(type)) {//显示购物清单
            this.goodList = bundle.getParcelableArrayList("data");
            if (goodList != null && goodList.size() > 0) {
                //若已购买商品，则加上购买标记
                for (BeanOrder order : orderList) {
                    for (BeanGoodGD good : goodList) {
                        if(order.goodsId.equals(good.goodsId)){
                            good.purchased = "1";
                        }
                    }
                }
                // Fresh lists on each callback, so repeated "GoodList" events do not duplicate
                // items. Type "0" goes to the VIP list and "1" to the SVIP list; goods of any
                // other type appear in neither.
                vipGoodList = new ArrayList<BeanGoodGD>();
                svipGoodList = new ArrayList<BeanGoodGD>();
                //显示在界面
                for (BeanGoodGD item : goodList) {
                    if ("0".equals(item.goodsType)) {
                        vipGoodList.add(item);
                    }
                    if ("1".equals(item.goodsType)) {
                        svipGoodList.add(item);
                    }
                }
                // New adapters replace any earlier ones on each "GoodList" callback.
                vipAdapter = new GoodsAdapter(this.context, vipGoodList);
                svipAdapter = new GoodsAdapter(this.context, svipGoodList);
                vipListView.setAdapter(vipAdapter);
                svipListView.setAdapter(svipAdapter);
            }
        }
    }

    /**
     * 通过服务获取用户会员数据
     */
    private void loadMemberData() {
        // Any resulting data comes back through onCallBack, which is registered in
        // registerCallbacks.
        UserServiceDelegate.getInstance().reload();
    }

    private void registerCallbacks() {
        UserServiceDelegate.getInstance().addListener(this);
        // Paired with unregisterCallbacks, which is called from onStop.
        PaymentManager.getInstance().addListener(this);
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backButton.getId()) { //返回按钮
            closePage();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        BaseApplication.addActivity(this);

        setContentView(R.layout.fragment_my_member_center);

        //半透明状态栏和导航栏，并设置着色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later the status and navigation bars are made translucent, then tinted
            // with color5 and color1 by the tint manager.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            com.readystatesoftware.systembartint.SystemBarTintManager mTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.color5);
            mTintManager.setNavigationBarTintEnabled(true);
            mTintManager.setNavigationBarTintResource(R.color.color1);
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerCallbacks();
        requestUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterCallbacks();
    }

    private void closePage() {
        finish();
    }

    //请求商品清单
    private void requestGoodList() {
        PaymentManager.getInstance().initSession();//请求支付服务
    }

    /**
     * 查询生成订单
     */
    private void requestOrderList() {
        JSONObject jsonObj = new JSONObject();
        try {
            // The query carries the current account id, an empty time range, orderStatus "2" and
            // effectiveStatus "1". If building the JSON throws, the exception is only logged and
            // no query is sent.
            jsonObj.put("accountid", UserSession.getInstance().getAccountId());
            jsonObj.put("startTime", "");
            jsonObj.put("endTime", "");
            jsonObj.put("orderStatus", "2");
            jsonObj.put("effectiveStatus", "1");
            PaymentManager.getInstance().queryGoodList(jsonObj.toString());
        } catch (JSONException e) {
            timber.log.Timber.tag("MyMemberCenterActivity").e("getOrderListGD.JSONException");
        }
    }

    private void requestUserInfo() {
        // For "freeuser", only the unlogin toast is shown and nothing is loaded, so the header and
        // lists are not filled.
        if ("freeuser".equals(UserSession.getInstance().getUserName())) {
            Toast.makeText(context, getString(R.string.unlogin), Toast.LENGTH_SHORT).show();
        } else {
            loadMemberData(); //显示会员信息
              requestOrderList();//将已经购买的商品加上标记
        }
    }

    private void initViews() {
        this.context = this;

        this.backButton = (ImageView) findViewById(R.id.iv_myvip_back);
        this.backButton.setOnClickListener(this);
        this.userLogoImage = (ImageView) findViewById(R.id.iv_mine_user_logo);
        this.userNameText = (TextView) findViewById(R.id.tv_vip_userName);

        this.vipListView = (ListView) findViewById(R.id.list_vip);// 加载往下列表
        this.svipListView = (ListView) findViewById(R.id.list_svip);// 加载往下列表
    }

    private void unregisterCallbacks() {
        UserServiceDelegate.getInstance().removeListener(this);
        PaymentManager.getInstance().removeListener(this);
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        // The value of getMemberLevel() is passed as the image source and fitted into the logo
        // view at 82 dp square, converted to pixels for this device.
        ImageLoader2.getInstance(this.context).displayImageFit(this.userLogoImage,
                UserSession.getInstance().getMemberLevel(),
                DensityUtils.dpToPx(this.context, 82.0F), DensityUtils.dpToPx(this.context, 82.0F));
        this.userNameText.setText(UserSession.getInstance().getUserName());
    }
}
