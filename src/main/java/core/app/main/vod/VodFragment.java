package core.app.main.vod;

import com.torsazo.omc.common.ui.widget.WebViewFragment;

/**
 * Web page fragment of a discover entry that MainActivity opens with a title and a URL.
 */
public class VodFragment extends WebViewFragment {
    public String title;

    public void loadUrl(String title, String url) {
        this.title = title;
        if (getWebView() != null) {
            getWebView().loadUrl(url);
        }
    }
}
