/*
 * Screen that lists the goods for sale for one content item, lets the user pick one, and starts an
 * order for it. onCreate reads the content id and type from the launch intent, sets up the list,
 * hides the bottom bar and requests the goods; when they arrive, the list is refilled and the bar
 * is shown. Row binding draws the selection marks and also writes the chosen item's price into the
 * bar, so selectedIndex drives both the list and the total. pay fetches the order detail for the
 * selected good and opens the confirmation screen, and the paying flag blocks overlapping
 * requests.
 */
package com.torsazo.omc.user.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.inject.member2.PriceFormatter;
import app.portal.api.OrderApi;
import h.y.d.b.di.ModuleMarker;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.SpaceItemDecoration;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.holder.adapter.HeaderFooterAdapter;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import com.torsazo.omc.data.bean.user.Good;
import com.torsazo.omc.data.bean.user.OrderDetail;
import shared.app.base.core.common.util.tools.LogUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GoodsListActivity extends BaseActivity implements ModuleMarker {

    public ToastHelper toaster;
    public String contentId;
    public String contentType;
    public OrderApi orderApi;

    /**
     * Starts at 0, so the first good is preselected once the list loads; a tap on a row changes
     * it.
     */
    public int selectedIndex;
    public String totalPrice;
    public List<Good> goodsList = new ArrayList<>();
    public GoodsAdapter goodsAdapter;

    public RecyclerView recycler_view;
    public TextView mTvTotalPrice;
    public LinearLayout mLinearLayout;
    public TextView mPayNow;

    /**
     * The extra keys "contentType" and "contentID" must match the ones onCreate reads back. The
     * screen is started for a result under the caller's requestCode.
     */
    public static final void start(Activity from, String contentId, String contentType, int requestCode) {
        Intent intent = new Intent(from, GoodsListActivity.class);
        intent.putExtra("contentType", contentType);
        intent.putExtra("contentID", contentId);
        Timber.tag("test").d("contentType: " + contentType + "  contentID: " + contentId);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds spacing below each row and wraps the goods adapter in a HeaderFooterAdapter, which is
     * the adapter the RecyclerView actually holds.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.spacing_normal);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, spaceSize));
        goodsAdapter = new GoodsAdapter(this);

        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(goodsAdapter);
        recyclerView.setAdapter(headerFooterAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started for a result from here that returns RESULT_OK also closes this list,
        // whatever the request code; any other result keeps it open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        contentId = getIntent().getStringExtra("contentID");
        contentType = getIntent().getStringExtra("contentType");
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        toolbarHelper.setTitleRes(R.string.buy);

        initRecyclerView(recycler_view);

        // The bottom bar with the total and the pay button stays hidden until the goods have
        // arrived.
        mLinearLayout.setVisibility(View.GONE);
        mPayNow.setText(R.string.goods_buy_now);

        //获取商品列表
        orderApi.getGoods(contentId, contentType).subscribe(new Consumer<List<Good>>() {
            @Override
            public void accept(List<Good> goods) throws Exception {
                // Clearing before adding makes a repeated delivery replace the rows rather than
                // append to them; the adapter is given this same list object.
                goodsList.clear();
                goodsList.addAll(goods);
                goodsAdapter.setItems(goodsList);
                goodsAdapter.notifyDataSetChanged();
                mLinearLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    public class GoodsAdapter extends BaseListAdapter<Good, BaseViewHolder> {


        public GoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.item_goods_list, parent, false);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            Good item = getItem(position);
            TextView tvTotalPrice = (TextView) holder.getHelper().findView(R.id.tv_totalPrice);
            TextView tvGoodsName = (TextView) holder.getHelper().findView(R.id.tv_goodsName);
            TextView tvGoodsDes = (TextView) holder.getHelper().findView(R.id.tv_goods_des);
            TextView tvGoodsDuration = (TextView) holder.getHelper().findView(R.id.tv_goodsDuration);
            ImageView mBtn = (ImageView) holder.getHelper().findView(R.id.btn_select);

            String totalPrice = PriceFormatter.formatPrice(item.getGoodsPrice());
            tvTotalPrice.setText(getString(R.string.order_total_price, new Object[]{totalPrice}));
            tvGoodsName.setText(item.getGoodsName());
            tvGoodsDes.setText(item.getGoodsDes());
            tvGoodsDuration.setText(getString(R.string.goods_duration, new Object[]{item.getGoodsDuration(), item.getContentName()}));
            // Binding the selected row also pushes its price into the activity's totalPrice and
            // the bottom bar, so the total is refreshed whenever that row is bound again.
            if (selectedIndex == position) {
                mBtn.setImageResource(R.drawable.common_choice_2);
                //设置商品总价
                totalPrice = PriceFormatter.formatPrice(item.getGoodsPrice());
                GoodsListActivity.this.totalPrice = totalPrice;
                mTvTotalPrice.setText(getString(R.string.goods_total_prize, new Object[]{GoodsListActivity.this.totalPrice}));
            } else {
                mBtn.setImageResource(R.drawable.common_choice_1);
            }

            holder.getHelper().findView(R.id.ll_item_goods)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every row is bound again after a tap, so the old selection loses its
                            // mark and the new row rewrites the total.
                            selectedIndex = position;
                            goodsAdapter.notifyDataSetChanged();
                        }
                    });

        }
    }


    /**
     * Runs only when no request is in flight and at least one good is loaded. paying is set before
     * the request and cleared in doFinally, which runs after success, error or disposal, so a
     * later tap works again.
     */
    public void pay() {
        LogUtils.log("test", "ispaying: " + paying + "  size: " + goodsList.size());
        if (!paying && goodsList.size() != 0) {
            paying = true;
            String goodsId = goodsList.get(selectedIndex).getGoodsID();
            orderApi.getOrderDetail(goodsId, "1", contentId, contentType)
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            paying = false;
                        }
                    })
                    .subscribe(new Consumer<OrderDetail>() {
                        @Override
                        public void accept(OrderDetail orderDetail) throws Exception {
                            LogUtils.log("test", "orderDetail: " + orderDetail);
                            // The good is read again at selectedIndex when the detail arrives, so
                            // it is the good selected at that moment.
                            OrderConfirmActivity.start(GoodsListActivity.this, orderDetail, goodsList.get(selectedIndex));
                        }
                    });
        }
    }

    /**
     * True while an order-detail request started by pay is pending.
     */
    public boolean paying;

}
