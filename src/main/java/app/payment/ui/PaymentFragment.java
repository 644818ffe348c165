/*
 * Shows the payment-method screen for an order: the amount, the order number, and a grid of saved
 * cards followed by an add-card entry. setOrder stores the order and its info and redraws, so the
 * views from onCreateView must exist before it is called. Card taps, the pay button and the card
 * image are forwarded to the PaymentCallback, and nothing is sent when none is set. The fragment
 * registers with the PaymentManager singleton as an AdvListener on every resume and unregisters in
 * onDestroy. Its onCallBack does nothing.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.sync.listener.AdvListener;
import h.x.a.h.e.pay.PaymentManager;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrderInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanUserCard;
import com.torsazo.sanping.master.payment.PaymentActivity;

import org.apache.log4j.Logger;

@SuppressLint("ValidFragment")
public class PaymentFragment extends Fragment implements View.OnClickListener, AdvListener {
    /**
     * Set in onCreate from the PaymentManager singleton, then used by registerBus and
     * unregisterBus.
     */
    public PaymentManager userService;
    public TextView payButton;
    public ImageView cardImage;
    public Logger logger = Logger.getLogger(PaymentFragment.class);
    public PaymentCallback callback;
    /**
     * Both stay null until setOrder is called. refreshView skips the part for whichever one is
     * still null.
     */
    public BeanOrder order = null;
    public BeanOrderInfo orderInfo = null;
    public GridView cardGrid;
    public CardAdapter cardAdapter;
    public TextView amountView, orderNumberView;
    public TextView titleView;

    public PaymentActivity activity;

    public PaymentFragment() {
    }

    public PaymentFragment(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initUserService();

    }

    public final void initUserService() {
        userService = PaymentManager.getInstance();

    }

    public void setOrder(BeanOrder order, BeanOrderInfo info) {
        this.order = order;
        this.orderInfo = info;
        logger.debug("mOrder: " + this.order);
        // refreshView writes to views created in onCreateView, so this must be called after the
        // view exists.
        refreshView();
    }

    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.payment_fengfu, container, false);
        cardGrid = (GridView) contentView.findViewById(ViewIds.gridView1);
        cardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's last item is the add entry, recognised by cardType "add"; any
                // other item is a saved card.
                BeanUserCard card = (BeanUserCard) parent.getAdapter().getItem(position);
                if (callback != null) {
                    // equals is called on cardType, so every card in the list needs a non-null
                    // cardType.
                    if (card.cardType.equals("add")) {
                        callback.onAddCard();
                    } else {
                        callback.onCardSelected(card);
                    }

                }
            }
        });
        cardImage = (ImageView) contentView.findViewById(ViewIds.imageView);
        cardImage.setOnClickListener(this);
        titleView = (TextView) contentView.findViewById(ViewIds.textView3);
        payButton = (TextView) contentView.findViewById(ViewIds.textView4);
        payButton.setOnClickListener(this);

        amountView = (TextView) contentView.findViewById(ViewIds.textView5);
        orderNumberView = (TextView) contentView.findViewById(ViewIds.textView6);
        ImageView image = (ImageView) contentView.findViewById(ViewIds.imageView1);

        // The title comes from the payment_title_payment_method string resource, overriding the
        // layout's text.
        titleView.setText(getString(StringResources.payment_title_payment_method));
        return contentView;
    }

    public final void refreshView() {
        if (order != null) {
            // The amount is shown as stored, after a ￥ sign. For example, 12.5 shows as ￥12.5.
            amountView.setText("￥" + order.amount);
            // Joins the order-number label, a full-width colon and the order number into one
            // string.
            orderNumberView.setText(getString(StringResources.payment_order_number) + "：" + order.orderNo);
        }
        if (orderInfo != null) {
            // A new CardAdapter is built on each refresh, using the activity passed to the
            // constructor as its Context.
            cardAdapter = new CardAdapter(activity, orderInfo);
            cardGrid.setAdapter(cardAdapter);
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The pay button reports onRetry, while the card image hands this fragment to
        // onFragmentSelected.
        if (payButton.getId() == v.getId()) {
            if (callback != null) {
                callback.onRetry();
            }
        } else if (cardImage.getId() == v.getId()) {
            if (callback != null) {
                callback.onFragmentSelected(this);
            }

        }
    }

    public final void registerBus() {
        // Called from onResume each time the fragment resumes; removal happens only through
        // unregisterBus in onDestroy.
        userService.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBus();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume()");
        registerBus();
    }

    public final void unregisterBus() {
        userService.removeListener(this);
    }

    @Override
    public void onCallBack(Class<?> type, int msg, Bundle bundle, String... extras) {

    }
}
