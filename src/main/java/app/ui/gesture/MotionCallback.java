/*
 * Callback for gesture motion. It receives reset, start and stop events, scale, rotate and offset
 * amounts as floats, an integer state, and a view handed over.
 */
package app.ui.gesture;

import android.view.View;

public interface MotionCallback {
    /**
     * 默认状态
     */
    void onReset();

    /**
     * 开始运动
     */
    void onStart();

    /**
     * 停止运动
     */
    void onStop();

    /**
     * 多点缩放
     */
    void onScale(float factor);

    /**
     * 多点旋转
     */
    void onRotate(float factor);

    /**
     * 单点移动
     */
    void onOffset(float factor);

    /**
     * 操作状态
     */
    void onState(int state);

    void onView(View view);
}
