/*
 * Shows the payment method screen for an order. setOrder stores the order, and refreshView fills
 * in the amount and order number and rebuilds the method list with three fixed entries. The
 * fragment registers with the PaymentManager on each resume and unregisters on destroy. Balance
 * results that arrive through onCallBack are written onto the recharge entry of the shared list,
 * and the adapter is told to redraw. Taps on a method, the confirm button or the help icon are
 * passed on to the PaymentCallback, if one is set.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountBalanceInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;
import com.torsazo.sanping.master.payment.PaymentActivity;
import com.torsazo.sanping.master.payment.PaymentBeanMethod;

import java.util.ArrayList;

import org.apache.log4j.Logger;

import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.sync.listener.AdvListener;
import h.x.a.h.e.pay.PaymentManager;
import h.x.a.h.e.pay.result.AccountPointsRequest;

/**
 * The lint check is suppressed because of the constructor that takes the activity. Only that
 * constructor sets activity, which refreshView needs.
 */
@SuppressLint("ValidFragment")
public class PaymentMethodFragment extends Fragment implements View.OnClickListener, AdvListener {
	
	public Logger logger = Logger.getLogger(PaymentMethodFragment.class);
	
	public PaymentActivity activity;
	
	public PaymentCallback listener;
	
	/**
	 * Obtained in onCreate, which runs before onResume calls register, so it is set by the time
	 * register uses it.
	 */
	public PaymentManager payManager;

	public ListView methodList;
	public ImageView helpIcon;
	public TextView titleText;
	public TextView confirmButton;
	public TextView amountText;
	public TextView orderNumberText;
	
	public PaymentMethodAdapter methodAdapter;

	public BeanOrder order = null;
	
	/**
	 * Shared by reference with methodAdapter, so changes made to these entries appear after
	 * notifyDataSetChanged.
	 */
	public ArrayList<PaymentBeanMethod> methods;
	
    public PaymentMethodFragment() {
    	
	}
    
    public PaymentMethodFragment(PaymentActivity activity) {
    	
    	this.activity = activity;
	}
    
	public final void register() {
		
		payManager.registerListener(this);
	};
	
	/**
	 * The views are bound in onCreateView, so with a non-null order this must be called after the
	 * fragment's view has been created.
	 */
	public void setOrder(BeanOrder order) {
		
        this.order = order;
        
        logger.debug("mOrder: " + this.order);
        
        refreshView();
	}
	
	public void setListener(PaymentCallback listener) {
		
		this.listener = listener;
	}
	
	@Override
	public void onCallBack(Class<?> requestClass, int code, Bundle data, String... extras) {

		// Only results with this code that came from an AccountPointsRequest are handled, and
		// everything else is ignored.
		if(code != 983042) {
		
			return ;
		}
		
		if(!AccountPointsRequest.class.getName().equals(requestClass.getName())) {
			
			return ;
		}
		
		// show the first returned balance on the recharge payment method
		ArrayList<BeanAccountBalanceInfo> balances = data.getParcelableArrayList("data");
		if(balances == null || balances.size() < 1) {
			
			return ;
		}
		
		// Every recharge entry gets the balance, and the adapter is notified after each match.
		for(PaymentBeanMethod method : methods) {
			
			if(PaymentBeanMethod.RechargePay.equals(method.name)) {
				
				method.balance = balances.get(0).balance;
				
				if(methodAdapter != null) {
					
					methodAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	public final void showLoading() {
		
		activity.paymentPresenter.renewOrder("");
	}
	
	public final void initPayManager() {
		
		payManager = PaymentManager.getInstance();
	}
	
	public final void refreshView() {
		
		// showLoading runs whether or not an order is set.
		showLoading();
		
		if(order != null) {
			
			amountText.setText("￥" + order.totalPrice);
			orderNumberText.setText(activity.getString(StringResources.payment_order_number) + "：" + order.orderId);
			
			if(methods == null) {
				
				methods = new ArrayList<PaymentBeanMethod>();
			}
			// The list is emptied and rebuilt in the fixed order shown. A balance stored by
			// onCallBack on an older recharge entry is dropped with that entry until the next
			// balance result arrives.
			methods.clear();
			
			PaymentBeanMethod method = new PaymentBeanMethod();
			method.name = PaymentBeanMethod.FFPay;
			method.imageDrawable = activity.getResources().getDrawable(DrawableIds.icon_fengfu);
			methods.add(method);
			
			method = new PaymentBeanMethod();
			method.name = PaymentBeanMethod.AliPay;
			method.imageDrawable = activity.getResources().getDrawable(DrawableIds.icon_zhifubao);
			methods.add(method);
			
			
			method = new PaymentBeanMethod();
			method.name = PaymentBeanMethod.RechargePay;
			method.imageDrawable = activity.getResources().getDrawable(DrawableIds.icon_yuezhifu);
			methods.add(method);
			
			// A new adapter is created on each refresh and given the same list object.
			methodAdapter = new PaymentMethodAdapter(activity, methods);
			methodList.setAdapter(methodAdapter);
			
			methodAdapter.notifyDataSetChanged();
		}
	}
	
	public final void unregister() {
		
		payManager.unregisterListener(this);
	}
	
	@Override
	public void onClick(View v) {

		// Views are told apart by id, so the confirm button and the help icon must have different
		// ids.
		if(confirmButton.getId() == v.getId()) {
			
			if(listener != null) {
			
				listener.onRetry();
			}
		}
		else if(helpIcon.getId() == v.getId()) {
			
			if(listener != null) {
				
				listener.onFragmentSelected(this);
			}
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
		
		initPayManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
		
		View v = inflater.inflate(R.layout.payment_method, container, false);
		
		methodList = (ListView) v.findViewById(ViewIds.listView1);
		methodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// getItem returns null for a position equal to the list size, and the null check
				// keeps such a tap from reaching the listener.
				PaymentBeanMethod method = (PaymentBeanMethod) methodAdapter.getItem(position);
				
				if(listener != null && method != null) {
					
					listener.onMethodSelected(method);
				}
			}
		});
		helpIcon = (ImageView) v.findViewById(ViewIds.imageView);
		helpIcon.setOnClickListener(this);
		
		titleText = (TextView) v.findViewById(ViewIds.textView3);
		confirmButton = (TextView) v.findViewById(ViewIds.textView4);
		confirmButton.setOnClickListener(this);
		amountText = (TextView) v.findViewById(ViewIds.textView5);
		orderNumberText = (TextView) v.findViewById(ViewIds.textView6);

		ImageView img1 = (ImageView) v.findViewById(ViewIds.imageView1);
		
		titleText.setText(getString(StringResources.payment_title_payment_method));
		
		return v;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Unregistering only here, and not in onPause, keeps balance results arriving while the
		// fragment is paused.
		unregister();
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
	}

	@Override
	public void onResume() {
		
		super.onResume();

		logger.debug("onResume()");
		
		register();
	}
}
