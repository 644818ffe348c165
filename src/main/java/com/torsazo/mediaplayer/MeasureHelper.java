/*
 * Works out a video view's size from the video dimensions, sample aspect ratio, rotation and scale
 * mode, measured against the parent's MeasureSpecs. IjkVideoView fills in the size and aspect
 * ratio through the setters, calls doMeasure from onMeasure, then reads the results back through
 * the getters. The results stay in fields until the next doMeasure, and an optional listener is
 * told each result.
 */
package com.torsazo.mediaplayer;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * 1.根据视频的宽高设置view size
 * 2.改变视频缩放比例
 */
public final class MeasureHelper {

    /**
     * Optional; when set it is called at the end of every doMeasure.
     */
    public Listener listener;
    public int videoWidth;
    public int videoHeight;
    /**
     * Sample aspect ratio; it is used only when both parts are positive.
     */
    public int sarNum;
    public int sarDen;
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Mode codes seen in doMeasure: 0 fits the space, 1 fills it, 3 passes the specs through, 4
     * and 5 force 16:9 and 4:3, and any other code fits without growing past the video size.
     */
    @ScaleMode
    public int scaleMode = 0;
    //旋转角度
    public int videoRotation;

    public MeasureHelper(View view) {
        new WeakReference<>(view);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }


    public void setVideoSampleAspectRatio(int num, int den) {
        sarNum = num;
        sarDen = den;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }


    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽高交换
        if (videoRotation == 90 || videoRotation == 270) {
            // Swapping the specs lets a 90 or 270 degree video be measured in its unrotated frame.
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        // These fallbacks are the result when the video size is still unknown: the video size
        // under UNSPECIFIED, otherwise the spec size.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (scaleMode == 3) {
            // mode 3 keeps the measure specs as they are
            measuredWidth = widthMeasureSpec;
            measuredHeight = heightMeasureSpec;
        } else {

            if (videoWidth > 0 && videoHeight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
                if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                    //最大的宽高比
                    float maxSpecAspectRatio = widthSpecSize / (float) heightSpecSize;
                    float displayAspectRatio;
                    switch (scaleMode) {
                        case 4:
                            // 16:9
                            if (videoRotation == 90 || videoRotation == 270)
                                displayAspectRatio = 9.0f / 16.0f;
                            else displayAspectRatio = 16.0f / 9.0f;
                            break;
                        case 5:
                            // 4:3
                            if (videoRotation == 90 || videoRotation == 270)
                                displayAspectRatio = 3.0f / 4.0f;
                            else displayAspectRatio = 4.0f / 3.0f;
                            break;
                        default:
                            // For example 1280 by 720 gives about 1.78, and a sample aspect ratio
                            // of 4/3 raises it to about 2.37.
                            displayAspectRatio = videoWidth / (float) videoHeight;
                            // 考虑采样宽高比(sarNum/sarDen)
                            if (sarNum > 0 && sarDen > 0) {
                                displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                            }
                            break;
                    }
                    // True when the video is relatively wider than the box, so width is the
                    // limiting side when fitting.
                    boolean shouldBeWider = displayAspectRatio > maxSpecAspectRatio;
                    switch (scaleMode) {
                        case 0:
                        case 4:
                        case 5:
                            // fit inside the available space
                            if (shouldBeWider) {
                                // Example: 1.78 in a 1080 by 1920 box gives width 1080 and height
                                // 607.
                                width = widthSpecSize;
                                height = (int) (width / displayAspectRatio);
                            } else {
                                height = heightSpecSize;
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                        case 1:
                            // fill the available space
                            if (shouldBeWider) {
                                // Filling scales to the other side, so the same case gives height
                                // 1920 and width 3413, overflowing the box.
                                height = heightSpecSize;
                                width = (int) (height * displayAspectRatio);
                            } else {
                                width = widthSpecSize;
                                height = (int) (width / displayAspectRatio);
                            }
                            break;
                        default:
                            // fit inside the available space, no larger than the video
                            if (shouldBeWider) {
                                // Never scales up: a 640 by 360 video in a 1080-wide box stays 640
                                // by 360.
                                width = Math.min(videoWidth, widthSpecSize);
                                height = (int) (width / displayAspectRatio);
                            } else {
                                height = Math.min(videoHeight, heightSpecSize);
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    //对原有长宽按照最大范围等比例缩放
                    width = widthSpecSize;
                    height = heightSpecSize;
                    // Cross-multiplying compares the aspect ratios without division; this branch
                    // ignores the sample aspect ratio and scale mode. For example 1280 by 720 in a
                    // 1000 by 1000 box keeps width and gets height 1000*720/1280 = 562.
                    if (videoWidth * height < width * videoHeight) {
                        width = height * videoWidth / videoHeight;
                    } else if (videoWidth * height > width * videoHeight) {
                        height = width * videoHeight / videoWidth;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    //固定宽度
                    width = widthSpecSize;
                    // Integer division truncates: width 1080 for a 1280 by 720 video gives height
                    // 607.
                    height = width * videoHeight / videoWidth;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    //固定高度
                    height = heightSpecSize;
                    // For example height 720 for a 1280 by 720 video gives width 1280, then it is
                    // clamped to an AT_MOST width.
                    width = height * videoWidth / videoHeight;
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                    }
                } else {
                    // With no EXACTLY side, start from the video size, then shrink to fit the
                    // AT_MOST height and width in turn, keeping the ratio.
                    width = videoWidth;
                    height = videoHeight;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        width = heightSpecSize * videoWidth / videoHeight;
                        height = heightSpecSize;
                    }
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                        height = widthSpecSize * videoHeight / videoWidth;
                    }
                }
            }

            // If the video size is unknown, these are the getDefaultSize fallbacks.
            measuredWidth = width;
            measuredHeight = height;
        }
        if (null != listener)
            listener.onMeasured(videoWidth, videoHeight, measuredWidth, measuredHeight);
    }

    public interface Listener {
        void onMeasured(int videoWidth, int videoHeight, int measuredWidth, int measuredHeight);
    }

    /**
     * Kept only in source and declares no values, so it checks nothing at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleMode {
    }
}
