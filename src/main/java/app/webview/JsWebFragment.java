/*
 * Hosts a web page whose scripts can reach the app through a JSCallBack registered on the WebView,
 * with a JsCallHandler behind it that is built around this fragment's WebView and injected
 * ConfigProvider. sdkService must be injected before onViewCreated, because the handler copies it
 * then, and onResume relies on the handler created there. Pages that open a new window are
 * diverted to SimpleWebActivity instead of getting a second WebView in place.
 */
package app.webview;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torsazo.omc.common.jscallback.JSCallBack;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.common.ui.widget.WebViewFragment;
import com.torsazo.omc.common.utils.webview.MyWebChromeClient;

import app.player.config2.ConfigProvider;

import h.y.d.b.di.ModuleMarker;

public class JsWebFragment extends WebViewFragment implements ModuleMarker {
    public static JsWebFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("WebViewFragment.EXTRA_URL", url);
        JsWebFragment fragment = new JsWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public WebChromeClient createWebChromeClient() {
        // Stays null when the host activity does not implement TitleViewProvider.
        TextView titleView = null;
        if (getActivity() instanceof TitleViewProvider) {
            titleView = ((TitleViewProvider) getActivity()).getTitleView();
        }
        return new MyWebChromeClient(this, mProgressBar, titleView, mErrorView) {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Dialog windows are refused; other requests get a throwaway WebView that is
                // returned to the opener through the transport message, and its first navigation
                // is caught and opened as a new activity.
                if (isDialog) {
                    return false;
                } else {
                    // pages opened in a new window are shown in a separate activity
                    WebView mNewWebView = new WebView(view.getContext());
                    mNewWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            SimpleWebActivity.start(JsWebFragment.this.getActivity(), url);
                            return true;
                        }
                    });
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(mNewWebView);
                    resultMsg.sendToTarget();
                    return true;
                }
            }
        };
    }

    public JsCallHandler jsHelper;
    @Override
    public void onResume() {
        super.onResume();
        // Runs any reload armed by the handler's getTrackInfo while the page was away.
        jsHelper.runPendingReload();
    }

    public ConfigProvider sdkService;

    public JSCallBack jsCallBack = new JSCallBack();
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Copies sdkService at this point, so injection must happen before the view is created.
        jsHelper = new JsCallHandler(getActivity(), mWebView, sdkService, jsCallBack);
        jsCallBack.setCallBackHelper(jsHelper);
    }

    @Override
    public void setDefaultWebSettings(WebView webView) {
        super.setDefaultWebSettings(webView);
        // Needed for onCreateWindow above to be called at all.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.addJavascriptInterface(jsCallBack, "SumaWebView");
    }

    /**
     * Implemented by a host activity that wants a TextView passed to the chrome client.
     */
    public interface TitleViewProvider {

        TextView getTitleView();
    }
}
