/*
 * Submits a pay request through the Alipay PayTask on a new thread and hands the result string
 * back through a Handler.
 */
package app.payment.ui.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

public class PaymentRequester {

	public static PaymentRequester instance;
	
	public Activity activity;
	public Handler handler;
	
	/**
	 * Lazily creates one shared instance, and the method is synchronized so that concurrent first
	 * calls get the same object.
	 */
	public static synchronized PaymentRequester getInstance() {
		
		if(instance == null) {
			
			instance = new PaymentRequester();
		}
		
		return instance;
	}
	
	public PaymentRequester() {
		
		activity = null;
		handler = null;
	}
	
	public void setActivity(Activity activity) {
		
		this.activity = activity;
	}
	
	public void setHandler(Handler handler) {
		
		this.handler = handler;
	}

	// runs the request on a worker thread and posts the result to the handler as message 1
	public void submitRequest(final String data) {
		
		// activity and handler are read when the thread runs, not when the request is submitted.
		// Both must be set beforehand, and a later setter call changes which ones are used.
		Runnable rb = new Runnable() {
		
			@Override
			public void run() {

				PayTask r = new PayTask(activity);
				
				String result = r.pay(data);
				
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				
				handler.sendMessage(msg);
			}
		};
		
		new Thread(rb).start();
	}
}
