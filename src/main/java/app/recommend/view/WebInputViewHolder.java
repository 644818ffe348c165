/*
 * Holds a row with an address field and a go button. Tapping go reads the typed text and, if it is
 * empty, shows a toast and stops. Otherwise it ensures a scheme and opens the address with
 * AppUtils.openWebViewFragment using ErrorWebViewFragment.
 */
package app.recommend.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.home.vod.ViewIds;
import app.recommend.ui.ErrorWebViewFragment;
import app.ui.holder.BaseViewHolder;
import app.ui.util.AppUtils;
import app.ui.util.ToastHelper;

public class WebInputViewHolder extends BaseViewHolder {

    public final ToastHelper toaster;

    public WebInputViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_ipv6_extra_data_web_input, new int[] {
                ViewIds.text,
                ViewIds.go
        });

        toaster = new ToastHelper(parent.getContext());

        final TextView editText = (TextView) getHelper().findView(ViewIds.text);
        getHelper().setOnClick(ViewIds.go, (View.OnClickListener) v -> {
            String url = editText.getText().toString();
            if (TextUtils.isEmpty(url)) {
                toaster.showText("输入网址不能为空");
                return;
            }
            if (!url.startsWith("https://") && !url.startsWith("http://")) {
                url = "http://" + url;
            }
            AppUtils.openWebViewFragment(editText.getContext(), url, ErrorWebViewFragment.class);
        });
    }
}
