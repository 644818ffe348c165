/*
 * A TextureView whose measured size comes from MeasureHelper. setVideoSize passes in the video
 * size and sample aspect ratio and then asks for a new layout. onMeasure hands the measure specs
 * to the helper and applies the size it returns.
 */
package video.player.control;

import android.content.Context;
import android.view.TextureView;

import com.torsazo.mediaplayer.MeasureHelper;

public class MeasuredTextureView extends TextureView {
    public MeasureHelper measureHelper;

    public MeasuredTextureView(Context context) {
        super(context);
        measureHelper = new MeasureHelper(this);
    }

    public void setVideoSize(int videoWidth, int videoHeight, int vsarNum, int vsarDen) {
        measureHelper.setVideoSize(videoWidth, videoHeight);
        measureHelper.setVideoSampleAspectRatio(vsarNum, vsarDen);
        // The new size takes effect only through the next onMeasure pass that this triggers.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    @Override
    public void setRotation(float rotation) {
        // The view is laid out again only when the rotation actually changes, and an equal value
        // skips both the set and the layout.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
