package com.torsazo.sanping.master.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress ring over a poster: an arc for progress out of max, with the status icon
 * (downloading, waiting, paused, failed) drawn in its middle.
 */
public class RoundProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private Drawable statusIcon;

    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatusIcon(Drawable icon) {
        this.statusIcon = icon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        if (max > 0) {
            ringPaint.setColor(Color.WHITE);
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, ringPaint);
        }
        if (statusIcon != null) {
            int half = (int) (size / 4);
            int cx = getWidth() / 2;
            int cy = getHeight() / 2;
            statusIcon.setBounds(cx - half, cy - half, cx + half, cy + half);
            statusIcon.draw(canvas);
        }
    }
}
