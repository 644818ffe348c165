/*
 * Shows the payment result screen. onCreateView inflates the layout, sets the result message and
 * wires the confirm button. A tap on that button is passed to the PaymentCallback as onPay if a
 * listener has been set with setListener.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsazo.sanping.master.payment.PaymentActivity;

import org.apache.log4j.Logger;

import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;

/**
 * The lint check is suppressed because of the constructor that takes the activity. A public
 * no-argument constructor is also provided so that the system can re-create the fragment.
 */
@SuppressLint("ValidFragment")
public class PaymentSuccessFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Set only by the constructor that takes an activity, and null when the system re-creates the
	 * fragment with the no-argument constructor.
	 */
	public PaymentActivity activity;
	
	public PaymentCallback listener;
	
	public TextView messageText;
	public TextView confirmButton;
	
	public PaymentSuccessFragment() {
		
		Logger.getLogger(PaymentSuccessFragment.class);
	}
	
	public PaymentSuccessFragment(PaymentActivity activity) {
		
		Logger.getLogger(PaymentSuccessFragment.class);
		
		this.activity = activity;
	}
	
	public void setListener(PaymentCallback listener) {
		
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		
		// The click is matched by view id, so only the confirm button triggers onPay. The button
		// is bound in onCreateView, which must run before any click arrives.
		if(confirmButton.getId() == v.getId()) {
			
			if(listener != null) {
				
				listener.onPay();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
		
		View v = inflater.inflate(R.layout.payment_success, container, false);

		messageText = (TextView) v.findViewById(ViewIds.textView3);
		confirmButton = (TextView) v.findViewById(ViewIds.textView4);
		confirmButton.setOnClickListener(this);
		
		messageText.setText(getString(StringResources.pay_result));
		
		return v;
	}
}
