/*
 * Shows a payment-result screen with a title and two buttons, retry and close. Clicks go to the
 * callback given through setCallback: retry calls onPay and close calls onBack. Nothing happens
 * while no callback is set. The constructor that takes an activity only stores it.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;

import com.torsazo.sanping.master.payment.PaymentActivity;

import org.apache.log4j.Logger;

@SuppressLint("ValidFragment")
public class PaymentFailFragment extends Fragment implements View.OnClickListener {

    public PaymentCallback callback;
    public PaymentActivity activity;
    public TextView titleView;
    public TextView retryView, closeView;

    public PaymentFailFragment() {
        Logger.getLogger(PaymentSuccessFragment.class);
    }

    @SuppressLint("ValidFragment")
    public PaymentFailFragment(PaymentActivity activity) {
        Logger.getLogger(PaymentSuccessFragment.class);
        this.activity = activity;
    }


    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, so both views must already exist. onCreateView has to
        // have run before any click arrives.
        if (retryView.getId() == v.getId()) {
            if (callback != null) {
                callback.onPay();
            }
        } else if (closeView.getId() == v.getId()) {
            if (callback != null) {
                callback.onBack();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_fail, container, false);

        // These view ids come from the payment_fail layout, so renaming an id there breaks these
        // lookups.
        titleView = (TextView) view.findViewById(ViewIds.textView3);
        retryView = (TextView) view.findViewById(ViewIds.textView4);
        retryView.setOnClickListener(this);
        closeView = (TextView) view.findViewById(ViewIds.textView6);
        closeView.setOnClickListener(this);
        // The title text comes from the pay_result string resource, overriding whatever the layout
        // holds.
        titleView.setText(getString(StringResources.pay_result));
        return view;
    }

}
