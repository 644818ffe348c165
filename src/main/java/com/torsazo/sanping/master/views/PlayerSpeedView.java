package com.torsazo.sanping.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The playback speed choice of the full-screen player: one entry per speed; a tap selects it and
 * tells the listener.
 */
public class PlayerSpeedView extends LinearLayout {
    public static final double[] SPEEDS = {0.5, 0.75, 1.0, 1.25, 1.5, 2.0};

    public interface OnSpeedChangeListener {
        void onSpeedChange(double speed);
    }

    public OnSpeedChangeListener listener;
    public double speed = 1.0;

    public PlayerSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        for (final double value : SPEEDS) {
            TextView item = new TextView(context);
            item.setText(value + "X");
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(value);
                }
            });
            addView(item);
        }
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        this.listener = listener;
    }

    public void select(double value) {
        speed = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(SPEEDS[i] == value);
        }
        if (listener != null) {
            listener.onSpeedChange(value);
        }
    }
}
