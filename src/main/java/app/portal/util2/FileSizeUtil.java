/*
 * Sums the bytes of every file under a directory and formats a byte count as whole megabytes or as
 * gigabytes with two decimals. Callers reach both methods through a lazily created shared
 * instance.
 */
package app.portal.util2;

import java.io.File;
import java.math.BigDecimal;

public class FileSizeUtil {
    public static FileSizeUtil instance;

    public static FileSizeUtil getInstance() {
        if (instance == null) {
            instance = new FileSizeUtil();
        }
        return instance;
    }

    /**
     * Recurses into each subdirectory. listFiles returns null for a non-directory or an unreadable
     * folder, which counts as 0 bytes.
     */
    public long getDirectorySize(File dir) throws Exception {

        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return dirSize;
        }

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += getDirectorySize(files[i]);
            } else {
                dirSize += files[i].length();

            }
        }
        return dirSize;
    }

    /**
     * 格式化
     *
     * @param size
     * @return
     */
    public String formatSize(long size) {

        long mb = 1024 * 1024;

        // The test uses whole megabytes, so the G form starts at 1025 MB; exactly 1024 MB still
        // prints "1024M".
        if ((size / mb) > 1024) {//文件大小超过1GB
            BigDecimal gbSize = new BigDecimal(size).divide(new BigDecimal(1024 * 1024 * 1024));
            // For example, 1536 MB is 1610612736 bytes, which divides to 1.5 and prints as
            // "1.50G".
            return gbSize.setScale(2, BigDecimal.ROUND_HALF_UP) + "G";
        } else {//文件大小小于1GB
            // Integer division truncates, so 1.9 MB prints "1M" and anything under 1 MB prints
            // "0M".
            return (size / mb) + "M";
        }

    }
}
