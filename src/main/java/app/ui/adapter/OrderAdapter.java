/*
 * Lists BeanOrder entries, each row showing order number, price, status, goods name, count and
 * formatted order time. The list stays null until setOrders, and getCount reports 0 until then.
 * Every bind stores the row's order in the tags of its refund and pay buttons. When showActions
 * was set at construction, click listeners read that tag and pass the order to the
 * OrderActionListener. Otherwise the pay area is hidden.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import app.main.StringResources;
import app.main.ViewIds;
import app.ui.util.DateUtils2;

import java.util.ArrayList;
import java.util.Date;

public class OrderAdapter extends BaseAdapter {
    /**
     * Receives the order bound to the tapped button, taken from that button's tag at click time.
     */
    public interface OrderActionListener {
        public void onPayClick(BeanOrder order);

        public void onRefundClick(BeanOrder order);
    }

    public LayoutInflater inflater;
    public Context context;
    /**
     * Fixed at construction, so every row of one adapter gets the same action handling.
     */
    public boolean showActions = false;
    public OrderActionListener actionListener;
    public ArrayList<BeanOrder> orders = null;

    public OrderAdapter(Context ctx, boolean showActions, OrderActionListener listener) {
        super();
        context = ctx;
        inflater = LayoutInflater.from(context);
        this.showActions = showActions;
        this.actionListener = listener;
    }

    /**
     * Reparses a 14-digit yyyyMMddHHmmss timestamp and renders it as yyyy-MM-dd HH:mm, dropping
     * the seconds.
     */
    public final String formatTime(String t) {
        Date d = DateUtils2.parseDate(t, "yyyyMMddHHmmss");
        String time = DateUtils2.formatDate(d, "yyyy-MM-dd HH:mm");
        return time;
    }

    /**
     * Keeps the caller's list itself; nothing here notifies observers, so a list already on screen
     * redraws only after notifyDataSetChanged.
     */
    public void setOrders(ArrayList<BeanOrder> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // Before setOrders has been called the adapter reports no rows instead of dereferencing
        // null.
        if (orders == null) {
            return 0;
        }
        return orders.size();
    }

    @Override
    public Object getItem(int arg0) {
        return orders.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View converView = arg1;
        OrderViewHolder holder;
        // A fresh row maps the layout's generic ids textView1–textView8 to the named holder
        // fields.
        if (converView == null) {
            converView = inflater.inflate(R.layout.fragment_my_order_item, null);
            holder = new OrderViewHolder();

            holder.payLayout = (LinearLayout) converView
                    .findViewById(ViewIds.order_pay_ll);
            holder.orderNumberText = (TextView) converView
                    .findViewById(ViewIds.textView1);
            holder.priceText = (TextView) converView
                    .findViewById(ViewIds.textView2);
            holder.statusText = (TextView) converView
                    .findViewById(ViewIds.textView3);

            holder.titleText = (TextView) converView
                    .findViewById(ViewIds.textView4);
            holder.countText = (TextView) converView
                    .findViewById(ViewIds.textView5);
            holder.timeText = (TextView) converView
                    .findViewById(ViewIds.textView6);
            holder.refundButton = (TextView) converView
                    .findViewById(ViewIds.textView7);
            holder.payButton = (TextView) converView
                    .findViewById(ViewIds.textView8);

            converView.setTag(holder);
        } else {
            holder = (OrderViewHolder) converView.getTag();
        }
        BeanOrder order = orders.get(arg0);
        // For a null entry the texts and tags are left untouched, so a reused row keeps what it
        // showed before.
        if (order != null) {
            holder.orderNumberText.setText(context
                    .getString(StringResources.payment_order_number)
                    + "："
                    + order.orderId);
            holder.priceText.setText("￥"
                    + order.totalPrice);
            holder.statusText.setText(order.orderStatus);

            holder.titleText.setText(order.goodsName);
            holder.countText
                    .setText(context.getResources().getString(StringResources.commodity_count_str)
                            + order.goodsAmount);
            holder.timeText.setText(context.getResources().getString(StringResources.order_time_str)
                    + formatTime(order.orderDate));
            // Storing the order on the buttons lets one listener per button find the order
            // currently bound, even after the row is reused for another position.
            holder.refundButton.setTag(order);
            holder.payButton.setTag(order);
        }

        if (showActions) {
            // A new listener is attached on every bind; it reads the tag only when clicked, so it
            // always passes the latest bound order.
            holder.refundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The constructor accepts a null listener, so each click checks before calling
                    // it.
                    if (actionListener != null) {
                        actionListener.onRefundClick((BeanOrder) view.getTag());
                    }
                }
            });
            holder.payButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onPayClick((BeanOrder) view.getTag());
                    }
                }
            });
        } else {
            // INVISIBLE keeps the pay area's space in the layout, so rows keep the same height
            // whether or not actions are shown.
            holder.payLayout.setVisibility(View.INVISIBLE);
        }
        return converView;
    }

    /**
     * Inner holder stored as the row's tag so a reused row skips the findViewById lookups.
     */
    public final class OrderViewHolder {
        public TextView orderNumberText;
        public TextView priceText;
        public TextView statusText;

        public TextView titleText;
        public TextView countText;
        public TextView timeText;

        public TextView refundButton;
        public TextView payButton;

        public LinearLayout payLayout;
    }

}
