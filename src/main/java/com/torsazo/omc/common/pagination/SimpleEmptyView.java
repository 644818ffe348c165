/*
 * Placeholder for an empty or failed paged list, built from a single centered button that shows
 * either the default message or an error message. Tapping the button counts as a click on the
 * whole view. A two-value state decides whether showing or hiding the view restores the default
 * message.
 */
package com.torsazo.omc.common.pagination;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.paging.ui.ErrorCallback;

import app.report.util.Logger2;

public class SimpleEmptyView extends FrameLayout implements ErrorCallback {


    Button button;

    public SimpleEmptyView(Context context) {
        this(context, null);
    }

    public SimpleEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {//simple state
        button = new AppCompatButton(getContext());
        button.setSoundEffectsEnabled(false);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the button's click to this view, so listeners set on SimpleEmptyView
                // receive taps on the button.
                SimpleEmptyView.this.performClick();
            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(button, layoutParams);
        setMessage("这里什么都没有~~");
        state = State.NORMAL;
    }

    State state;

    public enum State {
        ERROR, NORMAL
    }


    /**
     * Shows the error text and logs the cause; that text survives the next time the view is made
     * visible.
     */
    @Override
    public void onError(Throwable e) {//fail state
        button.setText("出错啦~~");
        Logger2.error(e);
        state = State.ERROR;
    }

    public void setMessage(String msg) {
        button.setText(msg);
    }

    @Override
    public void setVisibility(int visibility) {
        if (state == State.NORMAL) {
            setMessage("这里什么都没有~~");
        }
        // Trace: onError, then setVisibility(VISIBLE), keeps the error text but switches to
        // NORMAL, so the following setVisibility call restores the default message.
        if (state == State.ERROR)
            if (visibility == VISIBLE) {
                state = State.NORMAL;
            }
        super.setVisibility(visibility);
    }
}
