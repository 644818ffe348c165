/*
 * Shows a dialog with an image loaded from a URL. Tapping the image opens a target URL in a web
 * activity and dismisses the dialog half a second later; the close control cancels it. Both URLs
 * arrive through the fragment arguments, and the image view is assigned from outside by
 * ActivityDialog_ViewBinding.
 */
package com.torsazo.omc.app.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsazo.omc.common.ui.SimpleWebActivity;

import com.torsazo.sanping.gudou.R;

import app.ui.lifecycle.BaseDialogFragment;

import app.ui.util.ImageLoader2;

public class ActivityDialog extends BaseDialogFragment {
    private static final String ARG_IMAGE_URL = "arg-image-url";
    private static final String ARG_TARGET_URL = "arg-target-url";
    public ImageLoader2 imageLoader;
    /**
     * Assigned by ActivityDialog_ViewBinding and stays null until it binds.
     */
    public ImageView mImageView;
    public String imageUrl;
    public String targetUrl;
    /**
     * Created with the constructing thread's looper; used only for the delayed dismiss.
     */
    public Handler handler = new Handler();

    /**
     * Both URLs go into the arguments Bundle so they survive the fragment being recreated.
     */
    public static ActivityDialog newInstance(String imageUrl, String targetUrl) {
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        args.putString(ARG_TARGET_URL, targetUrl);
        ActivityDialog fragment = new ActivityDialog();
        fragment.setArguments(args);
        // Theme 0 keeps the default dialog theme and only drops the title.
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    public void onCloseClick() {
        cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, for example when built without newInstance, both URLs stay null.
        if (arguments != null) {
            imageUrl = arguments.getString(ARG_IMAGE_URL);
            targetUrl = arguments.getString(ARG_TARGET_URL);
        }

        imageLoader = new ImageLoader2(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_activity, container, false);
    }

    public void onImageClick() {
        SimpleWebActivity.start(getContext(), targetUrl);
        // Delayed by 500 ms; the state-loss variant lets the dismiss go through even if state has
        // been saved after the web activity started.
        handler.postDelayed(this::dismissAllowingStateLoss, 500);
    }

    @Override
    public void onDestroy() {
        // Drops a pending delayed dismiss so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, when the dialog window exists; the transparent background leaves only
        // the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on mImageView already being bound by this point; otherwise the loader gets a null
        // target.
        imageLoader.display(imageUrl, mImageView);
    }
}
