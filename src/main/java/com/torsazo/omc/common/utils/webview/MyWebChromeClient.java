/*
 * Connects a WebView to its hosting WebViewFragment. Page load progress drives an optional
 * progress bar and title view. File-chooser requests from web content become a picker launched
 * through the fragment. The pending callback waits in mUploadMessage or mFilePathCallback until
 * the fragment forwards the picker result to onActivityResult, which answers and clears it.
 */
package com.torsazo.omc.common.utils.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsazo.omc.common.ui.widget.WebViewFragment;

import timber.log.Timber;

public class MyWebChromeClient extends WebChromeClient {
    /**
     * Request code for every chooser launched here; onActivityResult ignores results that carry
     * any other code.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public WebViewFragment mOwner;
    public final ProgressBar mProgressBar;
    public final TextView mTextView;
    public final View mErrorView;
    public ValueCallback<Uri> mUploadMessage;//js上传文件的消息
    public ValueCallback<Uri[]> mFilePathCallback;
    public static final int MAX_PROGRESS = 100;

    public MyWebChromeClient(WebViewFragment owner, ProgressBar progressBar, TextView textView, View errorView) {
        this.mProgressBar = progressBar;
        this.mTextView = textView;
        this.mOwner = owner;
        this.mErrorView = errorView;
        if (null != mProgressBar) {
            mProgressBar.setMax(MAX_PROGRESS);
        }
        if (null != mTextView) {
            // 防止标题太长
            mTextView.setSingleLine();
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }


    /**
     * The owning fragment must forward its results here. A cancelled pick or a missing intent
     * delivers null; otherwise only intent.getData() is read, so at most one Uri is returned. Each
     * callback is cleared after it is answered, so it is called once.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Timber.d("onActivityResult requestCode:%s", requestCode);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage != null) {
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            if (mFilePathCallback != null) {
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();
                if (result == null) {
                    mFilePathCallback.onReceiveValue(null);

                } else {
                    Uri[] uris = {result};
                    mFilePathCallback.onReceiveValue(uris);

                }
                mFilePathCallback = null;
            }
        }


    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Timber.d("onProgressChanged: " + newProgress);

        // 更新进度条
        if (null != mProgressBar) {
            mProgressBar.setProgress(newProgress);
            // At 100 the bar is hidden; any lower value, such as 10 when a new page starts, shows
            // it again.
            if (newProgress == MAX_PROGRESS) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
        // At or above 66 the owner's refresh indicator is stopped, before loading finishes and
        // again on each later update.
        if (newProgress >= 66) {
            mOwner.stopRefreshing();
        }
        // 标题未变化时不重复设置
        if (null != mTextView) {
            // The title is set only when the page reports a non-empty one that differs from the
            // current text.
            if (!mTextView.getText().equals(view.getTitle()) && !TextUtils.isEmpty(view.getTitle())) {
                mTextView.setText(view.getTitle());
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Timber.d("openFileChooser Lollipop");

        // Answering the old callback with null keeps it from staying pending when a new request
        // replaces it.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        mFilePathCallback = filePathCallback;
        Intent intent = null;
        // createIntent builds the picker intent from the page's chooser parameters; below Lollipop
        // the intent stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = fileChooserParams.createIntent();

        }
        try {
            mOwner.startActivityForResult(intent, FILECHOOSER_RESULTCODE);
        } catch (ActivityNotFoundException e) {
            mFilePathCallback = null;
            Timber.i(e, "启动异常：");
            return false;
        }
        return true;

    }

    /**
     * These three overloads are not overrides; each stores the single-Uri callback and starts a
     * GET_CONTENT chooser with the same request code. The one- and three-argument forms limit the
     * pick to images and the two-argument form allows any type; acceptType and capture are only
     * logged.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        Timber.d("openFileChooser: ");
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        mOwner.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        Timber.d("openFileChooser acceptType: " + acceptType);
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        mOwner.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        Timber.d("openFileChooser acceptType: " + acceptType + ";capture:" + capture);
        mUploadMessage = uploadFile;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        mOwner.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }
}
