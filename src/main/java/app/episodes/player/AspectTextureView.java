/*
 * A TextureView that leaves its size to MeasureHelper. setVideoSize gives the helper the video's
 * size and sample aspect ratio and then requests layout. onMeasure reports whatever width and
 * height the helper computes from the parent's measure specs.
 */
package app.episodes.player;

import android.content.Context;
import android.view.TextureView;

import com.torsazo.mediaplayer.MeasureHelper;

public class AspectTextureView extends TextureView {
    public MeasureHelper mMeasureHelper;

    public AspectTextureView(Context context) {
        super(context);
        mMeasureHelper = new MeasureHelper(this);
    }

    public void setVideoSize(int videoWidth, int videoHeight,
                             int videoSarNum, int videoSarDen) {
        mMeasureHelper.setVideoSize(videoWidth, videoHeight);
        mMeasureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(),
                mMeasureHelper.getMeasuredHeight());
    }

    @Override
    public void setRotation(float rotation) {
        // Only a real change re-runs layout, so that the helper measures again; setting the
        // current angle does nothing.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
