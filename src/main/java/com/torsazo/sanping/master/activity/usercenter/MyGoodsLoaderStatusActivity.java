/*
 * Displays an HTML payment result, taken from the launching Intent's "searchresult" extra, in a
 * WebView set up for JavaScript, zoom and wide-viewport single-column layout. The back button
 * walks the WebView's history before it closes the activity. Page scripts can reach a JsBridge
 * object under the name "SumaWebView", and its one callable method only logs. Console messages and
 * intercepted request URLs are written to Timber, and pages with certificate errors are refused.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.sync.listener.AdvListener;
import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;

import timber.log.Timber;

/**
 * Goods buy page.
 *
 */
public class MyGoodsLoaderStatusActivity extends Activity implements AdvListener, View.OnClickListener {

	public WebView webView;// 充值部分使用的WebView

	public ImageView backButton;
	public WebChromeClient chromeClient;

	@Override
	public void onCallBack(Class<?> resultType, int type, Bundle data,
			String... errMesg) {
		
	}

	@Override
	public void onClick(View v) {
		// Back first pops the WebView history, and the activity finishes only when the WebView has
		// no earlier page to return to.
		if(v.getId() == backButton.getId()){
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_goods_buy);
		backButton = (ImageView) findViewById(ViewIds.iv_my_goodsbuy_back);
		backButton.setOnClickListener(this);
		webView = (WebView) findViewById(ViewIds.webview_my_goodsbuy);
		WebSettings seting = webView.getSettings();
		seting.setJavaScriptEnabled(true);
		seting.setSupportZoom(true);
		seting.setBuiltInZoomControls(true);
		seting.setUseWideViewPort(true);
		seting.setJavaScriptCanOpenWindowsAutomatically(true);
		seting.setLoadsImagesAutomatically(true);
		seting.supportMultipleWindows();
		seting.setDefaultTextEncodingName("");
		
		seting.setLoadWithOverviewMode(true); // 自适应屏幕
		seting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired, and goes to the
		// network only when nothing is cached.
		seting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(true);
		// Page JavaScript sees the bridge as window.SumaWebView, and it can call only the methods
		// marked with @JavascriptInterface.
		webView.addJavascriptInterface(new JsBridge(this), "SumaWebView");
		
		chromeClient = new WebChromeClient() {

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				
			}

			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				// Each console message from the page is logged, and then the default handling
				// runs.
				Timber.tag("").d("consoleMessage        "+consoleMessage.message(), new Object[0]);
				return super.onConsoleMessage(consoleMessage);
			}
			
		};
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new WebViewClient() {
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			// Returning true tells the WebView that the app has handled the navigation, so
			// following a link inside the page loads nothing new.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return true;
			}

			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {
				String newUrl = "Access-Control-Allow-Origin:" + url;
				Timber.tag("").d("url    \n"+newUrl, new Object[0]);
				return super.shouldInterceptRequest(view, newUrl);
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				handler.cancel(); // Do not load content whose certificate fails verification
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onFormResubmission(WebView view, Message dontResend,
					Message resend) {
				super.onFormResubmission(view, dontResend, resend);
			}
			
		});

		// 显示充值结果页面
		String payMesg = getIntent().getStringExtra("searchresult");
		Timber.tag("").d(payMesg, new Object[0]);
		// With a null base URL the content loads as about:blank, so relative links in the HTML
		// have no base to resolve against.
		webView.loadDataWithBaseURL(null, payMesg,"text/html", "", null);
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	/**
	 * The constructor ignores its Context. payResultHandler runs on the WebView's background
	 * thread when script calls it, and it only writes an empty debug line.
	 */
	public class JsBridge {
		
		public JsBridge(Context mContext) {
			
		}
		
		//js调用此方法，通知android购买流程结束,有可能成功了，也有可能失败了
		@JavascriptInterface
		public void payResultHandler(){
			Timber.tag("").d("", new Object[0]);
		}
	}
}
