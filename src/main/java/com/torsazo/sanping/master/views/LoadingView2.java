/*
 * Draws a two-circle loading animation with optional text below it, configured from the
 * LoadingView styleable attributes. The first onDraw starts a lazily built ValueAnimator. Each
 * animator update stores the offset in moveDistance and requests a redraw, so the circles slide
 * toward each other and back. Detaching cancels the animator and clears started so the next draw
 * restarts it. setVisibility also drives the animator: hiding lets it wind down, and showing makes
 * it repeat forever again.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class LoadingView2 extends View {
    public Context context;
    public int width = 0;
    public int height = 0;

    /**
     * Guards the one-time animator start in onDraw; onDetachedFromWindow resets it to false.
     */
    public boolean started = false; // 是否已经显示过,防止覆盖后再次显示,不重头开始动画

    public int circleRadius;//圆半径
    public int maxDistance;//最大左右圆中心距
    public int maxMoveDistance;//最大左右圆位移距离

    public Paint paint;//画笔
    public int leftCircleColor;//左圆颜色
    public int rightCircleColor;//右圆颜色
    /**
     * Chooses which circle is drawn last and so appears on top; the animator listener flips it
     * once per full back-and-forth cycle.
     */
    public boolean left = true;//正向移动还是反向移动
    public float moveDistance = 0;//移动距离
    public ValueAnimator animator;//动画设置
    public int textColor;//字体颜色
    public float textSize;//字体大小
    public String text = "";//显示的文字
    public int margin;//下面文字和圆圈的间距
    /**
     * leftCenter, rightCenter and centerY are computed on the first draw and then reused, so a
     * later size change does not move the circles unless a value came out as 0.
     */
    public float leftCenter = 0;//左圆圆心
    public float rightCenter = 0;//右圆圆心
    public float centerY = 0;//中心Y点

    public LoadingView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        setCustomAttributes(attrs);
    }

    /**
     * Sizes, distances and margin are read as plain integers, so they are used as raw pixels; only
     * textSize is read as a dimension.
     */
    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        leftCircleColor = a.getColor(R.styleable.LoadingView_leftCircleColor, 0xfff9466a);
        rightCircleColor = a.getColor(R.styleable.LoadingView_rightCircleColor, 0xffffb134);
        circleRadius = a.getInteger(R.styleable.LoadingView_circleRadius, 12);
        maxDistance = a.getInteger(R.styleable.LoadingView_maxDistance, 60);
        maxMoveDistance = a.getInteger(R.styleable.LoadingView_maxMoveDistance, 40);
        textColor = a.getColor(R.styleable.LoadingView_loadingTextColor, 0xffffffff);
        textSize = a.getDimension(R.styleable.LoadingView_loadingTextSize, 15);
        margin = a.getInteger(R.styleable.LoadingView_margin, 20);
        a.recycle();
    }

    /**
     * Builds the animator only once. It runs 0 to maxMoveDistance in 600 ms, then back again,
     * repeating without end.
     */
    public void initAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, maxMoveDistance);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setRepeatCount(-1);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float previousDistance = moveDistance;
                    moveDistance = (float) animation.getAnimatedValue();
                    // The value drops under 0.5 only at the end of a reverse pass, when both
                    // circles are back at their start points. With maxMoveDistance 40 the value
                    // goes 0→40→0, and left toggles as it nears 0, so the stacking order swaps
                    // while the circles are apart.
                    if (moveDistance < 0.5 && previousDistance >= 0.5) {
                        left = !left;
                    }
                    // postInvalidate rather than invalidate, so the redraw request is valid from
                    // any thread.
                    postInvalidate();
                }
            });
        }
    }

    public float getMoveDistance() {
        return moveDistance;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();

        if (leftCenter == 0) {
            // Integer arithmetic: width 300 and maxDistance 60 give leftCenter 120 and rightCenter
            // 180.
            leftCenter = (width - maxDistance) / 2;
        }
        if (rightCenter == 0) {
            rightCenter = width - leftCenter;
        }
        if (centerY == 0) {
            // Height 200 and radius 12 give centerY 88, lifting the circles above the middle to
            // leave room for the text.
            centerY = height / 2 - circleRadius;
        }

        // 先画中心线的点再画text
        if (left) {
            paint.setColor(leftCircleColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // The circles move toward each other. At full offset 40 the left one sits at 160 and
            // the right at 140, so they have crossed over.
            canvas.drawCircle(leftCenter + moveDistance, centerY,
                    circleRadius, paint);

            paint.setColor(rightCircleColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            canvas.drawCircle(rightCenter - moveDistance,
                    centerY, circleRadius, paint);

        } else {
            paint.setColor(rightCircleColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            canvas.drawCircle(rightCenter - moveDistance,
                    centerY, circleRadius, paint);

            paint.setColor(leftCircleColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            canvas.drawCircle(leftCenter + moveDistance, centerY,
                    circleRadius, paint);
        }

        if(!TextUtils.isEmpty(text)) {
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT);
            float textWidth = paint.measureText(text);
            // Centers the text horizontally, with its baseline margin plus textSize below the
            // vertical middle.
            canvas.drawText(text, width / 2 - textWidth / 2, height / 2 + margin + textSize, paint);
        }
        if(!started) {
            started = true;
            initAnimator();
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stop the animator while detached; the next draw after reattaching starts it again.
        if (animator != null) {
            animator.cancel();
        }
        started = false;
    }

    public void setMoveDistance(float moveDistance) {
        this.moveDistance = moveDistance;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public void setVisibility(int visibility) {
        // setVisibility may be called before any draw, so the animator is built here on demand.
        if (animator == null) {
            initAnimator();
        }
        if (visibility == INVISIBLE || visibility == GONE) {
            // A finite repeat count lets the running animation finish its remaining repeat and
            // end, instead of stopping abruptly.
            animator.setRepeatCount(1);
        } else {
            animator.setRepeatCount(-1);
            if (!animator.isStarted()) {
                animator.start();
            }
        }

        super.setVisibility(visibility);
    }
}
