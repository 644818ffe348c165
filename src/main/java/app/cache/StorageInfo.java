/*
 * Reports the free space on external storage as readable text: block size times available blocks,
 * formatted by the platform Formatter.
 */
package app.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

public class StorageInfo {

    public static String formatAvailableSize(Context context){
        //Calculate sd card remaining space
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long sdcardBlockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        // For example, 4096-byte blocks with 1000 free give 4,096,000 bytes.
        long totalSize  = sdcardBlockSize * availableBlocks;

        return Formatter.formatFileSize(context, totalSize);
    }

}
