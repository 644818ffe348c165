/*
 * Shows a bank-card payment form for one order and runs a two-step remote flow: a send-code
 * request, then a confirm request that reuses the tradeId and randomValidateId from the first
 * reply. Each step validates the form, fills a shared parameter bean from the inputs and
 * orderInfo, signs a concatenation of selected fields, builds a GET URL on baseUrl and runs it on
 * an AsyncTask; the JSON reply is parsed into a result bean on the main thread. A Handler drives
 * the progress dialog and the send button's 90-second countdown. setOrderData needs the views from
 * onCreateView, and outcomes go to the PaymentCallback listener.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrderInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanUserCard;
import com.torsazo.sanping.master.payment.PaymentActivity;

import app.config2.PortalConfig;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.toast.ToastUtil;
import app.collection.StringUtils;
import app.sync.listener.AdvListener;
import h.x.a.h.e.pay.PaymentManager;
import timber.log.Timber;
import user.session.UserSession;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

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
 * 银行卡支付的实现类，主要类要有三个按钮：<br/>
 * 1、发送验证码<br/>
 * 2、确认支付<br/>
 * 3、返回
 */
@SuppressLint("ValidFragment")
public class CardPayFragment extends Fragment implements View.OnClickListener, AdvListener {

	/**
	 * 日志工具实例
	 */
	public Logger logger = Logger
		.getLogger(CardPayFragment.class);

	/**
	 * 上下文，创建适配器时使用
	 */
	public Context context;
	/**
	 * 支付订单
	 */
	public BeanOrder order = null;

	/**
	 * 发送短信的参数
	 */
	public BeanSendMessage sendCodeParams;
	/**
	 * 发送短信返回值
	 */
	public SendCodeResult sendCodeResult;
	/**
	 * 确认支付的参数
	 */
	public BeanConfirmPay confirmParams;
	/**
	 * 确认支付的返回值
	 */
	public ConfirmResult confirmResult;
	
	/**
	 * 支付Fragment的Activity引用
	 */
	public PaymentActivity activity;
	/**
	 * 订单详情
	 */
	public BeanOrderInfo orderInfo = null;
	/**
	 * 是否需要绑定，默认绑定
	 */
	public boolean needBind = true;
	/**
	 * 支付方式，0：借记卡，1：信用卡
	 */
	public String payType = "1";
	
	/**
	 * 证件选择列表
	 */
	public List<String> identityList = new ArrayList<String>();
	/**
	 * 证件列表适配器
	 */
	public ArrayAdapter<String> identityAdapter;
	/**
	 * 银行卡类型列表
	 */
	public List<String> cardTypeList = new ArrayList<String>();
	/**
	 * 银行列表
	 */
	public List<String> bankList = new ArrayList<String>();
	/**
	 * 银行列表适配器
	 */
	public ArrayAdapter<String> bankAdapter;
	/**
	 * 银行卡类型适配器
	 */
	public ArrayAdapter<String> cardTypeAdapter;
	/**
	 * 标记是否正在发送验证码
	 */
	public boolean sending = false;
	/**
	 * 验证码的倒计时
	 */
	public int countdown = 90;
	/**
	 * 支付管理器
	 */
	public PaymentManager manager;

	/**
	 * respond message into this handler
	 */
	public Handler handler = new Handler() {
		// Runs on the Looper of the thread that built the fragment. Cases that break fall through
		// to the toast at the bottom; cases that return show nothing.
		@Override
		public void handleMessage(Message msg) {
			
			String msgStr = "";
			// 32 closes the dialog, 33 reports a timeout, 34 shows msg.obj, 35 is one countdown
			// tick, and any other code is ignored.
			switch (msg.what) {

			// 关闭等待框
			case 32:

				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				return;

			// 请求超时
			case 33:

				// The timeout text is shown only while the dialog is still up; if it was already
				// dismissed, the message is dropped.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
					msgStr = CardPayFragment.this.activity
							.getString(StringResources.response_timeout);
				} else {
					return;
				}
				break;
			// 显示消息内容
			case 34:
				// msg.obj must be a String here, or the cast throws ClassCastException.
				String msgObj = (String) msg.obj;
				msgStr = msgObj;
				break;
			// 验证码倒计时，每秒一次
			case 35:
				// Ticks do nothing once sending is false, so refreshView or a failed send, both of
				// which clear sending, end the loop on its next tick.
				if (sending) {
					// At zero the button is restored and no further tick is scheduled, which ends
					// the chain.
					if (countdown <= 0) {
						sendCodeButton.setClickable(true);
						sendCodeButton.setText(activity.getString(StringResources.click_send));
						sendCodeButton.setBackgroundResource(DrawableIds.bg_button_send);
						sending = false;
						return;
					} else {
						// Shows the value and then decrements it: from 90 the labels run 90, 89,
						// ... 1, and the tick after 1 sees 0 and restores the button, about 90
						// seconds after the first tick.
						sendCodeButton.setText("" + countdown--);
						sendCodeButton.setBackgroundResource(DrawableIds.bg_button_send1);
						// Each tick schedules the next one a second later. The sending guard in
						// onClick keeps a second chain from starting while one is running, so the
						// counter falls by one per second.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								handler.sendEmptyMessage(35);
							}
						}, 1000);
					}
				}
				return;
			default:
				return;
			}

			// Reached only from cases 33 and 34.
			ToastUtil.showIconToastOnMainThread(msgStr);
		}
	};

	/**
	 * View fields are bound in onCreateView and stay null until then, so every method that touches
	 * them needs the view to exist.
	 */
	public ImageView cardSelectIcon;
	public TextView payLabel;
	public TextView nextButton;
	public TextView orderPrice;
	public TextView orderNumber;
	public EditText accountNameInput;
	public Spinner identityTypeSpinner;
	public EditText identityNumberInput;
	public LinearLayout creditCardLayout;
	public LinearLayout creditCardExtraLayout;
	public TextView hintText;
	public Spinner cardTypeSpinner;
	public Spinner bankSpinner;
	public EditText cardNumberInput;
	public EditText phoneInput;
	public EditText cvnInput;
	public EditText monthInput;
	public EditText yearInput;
	public ImageView needBindCheckBox2;
	public ImageView needBindCheckBox;
	public EditText verifyCodeInput;
	public TextView sendCodeButton;
	public TextView payButton;
	/**
	 * Created in onCreateView as non-cancelable, so only code can close it: ConfirmTask, or
	 * Handler messages 32 and 33.
	 */
	public ProgressDialog progressDialog;

	/**
	 * Leaves activity null, yet refreshView, the validators and both task callbacks read strings
	 * through activity.
	 */
	public CardPayFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public CardPayFragment(PaymentActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 设置支付数据
	 * 
	 * @param order
	 */
	public void setOrderData(BeanUserCard userCard, BeanOrder order, BeanOrderInfo orderInfo) {
		// Stores the order and its details, then refreshView rebuilds the form from them. This
		// must run after onCreate and onCreateView, because refreshView uses context and the bound
		// views.
		this.order = order;
		this.orderInfo = orderInfo;
		logger.debug("mOrder: " + this.order);
		refreshView();
	}

	/**
	 * 支付监听
	 */
	public PaymentCallback listener;

	public void setListener(PaymentCallback listener) {
		this.listener = listener;
	}

	/**
	 * Rebuilds the price, order number, base URL and the three spinners from the current order
	 * state, and resets the send button. orderInfo must be non-null because the bank list comes
	 * from it; a null order only leaves price and number unchanged.
	 */
	public final void refreshView(){
		if (null != order) {
			orderPrice.setText("" + order.price);
			orderNumber.setText(getString(StringResources.payment_order_number) + ""
					+ order.orderNo);
		}
		// 根据播放器模式选择请求地址
		baseUrl = PlayerConfig.playerMode == 0 ? PortalConfig.sessionToken
				: PortalConfig.serverUrl + "";

		// Clearing first keeps repeated refreshes from adding duplicate entries.
		identityList.clear();
		identityList.add(this.getString(StringResources.identity_card));
		identityAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, identityList);
		identityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		identityTypeSpinner.setAdapter(identityAdapter);

		// Credit comes first, so the default position 0 gives payType "1", which matches the
		// field's initial value. The selection listener compares labels against the deposit_card
		// text.
		cardTypeList.clear();
		cardTypeList.add(this.getString(StringResources.credit_card));
		cardTypeList.add(this.getString(StringResources.deposit_card));
		cardTypeAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, cardTypeList);
		cardTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpinner.setAdapter(cardTypeAdapter);

		// The bank list depends on payType; the card-type listener reloads it whenever the type
		// changes.
		bankList = orderInfo.getBankCodes(payType);
		bankAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, bankList);
		bankAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bankSpinner.setAdapter(bankAdapter);
		/**
		 * 设置发送验证码按钮
		 */
		sendCodeButton.setClickable(true);
		sendCodeButton.setText(activity.getString(StringResources.click_send));
		sendCodeButton.setBackgroundResource(DrawableIds.bg_button_send);
		sending = false;
	}
	/**
	 * 校验验证码框是否为空
	 * 
	 * @return
	 */
	public boolean validateCode() {
		if (verifyCodeInput.getText() == null
				|| verifyCodeInput.getText().equals("")
				|| verifyCodeInput.getText().toString().equals("")) {
			ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.msg_code_empty));
			return false;
		} else {
			return validateInput();
		}

	}

	/**
	 * 检验输入框中的值是否为空
	 * 
	 * @return
	 */
	public boolean validateInput() {
		if (phoneInput.getText().toString().equals("")) {
			ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.phone_number_empty));
			return false;
		} else if (cardNumberInput.getText().toString().equals("")) {
			ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.bank_card_empty));
			return false;
		} else if (accountNameInput.getText().toString().equals("")) {
			ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.account_name_empty));
			return false;
		} else if (identityNumberInput.getText().toString().equals("")) {
			ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.identity_card_empty));
			return false;
		} else if (payType.equals("1")
				&& cvnInput.getText().toString().equals("")) {
			ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.cvn_empty));
			return false;
		} else if (payType.equals("1")
				&& monthInput.getText().toString().equals("")) {
			ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.month_empty));
			return false;
		} else if (payType.equals("1")
				&& yearInput.getText().toString().equals("")) {
			ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.year_empty));
			return false;
		} else if (bankSpinner == null
				|| bankSpinner.getSelectedItem() == null
				|| bankSpinner.getSelectedItem().toString().equals("")) {
			ToastUtil.showIconToastOnMainThread(activity.getString(StringResources.bank_empty));
			return false;
		}
		return true;
	}

	/**
	 * 填充发送短信请求参数
	 */
	public void fillSendCodeParams() {

		sendCodeParams.tradeCode = "";
		
		if (orderInfo == null) {
			sendCodeParams.requestId = "";
			sendCodeParams.requestOrderId = sendCodeParams.requestId;
			sendCodeParams.bankCode = "";
		} else {
			// Both request ids take orderInfo.orderStatus, and getBankName maps the selected bank
			// label back for the current payType.
			sendCodeParams.requestId = orderInfo.orderStatus;
			sendCodeParams.requestOrderId = orderInfo.orderStatus;
			sendCodeParams.bankCode = orderInfo.getBankName(bankSpinner
					.getSelectedItem().toString(), payType);
		}
		
		// idType is set only when the identity-card entry is selected; otherwise it keeps its old
		// value, which is null on a fresh bean. refreshView puts only that entry in the list.
		if (identityTypeSpinner.getSelectedItem().toString()
				.equals(this.getString(StringResources.identity_card))) {
			sendCodeParams.idType = "0";
		}
		
		sendCodeParams.bankCardType = payType;

		// validDate is the year followed by the month, each falling back to its hint when empty;
		// year "25" and month "08" give "2508".
		if (sendCodeParams.bankCardType.equals("1")) {
			sendCodeParams.validDate = (yearInput.getText().toString()
					.equals("") ? yearInput.getHint().toString() : yearInput
					.getText().toString())
					+ (monthInput.getText().toString().equals("") ? monthInput
							.getHint().toString() : monthInput.getText()
							.toString());
			sendCodeParams.cvn = cvnInput.getText().toString();
		} else {
			sendCodeParams.validDate = "";
			sendCodeParams.cvn = "";
		}
		sendCodeParams.idNumber = identityNumberInput.getText().toString();
		sendCodeParams.name = accountNameInput.getText().toString();
		sendCodeParams.tradeProcess = "";
		sendCodeParams.mobilePhone = phoneInput.getText().toString();
		sendCodeParams.bankAccount = cardNumberInput.getText().toString();
		sendCodeParams.userIdIdentity = UserSession
				.getInstance().getUserName();
		sendCodeParams.encode = "";

		// Fields are concatenated in this exact order with no separators, so reordering or adding
		// a field changes mersignature. A null field appends the text "null", and tradeCode and
		// encode are left out.
		StringBuilder sb = new StringBuilder();
		sb.append(sendCodeParams.requestId);
		sb.append(sendCodeParams.requestOrderId);
		sb.append(sendCodeParams.tradeProcess);
		sb.append(sendCodeParams.idType);
		sb.append(sendCodeParams.idNumber);
		sb.append(sendCodeParams.name);
		sb.append(sendCodeParams.mobilePhone);
		sb.append(sendCodeParams.bankCode);
		sb.append(sendCodeParams.bankAccount);
		sb.append(sendCodeParams.bankCardType);
		sb.append(sendCodeParams.validDate);
		sb.append(sendCodeParams.cvn);
		sb.append(sendCodeParams.userIdIdentity);

		// Stored on the same bean so that buildQueryUrl can put it in the query.
		sendCodeParams.mersignature = StringUtils.sign(sb.toString(), "");
	}

	/**
	 * 填充确认支付请求参数
	 */
	public void fillConfirmParams() {

		confirmParams.tradeCode = "";
		confirmParams.requestId = orderInfo.orderStatus;
		confirmParams.requestOrderId = orderInfo.orderStatus;
		confirmParams.tradeProcess = "";
		confirmParams.bankCode = orderInfo.getBankName(bankSpinner
				.getSelectedItem().toString(), payType);
		confirmParams.bankAccount = cardNumberInput.getText().toString();
		confirmParams.bankCardType = payType;

		if (confirmParams.bankCardType.equals("1")) {
			confirmParams.validDate = (yearInput.getText().toString()
					.equals("") ? yearInput.getHint().toString() : yearInput
					.getText().toString())
					+ (monthInput.getText().toString().equals("") ? monthInput
							.getHint().toString() : monthInput.getText()
							.toString());
			confirmParams.cvn = cvnInput.getText().toString();
		} else {
			confirmParams.validDate = "";
			confirmParams.cvn = "";
		}

		if (identityTypeSpinner.getSelectedItem().toString()
				.equals(this.getString(StringResources.identity_card))) {
			confirmParams.idType = "0";
		}
		confirmParams.idNumber = identityNumberInput.getText().toString();
		confirmParams.name = accountNameInput.getText().toString();

		confirmParams.mobilePhone = phoneInput.getText().toString();
		// needBind true sends "1", false sends "0".
		confirmParams.isNeedBind = needBind ? "1" : "0";
		confirmParams.userIdIdentity = UserSession
				.getInstance().getUserName();
		confirmParams.passThrough = orderInfo.amount;
		confirmParams.tradeId = sendCodeResult.tradeId;
		confirmParams.randomValidateId = sendCodeResult.randomValidateId;
		confirmParams.randomCode = verifyCodeInput.getText().toString();
		confirmParams.encode = "";

		// The signed order differs from the send-code one: bank fields come before identity
		// fields, and isNeedBind, randomValidateId and randomCode are not included.
		StringBuilder sb = new StringBuilder();

		sb.append(confirmParams.requestId);
		sb.append(confirmParams.requestOrderId);
		sb.append(confirmParams.tradeProcess);
		sb.append(confirmParams.bankCode);
		sb.append(confirmParams.bankAccount);
		sb.append(confirmParams.bankCardType);
		sb.append(confirmParams.validDate);
		sb.append(confirmParams.cvn);
		sb.append(confirmParams.idType);
		sb.append(confirmParams.idNumber);
		sb.append(confirmParams.name);
		sb.append(confirmParams.mobilePhone);
		sb.append(confirmParams.userIdIdentity);
		sb.append(confirmParams.passThrough);
		sb.append(confirmParams.tradeId);

		confirmParams.mersignature = StringUtils.sign(sb.toString(), "");
	}

	/**
	 * 拿url
	 */
	public String baseUrl;
	/**
	 * @param params 请求参数对象
	 * @return 未知的参数类型返回空串，否则返回请求URL字符串
	 */
	public String buildQueryUrl(Object params) {
		String urlParams;
		if ( params.getClass().getSimpleName().equals("BeanConfirmPay")) {
			String decodeName;
			try {
				// Only name goes through URLEncoder, and all other values are inserted as they
				// are; if encoding throws, the error is logged and name is sent empty.
				decodeName = URLEncoder.encode(confirmParams.name,"");
			} catch (Exception e) {
				Timber.e(e);
				decodeName="";
			}
			if (payType.equals("1")) {
				urlParams = "tradeCode=" + confirmParams.tradeCode
						+ "&requestId=" + confirmParams.requestId
						+ "&requestOrderId="
						+ confirmParams.requestOrderId + "&tradeProcess="
						+ confirmParams.tradeProcess + "&mersignature="
						+ confirmParams.mersignature + "&bankCode="
						+ confirmParams.bankCode + "&bankAccount="
						+ confirmParams.bankAccount + "&bankCardType="
						+ confirmParams.bankCardType + "&validDate="
						+ confirmParams.validDate + ""
						+ confirmParams.cvn + "&idType="
						+ confirmParams.idType + "&idNumber="
						+ confirmParams.idNumber + "&name="
						+ decodeName
						+ "&mobilePhone="
						+ confirmParams.mobilePhone
						+ "&isNeedBind="
						+ confirmParams.isNeedBind
						+ "&userIdIdentity="
						+ confirmParams.userIdIdentity
						+ "&passThrough="
						+ confirmParams.passThrough + "&tradeId="
						+ confirmParams.tradeId + "&randomValidateId="
						+ confirmParams.randomValidateId
						+ "&randomCode=" + confirmParams.randomCode
						+ "&encode=" + confirmParams.encode;
			} else {

				urlParams = "tradeCode=" + confirmParams.tradeCode
						+ "&requestId=" + confirmParams.requestId
						+ "&requestOrderId="
						+ confirmParams.requestOrderId + "&tradeProcess="
						+ confirmParams.tradeProcess + "&mersignature="
						+ confirmParams.mersignature + "&bankCode="
						+ confirmParams.bankCode + "&bankAccount="
						+ confirmParams.bankAccount + "&bankCardType="
						+ confirmParams.bankCardType + "&idType="
						+ confirmParams.idType + "&idNumber="
						+ confirmParams.idNumber + "&name="
						+ decodeName + "&mobilePhone="
						+ confirmParams.mobilePhone + "&isNeedBind="
						+ confirmParams.isNeedBind + "&userIdIdentity="
						+ confirmParams.userIdIdentity + "&passThrough="
						+ confirmParams.passThrough + "&tradeId="
						+ confirmParams.tradeId + "&randomValidateId="
						+ confirmParams.randomValidateId + "&randomCode="
						+ confirmParams.randomCode + "&encode="
						+ confirmParams.encode;
			}
			// The query is joined to baseUrl with "?".
			return baseUrl + "?" + urlParams;
		} else if ( params.getClass().getSimpleName().equals("BeanSendMessage")) {
			String decodeName;
			
			try {
				decodeName = URLEncoder.encode(sendCodeParams.name,"");
			} catch (Exception e) {
				Timber.e(e);
				decodeName="";
			}
			
			if (payType.equals("1")) {
				urlParams = "tradeCode=" + sendCodeParams.tradeCode
						+ "&requestId=" + sendCodeParams.requestId
						+ "&requestOrderId="
						+ sendCodeParams.requestOrderId + "&tradeProcess="
						+ sendCodeParams.tradeProcess + "&mersignature="
						+ sendCodeParams.mersignature + "&idType="
						+ sendCodeParams.idType + "&idNumber="
						+ sendCodeParams.idNumber + "&name="
						+ decodeName
						+ "&mobilePhone="
						+ sendCodeParams.mobilePhone + "&bankCode="
						+ sendCodeParams.bankCode + "&bankAccount="
						+ sendCodeParams.bankAccount + "&bankCardType="
						+ sendCodeParams.bankCardType + "&validDate="
						+ sendCodeParams.validDate + ""
						+ sendCodeParams.cvn + "&userIdIdentity="
						+ sendCodeParams.userIdIdentity + "&encode="
						+ sendCodeParams.encode;
			} else {
				urlParams = "tradeCode=" + sendCodeParams.tradeCode
						+ "&requestId=" + sendCodeParams.requestId
						+ "&requestOrderId="
						+ sendCodeParams.requestOrderId + "&tradeProcess="
						+ sendCodeParams.tradeProcess + "&mersignature="
						+ sendCodeParams.mersignature + "&idType="
						+ sendCodeParams.idType + "&idNumber="
						+ sendCodeParams.idNumber + "&name="
						+ decodeName
						+ "&mobilePhone="
						+  sendCodeParams.mobilePhone + "&bankCode="
						+ sendCodeParams.bankCode + "&bankAccount="
						+ sendCodeParams.bankAccount + "&bankCardType="
						+ sendCodeParams.bankCardType + "&userIdIdentity="
						+ sendCodeParams.userIdIdentity + "&encode="
						+ sendCodeParams.encode;
			}

			return baseUrl + "?" + urlParams;
		}
		// Any other class gives an empty string, and the caller still runs its task with it.
		return "";
	}

	/**
	 * 做http请求的化用这个方法来拿数据
	 */
	public class SendMessageTask extends AsyncTask<String, Void, String> {

		/**
		 * Runs off the main thread; null means httpGet failed or the status was not 200.
		 */
		@Override
		public String doInBackground(String... params) {
			return httpGet(params[0]);
		}

		@Override
		public void onPostExecute(String result) {
			String msg = "";
			if (result != null) {
				
				handleResponse(SendMessageTask.class.getSimpleName(), result);
				if (sendCodeResult.result.equals("00000")) {
					msg = activity.getString(StringResources.send_success);
					ToastUtil.showIconToastOnMainThread(msg);
					return;

				} else {
					// getErrorMessage returns an empty string for codes it does not list, so the
					// toast text can be empty.
					msg = getErrorMessage(sendCodeResult.result);
				}
			} else {
				msg = activity.getString(StringResources.senderror);
			}
			ToastUtil.showIconToastOnMainThread(msg);
			// Restoring the button and clearing sending makes the pending countdown tick stop
			// without scheduling another.
			sendCodeButton.setClickable(true);
			sendCodeButton.setText(getString(StringResources.click_send));
			sendCodeButton.setBackgroundResource(DrawableIds.bg_button_send);
			sending = false;

		}
	}

	/**
	 * 做http请求的化用这个方法来拿数据
	 */
	public class ConfirmTask extends AsyncTask<String, Void, String> {

		@Override
		public String doInBackground(String... params) {
			// Blocking request on the task's worker thread.
			return httpGet(params[0]);
		}

		@Override
		public void onPostExecute(String result) {

			String msg = "";
			boolean success = false;
			if (result != null) {
				
				handleResponse(ConfirmTask.class.getSimpleName(), result);
				progressDialog.dismiss();
				if (confirmResult.result.equals("00000")) {
					msg = activity.getString(StringResources.deal_success);
					ToastUtil.showIconToastOnMainThread(msg);
					success = true;

				} else {
					msg = getErrorMessage(confirmResult.result);
					ToastUtil.showIconToastOnMainThread(msg);
					success = false;
				}
			} else {
				msg = activity.getString(StringResources.deal_fail);
				ToastUtil.showIconToastOnMainThread(msg);
				success = false;
			}
			// Called on every path, so the listener always learns the outcome.
			notifyListener(success);

		}
	}

	/**
	 * 通知监听事件
	 */
	public void notifyListener(boolean success) {
		if (listener != null) {
			listener.onFragmentToggled(success, this);
		}
	}

	/**
	 * 接口返回状态码与错误提示对照表
	 * 
	 * @return
	 */
	public String getErrorMessage(String code) {
		StringBuilder builder = new StringBuilder();
		switch (Integer.valueOf(code)) {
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
			// Every code in the large group above shares payment_error_1.
			builder.append(code + ": " + this.getString(StringResources.payment_error_1));
			break;
		case 200200000:
		case 200300026:
		case 200300027:
			builder.append(code + ": " + this.getString(StringResources.payment_error_2));
			break;
		case 200300089:
			builder.append(code + ": " + this.getString(StringResources.payment_error_3));
			break;
		case 310012122:
			builder.append(code + ": " + this.getString(StringResources.payment_error_4));
			break;
		case 310013603:
		case 310040004:
			builder.append(code + ": " + this.getString(StringResources.payment_error_8));
			break;
		case 310030001:
			builder.append(code + ": " + this.getString(StringResources.payment_error_9));
			break;
		case 310040001:
			builder.append(code + ": " + this.getString(StringResources.payment_error_5));
			break;
		case 310040002:
			builder.append(code + ": " + this.getString(StringResources.payment_error_6));
			break;
		case 310040003:
			builder.append(code + ": " + this.getString(StringResources.payment_error_7));
			break;
		// Returns straight away, so nothing is appended.
		default:
			return "";
		}
		return builder.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// context is the host activity and feeds the spinner adapters. The four beans are created
		// here because the fill methods and handleResponse only write into existing objects. The
		// manager is fetched here but registered only in onResume.
		super.onCreate(savedInstanceState);

		this.context = this.getActivity();

		/** 获得Manager引用 */
		initManager();

		sendCodeParams = new BeanSendMessage();
		sendCodeResult = new SendCodeResult();

		confirmParams = new BeanConfirmPay();
		confirmResult = new ConfirmResult();

	}

	/**
	 * Blocking GET on a new client with 30-second connect and read timeouts. It returns the UTF-8
	 * body only for status 200 and null for any other status or exception, and must run off the
	 * main thread, as both tasks do.
	 */
	public static String httpGet(String url) {

		try {
			HttpGet request = new HttpGet(url);
			BasicHttpParams httpParameters = new BasicHttpParams();
			//设置超时 30 seconds
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);

			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse response = httpClient.execute(request);
			// Any other status code drops to the null return.
			if (response.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(response.getEntity(),
						"utf-8");
				return strResult;
			}
		} catch (Exception e) {
			// 请求失败时返回null
		}
		return null;
	}

	/**
	 * Holder for send-code request values. Every field starts null and is filled by
	 * fillSendCodeParams; as an inner class, each instance belongs to this fragment.
	 */
	public class BeanSendMessage {
		public String tradeCode;
		public String requestId;
		public String requestOrderId;
		public String tradeProcess;
		public String mersignature;
		public String idType;
		public String idNumber;
		public String name;
		public String mobilePhone;
		public String bankCode;
		public String bankAccount;
		public String bankCardType;
		public String validDate;
		public String cvn;
		public String userIdIdentity;
		public String encode;
	}

	/**
	 * Filled by handleResponse from the send reply. result decides success, and tradeId and
	 * randomValidateId feed fillConfirmParams.
	 */
	public class SendCodeResult {
		public String requestId;
		public String result;
		public String randomValidateId;
		public String tradeId;
		public String resultSignature;

	}

	/**
	 * Holder for confirm request values, filled by fillConfirmParams and read by buildQueryUrl.
	 */
	public class BeanConfirmPay {
		public String tradeCode;
		public String requestId;
		public String requestOrderId;
		public String tradeProcess;
		public String mersignature;
		public String bankCode;
		public String bankAccount;
		public String bankCardType;
		public String validDate;
		public String cvn;
		public String idType;
		public String idNumber;
		public String name;
		public String mobilePhone;
		public String isNeedBind;
		public String userIdIdentity;
		public String passThrough;
		public String tradeId;
		public String randomCode;
		public String randomValidateId;
		public String encode;
	}

	/**
	 * Filled by handleResponse from the confirm reply; ConfirmTask judges success by result.
	 */
	public class ConfirmResult {
		public String requestId;
		public String result;
		public String payId;
		public String fiscalDate;
		public String status;
		public String passThrough;
		public String resultSignature;
		public String payType;
		public String bankCode;
		public String totalPrice;
		public String tradeAmount;
		public String tradeFee;
		public String userIdIdentity;

	}

	/**
	 * 解析返回的JSON，并把返回值赋值到实例中相应找变量中
	 * 
	 * @param tag
	 * @param json
	 */
	public void handleResponse(String tag, String json) {
		JSONObject js;
		try {
			js = new JSONObject(json);

			if (tag.equals("SendMessageTask")) {

				sendCodeResult.requestId = js.getString("requestId");
				sendCodeResult.result = js.getString("result");
				sendCodeResult.randomValidateId = js
						.getString("randomValidateId");
				sendCodeResult.tradeId = js.getString("tradeId");
				sendCodeResult.resultSignature = js
						.getString("resultSignature");

			} else if (tag.equals("ConfirmTask")) {
				confirmResult.requestId = js.getString("requestId");
				confirmResult.result = js.getString("result");
				confirmResult.payId = js.getString("payId");
				confirmResult.fiscalDate = js.getString("fiscalDate");
				confirmResult.status = js.getString("status");
				confirmResult.passThrough = js.getString("passThrough");
				confirmResult.resultSignature = js
						.getString("resultSignature");
				confirmResult.payType = js.getString("payType");
				confirmResult.bankCode = js.getString("bankCode");
				confirmResult.totalPrice = js.getString("totalPrice");
				confirmResult.tradeAmount = js.getString("tradeAmount");
				confirmResult.tradeFee = js.getString("tradeFee");
				confirmResult.userIdIdentity = js
						.getString("userIdIdentity");
			}
		} catch (JSONException e) {
			Timber.e(e);
		}

	}

	/**
	 * Inflates the form, binds every view field and click listener, and builds the progress
	 * dialog; refreshView relies on all of them. bankSpinner is bound after the card-type listener
	 * is registered, which works because the listener runs on a selection, not at registration.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 生成View
		View view = inflater.inflate(R.layout.payment_fengfu_first_pay, container, false);

		cardSelectIcon = (ImageView)view.findViewById(ViewIds.imageView);
		cardSelectIcon.setOnClickListener(this);

		payLabel = (TextView)view.findViewById(ViewIds.textView3);
		nextButton = (TextView)view.findViewById(ViewIds.textView4);
		nextButton.setOnClickListener(this);

		orderPrice = (TextView)view.findViewById(ViewIds.textView5);
		orderNumber = (TextView)view.findViewById(ViewIds.textView6);

		ImageView imageView = (ImageView)view.findViewById(ViewIds.imageView1);

		payLabel.setText(getString(StringResources.pay));

		accountNameInput = (EditText) view.findViewById(ViewIds.editText1);
		// Puts initial focus on the account name field.
		accountNameInput.requestFocus();
		identityTypeSpinner = (Spinner)view.findViewById(ViewIds.spinner1);

		identityNumberInput = (EditText) view.findViewById(ViewIds.editText3);

		creditCardLayout = (LinearLayout)view.findViewById(ViewIds.credit_card_show);
		creditCardExtraLayout = (LinearLayout)view.findViewById(ViewIds.credit_card_show1);
		hintText = (TextView)view.findViewById(ViewIds.textView12);

		cardTypeSpinner = (Spinner)view.findViewById(ViewIds.spinner2);
		cardTypeSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View selectedView,
							int position, long id) {
						// A label equal to the deposit_card text switches to debit ("0"); any
						// other label switches to credit ("1").
						if (parent.getItemAtPosition(position).toString()
								.equals(CardPayFragment.this.getString(StringResources.deposit_card))) {
							payType = "0";
							// orderInfo must be set by now; refreshView needed it anyway to fill
							// the spinner whose selection triggers this.
							bankList = orderInfo.getBankCodes(payType);
							bankAdapter = new ArrayAdapter<String>(context,
									android.R.layout.simple_spinner_item, bankList);
							bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							bankSpinner.setAdapter(bankAdapter);
							bankAdapter.notifyDataSetChanged();
							/**
							 * 如果是借记卡，不显示验证码，VCV和银行卡有效期
							 */
							creditCardLayout.setVisibility(View.GONE);
							creditCardExtraLayout.setVisibility(View.GONE);
							hintText.setText(
									StringResources.deposit_card_id);
						} else {
							/**
							 * 否则显示显示验证码，VCV和银行卡有效期
							 */
							payType = "1";
							bankList = orderInfo.getBankCodes(payType);
							bankAdapter = new ArrayAdapter<String>(context,
									android.R.layout.simple_spinner_item, bankList);
							bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							bankSpinner.setAdapter(bankAdapter);
							bankAdapter.notifyDataSetChanged();
							creditCardLayout.setVisibility(View.VISIBLE);
							creditCardExtraLayout.setVisibility(
									View.VISIBLE);
							hintText.setText(
									StringResources.credit_card_id);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		bankSpinner = (Spinner)view.findViewById(ViewIds.spinner3);

		cardNumberInput = (EditText) view.findViewById(ViewIds.editText6);
		phoneInput = (EditText) view.findViewById(ViewIds.editText10);

		cvnInput = (EditText) view.findViewById(ViewIds.editText9);
		monthInput = (EditText) view.findViewById(ViewIds.editText7);
		yearInput = (EditText) view.findViewById(ViewIds.editText8);

		needBindCheckBox2 = (ImageView)view.findViewById(ViewIds.imageView3);
		needBindCheckBox2.setOnClickListener(this);
		needBindCheckBox = (ImageView)view.findViewById(ViewIds.imageView4);
		needBindCheckBox.setOnClickListener(this);
		verifyCodeInput = (EditText) view.findViewById(ViewIds.editText11);

		sendCodeButton = (TextView)view.findViewById(ViewIds.textView22);
		sendCodeButton.setOnClickListener(this);

		payButton = (TextView)view.findViewById(ViewIds.textView23);
		payButton.setOnClickListener(this);

		// Non-cancelable, so the user cannot close it while confirmation runs.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(StringResources.requesting));
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);

		return view;
	}

	@Override
	public void onCallBack(Class<?> jumpToClass, int resTimeout, Bundle extra,
			String... data) {

	}

	@Override
	public void onClick(View v) {
		if (nextButton.getId() == v.getId()) {
			if (listener != null) {
				listener.onRetry();
			}
		} else if (cardSelectIcon.getId() == v.getId()) {
			if (listener != null) {
				listener.onFragmentSelected(this);
			}
		} else if (sendCodeButton.getId() == v.getId()) {
			// Ignores clicks while a countdown is running, so only one send and one tick chain run
			// at a time.
			if (this.sending) {// 如果在发送验证码的过程中，按钮点击不会生效
				return;
			}
			if (false == this.validateInput()) {
				return;
			}

			// The button is locked, the counter reset to 90 and sending set before the request, so
			// the first tick sent below sees sending true and starts counting.
			sendCodeButton.setClickable(false);
			countdown = 90;
			this.sending = true;
			fillSendCodeParams();
			String url = buildQueryUrl(sendCodeParams);
			
			// The thread-pool executor lets this task run alongside others instead of queuing
			// serially.
			new SendMessageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,url);
			handler.sendEmptyMessage(35);
			Timber.tag("").d(baseUrl);

		} else if (payButton.getId() == v.getId()) {
			if (false == this.validateInput()) {
				return;
			}
			if (false == this.validateCode()) {
				return;
			}
			// Shown before the request starts; ConfirmTask closes it once a reply arrives.
			progressDialog.show();
			fillConfirmParams();
			String url = buildQueryUrl(confirmParams);
			
			new ConfirmTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,url);
			Timber.tag("").d(baseUrl);

		} else if (needBindCheckBox.getId() == v.getId()
				|| needBindCheckBox2.getId() == v.getId()) {
			// Toggles needBind and swaps the two images' backgrounds. Starting from true, the
			// first click gives needBindCheckBox radiobutton_2 and sets needBind to false.
			if (needBind) {
				needBindCheckBox.setBackgroundResource(DrawableIds.radiobutton_2);
				needBindCheckBox2.setBackgroundResource(DrawableIds.radiobutton_1);

			} else {
				needBindCheckBox.setBackgroundResource(DrawableIds.radiobutton_1);
				needBindCheckBox2.setBackgroundResource(DrawableIds.radiobutton_2);

			}
			needBind = !needBind;
		}

	}

	/** 初始化Manager */
	public final void initManager() {
		// Takes the shared PaymentManager instance; onResume and onDestroy use it.
		this.manager = PaymentManager.getInstance();
	}

	@Override
	public void onDestroy() {
		// Unregisters from the manager, the counterpart of attachManager in onResume.
		super.onDestroy();
		/** 解除与manager之间的联系 */
		releaseManager();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Registers this fragment with the manager each time it resumes.
		super.onResume();
		logger.debug("onResume()");
		/** 注册当前Fragment */
		attachManager();
	}

	/** 注册Fragment到Manager中 */
	public final void attachManager() {
		// Registers this fragment as an AdvListener; initManager must have run, as it does in
		// onCreate.
		this.manager.registerListener(this);
	}

	/** 解除与Manager的联系 */
	public final void releaseManager() {
		// Removes the registration made in attachManager.
		this.manager.unregisterListener(this);
	}

}
