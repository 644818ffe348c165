/*
 * Reads a bitmap from a file path, and downloads an image from a URL into a PNG file. I/O failures
 * are logged rather than thrown, so callers must check for null or a missing file.
 */
package h.y.d.h.bindcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class BitmapUtils {

    /**
     * 从文件读取图片
     *
     * @param filePath 图片路径
     * @return 解码后的图片，文件不存在时为 null
     */
    public static Bitmap decodeFile(String filePath) {
        Bitmap bitmap = null;
        // try-with-resources closes the stream even if decoding throws.
        try (FileInputStream fis = new FileInputStream(filePath)) {
            // BitmapFactory returns null when the data cannot be decoded, so null means either a
            // missing file or unreadable data.
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            Timber.e(e);
        } catch (IOException e) {
            Timber.e(e);
        }
        return bitmap;
    }


    /**
     * 从网络获取图片保存到指定路径
     *
     * @param context 上下文
     * @param filePath 保存路径
     * @param url 图片资源路径
     */
    public static void saveImageFromUrl(Context context, String filePath, String url) {
        // Glide loads the image later, so this method returns before the file is written. A failed
        // load writes nothing.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> t) {
                try {
                    FileOutputStream fos = new FileOutputStream(filePath);
                    // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                    resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    Timber.e(e);
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        });
    }
}
