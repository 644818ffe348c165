/*
 * Turns a click on the payment form into a payment request: it copies the form's text fields into
 * a RequestMsg, gives it a freshly generated out-trade number, builds a parameter map for signing
 * and then starts PaySubmitTask with the same form.
 */
package pay.ui;

import android.view.View;

import com.switfpass.pay.bean.RequestMsg;

import java.util.HashMap;
import java.util.Map;

public final class PaySubmitListener implements View.OnClickListener {
	public PayForm form;

	public PaySubmitListener(PayForm form) {
		this.form = form;
	}

	@Override
	public final void onClick(View view) {
		final RequestMsg msg = new RequestMsg();
		msg.setBody(PayForm.getBody(form).getText().toString());
		msg.setMchId(PayForm.getMchId(form).getText().toString());
		msg.setNotifyUrl(PayForm.getNotifyUrl(form).getText().toString());

		msg.setOutTradeNo(PayForm.generateOutTradeNo());
		msg.setSellerId(PayForm.getSellerId(form).getText().toString());
		msg.setAppId(PayForm.getAppId(form).getText().toString());
		Map<String, String> par = new HashMap<String, String>();
		par.put("body", PayForm.getBody(form).getText().toString());
		par.put("mchId", PayForm.getMchId(form).getText().toString());
		// The map reads the trade number back from msg, so the signed fields and the request share
		// one order number rather than two separate generateOutTradeNo results.
		par.put("outTradeNo",msg.getOutTradeNo());
		par.put("sellerId",msg.getSellerId());
		par.put("notifyUrl",PayForm.getNotifyUrl(form).getText().toString() );
		String s = "sign-->"+PayForm.sign(form, par);
		new PaySubmitTask(form).execute();
	}
}
