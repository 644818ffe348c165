package app.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class ImageFileUtils {
    /**
     * 获取缓存目录地址
     */
    public static String getCacheDirPath(Context context) {
        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        final String cachePath =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                        !Environment.isExternalStorageRemovable() ?
                        context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
        // The internal cache dir is used only when external storage is removable and not mounted.
        return cachePath;
    }

    /**
     * 将bitmap 保存到指定的path
     */
    public static void saveBitmap(String path, Bitmap bitmap) {
        // PNG is lossless, so compress ignores the quality value 90. A missing parent directory or
        // write error is only logged; the caller is never told the save failed.
        try {
            FileOutputStream fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {

            Timber.e(e);
        } catch (IOException e) {
            Timber.e(e);
        }
    }

}
