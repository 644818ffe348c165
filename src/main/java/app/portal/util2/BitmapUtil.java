/*
 * Bitmap and screen helpers. They read the status bar height from the platform dimension resource,
 * decode a file into a subsampled thumbnail cropped to an exact size, JPEG-compress a bitmap
 * toward 100 KB before writing it to a stream, and recycle bitmaps. compressAndWrite takes over
 * both of its arguments: it closes the stream and recycles the bitmap when done.
 */
package app.portal.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.report.util.Logger2;

public class BitmapUtil {

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the resource doesn't exist, so the height stays 0 in that
        // case.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        Logger2.tag("LinQiao").d("StatusBarHeight="+result);
        return result;
    }

    public static Bitmap decodeThumbnail(String fileName, int w, int h) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        options.inJustDecodeBounds = false;

        final int bitmapWidth = options.outWidth;
        final int bitmapHeight = options.outHeight;

        int sample = 1;
        // w and h must be positive, or the integer division throws. The smaller ratio is used so
        // both decoded sides stay at least the target size. Example: a 4000x3000 file for 200x200
        // gives ratios 20 and 15, so the sample is 15 and the decode is about 266x200, which
        // extractThumbnail center-crops to 200x200.
        int widthSample = bitmapWidth / w;
        int heightSample = bitmapHeight / h;
        if (widthSample < heightSample) {
            sample = widthSample;
        } else {
            sample = heightSample;
        }
        // A ratio of 0 (source smaller than the target) falls back to 1, which means a
        // full-resolution decode.
        final int inSampleSize = sample > 0 ? sample : 1;
        options.inSampleSize = inSampleSize;
        Bitmap src = BitmapFactory.decodeFile(fileName, options);
        // OPTIONS_RECYCLE_INPUT makes extractThumbnail recycle the intermediate decoded bitmap.
        return ThumbnailUtils.extractThumbnail(src, w, h,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    public static void compressAndWrite(final Bitmap bitmap, OutputStream os) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality drops by 10 from 100 while the output is over 100 KB, and it stops at 0 even if
        // the output is still larger. Because KB is integer-divided, up to 101*1024-1 bytes
        // passes. Example: 250 KB at 100, 140 KB at 90, 95 KB at 80, so the bitmap is written at
        // 80.
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        try {
            os.write(baos.toByteArray());
            os.flush();
            // os is closed in finally. The bitmap is recycled even if the write fails.
        } catch (IOException e) {
            Logger2.error(e);
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                Logger2.error(e);
            }
        }

        // The caller's bitmap is recycled here, so it must not be drawn or used after this call.
        recycleBitmaps(bitmap);
    }

    /**
     * A null array and null or already-recycled entries are skipped, so calling this twice on the
     * same bitmap does nothing extra.
     */
    public static void recycleBitmaps(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return;
        }

        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
