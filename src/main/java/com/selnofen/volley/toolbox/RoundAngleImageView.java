/*
 * An ImageView that clips everything it draws to a rounded rectangle, with one radius shared by
 * both top corners and another shared by both bottom corners. The setRoundRadius overloads only
 * store the radii in public fields; draw reads them on each pass, and neither setter requests a
 * redraw itself. Both constructor paths switch API 11 to 20 to a software layer, so on those
 * versions the clip is drawn in software.
 */
package com.selnofen.volley.toolbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundAngleImageView extends ImageView {
    /**
     * The x and y radii of both top corners; because the fields are public, callers can set
     * unequal x and y radii for elliptical corners.
     */
    public float radiusX= 0;
    public float radiusY= 0;
    public float bottomRadiusX= 0;
    public float bottomRadiusY= 0;

    public RoundAngleImageView(Context context) {
        super(context);
        int version = android.os.Build.VERSION.SDK_INT;
        // API 11 至 20 上使用软件绘制图层
        if (version > 10 && version < 21) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        // Passing defStyle 0 routes the XML constructor through the three-argument one, so it gets
        // the same layer setting.
        this(context, attrs, 0);
    }

    /**
     * 当style跟特定的theme没有关系时，第三个参数defStyle设置为0
     */
    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int version = android.os.Build.VERSION.SDK_INT;
        // API 11 至 20 上使用软件绘制图层
        if (version > 10 && version < 21) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Clip only when at least one corner radius is non-zero.
        if (radiusX != 0 || radiusY != 0 || bottomRadiusX != 0 || bottomRadiusY != 0) {
            // 按上下两组圆角半径裁剪绘制区域
            Path path = new Path();
            int w = this.getWidth();
            int h = this.getHeight();
            // The clip covers the view's full bounds in its own coordinates, padding included.
            RectF rect = new RectF(0, 0, w, h);
            // addRoundRect takes four x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so entries 0-3 shape the top corners and 4-7 the bottom ones;
            // setRoundRadius(12, 0) gives {12,12,12,12,0,0,0,0}, a rounded top over a square
            // bottom.
            float[] rids = new float[8];
            rids[0] = radiusX;
            rids[1] = radiusY;
            rids[2] = radiusX;
            rids[3] = radiusY;
            rids[4] = bottomRadiusX;
            rids[5] = bottomRadiusY;
            rids[6] = bottomRadiusX;
            rids[7] = bottomRadiusY;
            path.addRoundRect(rect, rids, Path.Direction.CW);
            canvas.clipPath(path);
            // The filter adds anti-aliasing and bitmap filtering to what super.draw paints onto
            // this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            super.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    /**
     * 为图片设置圆角
     *
     * @param topRadius 上方两个圆角的半径
     * @param bottomRadius 下方两个圆角的半径
     */
    public void setRoundRadius(float topRadius, float bottomRadius) {

        // One value is used for both x and y, so the top corners are circular arcs.
        this.radiusX = topRadius;
        this.radiusY = topRadius;
        bottomRadiusX = bottomRadius;
        bottomRadiusY = bottomRadius;
    }

    /**
     * 为图片设置圆角
     *
     * @param radius 圆角
     */
    public void setRoundRadius(float radius) {

        radiusX = radius;
        radiusY = radius;
        bottomRadiusX = radius;
        bottomRadiusY = radius;
    }

}
