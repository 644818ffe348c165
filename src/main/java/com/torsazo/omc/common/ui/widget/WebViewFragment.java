/*
 * Shows one web page in an embedded WebView. onCreate reads the start URL from the arguments, and
 * onViewCreated builds the toolbar helper and then calls setDefaultWebView, which applies the
 * settings, installs the chrome and page clients, loads the URL and hooks the back key.
 * ErrorAwareWebViewClient shows or hides the shared mErrorView depending on whether the current
 * page failed. Pull-to-refresh picks a cache mode from the network state and reloads. Activity
 * results go on to the chrome client, and onDestroyView detaches and destroys the WebView.
 */
package com.torsazo.omc.common.ui.widget;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.common.utils.webview.MyWebChromeClient;

import app.ui.lifecycle.UserVisibleFragment;
import app.ui.util.TagUtils;
import app.ui.util.ToolbarHelper;

import com.google.common.base.Objects;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import timber.log.Timber;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebViewFragment extends UserVisibleFragment implements View.OnKeyListener, OnRefreshListener, ToolbarHelper.ToolbarHost {


    public static final String TAG = TagUtils.getTag(WebViewFragment.class);
    /**
     * Argument key for the start URL; if the arguments lack it, mDefaultUrl stays null and
     * setDefaultWebView neither configures nor loads the WebView.
     */
    public static final String EXTRA_URL = "WebViewFragment.EXTRA_URL";

    public String mDefaultUrl;
    /**
     * WebViewFragment_ViewBinding assigns these five view fields; only mWebView is required, the
     * others stay null when the layout lacks them, which is why most uses check for null first.
     */
    public View mErrorView;
    public ProgressBar mProgressBar;
    public SmartRefreshLayout mSwipeRefreshLayout;
    public WebView mWebView;
    public Toolbar mToolbar;
    /**
     * Kept so onActivityResult can hand results back to the client installed in setDefaultWebView;
     * null until then.
     */
    public WebChromeClient mWebChromeClient;
    public ToolbarHelper mToolbarHelper;

    @Override
    public ToolbarHelper getToolbarHelper() {
        return mToolbarHelper;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult requestCode:%s", Integer.valueOf(requestCode));
        WebChromeClient chromeClient = mWebChromeClient;
        // Results are forwarded only when the installed client is a MyWebChromeClient; otherwise,
        // including before setDefaultWebView ran, they are only logged.
        if (chromeClient instanceof MyWebChromeClient) {
            ((MyWebChromeClient) chromeClient).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a toolbar in the layout, mToolbarHelper stays null, so createWebChromeClient
        // must look for a title view on the activity instead.
        if (mToolbar != null) {
            mToolbarHelper = new ToolbarHelper(this);
            mToolbarHelper.setBackNavigation();
            mToolbarHelper.setTitleText("");
        }

        setDefaultWebView();

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    public void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    public MyWebChromeClient createMyWebChromeClient(final TextView titleView) {
        return new MyWebChromeClient(this, mProgressBar, titleView, mErrorView);
    }

    public WebViewClient createWebViewClient() {
        return new ErrorAwareWebViewClient();
    }

    /**
     * mError carries the failure state of the current load from onReceivedError to onPageFinished,
     * which hides mErrorView only when no main-page error occurred.
     */
    public class ErrorAwareWebViewClient extends WebViewClient {

        public boolean mError;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared on every new page so a failure from the previous load does not keep the
            // error view up.
            mError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!mError) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mErrorView != null) mErrorView.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Only a failure of the page's own URL counts; errors on other requests are ignored.
            // Objects.equal also matches when both URLs are null.
            if (Objects.equal(view.getUrl(), failingUrl)) {

                if (mErrorView != null) mErrorView.setVisibility(View.VISIBLE);

                mError = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //拒绝证书无效的连接
            handler.cancel();
        }
    }

    public WebChromeClient createWebChromeClient() {
        // The title view is looked up in order: this fragment's helper, the helper of a
        // SimpleWebActivity host, then any activity that is a ToolbarHost; if all fail, null is
        // passed on.
        TextView titleView = null;
        ToolbarHelper helper = getToolbarHelper();
        if (helper != null) {
            titleView = helper.getTitleView();
        }
        if (titleView == null && getActivity() instanceof SimpleWebActivity) {
            titleView = ((SimpleWebActivity) getActivity()).getHelper().getTitleView();
        }

        if (titleView == null && requireActivity() instanceof ToolbarHelper.ToolbarHost) {
            ToolbarHelper helper2 = ((ToolbarHelper.ToolbarHost) requireActivity()).getToolbarHelper();
            if (helper2 != null) {
                titleView = helper2.getTitleView();
            }
        }

        return createMyWebChromeClient(titleView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_view_with_refresh, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mDefaultUrl = bundle.getString(EXTRA_URL);
        }
    }

    public void setDefaultWebView() {
        // Settings and both clients are in place before loadUrl, so the first page already gets
        // JavaScript, the cache setup and error tracking.
        if (mDefaultUrl != null) {
            setDefaultWebSettings(mWebView);
            mWebChromeClient = createWebChromeClient();
            mWebView.setWebChromeClient(mWebChromeClient);
            mWebView.setWebViewClient(createWebViewClient());
            Timber.d("WebView#loadUrl: %s", mDefaultUrl);
            mWebView.loadUrl(mDefaultUrl);
            mWebView.setOnKeyListener(this);
        }
    }

    public void setDefaultWebSettings(final WebView webView) {
        int sdkVersion = Build.VERSION.SDK_INT;
        WebSettings settings = webView.getSettings();
        // WebView需要支持js
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSupportZoom(false);
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // Mixed-content settings exist only from API 21; from then on HTTP subresources on HTTPS
        // pages are blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir().getPath());//设置缓存路径
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // From API 16 the setter is called directly; below that it is looked up by reflection, and
        // if it is missing or fails the error is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // chromium, disable cross-origin requests from file URLs
            settings.setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method builtInZoomControls = settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
                if (builtInZoomControls != null) {
                    builtInZoomControls.invoke(webView.getSettings(), false);
                }
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the key-down of back is consumed, and only when there is history to go back to; in
        // every other case false leaves the event to normal handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            //监控/拦截/屏蔽返回键
            if (i == KeyEvent.KEYCODE_BACK) {
                if (getWebView().canGoBack()) {
                    getWebView().goBack();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both lifecycle calls use mWebView without a null check, so the binding must have set it.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The WebView is taken out of its parent before destroy so no view group still holds a
        // destroyed view; removeAllViews drops any child views first.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        final WebView webView = getWebView();
        webView.stopLoading();
        // With a connection the normal cache rules apply; without one, cached copies are used even
        // when stale, falling back to the network. The mode stays in effect for later loads until
        // the next refresh changes it.
        if (isNetworkConnection()) {
            // 有网络
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 无网络
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        }
        reload(webView, mDefaultUrl);
    }

    public void reload(final WebView webView, final String mDefaultUrl) {
        // Reloads the page the WebView currently shows, so after in-page navigation that page
        // rather than the start URL is fetched again.
        webView.reload();
    }

    /**
     * 判断是否有网络
     *
     * @return true：有网络
     * false：无网络
     */
    private boolean isNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
