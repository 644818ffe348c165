package h.y.d.b.web;

import android.webkit.WebView;

/**
 * Contract to host a web view
 */
public interface WebViewHost {

    void setCallback(WebEventMarker callback);

    WebView getWebView();
}
