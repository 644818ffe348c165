/*
 * Describes one segment to fetch: the URL it is read from, and the folder and file name it is
 * saved under.
 */
package app.download.model;

import java.io.File;

public class SegmentInfo {

    public String url;                 //下载地址
    public String dir;                 //本地存储地址
    public String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Joins folder and name with the platform separator, e.g. "d" and "a.ts" give "d/a.ts" on
     * Android.
     */
    public String getFullPath() {
        return dir + File.separator + fileName;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getDir() {
        return dir;
    }
}
