/*
 * Hosts a payment web page in a WebView and exposes a JavaScript bridge named payplatAPP through
 * which the page starts WeChat or PayForm payments, shows toasts, asks whether it runs in H5 mode
 * and closes the screen with its result. When a url extra is given it is loaded, and a receiver
 * forwards the code of each WEIXIN_PAY broadcast to the page's appPayCallback function. On destroy
 * the values set by close are broadcast as WEIXIN_PAY_RESULT.
 */
package com.renreria.uap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import vendor.pay.core.PayConstants;
import pay.ui.PayForm;

public class MwPayActivity extends Activity {

    /**
     * Static, so one IWXAPI is shared by all instances; it is created from the first appId passed
     * to wxPay, and later calls with another appId reuse it.
     */
    public static IWXAPI wxApi;
    public WebView webView;
    public PayResultReceiver payReceiver;
    public String payCode;
    /**
     * Set in onCreate when the launching intent carries any isH5 string extra, even an empty one;
     * the page reads it through isH5.
     */
    public boolean h5Mode = false;
    
	/**
	 * Defaults broadcast in onDestroy when the page never calls close: an empty order number,
	 * result code -1 and an empty redirect url.
	 */
	public String orderNo = "";
	public String resultCode = "-1";
	public String redirectUrl = "";

    public final class JsBridge {
        //微信支付请求
        @JavascriptInterface
        public void wxPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
            if(getWxApi() == null) {
                setWxApi(WXAPIFactory.createWXAPI(MwPayActivity.this, appId));
            }

            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;

            // The outcome does not come back here; this activity learns it only through a
            // WEIXIN_PAY broadcast, which PayResultReceiver passes on to the page.
            getWxApi().sendReq(req);
        }
        //威富通支付
        @JavascriptInterface
		public void wftPay(String appId, String token){

    		// Builds the request from the page's token and appId with trade type
    		// PayConstants.WX_APP_TYPE, then passes it to PayForm.startPay with this activity as
    		// context.
    		RequestMsg msg = new RequestMsg();
        	msg.setTokenId(token);
        	msg.setTradeType(PayConstants.WX_APP_TYPE);

	        msg.setAppId(appId); // 微信公众平台的APPID
	        PayForm.startPay(MwPayActivity.this, msg);
		}
        
        @JavascriptInterface
        public void alert(String msg) {
            Toast.makeText(MwPayActivity.this, msg, Toast.LENGTH_LONG).show();
        }
        
        @JavascriptInterface
        public boolean isH5(){
        	return getH5Mode(MwPayActivity.this);
        }
        
        @JavascriptInterface
        public void close(String orderNo, String code, String url){
        	
        	// Stores the page's result before finishing, so onDestroy can put these values into
        	// its WEIXIN_PAY_RESULT broadcast.
        	setOrderNo(MwPayActivity.this, orderNo);
        	setResultCode(MwPayActivity.this, code);
        	setRedirectUrl(MwPayActivity.this, url);
        	
        	MwPayActivity.this.finish();
        }
    }

    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("WEIXIN_PAY"))
            {
                // 执行 JS 代码
                getWebView(MwPayActivity.this).loadUrl("javascript:appPayCallback('" + escapeJsString(intent.getStringExtra("code")) + "')");
                // payCode keeps the raw code, while the page received the escaped form inside the
                // appPayCallback call.
                setPayCode(MwPayActivity.this, intent.getStringExtra("code"));
            }
        }

    }

    public static IWXAPI getWxApi() {
        return MwPayActivity.wxApi;
    }

    public static void setWxApi(IWXAPI wxApi) {
        MwPayActivity.wxApi = wxApi;
    }

    public static void setPayCode(MwPayActivity activity, String payCode) {
        activity.payCode = payCode;
    }

    public static WebView getWebView(MwPayActivity activity) {
        return activity.webView;
    }
    
    public static void setOrderNo(MwPayActivity activity, String orderNo){
    	activity.orderNo = orderNo;
    }
    
    public static void setResultCode(MwPayActivity activity, String code){
    	activity.resultCode = code;
    }
    
    public static void setRedirectUrl(MwPayActivity activity, String url){
    	activity.redirectUrl = url;
    }
    
    public static boolean getH5Mode(MwPayActivity activity) {
		return activity.h5Mode;
	}

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJsString(String value) {
        // A missing code extra stays null, and the string concatenation in onReceive then passes
        // the text null to appPayCallback.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the escapes added afterwards for quotes and line breaks
        // are not doubled again; it's becomes it\'s and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public MwPayActivity() {
        // The receiver exists from construction but is registered only in onCreate, and only when
        // a url is supplied.
        this.payReceiver = new PayResultReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // One full-size params object is shared by the layout and the WebView.
        ViewGroup.LayoutParams pm = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //layout布局
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(pm);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        //网页
        webView = new WebView(this);
        webView.setLayoutParams(pm);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is reachable only with JavaScript enabled; the page calls it as the global
        // object payplatAPP.
        webView.addJavascriptInterface(new JsBridge(), "payplatAPP");
        
        //处理URL跳转
        webView.setWebViewClient(new WebViewClient(){
			@Override  
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	            view.loadUrl(url);  
	            return  true;  
	        }  
        });

        //添加到布局
        linearLayout.addView(webView);

        //显示视图
        setContentView(linearLayout);

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if(intent.getStringExtra("isH5") != null)
        {
        	h5Mode = true;
        }
        
        // Without a url nothing is loaded and no receiver is registered, leaving an empty page;
        // onDestroy's unregister handles that case.
        if(!TextUtils.isEmpty(url))
        {
            webView.loadUrl(url);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("WEIXIN_PAY");
            registerReceiver(this.payReceiver,  intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(this.payReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered (no url supplied)
        }

        // Sent whenever the activity is destroyed, whether by close, the back key or the system,
        // so a listener gets a result even if the page never reported one.
        Intent intent = new Intent();
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("resultCode", resultCode);
		intent.putExtra("redirectUrl", redirectUrl);
		intent.setAction("WEIXIN_PAY_RESULT");
		this.sendBroadcast(intent);
		
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Back steps through the WebView's history first; only when there is no earlier page does
        // the default handling run and leave the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {  
            if (webView.canGoBack()) {
            	webView.goBack();
                return true;  
            } 
        }  
        return super.onKeyDown(keyCode, event);
    }  
}
