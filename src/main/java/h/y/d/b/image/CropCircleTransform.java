/*
 * Glide transformation that crops a bitmap to its largest centred square and paints that square as
 * an anti-aliased circle, reusing a pooled bitmap of that size when the pool has one. The output
 * side length is the source's shorter side; outWidth and outHeight are not consulted.
 */
package h.y.d.b.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CropCircleTransform implements Transformation<Bitmap> {

    public BitmapPool pool;

    public CropCircleTransform(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropCircleTransform(BitmapPool pool) {
        this.pool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int size = Math.min(source.getWidth(), source.getHeight());

        // The offsets centre the square: for a 300x200 source, size is 200, width is 50 and height
        // is 0, so the shader shifts left by 50 and draws source columns 50 to 249.
        int width = (source.getWidth() - size) / 2;
        int height = (source.getHeight() - size) / 2;

        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (width != 0 || height != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width, -height);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // A circle of radius size/2 centred in the square touches all four edges and leaves the
        // corners unpainted.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, pool);
    }

    @Override
    public String getId() {
        // A constant id means every instance yields the same Glide cache key.
        return "CropCircleTransformation()";
    }
}
