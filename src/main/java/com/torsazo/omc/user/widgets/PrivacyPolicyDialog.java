/*
 * Untitled dialog fragment that shows privacy-policy text with one tappable link, whose address is
 * read from the injected `AccountInfo.getFirst()` when the view is created. `mNegativeButton`,
 * `mPositionButton` and `mContentView` must already be set when `onViewCreated` runs, because it
 * uses them directly. The click listeners are read only when a button is pressed, so the chained
 * setters may run before or after the dialog is shown.
 */
package com.torsazo.omc.user.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.report.res.StringIds;
import com.torsazo.sanping.gudou.R;
import app.player.config2.AccountInfo;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseDialogFragment;
import app.ui.util.AppUtils;

import javax.inject.Inject;

public class PrivacyPolicyDialog extends BaseDialogFragment implements ModuleMarker {

    public TextView mContentView1;
    public Button mNegativeButton;
    public Button mPositionButton;
    public TextView mContentView;

    /**
     * Injected provider of the link address; read once per view creation into `url`.
     */
    @Inject
    public AccountInfo urlProvider;

    public String url;
    public DialogInterface.OnClickListener positiveListener;

    public DialogInterface.OnClickListener negativeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog rtn = super.onCreateDialog(savedInstanceState);
        // Only touches outside the window are ignored; the back key still cancels the dialog and
        // reaches any cancel listener.
        rtn.setCanceledOnTouchOutside(false);
        return rtn;
    }

    @Override
    public PrivacyPolicyDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        return this;
    }

    public PrivacyPolicyDialog setNegativeListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
        return this;
    }

    public PrivacyPolicyDialog setPositiveListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_GoodTV_Dialog_Large);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_privacy_policy, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        url = urlProvider.getFirst();

        // The dialog is dismissed only when a listener is set; with no listener, a click leaves it
        // open.
        mNegativeButton.setOnClickListener( v -> {
            if (negativeListener != null) {
                negativeListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
                dismiss();
            }
        });
        mPositionButton.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                dismiss();
            }
        });
        // The tag string is formatted into the template, and its first occurrence becomes the
        // link. For example, content "Read the policy" with tag "policy" gives span 9 to 15. The
        // template must contain the tag, since `indexOf` returns -1 otherwise and `setSpan` needs
        // a non-negative start.
        String urlTag = getString(StringIds.content_privacy_policy_arg1);
        String content = getString(StringIds.content_privacy_policy, urlTag);
        final SpannableString text = new SpannableString(content);
        int periodPosition = content.indexOf(urlTag);
        // `onClick` is overridden so the address opens through `AppUtils.openWebView` instead of
        // the default view intent.
        text.setSpan(new URLSpan(url) {
            @Override
            public void onClick(View widget) {
                String url = getURL();
                AppUtils.openWebView(getContext(), url);
            }
        }, periodPosition, periodPosition + urlTag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mContentView.setText(text);
        // Without `LinkMovementMethod` the `TextView` does not pass touches to the `URLSpan`, and
        // the link cannot be clicked.
        mContentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
