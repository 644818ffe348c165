/*
 * Shows a paged list of the user's orders for one status and lets the user cancel or pay an order
 * from its card. The status comes from the fragment arguments in onCreate. It is used both as the
 * filter in each list request and as the adapter's switch for which card controls appear.
 * onViewCreated first builds the adapter through setupRecyclerView, then creates the Debouncer
 * whose callback fetches orders into the shared orders list. The Debouncer is then attached to the
 * RecyclerView. Cancel and pay clicks call OrderApi directly from inside the adapter.
 */
package com.torsazo.omc.user.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.omc.data.bean.user.OrderCancel;
import com.torsazo.omc.data.bean.user.OrderList;

import com.torsazo.sanping.gudou.R;
import app.inject.member2.PriceFormatter;
import app.portal.api.OrderApi;
import h.y.d.b.di.ModuleMarker;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.SpaceItemDecoration;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.holder.adapter.HeaderFooterAdapter;
import app.ui.lifecycle.UserVisibleFragment;
import app.rx.dialog.DialogObserver;
import app.paging.ui.Debouncer;
import app.paging.ui.DebouncerFactory;
import app.ui.util.DateUtils2;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.pay.client.helper.PayUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class MyOrderFragment extends UserVisibleFragment implements ModuleMarker {

    /**
     * Set once in onCreate. The same value goes to every list request and to OrderAdapter, so all
     * rows of one fragment share one layout branch.
     */
    public String orderStatus;
    @Inject public ImageLoader2 imageLoader;
    @Inject public ToastHelper errorHandler;
    @Inject public OrderApi orderService;
    /**
     * Assigned by MyOrderFragment_ViewBinding. It must be bound before onViewCreated, which passes
     * it straight to setupRecyclerView and DebouncerFactory.
     */
    public RecyclerView mRecyclerView;
    /**
     * One list shared by the loader callback and the cancel handler. The adapter is handed this
     * same list after every change, so both paths edit what is shown.
     */
    public List<OrderList> orders = new ArrayList<>();
    public OrderAdapter adapter ;
    public Debouncer<List<OrderList>> pageLoader;

    /**
     * The status travels in the arguments bundle under "orderStatus", the key onCreate reads back.
     */
    public static MyOrderFragment newInstance(String orderStatus) {
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);

        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // The fragment must be built through newInstance. Otherwise getArguments has no bundle to
        // read here.
        orderStatus = args.getString("orderStatus");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_order, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the Debouncer exists, so adapter is already set when the first result
        // reaches the callback that calls adapter.setItems.
        setupRecyclerView(mRecyclerView);
        pageLoader = new Debouncer<>(new Debouncer.AttemptCallback<List<OrderList>>() {
            @Override
            public void onAttempt(final Debouncer<List<OrderList>> debouncer) {
                // Two empty strings, the status filter and the loader's current effectiveCount go
                // with each request. The transformer lets the Debouncer see the request, and
                // bindToLifecycle ties the subscription to this fragment's lifecycle.
                orderService.getOrderList("", "", orderStatus, pageLoader.effectiveCount())
                    .compose(debouncer.createTransformer())
                    .compose(MyOrderFragment.this.bindToLifecycle())
                    .subscribe(new Consumer<List<OrderList>>() {
                        @Override
                        public void accept(List<OrderList> lists) throws Exception {
                            // A count of 0 means a fresh load, so the old items go
                            if (debouncer.effectiveCount() == 0) {
                                orders.clear();
                            }
                            // For example, a fresh load of 5 orders over 20 old ones leaves 5. A
                            // later page of 5 appended to those leaves 10.
                            orders.addAll(lists);
                            // The list is handed over again and fully refreshed, because the
                            // result may have cleared the list as well as appended to it.
                            adapter.setItems(orders);
                            adapter.notifyDataSetChanged();

                        }
                    });
            }
        });

        // No request is made in this method; the loader is only handed the RecyclerView here.
        DebouncerFactory.create(pageLoader).attachTo(mRecyclerView);

    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        // Only the last of the four SpaceItemDecoration offsets gets the spacing_normal size; the
        // other three are 0.
        final int space = getResources().getDimensionPixelSize(R.dimen.spacing_normal);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, space));
        adapter = new OrderAdapter(getContext(), imageLoader, orderStatus);
        // The RecyclerView holds the HeaderFooterAdapter wrapper. The loader and cancel callbacks
        // update the inner OrderAdapter kept in the adapter field.
        recyclerView.setAdapter(new HeaderFooterAdapter(adapter));
    }

    /**
     * An inner class, so its click handlers reach the fragment's orders list, orderService and
     * errorHandler.
     */
    public class OrderAdapter extends BaseListAdapter<OrderList, BaseViewHolder> {
        /**
         * The date-only format is used for the order date, and the date-time format for the
         * expiration time.
         */
        public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        public String status;

        public OrderAdapter(Context context, ImageLoader2 imageLoader, String status) {
            super(context);
            this.status = status;
        }

        @Override public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.item_my_order, parent, false);
        }

        /**
         * Every row is refilled with the common order text first; then status decides which views
         * show and what the two buttons do.
         */
        @Override public void onBindViewHolder(final BaseViewHolder holder, final int position) {
            final OrderList order = getItem(position);
            TextView tvOrderid = ((TextView)holder.getHelper().findView(R.id.tv_order_id));
            TextView tvTotalPrice = ((TextView)holder.getHelper().findView(R.id.tv_totalPrice));
            TextView tvGoodsName = ((TextView)holder.getHelper().findView(R.id.tv_goodsName));
            TextView tvOderDate = ((TextView)holder.getHelper().findView(R.id.tv_pay_date));
            TextView tvGoodsDes = ((TextView)holder.getHelper().findView(R.id.tv_goods_des));
            TextView tvName = ((TextView)holder.getHelper().findView(R.id.tv_content_name));
            TextView tvDuration = ((TextView)holder.getHelper().findView(R.id.tv_goodsDuration));
            TextView tvFailure = ((TextView)holder.getHelper().findView(R.id.tv_order_failure));
            LinearLayout llBtn = ((LinearLayout)holder.getHelper().findView(R.id.ll_btn));

            tvOrderid.setText(getString2(R.string.order_number,order.getOrderID()));
            String totalPrice = PriceFormatter.formatPrice(order.getTotalPrice());
            tvTotalPrice.setText(getString2(R.string.order_total_price,totalPrice));
            tvGoodsName.setText(order.getGoodsName());
            tvGoodsDes.setText(order.getGoodsDes());
            tvName.setText(getString2(R.string.content_name,order.getContentName()));
            // Set on every bind, but it is only visible in the status "2" branch. The other branch
            // hides it.
            tvDuration.setText(getString2(R.string.order_goods_duration,order.getGoodsDuration(),DateUtils2.format(order.getExpirationTime(),dateTimeFormat)));

            // Status "2" shows the validity period and no action buttons
            if (!"2".equals(status)) {
                // Any status but "2" shows the button row and the pay date. Statuses other than
                // "1" and "3" keep the layout's own button labels, and their clicks do nothing.
                llBtn.setVisibility(View.VISIBLE);
                tvOderDate.setVisibility(View.VISIBLE);
                tvDuration.setVisibility(View.GONE);
                tvOderDate.setText(getString2(R.string.order_pay_date,DateUtils2.format(order.getOrderDate(),dateFormat),order.getGoodsDuration()));
                TextView btnCancel = ((TextView)holder.getHelper().findView(R.id.btn_cancel));
                TextView btnPay = ((TextView)holder.getHelper().findView(R.id.btn_pay));
                // For status "3", the cancel button is relabelled delete, and the pay button and
                // the remaining-time text are hidden.
                if ("3".equals(status)) {
                    btnCancel.setText(R.string.delete);
                    btnPay.setText(R.string.buy);
                    btnPay.setVisibility(View.GONE);
                    tvFailure.setVisibility(View.GONE);
                } else if ("1".equals(status)) {
                    btnCancel.setText(R.string.cancel);
                    btnPay.setText(R.string.pay);
                    btnPay.setVisibility(View.VISIBLE);
                    tvFailure.setVisibility(View.VISIBLE);
                    // The remaining time is worked out from the order date and the order's expired
                    // duration by PriceFormatter.
                    String remaining = PriceFormatter.formatRemainingTime(order.getOrderDate(), order.getExpiredDuration());
                    tvFailure.setText(getString2(R.string.order_failure,remaining));
                }

                // Listeners are set again on each bind, so a recycled row acts on the order it now
                // shows, not on the one it showed before.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if ("3".equals(status)) {

                        } else if ("1".equals(status)) {
                            // On a reply, the response is only logged. The order is then removed
                            // from the shared list and the rows are redrawn.
                            orderService.cancelOrder(order.getOrderID()).subscribe(new Consumer<List<OrderCancel>>() {
                                @Override
                                public void accept(List<OrderCancel> list) throws Exception {
                                    Timber.tag("test").d("list: " + list);
                                    orders.remove(order);
                                    setItems(orders);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });

                btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("3".equals(status)) {

                        } else if ("1".equals(status)) {
                            // The string returned by getPayUrl is handed as tn to PayUtils.pay
                            // with the fragment's activity. The super calls keep DialogObserver's
                            // own handling before this code runs.
                            orderService.getPayUrl(order.getOrderID())
                                    .subscribe(new DialogObserver<String>(getContext2()) {
                                        @Override
                                        public void onNext(String tn) {
                                            super.onNext(tn);
                                            PayUtils.pay(getActivity(), tn);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            errorHandler.showError(e);
                                        }
                                    });
                        }
                    }
                });
            } else {
                // Status "2" shows the validity text in place of the pay date and hides the whole
                // button row.
                tvOderDate.setVisibility(View.GONE);
                tvDuration.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.GONE);
            }

        }
    }

}
