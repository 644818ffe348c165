/*
 * Shows the user's orders in three swipeable list pages with a tab strip above them, and reloads
 * the orders from the shared PaymentManager each time the screen resumes. onCreate builds the tabs
 * and three ListViews backed by OrderAdapters, and OrderPagerAdapter hands those lists to the
 * ViewPager. Tab clicks move the pager, and page changes call highlightTab, so the strip follows
 * the visible page. The activity listens to PaymentManager: loadOrders sends a twelve-month query,
 * onCallBack sorts the reply into three lists by payState, and refreshAdapters pushes them into
 * the adapters.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.PagerAdapter;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.util.DensityUtils;
import app.sync.listener.AdvListener;
import h.x.a.h.e.pay.PaymentManager;
import h.x.a.h.e.pay.PaymentRequests;
import h.x.a.h.e.pay.result.CancelOrderRequest;
import h.x.a.h.e.pay.result.OrderListRequest;
import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import app.main.BaseApplication;
import app.toast.ToastUtil;
import app.ui.adapter.OrderAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import app.report.util.Logger2;

/**
 * <p>******************************************************<br>
 * Description: 我的订单
 * </p>
 */
public class MyOrderActivity extends Activity implements AdvListener,
        View.OnClickListener, OrderAdapter.OrderActionListener {
    public Context context;

    public LayoutInflater inflater;

    public PaymentManager orderManager;

    public OrderPagerAdapter adapter;

    public OrderPageChangeListener pageListener;

    public ViewPager pager;

    public ImageView backButton;

    public TextView payTab1, payTab2, payTab3;

    /**
     * Index i in tabViews, listViews and adapters refers to the same page, because initViews fills
     * all three in the same order.
     */
    public ArrayList<TextView> tabViews;

    public ArrayList<ListView> listViews;

    public ArrayList<BaseAdapter> adapters;
    
    /**
     * Orders with payState "2", shown on the first page through adapter 0.
     */
    public ArrayList<BeanOrder> ordersType2 = new ArrayList<BeanOrder>();

    /**
     * Orders with payState "1", shown on the second page through adapter 1.
     */
    public ArrayList<BeanOrder> ordersType1 = new ArrayList<BeanOrder>();

    /**
     * Orders with payState "3", shown on the third page through adapter 2.
     */
    public ArrayList<BeanOrder> ordersType3 = new ArrayList<BeanOrder>();

    /**
     * Width of the underline under the selected tab; onCreate replaces the 60 here with 60dp
     * converted to pixels.
     */
    public int tabSeletedWidth = 60;

    /**
     * Height of that underline; onCreate replaces it with 2dp in pixels.
     */
    public int tabSeletedHeight = 2;

    /**
     * Start of the query window in yyyyMMddHHmmss form; updateDateRange sets it before every
     * query.
     */
    public String startTime = "";

    public String endTime = "";

    /**
     * orderType and orderState are never changed here and go unchanged into every order query.
     */
    public String orderType = "0";

    public String orderState = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);

        context = this;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // These pixel sizes become the drawable bounds in highlightTab, so they must be set before
        // the first highlight.
        tabSeletedWidth = DensityUtils.dpToPx(context, 60.0F);
        tabSeletedHeight = DensityUtils.dpToPx(context, 2.0F);
        setContentView(R.layout.fragment_my_order);

        pager = (ViewPager) findViewById(ViewIds.viewPager);
        tabViews = new ArrayList<TextView>(3);
        listViews = new ArrayList<ListView>(3);
        adapters = new ArrayList<BaseAdapter>(3);

        // The order matters: initViews fills tabViews and listViews, and the pager's page count
        // and offscreen limit read those lists right after.
        initOrderManager();
        bindOrderManager();
        initViews();
        adapter = new OrderPagerAdapter();
        pageListener = new OrderPageChangeListener();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageListener);
        // A limit equal to the tab count (3) keeps all three list pages attached while swiping.
        pager.setOffscreenPageLimit(tabViews.size());
        pager.setCurrentItem(0);
        // Setting item 0 on a fresh pager does not reliably fire onPageSelected, so the first tab
        // is highlighted directly.
        highlightTab(0);

    }

    /**
     * Gives tab index a yellow underline and yellow text, and clears the underline and resets the
     * colour on every other tab. An index at or beyond the tab count does nothing. A negative
     * index clears all tabs.
     */
    public final void highlightTab(int index) {

        if (tabViews != null && tabViews.size() > index) {
            for (int i = 0; i < tabViews.size(); i++) {
                if (index == i) {
                    Drawable d = getResources().getDrawable(
                            DrawableIds.yellow_line);
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set
                    // first.
                    d.setBounds(0, 0, tabSeletedWidth, tabSeletedHeight);
                    tabViews.get(i).setCompoundDrawables(null, null, null, d);
                    tabViews.get(i).setTextColor(
                            context.getResources()
                                    .getColor(R.color.yellow));
                } else {
                    tabViews.get(i).setCompoundDrawables(null, null, null, null);
                    tabViews.get(i).setTextColor(
                            context.getResources().getColor(
                                    R.color.footer_text_color1));
                }
            }
        }
    }

    public final void initOrderManager() {
        orderManager = PaymentManager.getInstance();
    }

    /**
     * This registration is undone by removeListener in onDestroy, so the singleton manager stops
     * calling back into a finished activity.
     */
    public final void bindOrderManager() {
        orderManager.addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Sends message 4099 to whatever handler is registered under key -2. If none is
            // registered nothing is sent, and any exception is only logged, so pausing goes ahead
            // regardless.
            Handler handler = HandlerManager.getInstance().getHandler(
                    -2);
            if (handler != null) {
                handler.sendEmptyMessage(4099);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @SuppressLint("InflateParams")
    public final void initViews() {

        payTab1 = (TextView) findViewById(ViewIds.pay1);
        payTab1.setOnClickListener(this);
        payTab2 = (TextView) findViewById(ViewIds.pay2);
        payTab2.setOnClickListener(this);
        payTab3 = (TextView) findViewById(ViewIds.pay3);
        payTab3.setOnClickListener(this);

        backButton = (ImageView) findViewById(ViewIds.iv_myorder_back);
        backButton.setOnClickListener(this);
        tabViews.add(payTab1);
        tabViews.add(payTab2);
        tabViews.add(payTab3);

        // Each list is inflated with a null parent, so it stays detached until instantiateItem
        // adds it to the pager.
        ListView list1 = (ListView) inflater.inflate(
                R.layout.fragment_myorder_listview, null)
                .findViewById(ViewIds.fragment_listview_cgcontent);

        // Only the first page's adapter gets this activity as its pay and refund listener; the
        // other two get false and null.
        OrderAdapter listViewAdapter1 = new OrderAdapter(context, true, this);
        list1.setAdapter(listViewAdapter1);

        adapters.add(listViewAdapter1);
        listViews.add(list1);

        ListView list2 = (ListView) inflater.inflate(
                R.layout.fragment_myorder_listview, null).findViewById(
                ViewIds.fragment_listview_cgcontent);

        OrderAdapter listViewAdapter2 = new OrderAdapter(context, false, null);
        list2.setAdapter(listViewAdapter2);
        adapters.add(listViewAdapter2);
        listViews.add(list2);

        ListView list3 = (ListView) inflater.inflate(
                R.layout.fragment_myorder_listview, null).findViewById(
                ViewIds.fragment_listview_cgcontent);
        OrderAdapter listViewAdapter3 = new OrderAdapter(context, false, null);
        list3.setAdapter(listViewAdapter3);
        adapters.add(listViewAdapter3);
        listViews.add(list3);
    }

    /**
     * Recomputes the twelve-month window and then sends the query. A null request is dropped
     * silently and the lists stay as they were.
     */
    public final void loadOrders() {
        updateDateRange();
        JSONObject request = PaymentRequests.buildOrderQueryJson(
                startTime, endTime,
                orderType, orderState);

        if (request != null) {
            orderManager.queryLocation(request.toString());
        }
    }

    /**
     * Maps ordersType2 to page 0, ordersType1 to page 1 and ordersType3 to page 2, then tells each
     * adapter to redraw.
     */
    public final void refreshAdapters() {
        ((OrderAdapter) adapters.get(0)).setOrders(ordersType2);
        ((OrderAdapter) adapters.get(1)).setOrders(ordersType1);
        ((OrderAdapter) adapters.get(2)).setOrders(ordersType3);

        for (BaseAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // A tab click only moves the pager; the tab highlight then follows through
        // OrderPageChangeListener.onPageSelected.
        if (v.getId() == backButton.getId()) {
            finish();
        } else {
            if (tabViews != null) {
                for (int i = 0; i < tabViews.size(); i++) {
                    if (tabViews.get(i).getId() == v.getId()) {
                        pager.setCurrentItem(i);
                    }
                }
            }
        }
    }

    /**
     * The pages are the prebuilt ListViews themselves. instantiateItem returns the same list it
     * adds, which lets isViewFromObject match them by identity.
     */
    public class OrderPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(listViews.get(position));
            Logger2.tag("MyOrderFragment").debug("MyPagerAdapter-》destroyItem->position" + position, new Object[0]);
        }

        @Override
        public int getCount() {
            return listViews == null ? 0 : listViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Logger2.tag("MyOrderFragment").debug("MyPagerAdapter-》instantiateItem->position:" + position, new Object[0]);
            container.addView(listViews.get(position));
            return listViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    
    public class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {   
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            Logger2.tag("MyOrderFragment").debug("MyOnPageChangeListener-》onPageSelected->index：" + index, new Object[0]);
            highlightTab(index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orderManager.removeListener(this);
        BaseApplication.removeActivity(this);
    }

    /**
     * Registered under key 11 in onResume; every message falls into the default case and is
     * ignored.
     */
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

            default:
                break;
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        HandlerManager.getInstance().register(11,
                messageHandler);
        // Orders are queried on every resume, not only at creation, so the lists are refreshed
        // whenever the screen returns.
        loadOrders();
    }

    // query range: from twelve months ago until now
    @SuppressLint("SimpleDateFormat")
    public void updateDateRange() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar now = Calendar.getInstance();
        long nowLong = System.currentTimeMillis();

        now.setTime(new Date(nowLong));
        endTime = sdf.format(now.getTime());
        // Calendar is lenient here, so subtracting 12 from the month rolls the year back. For
        // example, month index 2 becomes -10 and is normalized to index 2 of the previous year.
        now.set(Calendar.MONTH, now.get(Calendar.MONTH) - 12);
        startTime = sdf.format(now.getTime());
    }

    @Override
    public void onPayClick(BeanOrder order) {
        // Sends only the order id to the manager's queryBalance; a null JSON object sends nothing.
        JSONObject payObj = PaymentRequests.buildOrderIdJson(order.orderId);
        if (payObj != null) {
            orderManager.queryBalance(payObj.toString());
        }
    }

    @Override
    public void onRefundClick(BeanOrder order) {
        Intent intent = new Intent();
        // BeanOrder travels as a parcelable extra to whatever activity handles this action string.
        intent.putExtra("order", order);
        intent.setAction("android.intent.action.PaymentActivity");
        context.startActivity(intent);
    }

    @Override
    public void onCallBack(Class<?> type, int eventType, Bundle info,
            String... params) {
        // Event 983042 is handled only for OrderListRequest (orders in "data", a tag in params[0])
        // and CancelOrderRequest (reload). Event 983043 is handled only for CancelOrderRequest
        // (show "errorMsg"); all other events are ignored.
        switch (eventType) {
        case 983042:
            if (OrderListRequest.class.getName().equals(type.getName())) {

                ArrayList<BeanOrder> orders = info.getParcelableArrayList("data");
                // An empty tag aborts. Tag "0" splits the full list, tags "1" to "3" each replace
                // one list, and any other tag just redraws the lists unchanged.
                if (TextUtils.isEmpty(params[0])) {
                    return;
                } else if (params[0].equals("0")) {

                    // A null list under tag "0" returns before the lists are cleared, so the
                    // previous orders stay on screen.
                    if (orders == null) {
                        return;
                    }
                    ordersType2.clear();
                    ordersType3.clear();
                    ordersType1.clear();

                    // sort all orders into the three tabs by their pay state
                    for (int i = 0; i < orders.size(); i++) {
                        BeanOrder order = orders.get(i);
                        // An order whose payState is null or any value other than "1", "2" or "3"
                        // goes into no list.
                        if ("2".equals(order.payState)) {
                            ordersType2.add(order);
                        } else if ("1".equals(order.payState)) {
                            ordersType1.add(order);
                        } else if ("3".equals(order.payState)) {
                            ordersType3.add(order);
                        }
                    }
                } else if (params[0].equals("2")) {
                    // The received list replaces the field by reference rather than being copied
                    // into it; a null list becomes an empty one.
                    ordersType2 = orders != null ? orders : new ArrayList<BeanOrder>();
                } else if (params[0].equals("1")) {
                    ordersType1 = orders != null ? orders : new ArrayList<BeanOrder>();
                } else if (params[0].equals("3")) {
                    ordersType3 = orders != null ? orders : new ArrayList<BeanOrder>();
                }
                refreshAdapters();
            } else if (CancelOrderRequest.class.getName().equals(
                    type.getName())) {
                // A successful cancel triggers a full reload, so the lists are refreshed from a
                // new order query.
                loadOrders();
            }
            break;
        case 983043:
            if (CancelOrderRequest.class.getName().equals(type.getName())) {
                String errorMsg = info.getString("errorMsg");
                ToastUtil.show(errorMsg);
            }
            break;
        }

    }
}
