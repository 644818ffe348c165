// Stand-in for the CCB bank module's FileUtils (com.symetor.companybank, not on Maven Central): card
// pictures shrunk to a size, written to the cache folder and deleted after upload.
package com.symetor.companybank.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /** The picture as JPEG of at most maxKb kilobytes (lowering the quality), or as given if it is no picture. */
    public static byte[] compressBitmap(byte[] bytes, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return bytes;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxKb * 1024 && quality > 0);
        return out.toByteArray();
    }

    /** Writes name.jpg in the cache folder; its path, or "" when it can't be written. */
    public static String writeImage2Cache(Context context, byte[] bytes, String name) {
        File file = new File(context.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file.getPath();
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
