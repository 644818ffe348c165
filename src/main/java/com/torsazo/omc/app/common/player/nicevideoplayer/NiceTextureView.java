/*
 * A texture view whose measured size follows the video's dimensions and sample aspect ratio
 * through a MeasureHelper. setVideoSizeAndRotation feeds the helper and requests layout. onMeasure
 * then lets the helper turn the parent's measure specs into the final size. A change of rotation
 * also triggers a new layout.
 */
package com.torsazo.omc.app.common.player.nicevideoplayer;

import android.content.Context;
import android.view.TextureView;

import com.torsazo.mediaplayer.MeasureHelper;

public class NiceTextureView extends app.episodes.player.AspectTextureView {
    public MeasureHelper measureHelper;

    public NiceTextureView(Context context) {
        super(context);
        measureHelper = new MeasureHelper(this);
    }

    public void setVideoSizeAndRotation(int videoWidth, int videoHeight, int videoSarNum, int videoSarDen) {
        measureHelper.setVideoSize(videoWidth, videoHeight);
        measureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper's result replaces the default measurement, so it must have run doMeasure
        // first, as on the line above.
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }


    @Override
    public void setRotation(float rotation) {
        // Skipping an unchanged value avoids a needless layout pass.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
