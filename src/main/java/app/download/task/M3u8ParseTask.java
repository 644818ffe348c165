/*
 * Fetches an HLS playlist and turns it into a list of segment download entries. doInBackground
 * saves the playlist from the task's dirPath URL into a folder named from title and path, using
 * the last part of tag as the file name, and returns whether the copy finished. onPostExecute then
 * reads that file on the main thread, builds a SegmentInfo for each line that directly follows an
 * #EXTINF tag, and passes the list, or a failure, to the M3u8Callback. Each segment's save
 * location is checked to stay inside the task folder.
 */
package app.download.task;

import android.os.AsyncTask;

import app.download2.DownloadPaths;
import app.download.model.DownloadTaskInfo;
import app.download.model.SegmentInfo;
import app.log.DebugLog;
import timber.log.Timber;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 下载m3u8类型视频的解析类
 */

public class M3u8ParseTask extends AsyncTask<String, Integer, Boolean> {

    private static final String TAG = "DownloadM3u8Task";

    public M3u8Callback listener;
    public DownloadTaskInfo taskInfo;
    /**
     * Full path of the saved playlist; doInBackground sets it and onPostExecute reads it back.
     */
    public String localPath;



    public M3u8ParseTask(DownloadTaskInfo taskInfo, M3u8Callback listener) {
        this.taskInfo = taskInfo;
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(String... params) {
        DebugLog.logVerboseTagged(TAG, "analizeM3u8File url is " + taskInfo.getDirPath());

        // This is the same downloadDir/title_path folder that onPostExecute rebuilds as taskDir.
        localPath = DownloadPaths.downloadDir + File.separator
                + taskInfo.getTitle() + "_" + taskInfo.getPath();

        File _dir = new File(localPath);
        if (!_dir.exists()) {
            _dir.mkdirs();
        }

        // lastIndexOf returns -1 when tag has no '/', so the whole tag becomes the name;
        // "a/b/index.m3u8" gives "index.m3u8".
        localPath = localPath + File.separator + taskInfo.getTag().substring(taskInfo.getTag().lastIndexOf("/") + 1);

        File f = new File(localPath);
        // An older copy is removed so the file holds only the new download.
        if (f.exists()) {
            f.delete();
        }
        HttpURLConnection connection;
        try {
            URL u = new URL(taskInfo.getDirPath());
            connection = (HttpURLConnection) u.openConnection();
        } catch (IOException e) {
            Timber.tag(TAG).e(e, "IOException");
            return false;
        }
        Timber.tag(TAG).d("alex HttpURLConnection 请求下载：" +taskInfo.getDirPath());
        FileOutputStream fos = null;
        try {
            InputStream in = connection.getInputStream();
            File fil = new File(localPath);
            fil.createNewFile();
            fos = new FileOutputStream(fil);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                fos.write(buffer, 0, read);
            }
            fos.flush();
            fos.close();
            in.close();
            return true;
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "Exception");
            return false;
        } finally {
            // Closing fos a second time after a normal close has no effect, and the connection is
            // released on every path.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                Timber.tag(TAG).e(e, "IOException");
            }

        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            FileInputStream fis = null;
            InputStreamReader isr = null;
            BufferedReader br = null;
            try {
                fis = new FileInputStream(localPath);
                isr = new InputStreamReader(fis);
                br = new BufferedReader(isr);
                String context_url = taskInfo.getDirPath().substring(0, taskInfo.getDirPath().lastIndexOf("/"));
                String line;
                boolean reachFlag = false;
                ArrayList<SegmentInfo> detailList = new ArrayList<>();
                while (( line = br.readLine() ) != null) {
                    if(reachFlag) {
                        //读取具体路径并存储在List中
                        int h = line.indexOf("?");
                        // A query after '?' is cut from the file name. For "seg/0001.ts?k=1" this
                        // gives dirName "seg", name "0001.ts" and URL context_url +
                        // "/seg/0001.ts?k=1".
                        if (h < 0) h = line.length();
                        // A line with no '/', or with '?' before its first '/', makes substring
                        // throw, and the catch below reports onParseFailed.
                        int start = line.indexOf("/");
                        String dirName = line.substring(0, start);
                        String name = line.substring(start + 1, h);
                        SegmentInfo detail = new SegmentInfo();
                        detail.setUrl(context_url + "/" +line);
                        //数据的存储地址
                        String taskDir = DownloadPaths.downloadDir + File.separator
                                + taskInfo.getTitle() + "_" + taskInfo.getPath();
                        String saveDir = taskDir + File.separator + dirName;
                        File taskDirFile = new File(taskDir);
                        // Canonical checks reject lines such as "../x/y.ts" whose folder or file
                        // would resolve outside the task folder; the thrown IOException fails the
                        // whole parse.
                        if (!isWithin(taskDirFile, new File(saveDir))
                                || !isWithin(taskDirFile, new File(saveDir, name))) {
                            throw new IOException("segment path outside download folder: " + line);
                        }
                        detail.setDir(saveDir);
                        detail.setFileName(name);
                        detailList.add(detail);
                    }
                    // 只解析紧跟在 #EXTINF 行之后的那一行
                    if(line.startsWith("#EXTINF:") || line.startsWith("#extinf:")) {
                        reachFlag = true;
                    } else {
                        // Any other line, blank ones included, clears the flag, so at most one
                        // line per tag is taken; only these two exact casings of the tag count.
                        reachFlag = false;
                    }
                }
                Timber.tag(TAG).d("detail list size " + detailList.size());
                //回调通知解析成功
                if (listener != null) {
                    Timber.tag("robinCache").d("【DownloadM3u8Task】 detail list size " + detailList.size());
                    // The list is empty when no #EXTINF lines are found; the same taskInfo object
                    // given to the constructor is handed back.
                    listener.onParseSucceeded(taskInfo, detailList);
                }
            } catch (Exception e) {
                Timber.tag(TAG).e(e, "Exception 下载解析失败");
                if (listener != null) {
                    listener.onParseFailed(taskInfo);
                }
            } finally {
                // Streams are closed only when all three were opened.
                if (fis != null && isr != null && br != null) {
                    try {
                        fis.close();
                        isr.close();
                        br.close();
                    } catch (IOException e) {
                        Timber.tag(TAG).e(e, "IOException");
                    }
                }

            }
        } else {
            // A failed playlist download is reported only when a listener is set.
            if (listener != null) {
                DebugLog.logErrorTagged(TAG, "alex 下载失败！");
                listener.onParseFailed(taskInfo);
            }
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Canonical paths resolve ".." and symbolic links; appending the separator keeps a sibling
     * such as task_x2 from matching the base task_x.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }



    /**
     * Receives the parse outcome on the main thread from onPostExecute: the task with its segment
     * list, or the task alone on any failure.
     */
    public interface M3u8Callback {

        void onParseSucceeded(DownloadTaskInfo oldTaskInfo, ArrayList<SegmentInfo> segments);

        void onParseFailed(DownloadTaskInfo oldTaskInfo);
    }
}
