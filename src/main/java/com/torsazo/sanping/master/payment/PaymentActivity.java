/*
 * Runs a multi-step payment flow in one activity by stacking seven fragments in a single container
 * and switching which one is visible through one shared PaymentCallback. Data moves from a chosen
 * good to an order, then to order info, then to a card or a payment method. Each step is sent as
 * JSON to the PaymentManager singleton, and its results come back through onCallBack to drive the
 * next fragment switch. The good, order and orderInfo fields hold the state that the steps share.
 * onCreate must read the intent extras and run initViews before initFragments, and onStart then
 * picks the first step. Delayed events such as the payment result and the request timeout arrive
 * as Messages in onMessage.
 */
package com.torsazo.sanping.master.payment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.LinearLayout;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrderInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanUserCard;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.home.StatusBarActivity;
import app.payment.ui.CardPayFragment;
import app.payment.ui.GoodListFragment;
import app.payment.ui.PaymentCallback;
import app.payment.ui.PaymentConfirmFragment;
import app.payment.ui.PaymentFailFragment;
import app.payment.ui.PaymentFragment;
import app.payment.ui.PaymentMethodFragment;
import app.payment.ui.PaymentSuccessFragment;
import app.client.main.ui.payment.alipay.PayResult;
import app.payment.ui.request.PaymentRequester;
import app.toast.ToastUtil;
import app.sync.listener.AdvListener;
import h.x.a.h.e.pay.PaymentManager;
import h.x.a.h.e.pay.PaymentRequests;
import h.x.a.h.e.pay.result.GoodsRequestBase;
import h.x.a.h.e.pay.result.OrderRequest;
import h.x.a.h.e.pay.result.PayInfoRequestBase;
import h.x.a.h.e.pay.result.PayOnlineRequest;
import user.session.UserSession;
import app.collection.StringUtils;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class PaymentActivity extends StatusBarActivity implements AdvListener {
	public Logger logger = Logger.getLogger(PaymentActivity.class);
	
	/**
	 * One callback instance is shared by all seven fragments, and every step reports back through
	 * it, so a change to any of its methods affects every screen.
	 */
	public PaymentCallback listener;
	
	/**
	 * Set from the "goods" intent extra or by onGoodSelected, and cleared when order creation
	 * fails so the same good can be chosen again.
	 */
	public BeanGood good = null; //商品
	/**
	 * Set from the "order" extra, by onOrderSelected, or from a successful order result;
	 * submitOrder and submitFormattedPay do nothing while it is null.
	 */
	public BeanOrder order = null; //订单
	public BeanOrderInfo orderInfo = null; //支付信息

	public LinearLayout containerView;
	
	/**
	 * Each fragment is added once in initFragments and afterwards only hidden or shown; when
	 * tracing a step, follow the assigned type rather than the field name.
	 */
	public GoodListFragment goodsFragment;
	public PaymentMethodFragment orderFragment;
	public PaymentFragment orderInfoFragment;
	public PaymentConfirmFragment userCardFragment;
	public CardPayFragment confirmFragment;
	public PaymentSuccessFragment rechargeFragment;
	public PaymentFailFragment methodFragment;
	
	public FragmentManager fragmentManager;
	/**
	 * Reused for every fragment switch: each callback begins a fresh transaction here and commits
	 * it straight away.
	 */
	public FragmentTransaction transaction;
	
	public PaymentManager paymentPresenter;
	
	/**
	 * Fetched in onResume, so it is null until the first resume; pay, retry and close notify it
	 * only when it is set.
	 */
	public Handler handler6;
	
	public String businessId;
	
	/**
	 * Created in initViews; it is shown while a sign request is pending and closed by a result
	 * callback or by message 3.
	 */
	public ProgressDialog progressDialog;
	
	public PaymentActivity() {
		super();
		// Built in the constructor so that it exists before initFragments hands it to the
		// fragments.
		listener = new PaymentCallback() {
			@Override
			public void onPay() {
				if(handler6 != null){
					// Pay and close send the same message code, retry sends a different one, and
					// all three then finish the activity.
					handler6.sendEmptyMessage(12517378);
				}
				PaymentActivity.this.finish();
			}
			@Override
			public void onFragmentSelected(Fragment fragment) {
				fragmentManager.popBackStack();
			}
			@Override
			public void onGoodSelected(BeanGood mGood) {
				// Choosing the good already held creates no new order; it only redisplays the
				// current order, and if that order is null the screens stay as they are.
				if(good != null && good.goodsId.equals(mGood.goodsId)){
					onOrderSelected(order);
					return;
				}
				// A good with an empty or null id is ignored and does not replace the held good.
				if(TextUtils.isEmpty(mGood.goodsId)){
					return;
				}
				good = mGood;
				logger.debug(mGood);
				// The resulting order is not returned here; it arrives later through onCallBack.
				createOrder(good);
			}
			@Override
			public void onOrderSelected(
					BeanOrder mOrder) {
				order = mOrder;
				// A null order is still stored but no screen changes, which is how a failed order
				// request clears the order.
				if(mOrder != null){
					transaction = fragmentManager.beginTransaction();
					transaction.hide(goodsFragment);
					transaction.show(orderFragment);
					// The back-stack entry lets onFragmentSelected undo this switch with
					// popBackStack.
					transaction.addToBackStack((String) null);
					transaction.commit();
					
					orderFragment.setOrder(mOrder);
				}
			}
			@Override
			public void onOrderInfoSelected(
					BeanOrderInfo mOrderInfo) {
				orderInfo = mOrderInfo;
				if(orderInfo != null){
					transaction = fragmentManager.beginTransaction();
					transaction.hide(orderFragment);
					transaction.show(orderInfoFragment);
					transaction.addToBackStack((String) null);
					transaction.commit();
					
					// Passes the held order together with the new info, so onOrderSelected must
					// already have set the current order.
					orderInfoFragment.setOrder(order, orderInfo);
				}
			}

			@Override
			public void onCardSelected(BeanUserCard mUserCard) {
				// Checks orderInfo, not the card, so a null card is passed on to the fragment as
				// it is.
				if(orderInfo != null){
					transaction = fragmentManager.beginTransaction();
					transaction.hide(orderInfoFragment);
					transaction.show(userCardFragment);
					transaction.addToBackStack((String) null);
					transaction.commit();
					
					userCardFragment.setOrderData(mUserCard, order, orderInfo);
				}
			}
			
			@Override
			public void onMethodSelected(PaymentBeanMethod method) {
				// FFPay submits the order and then shows the spinner. AliPay shows the spinner
				// first, schedules message 3 as a five-second timeout, and then submits.
				// RechargePay and any other name do nothing.
				if(method.name.equals(PaymentBeanMethod.FFPay)){
					submitOrder();
					progressDialog.show();
				}else{
					if(method.name.equals(PaymentBeanMethod.AliPay)){
						progressDialog.show();
						handler.sendEmptyMessageDelayed(3, 5000);
						submitFormattedPay();
					}else if(method.name.equals(PaymentBeanMethod.RechargePay)){
						
					}
				}
			}

			@Override
			public void onFragmentToggled(boolean isSuccess, Fragment fr) {
				// These switches are not added to the back stack, so popping it does not undo
				// them.
				if(isSuccess){
					transaction = fragmentManager.beginTransaction();
					transaction.hide(fr);
					transaction.show(rechargeFragment);
					transaction.commit();
				}else{
					transaction = fragmentManager.beginTransaction();
					transaction.hide(fr);
					transaction.show(methodFragment);
					transaction.commit();
				}
			}

			@Override
			public void onBack() {
				// Redisplays the current order by running onOrderSelected again, which adds
				// another back-stack entry.
				onOrderSelected(order);
			}
			
			@Override
			public void onAddCard() {
				transaction = fragmentManager.beginTransaction();
				transaction.hide(orderInfoFragment);
				transaction.show(confirmFragment);
				transaction.addToBackStack((String) null);
				transaction.commit();
				
				// The card-pay fragment gets no card, only the current order and order info.
				confirmFragment.setOrderData(null, order, orderInfo);
			}

			@Override
			public void onRetry() {
				if(handler6 != null){
					handler6.sendEmptyMessage(12517379);
				}
				PaymentActivity.this.finish();
			}

			@Override
			public void onClose() {
				if(handler6 != null){
					handler6.sendEmptyMessage(12517378);
				}
				PaymentActivity.this.finish();
			}
			
		};
	}
	
	/**
	 * Shortcut for a quantity of one; the good must be non-null because its fields are read
	 * without checks.
	 */
	public final void createOrder(BeanGood good) {
		createOrderWithQuantity(good, 1);
	}
	
	public final void createOrderWithQuantity(BeanGood good, int quantity) {
		// The quantity is sent as text, so 1 becomes "1"; if the builder returns null, nothing
		// reaches the presenter.
		JSONObject jsonObject = PaymentRequests.buildGoodsJson(good.goodsId, String.valueOf(quantity), good.goodsName, good.goodsPrice, good.goodsDesc);
		if(jsonObject != null){
			paymentPresenter.cancelOrder(jsonObject.toString());
		}
	}
	
	public final void submitOrder() {
		if(order == null){
			return;
		}
		String addr = "";
		String mobile = "";
		// Order fields are mapped to request parameters by position. The description is sent as
		// the pay type, the date as the business attribute, the goods name as the user id and the
		// goods amount as the product id. The TV code comes from the session user name, and
		// address, mobile and distributor are left empty.
		String orderId = order.orderId;
		String payType = order.orderDesc;
		String amount = order.totalPrice;
		String tvCode = UserSession.getInstance().getUserName();
		String businessAttr = order.orderDate;
		String userId = order.goodsName;
		String productId = order.goodsAmount;
		String channelDistributorId = "";
		JSONObject jsonObject = PaymentRequests.buildOrderCreateJson(orderId, payType, amount, addr, mobile, tvCode, businessAttr, userId, productId, channelDistributorId);
		if(jsonObject != null){
			paymentPresenter.querySign(jsonObject.toString());
		}
	}
	
	@SuppressLint("DefaultLocale")
	public final void submitFormattedPay() {
		if(order == null){
			return;
		}
		// The amount is formatted to two decimals, e.g. "12.5" becomes "12.50", always with a dot
		// as decimal separator. A non-numeric amount throws NumberFormatException.
		String amount = String.format(Locale.US, "%.2f", Double.valueOf(order.totalPrice));
		// In this request the order id is sent as the version, the goods name as the TV code, and
		// the description as both user and mobile.
		String orderVersion = order.orderId;
		String tvCode = order.goodsName;
		String user = order.orderDesc;
		String mobile = order.orderDesc;
		String addr = "";
		String acceptser = "";
		String customCode = "";
		String businessAttr = order.orderDate;
		String productId = order.goodsAmount;//productId
		String channelDistributorId = "";
		JSONObject jsonObject = PaymentRequests.buildOrderSubmitJson(orderVersion, amount, tvCode, user, mobile, addr, acceptser, customCode, businessAttr, productId,channelDistributorId);
		if(jsonObject != null){
			paymentPresenter.querySign(jsonObject.toString());
		}
	}
	
	/**
	 * Must run before registerPresenter and before any request method, because they all use
	 * paymentPresenter.
	 */
	public final void initPresenter() {
		paymentPresenter = PaymentManager.getInstance();
	}
	
	public final void registerPresenter() {
		// Registers this activity as an AdvListener; it is paired with unregisterPresenter in
		// onDestroy.
		paymentPresenter.registerListener(this);
	}
	
	public final void unregisterPresenter() {
		paymentPresenter.unregisterListener(this);
	}
	
	public final void initViews() {
		// Must run before initFragments, which adds every fragment to this container's id.
		containerView = (LinearLayout) findViewById(ViewIds.container);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为旋转的风轮
		progressDialog.setMessage(getString(StringResources.requesting));//设置进度条的消息
		progressDialog.setIndeterminate(false);//设置进度条是否是不明确
		// Because it is not cancelable, only code can close it.
		progressDialog.setCancelable(false);
	}
	
	public final void initFragments() {
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		
		goodsFragment = new GoodListFragment(this);
		orderFragment = new PaymentMethodFragment(this);
		orderInfoFragment = new PaymentFragment(this);
		userCardFragment = new PaymentConfirmFragment(this);
		confirmFragment = new CardPayFragment(this);
		rechargeFragment = new PaymentSuccessFragment(this);
		methodFragment = new PaymentFailFragment(this);
		
		goodsFragment.setListener(listener);
		orderFragment.setListener(listener);
		orderInfoFragment.setCallback(listener);
		userCardFragment.setListener(listener);
		confirmFragment.setListener(listener);
		rechargeFragment.setListener(listener);
		methodFragment.setCallback(listener);
		
		// All fragments go into one container within one transaction, and five are hidden at once.
		transaction.add(containerView.getId(), goodsFragment);
		
		transaction.add(containerView.getId(), orderFragment);
		
		transaction.add(containerView.getId(), orderInfoFragment);
		transaction.hide(orderInfoFragment);
		
		transaction.add(containerView.getId(), userCardFragment);
		transaction.hide(userCardFragment);
		
		transaction.add(containerView.getId(), confirmFragment);
		transaction.hide(confirmFragment);
		
		transaction.add(containerView.getId(), rechargeFragment);
		transaction.hide(rechargeFragment);
		
		transaction.add(containerView.getId(), methodFragment);
		transaction.hide(methodFragment);
		
		// The intent's order decides which of the first two stays visible: with an order the
		// method fragment shows, otherwise the goods list shows.
		if(order != null){
			transaction.hide(goodsFragment);
		}else{
			transaction.hide(orderFragment);
		}
		transaction.commit();
	}

	public void initUi() {
		initViews();
	}

	@Override
	public void onMessage(Message msg) {
		String str;
		switch(msg.what){
		case 1:
			// msg.obj must be the raw result string, and its status chooses the toast.
			PayResult payResult = new PayResult((String) msg.obj);
			    String resultStatus = payResult.getResultStatus();
			    int resId;
			    // 判断resultStatus 为9000则代表支付成功
			    if (TextUtils.equals(resultStatus, "9000")) {
			    	str = getString(StringResources.alipay_success);
					ToastUtil.showIconToastOnMainThread(str);
					// On success the activity closes through onClose after one second, so the
					// toast shows first and the outside handler is notified.
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							listener.onClose();
						}
					}, 1000);
			    	// Returning here skips the shared toast below, which would otherwise show a
			    	// second message.
			    	return;
			    } else if (TextUtils.equals(resultStatus, "8000")) {// 判断resultStatus 为"8000"则代表支付结果确认中
			    	resId = StringResources.alipay_waitting;
			     } else if (TextUtils.equals(resultStatus, "6001")) {// 判断resultStatus 为非"9000"则代表可能支付失败
			    	resId = StringResources.alipay_repay;
			    } else if (TextUtils.equals(resultStatus, "6002")) {
			    	resId = StringResources.alipay_net_error;
			    } else {
			    	resId = StringResources.alipay_fail;
			    }
			    
			    str = getString(resId);
			    ToastUtil.showIconToastOnMainThread(str);
			    break;
		case 2:
			str = getString(StringResources.alipay_check_result) + msg.obj;
			ToastUtil.showIconToastOnMainThread(str);
		    break;
		case 3:
			// The five-second timeout acts only while the dialog is still up; if a result has
			// already closed it, this case does nothing.
			if(!progressDialog.isShowing()){
				break;
			}
			progressDialog.dismiss();
			str = getString(StringResources.alipay_request_norespone);
			ToastUtil.showIconToastOnMainThread(str);
			break;
		case 4:
			// Drops any other pending message 4, so one burst leads to a single pay-info query.
			handler.removeMessages(4);
			requestPayInfo();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.addActivity(this);
		setContentView(R.layout.payment);
		this.initUi();
		initPresenter();
		registerPresenter();
		// Extras are read before initFragments because the order decides which fragment shows
		// first.
		good = getIntent().getParcelableExtra("goods");
		order = getIntent().getParcelableExtra("order");
		businessId = getIntent().getStringExtra("businessID");
		
		initFragments();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.debug("onDestroy");
		// Stops the singleton presenter from calling back into this destroyed activity.
		unregisterPresenter();
		BaseApplication.removeActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		logger.debug("onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		logger.debug("onResume");
		handler6 = HandlerManager.getInstance().getHandler(11);
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs after onCreate, so the fragments exist by the time onBarsReset uses them.
		this.onBarsReset();
	}

	/**
	 * Picks the starting step: a given order fills the method fragment, a given good starts order
	 * creation, and otherwise the goods list loads by businessId. It runs on every start, so a
	 * held good with no order sends createOrder again each time.
	 */
	@Override
	public void onBarsReset() {
		if(order != null){
			orderFragment.setOrder(order);
		}else{
			if(good != null){
				createOrder(good);
			}else{
				goodsFragment.setTradeType(businessId);
			}
		}
	}

	@Override
	public void onCallBack(Class<?> clazz, int requestIdentifier, Bundle b, String... action) {
		String errorMessage = null;
		switch(requestIdentifier){
		case 983042: // 请求成功
			// Results are told apart by comparing request class names as strings.
			if(OrderRequest.class.getName().equals(clazz.getName())){
				BeanOrder resultOrder = (BeanOrder) b.getParcelable("data");
				if(listener != null){
					listener.onOrderSelected(resultOrder);
				}
			}else if(PayOnlineRequest.class.getName().equals(clazz.getName())){
				// Cancelled before routing, whether or not it was showing.
				progressDialog.cancel();
				BeanOrderInfo resultOrderInfo = (BeanOrderInfo) b.getParcelable("data");
				if(listener != null){
					listener.onOrderInfoSelected(resultOrderInfo);
				}
			}else if(PayInfoRequestBase.class.getName().equals(clazz.getName())){
				// Removes the pending five-second timeout so it cannot close a later dialog or
				// show a no-response toast.
				handler.removeMessages(3);
				progressDialog.dismiss();
				String payInfo = b.getString("data");
				// An empty pay-info string ends this path with a sign-error toast.
				if(StringUtils.isEmpty(payInfo)){
					errorMessage = getString(StringResources.alipay_sign_error);
					ToastUtil.showIconToastOnMainThread(errorMessage);
					return;
				}
				logger.debug("alipay-->payinfo:" + payInfo);
				PaymentRequester requester = PaymentRequester.getInstance();
				// The requester is given this activity and the handler before the pay info is
				// submitted.
				requester.setActivity(this);
				requester.setHandler(handler);
				requester.submitRequest(payInfo);
			}else if(GoodsRequestBase.class.getName().equals(clazz.getName())){
				// Success shows the success fragment after one second and always hides
				// orderFragment.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(listener != null){
							listener.onFragmentToggled(true, orderFragment);
						}
					}
				}, 1000);
			}
			break;
		case 983043: // 请求失败
			if(OrderRequest.class.getName().equals(clazz.getName())){
				if(listener != null){
					// A failed order request clears both order and good, so choosing the same good
					// again retries creation.
					listener.onOrderSelected(null);
				}
				good = null;
				errorMessage = getResources().getString(StringResources.error_create_order_fail);
				ToastUtil.showIconToast(errorMessage);
			}else if(PayInfoRequestBase.class.getName().equals(clazz.getName())){
				// The errorMsg from the result bundle is shown unchanged.
				errorMessage = b.getString("errorMsg");
				ToastUtil.showIconToastOnMainThread(errorMessage);
			}else if(GoodsRequestBase.class.getName().equals(clazz.getName())){
				if(listener != null){
					listener.onFragmentToggled(false, orderFragment);
				}
			}else if(PayOnlineRequest.class.getName().equals(clazz.getName())){
				progressDialog.cancel();
				errorMessage = getResources().getString(StringResources.error_get_sumapay_info_fail);
				ToastUtil.showIconToast(errorMessage);
			}
			break;
		}
	}
	
	/**
	 * 按商品号和用户名查询
	 */
	public final void requestPayInfo() {
		// Sends the held good's id, or an empty string when there is none, along with the session
		// user name; if a JSONException is thrown, the query is not sent.
		JSONObject json = new JSONObject();
		try {
			json.put("productId", good != null ? good.goodsId : "");
			json.put("userId", UserSession.getInstance().getUserName());
			paymentPresenter.queryGoodGD(json.toString());
		} catch (JSONException e) {
		}
	}
}
