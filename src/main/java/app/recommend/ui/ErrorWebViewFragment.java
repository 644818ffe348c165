/*
 * A web view fragment that inflates its own layout with a refresh toolbar and, once the view
 * exists, fills that layout's error text view with a fixed message saying the site can't be
 * reached or the address was mistyped.
 */
package app.recommend.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsazo.omc.common.ui.widget.WebViewFragment;

import com.torsazo.sanping.gudou.R;
import app.home.vod.ViewIds;

public class ErrorWebViewFragment extends WebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_view_with_refresh_toolbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the base fragment finishes its setup of the inflated view before the
        // error text is set.
        super.onViewCreated(view, savedInstanceState);
        ((TextView)view.findViewById(ViewIds.error_content)).setText("无法访问此网站或网址输入错误，请重新输入");
    }
}
