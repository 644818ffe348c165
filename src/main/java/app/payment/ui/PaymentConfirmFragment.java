/*
 * Shows order and bound-card details and runs a two-step payment over HTTP GET: first a send-code
 * request, then a confirm request that carries the code the user typed. setOrderData stores the
 * card, order and order-info beans, fills the views and computes gatewayUrl. Each button click
 * fills one of the inner request holders, signs it, turns it into a query URL and runs
 * SendMessageTask or ConfirmTask on the thread-pool executor. Each task parses the JSON reply into
 * its result holder and reports by toast; ConfirmTask then passes success or failure to
 * PaymentCallback. The confirm step reuses tradeId and randomValidateId from the send-code reply,
 * so the send step must come first.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrderInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanUserCard;
import com.torsazo.sanping.master.payment.PaymentActivity;

import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.toast.ToastUtil;
import app.collection.StringUtils;
import app.player.config.PlayerConfig;
import app.config2.PortalConfig;
import app.sync.listener.AdvListener;
import h.x.a.h.e.pay.PaymentManager;
import user.session.UserSession;
import app.report.util.Logger2;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付确认页
 */
@SuppressLint("ValidFragment")
public class PaymentConfirmFragment extends Fragment implements View.OnClickListener,
		AdvListener {
	public Logger logger = Logger.getLogger(PaymentConfirmFragment.class);

	public PaymentActivity activity;

	public PaymentManager presenter;
	
	public PaymentCallback listener;// 回调监听对象

	public ImageView backView;// 返回按钮

	public TextView payTitle; // 支付标题

	public TextView cancelView; // 取消按钮

	public TextView priceView;// 商品价格

	public TextView orderNumberView;//订单号
	
	public TextView cardNameView;// 银行名称

	public TextView cardTypeView;// 卡种名称

	public TextView cardNumberView;// 卡号

	public EditText codeInput;// 待填写校验码的文本框

	public TextView sendCodeButton;// 发送校验码按钮

	public TextView confirmButton;// 确认付款按钮

	public ProgressDialog progressDialog;// 网络请求时的progress框

	public BeanOrder order = null;

	public BeanOrderInfo orderInfo = null;

	public BeanUserCard userCard = null;

	/**
	 * True while the send-code countdown runs; message 35 keeps re-posting itself only while this
	 * is true.
	 */
	public boolean isSending = false;

	/**
	 * Seconds still to show on the send-code button; the send click resets it to 90 before the
	 * first tick.
	 */
	public int countdown = 90;

	public BeanSendMessage sendMessageRequest;

	public SendMessageResult sendMessageResult;

	public BeanConfirmPay confirmPayRequest;

	public ConfirmResult confirmResult;

	// 支付网关地址
	public String gatewayUrl;

	/**
	 * Handles countdown ticks (35) and a few dialog and toast messages. Cases that set
	 * errorMessage fall through to the toast at the end; the others return early.
	 */
	public Handler countdownHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			String errorMessage = null;

			switch (msg.what) {

			// The timeout toast appears only when the dialog was still showing; if it had already
			// closed, the message is dropped silently.
			case 33:
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();

					errorMessage = activity.getString(StringResources.response_timeout);
				} else {
					return;
				}

				break;

			// Closes the dialog without any toast.
			case 32:
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				return;

			// msg.obj must be a String here; it is shown as the toast text.
			case 34:
				errorMessage = (String) msg.obj;
				break;

			case 35:
				if (isSending) {
					// Trace: the first tick shows "90" and leaves countdown at 89. Ticks then show
					// 89 down to 1, and the tick after "1" finds 0, restores the button and stops,
					// about 90 seconds after the click.
					if (countdown <= 0) {
						sendCodeButton.setClickable(true);
						sendCodeButton.setText(activity.getString(StringResources.click_send));
						sendCodeButton
								.setBackgroundResource(DrawableIds.bg_button_send);

						isSending = false;

						return;
					} else {
						// The post-decrement shows the current value and only then lowers it.
						sendCodeButton.setText("" + countdown--);
						sendCodeButton
								.setBackgroundResource(DrawableIds.bg_button_send1);
					}

					// The next tick is queued one second later. When isSending turns false, as
					// SendMessageTask does on failure, the next tick does nothing and the loop
					// ends.
					countdownHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							countdownHandler.sendEmptyMessage(35);
						}
					}, 1000);

				}
				return;

			default:
				return;

			}

			ToastUtil.showIconToastOnMainThread(errorMessage);

		}
	};

	public PaymentConfirmFragment() {
		super();
	}

	public PaymentConfirmFragment(PaymentActivity activity) {
		super();
		this.activity = activity;
	}

	public final void initPresenter() {
		presenter = PaymentManager.getInstance();
	}

	/**
	 * 重新设置必要数据
	 * 
	 * @param userCard
	 * @param order
	 * @param orderInfo
	 */
	public void setOrderData(BeanUserCard userCard, BeanOrder order,
			BeanOrderInfo orderInfo) {

		this.userCard = userCard;
		this.order = order;
		this.orderInfo = orderInfo;

		logger.debug("mOrder: " + this.order);

		refreshViews();

	}

	/**
	 * 更新显示内容
	 */
	public final void refreshViews() {

		// Views are dereferenced directly, so this needs onCreateView to have run first.
		if (this.order != null) {
			priceView.setText("￥" + this.order.price);
			orderNumberView.setText(getString(StringResources.payment_order_number)+"："+this.order.orderId);
		}

		// Reading the card names goes through orderInfo, so a non-null userCard also needs a
		// non-null orderInfo.
		if (this.userCard != null) {
			cardNameView.setText(orderInfo.getBankCode(userCard.bankCode, userCard.cardType));
			cardTypeView.setText(orderInfo.getCardTypeName(userCard.cardType));
			cardNumberView.setText(userCard.cardNumber);
		}

		// 生成支付网关地址
		gatewayUrl = (PlayerConfig.playerMode == 0 ? PortalConfig.sessionToken
				: PortalConfig.serverUrl
						+ "/services/xae_smp_smp002");

		// gatewayUrl is assigned only in refreshViews, so setOrderData must run before any send or
		// confirm click, or the URLs start with "null".
		Logger2.tag("支付网关地址").d(gatewayUrl);

	}

	/**
	 * 注册presenter
	 */
	public final void registerPresenter() {
		presenter.registerListener(this);
	}

	/**
	 * 解注册presenter
	 */
	public final void unregisterPresenter() {
		presenter.unregisterListener(this);
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setListener(PaymentCallback listener) {
		this.listener = listener;
	}

	/**
	 * 通知监听器
	 */
	public void notifyListener(boolean isSuccess) {

		if (this.listener != null) {
			this.listener.onFragmentToggled(isSuccess, this);
		}

	}

	/**
	 * Presenter event, 结果回调
	 */
	@Override
	public void onCallBack(Class<?> clazz, int sessionId, Bundle data,
			String... args) {
	}

	/**
	 * 获取GET请求内容
	 * 
	 * @param url
	 * @return
	 */
	public static String httpGet(String url) {
		// Both timeouts are 30 seconds. The body is returned, decoded as UTF-8, only on status
		// 200; any other status or any exception gives null, which the tasks treat as a network
		// failure.
		try {
			// GET请求
			HttpGet httpGet = new HttpGet(url);
			// 超时设置
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			// 发请求
			HttpClient client = new DefaultHttpClient(params);
			HttpResponse apiResponse = client.execute(httpGet);
			if (apiResponse.getStatusLine().getStatusCode() == 200) {
				String response = EntityUtils.toString(apiResponse.getEntity(),
						"utf-8");

				return response;
			}

		} catch (Exception e) {

		}

		return null;
	}

	/**
	 * 解析返回内容
	 * 
	 * @param taskName
	 * @param response
	 */
	public void parseResponse(String taskName, String response) {

		// getString throws on the first missing key. Fields already assigned stay updated, the
		// rest keep values from earlier replies because the holders are reused, and the exception
		// is only logged.
		try {
			JSONObject responseObj = new JSONObject(response);

			// taskName is matched against the task classes' simple names, which is how the callers
			// pass it.
			if (taskName.equals("SendMessageTask")) {// 发送验证码

				sendMessageResult.requestId = responseObj.getString("requestId");
				sendMessageResult.result = responseObj.getString("result");
				sendMessageResult.randomValidateId = responseObj.getString("randomValidateId");
				sendMessageResult.tradeId = responseObj.getString("tradeId");
				sendMessageResult.resultSignature = responseObj
						.getString("resultSignature");

			} else if (taskName.equals("ConfirmTask")) {// 确认支付
				confirmResult.requestId = responseObj.getString("requestId");
				confirmResult.result = responseObj.getString("result");
				confirmResult.payId = responseObj.getString("payId");
				confirmResult.fiscalDate = responseObj.getString("fiscalDate");
				confirmResult.status = responseObj.getString("status");
				confirmResult.passThrough = responseObj.getString("passThrough");
				confirmResult.resultSignature = responseObj.getString("resultSignature");
				confirmResult.payType = responseObj.getString("payType");
				confirmResult.bankCode = responseObj.getString("bankCode");
				confirmResult.totalPrice = responseObj.getString("totalPrice");
				confirmResult.tradeAmount = responseObj.getString("tradeAmount");
				confirmResult.tradeFee = responseObj.getString("tradeFee");
				confirmResult.userIdIdentity = responseObj.getString("userIdIdentity");

			}

		} catch (JSONException e1) {
			Logger2.error(e1);
		}

	}

	/**
	 * 校验码校验
	 * 
	 * @return 校验是否通过
	 */
	public boolean validateCode() {

		// An empty or missing code shows a toast and blocks the confirm request.
		if (codeInput.getText() == null || codeInput.getText().equals("")
				|| codeInput.getText().toString().equals("")) {

			ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.msg_code_empty));

			return false;
		}

		return true;
	}

	/**
	 * 生成发送校验码请求
	 */
	public void buildSendMessageRequest() {

		sendMessageRequest.tradeCode = "IFY0002";
		sendMessageRequest.requestId = this.orderInfo.orderStatus;
		sendMessageRequest.requestOrderId = this.orderInfo.orderStatus;
		sendMessageRequest.tradeProcess = "1105000010";
		sendMessageRequest.bankCode = this.userCard.bankCode;
		sendMessageRequest.bindId = userCard.bindId;
		sendMessageRequest.userIdIdentity = UserSession.getInstance().getUserName();
		sendMessageRequest.encode = "GBK";

		// The signature covers these six fields in this exact order; reordering them or adding
		// fields changes the signature the gateway receives.
		String source = sendMessageRequest.requestId + sendMessageRequest.requestOrderId
				+ sendMessageRequest.tradeProcess + sendMessageRequest.bankCode
				+ sendMessageRequest.bindId + sendMessageRequest.userIdIdentity;

		// The merchant signature comes from StringUtils.sign with a constant key argument.
		sendMessageRequest.merSignature = StringUtils.sign(source,
				"YOUR_MERCHANT_SIGN_KEY");
	}

	/**
	 * 生成确认支付请求
	 */
	public void buildConfirmPayRequest() {

		confirmPayRequest.tradeCode = "IFZ0002";
		confirmPayRequest.requestId = this.orderInfo.orderStatus;
		confirmPayRequest.requestOrderId = this.orderInfo.orderStatus;
		confirmPayRequest.tradeProcess = "1105000010";
		confirmPayRequest.bankCode = this.userCard.bankCode;
		confirmPayRequest.bindId = this.userCard.bindId;
		confirmPayRequest.userIdIdentity = UserSession.getInstance().getUserName();
		confirmPayRequest.passThrough = this.orderInfo.amount;
		// These two values come from the last send-code reply, so sending a code must come before
		// confirming.
		confirmPayRequest.randomValidateId = sendMessageResult.randomValidateId;
		confirmPayRequest.randomCode = codeInput.getText().toString();
		confirmPayRequest.tradeId = sendMessageResult.tradeId;
		confirmPayRequest.encode = "GBK";

		// This signature adds passThrough and tradeId to the six send-code fields, in this order;
		// randomValidateId and randomCode are sent but not signed.
		String source = confirmPayRequest.requestId + confirmPayRequest.requestOrderId
				+ confirmPayRequest.tradeProcess + confirmPayRequest.bankCode
				+ confirmPayRequest.bindId + confirmPayRequest.userIdIdentity
				+ confirmPayRequest.passThrough + confirmPayRequest.tradeId;

		confirmPayRequest.merSignature = StringUtils.sign(source,
				"YOUR_MERCHANT_SIGN_KEY");
	}

	/**
	 * 构建请求URL
	 * 
	 * @return
	 */
	public String buildRequestUrl(Object request) {

		String url = "";

		// The argument's simple class name only picks the branch; every value is read from the
		// confirmPayRequest or sendMessageRequest fields, so the matching build method must run
		// first.
		String name = request.getClass().getSimpleName();

		if (name.equals("BeanConfirmPay")) {// 确认支付
			url = "tradeCode=" + confirmPayRequest.tradeCode + "&" + "requestId="
					+ confirmPayRequest.requestId + "&" + "requestOrderId="
					+ confirmPayRequest.requestOrderId + "&" + "tradeProcess="
					+ confirmPayRequest.tradeProcess + "&" + "mersignature="
					+ confirmPayRequest.merSignature + "&" + "bankCode="
					+ confirmPayRequest.bankCode + "&" + "bindId="
					+ confirmPayRequest.bindId + "&" + "userIdIdentity="
					+ confirmPayRequest.userIdIdentity + "&" + "passThrough="
					+ confirmPayRequest.passThrough + "&" + "tradeId="
					+ confirmPayRequest.tradeId + "&" + "randomValidateId="
					+ confirmPayRequest.randomValidateId + "&" + "randomCode="
					+ confirmPayRequest.randomCode + "&" + "encode="
					+ confirmPayRequest.encode;

			url = new StringBuilder().append(gatewayUrl).append("?")
					.append(url).toString();

		} else if (name.equals("BeanSendMessage")) { // 发送验证码
			url = "tradeCode=" + sendMessageRequest.tradeCode + "&" + "requestId="
					+ sendMessageRequest.requestId + "&" + "requestOrderId="
					+ sendMessageRequest.requestOrderId + "&" + "tradeProcess="
					+ sendMessageRequest.tradeProcess + "&" + "mersignature="
					+ sendMessageRequest.merSignature + "&" + "bankCode="
					+ sendMessageRequest.bankCode + "&" + "bindId="
					+ sendMessageRequest.bindId + "&" + "userIdIdentity="
					+ sendMessageRequest.userIdIdentity + "&" + "encode="
					+ sendMessageRequest.encode;

			url = new StringBuilder().append(gatewayUrl).append("?")
					.append(url).toString();

		}

		// Any other request type returns an empty string.
		return url;
	}

	/**
	 * 通过错误码获取提示信息
	 * 
	 * @param errorString
	 * @return
	 */
	public String getErrorMessage(String errorString) {

		// Integer.valueOf throws NumberFormatException on a non-numeric code, and that exception
		// is not caught here.
		int code = Integer.valueOf(errorString).intValue();

		String content = "";

		// Each known code gives "<code>: <message>". For example "200300089" becomes "200300089: "
		// followed by the payment_error_3 text.
		switch (code) {
		case 100130001:
		case 100130002:
		case 100130003:
		case 100130004:
		case 100130005:
		case 100130006:
		case 100130011:
		case 100130012:
		case 100130013:
		case 100130014:
		case 100130015:
		case 100130016:
		case 100130017:
		case 100130021:
		case 100130022:
		case 100130023:
		case 100130024:
		case 100130025:
		case 100130026:
		case 100130031:
		case 100130032:
		case 100130034:
		case 100130035:
		case 100130036:
		case 100130037:
		case 100130038:
		case 100130039:
		case 100130040:
		case 100130041:
		case 100130042:
		case 100130043:
		case 100130044:
		case 100130045:
		case 100130046:
		case 100131000:
		case 100134001:
		case 100134002:
		case 100134011:
		case 100134012:
		case 100138001:
		case 200100001:
		case 200100003:
		case 200100004:
		case 200300000:
		case 200300001:
		case 200300006:
		case 200300009:
		case 200300010:
		case 200300028:
		case 200300030:
		case 200300076:
		case 200300077:
		case 200300092:
		case 200300234:
		case 200500000:
		case 200500002:
		case 200500015:
		case 200500028:
		case 200500046:
		case 200600000:
		case 200600002:
		case 200600004:
		case 200600016:
		case 200600023:
		case 200700006:
		case 200700007:
		case 200700008:
		case 200700011:
		case 200700012:
		case 209900000:
		case 209900013:
		case 310000000:
		case 310012121:
		case 310012123:
		case 310012125:
		case 310040005:
		case 310040006:
		case 310040007:
		case 310099995:

			content = new StringBuilder().append(errorString).append(": ")
					.append(getString(StringResources.payment_error_1))
					.toString();

			break;
		case 200200000:
		case 200300026:
		case 200300027:

			content = new StringBuilder().append(errorString).append(": ")
					.append(getString(StringResources.payment_error_2))
					.toString();

			break;

		case 200300089:

			content = new StringBuilder().append(errorString).append(": ")
					.append(getString(StringResources.payment_error_3))
					.toString();

			break;

		case 310012122:

			content = new StringBuilder().append(errorString).append(": ")
					.append(getString(StringResources.payment_error_4))
					.toString();

			break;

		case 310040001:

			content = new StringBuilder().append(errorString).append(": ")
					.append(getString(StringResources.payment_error_5))
					.toString();

			break;

		case 310040002:

			content = new StringBuilder().append(errorString).append(": ")
					.append(getString(StringResources.payment_error_6))
					.toString();

			break;

		case 310040003:

			content = new StringBuilder().append(errorString).append(": ")
					.append(getString(StringResources.payment_error_7))
					.toString();

			break;
		case 310040004:
		case 310013603:
			content = new StringBuilder().append(errorString).append(": ")
					.append(getString(StringResources.payment_error_8))
					.toString();

			break;

		case 310030001:

			content = new StringBuilder().append(errorString).append(": ")
					.append(getString(StringResources.payment_error_9))
					.toString();

			break;

		// Unknown codes give an empty string, which callers still show as a toast.
		default:

			return "";

		}

		return content;
	}

	/**
	 * 发送验证码
	 */
	public class SendMessageTask extends AsyncTask<String, Void, String> {

		/**
		 * Runs on a worker thread; a null result means the request failed or did not return status
		 * 200.
		 */
		@Override
		public String doInBackground(String... args) {

			String response = httpGet(args[0]);

			return response;
		}

		@Override
		public void onPostExecute(String response) {

			String errorMessage = "";

			if (response != null) {

				// 解析返回内容
				parseResponse(SendMessageTask.class.getSimpleName(), response);

				// "00000" counts as success. It leaves the countdown running so the user waits
				// before sending again.
				if (sendMessageResult.result.equals("00000")) { // 发送成功
					ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.send_success));

					return;

				} else { // 发送失败
					errorMessage = getErrorMessage(sendMessageResult.result);
				}

			} else {
				errorMessage = activity.getString(StringResources.senderror);
			}

			// On any failure the button is restored at once and isSending is cleared, which also
			// ends the countdown loop.
			ToastUtil.showIconToastOnMainThread(errorMessage);

			sendCodeButton.setClickable(true);
			sendCodeButton.setText(getString(StringResources.click_send));
			sendCodeButton.setBackgroundResource(DrawableIds.bg_button_send);
			isSending = false;

		}

	}

	/**
	 * 确认支付
	 */
	public class ConfirmTask extends AsyncTask<String, Void, String> {
		/**
		 * Same network step as SendMessageTask, with the confirm URL.
		 */
		@Override
		public String doInBackground(String... args) {

			String response = httpGet(args[0]);

			return response;
		}

		@Override
		public void onPostExecute(String response) {

			String errorMessage = "";

			// Stays false on a network failure or any result code other than "00000".
			boolean isSuccess = false;

			if (response != null) {

				parseResponse(ConfirmTask.class.getSimpleName(), response);

				progressDialog.dismiss();

				if (confirmResult.result
						.equals("00000")) { // 支付成功
					ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.deal_success));

					isSuccess = true;

				} else {
					errorMessage = getErrorMessage(confirmResult.result);

					ToastUtil.showIconToastOnMainThread(errorMessage);
				}

			} else {
				progressDialog.dismiss();
				errorMessage = activity.getString(StringResources.deal_fail);
				ToastUtil.showIconToastOnMainThread(errorMessage);
			}

			// The listener is told on every path, with false for any failure, so it decides what
			// screen comes next.
			notifyListener(isSuccess);

		}
	}

	@Override
	public void onClick(View v) {
		if (cancelView.getId() == v.getId()) {// 取消
			if (this.listener != null) {
				this.listener.onRetry();
			}

		} else if (backView.getId() == v.getId()) {// 返回

			if (this.listener != null) {
				this.listener.onFragmentSelected(this);
			}

		} else if (sendCodeButton.getId() == v.getId()) { // 发送校验码
			// The button is disabled before the request; it is re-enabled by a failed send or when
			// the countdown reaches zero.
			sendCodeButton.setClickable(false);
			countdown = 90;
			isSending = true;

			buildSendMessageRequest();
			String url = buildRequestUrl(sendMessageRequest);
			// The thread-pool executor lets this task run alongside a ConfirmTask instead of
			// queueing behind it.
			new SendMessageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

			// The first tick goes out immediately, so the countdown starts before the reply
			// arrives.
			countdownHandler.sendEmptyMessage(35);

		} else if (confirmButton.getId() == v.getId()) {// 确认

			// Validation runs before the progress dialog opens, so an empty code never leaves a
			// spinner on screen.
			if (!validateCode()) {
				return;
			}

			progressDialog.show();
			
			buildConfirmPayRequest();
			String url = buildRequestUrl(confirmPayRequest);

			new ConfirmTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);


		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initPresenter();

		// The four holders are created once and reused by the build and parse methods, which
		// expect them to exist before any click.
		sendMessageRequest = new BeanSendMessage();
		sendMessageResult = new SendMessageResult();

		confirmPayRequest = new BeanConfirmPay();
		confirmResult = new ConfirmResult();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.payment_fengfu_second_pay, parent, false);

		backView = (ImageView) view.findViewById(ViewIds.imageView);
		backView.setOnClickListener(this);

		payTitle = (TextView) view.findViewById(ViewIds.textView3);
		
		cancelView = (TextView) view.findViewById(ViewIds.textView4);
		cancelView.setOnClickListener(this);

		priceView = (TextView) view.findViewById(ViewIds.textView5);
		
		orderNumberView = (TextView) view.findViewById(ViewIds.textView6);
		
		ImageView imageView = (ImageView) view.findViewById(ViewIds.imageView1);
		
		payTitle.setText(getString(StringResources.pay));

		cardNameView = (TextView) view.findViewById(ViewIds.textView7);
		
		cardTypeView = (TextView) view.findViewById(ViewIds.textView8);
		
		cardNumberView = (TextView) view.findViewById(ViewIds.textView9);
		
		codeInput = (EditText) view.findViewById(ViewIds.editText1);
		
		sendCodeButton = (TextView) view.findViewById(ViewIds.textView11);
		sendCodeButton.setOnClickListener(this);
		
		confirmButton = (TextView) view.findViewById(ViewIds.textView12);
		confirmButton.setOnClickListener(this);

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(StringResources.requesting));
		progressDialog.setIndeterminate(false);
		// The dialog cannot be cancelled by the user; only ConfirmTask or handler messages 32 and
		// 33 dismiss it.
		progressDialog.setCancelable(false);
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		logger.debug("onResume()");
		// Registration happens on every resume, and unregistration only in onDestroy.
		registerPresenter();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterPresenter();
	}

	/*
	 * 确认支付返回结果
	 */
	public class ConfirmResult {
		/**
		 * Every field is filled from the same-named key of the confirm reply; result is compared
		 * with "00000".
		 */
		public String requestId;// 请求ID
		public String result;// 结果码
		public String payId;// 支付ID
		public String fiscalDate;
		public String status;// 状态
		public String passThrough;// 支付透传数据
		public String resultSignature;// 结果签名
		public String payType;// 支付类型
		public String bankCode;// 银行代码
		public String totalPrice;// 订单总价
		public String tradeAmount;// 订单本次交易金额
		public String tradeFee;// 手续费
		public String userIdIdentity;// userId

	}

	/*
	 * 确认支付请求
	 */
	public class BeanConfirmPay {
		/**
		 * tradeCode, tradeProcess and encode get fixed values in buildConfirmPayRequest; the other
		 * fields come from the order, card, session, send-code reply and input box.
		 */
		public String tradeCode;// 交易代码
		public String requestId;// 请求ID
		public String requestOrderId;// 请求流水号
		public String tradeProcess;// 交易流程
		public String merSignature;// 签名

		public String bankCode;// 银行代码
		public String bindId;// 绑卡 ID
		public String userIdIdentity;// 用户标识
		public String passThrough;// 透传数据，金额
		public String tradeId;// 交易ID,发送验证码返回内容
		public String randomValidateId;// 短信验证码ID,发送验证码返回内容
		public String randomCode;// 用户填写的短信验证码
		public String encode;// 编码类型

	}

	/**
	 * 发送验证码返回结果
	 */
	public class SendMessageResult {

		/**
		 * Filled by parseResponse; randomValidateId and tradeId feed the next confirm request.
		 */
		public String requestId;// 请求编号
		public String result;// 结果码
		public String randomValidateId;// 校验码验证编号
		public String tradeId;// 交易ID
		public String resultSignature;// 签名
	}

	/**
	 * 发送验证码请求内容
	 */
	public class BeanSendMessage {

		/**
		 * Filled by buildSendMessageRequest and serialized field by field in buildRequestUrl.
		 */
		public String tradeCode;// 交易代码
		public String requestId;// 请求ID
		public String requestOrderId;// 请求流水号
		public String tradeProcess;// 交易流程
		public String merSignature;// 签名

		public String bankCode;// 银行代码
		public String bindId;// 绑卡ID
		public String userIdIdentity;// 用户标识
		public String encode;// 编码类型
	}
}
