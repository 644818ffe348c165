/*
 * Downloads a list of playlist segments one after another on a background thread, writing each
 * URL's body to the segment's full path and reporting through a DownloadCallback. startDownload
 * stores the task id, segment list and start index, then runs doInBackground on the thread pool,
 * where each segment gets up to two attempts through downloadFile. While reading, downloadFile
 * publishes byte counts about once a second, and onProgressUpdate turns them into a speed string
 * using the shared nowTime, lastTime and lastPos fields. onPostExecute reports an error for a null
 * result and reports the task as stopped otherwise.
 */
package app.download.task;

import android.os.AsyncTask;

import app.cache3.DiskCache;
import app.download2.DownloadTaskManager.DownloadCallback;
import app.download.model.SegmentInfo;
import timber.log.Timber;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;

public class HlsDownloadTask extends AsyncTask<String, Integer, String> {

    private static final String TAG = "DownloadHLSTask";

    public String taskId;
    public List<SegmentInfo> segments;
    public DownloadCallback listener;
    /**
     * Index of the first segment doInBackground fetches; earlier entries are skipped.
     */
    public int startIndex = 0;

    /**
     * Formats M/s values with one decimal digit, e.g. 2.5.
     */
    public DecimalFormat df = new DecimalFormat("######0.0");

    /**
     * nowTime is the time of the latest read, while lastTime and lastPos are the time and byte
     * position of the last published sample; the read loop and onProgressUpdate both use them.
     */
    public long nowTime = 0;
    public String speed;
    public long lastTime = 0;
    public int lastPos = 0;
    /**
     * Content length of the first response that reported one; it is set once, never reset for
     * later segments, and sent as the third progress value.
     */
    public int totalLength = 0;


    public HlsDownloadTask(DownloadCallback listener){
        this.listener = listener;
    }


    /**
     * Fetches one URL into saveFile and returns the file's path on success, "stop" when cancelled
     * mid-read, or null when the URL is null or at most 4 characters long, or when any exception
     * occurs.
     */
    public final String downloadFile(String downUrl, String saveFile) {
        String msg = null;
        if (downUrl != null && downUrl.length() > 4) {
            byte[] buffer = new byte[1024];
            File file = new File(saveFile);

            Timber.tag(TAG).d("save file to " + file.getAbsolutePath());
            // Removing the older file means a retry starts from an empty file rather than leaving
            // stale bytes past the new end.
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            RandomAccessFile randomAccessFile = null;
            BufferedInputStream bufis = null;
            try {
                URL url = new URL(downUrl);
                URLConnection conn = url.openConnection();
                conn.setAllowUserInteraction(true);
                // 设置超时
                conn.setConnectTimeout(10 * 1000);
                int totalLen = conn.getContentLength();
                if(totalLength == 0 && totalLen > 0) {
                    totalLength = totalLen;
                }
                randomAccessFile = new RandomAccessFile(file, "rw");
                // 获得连接中的输入流
                bufis = new BufferedInputStream(conn
                        .getInputStream());
                int readsize = 0;
                // getContentLength gives -1 when the length is unknown, so the loop runs until
                // read returns -1; otherwise it stops after totalLen bytes or at an early end of
                // stream.
                loop: while (totalLen < 0 || readsize < totalLen) {
                    // Cancellation is checked before every 1024-byte read; returning "stop" makes
                    // doInBackground end the whole task.
                    if (isCancelled()) {
                        bufis.close();
                        randomAccessFile.close();
                        msg = "stop";
                        return msg;
                    }
                    int d = bufis.read(buffer, 0, 1024);
                    if (d == -1) {

                        break loop;
                    }
                    randomAccessFile.write(buffer, 0, d);
                    readsize += d;
                    nowTime = System.currentTimeMillis();
                    // Progress is published only when at least a second has passed since lastTime;
                    // onProgressUpdate moves lastTime forward.
                    if(nowTime - lastTime >= 1000) {
                        // readsize restarts at 0 for each new segment, so a value below lastPos
                        // means a new file began; the baseline moves to this point instead of
                        // publishing a negative delta.
                        if (readsize < lastPos) {
                            lastTime = nowTime;
                            lastPos = readsize;
                            continue;
                        }
                        publishProgress(new Integer[]{readsize, totalLen, totalLength});
                    }
                }
                bufis.close();
                randomAccessFile.close();
            } catch (Exception e) {
                Timber.tag(TAG).e(e, "Exception");
                DiskCache.closeQuietly(bufis);
                DiskCache.closeQuietly(randomAccessFile);
                msg = null;
                return msg;
            }
            msg = file.getPath();
            return msg;
        }
        Timber.tag(TAG).d("downUrl is null.");
        msg = null;
        return msg;
    }


    /**
     * Returns null for an empty list, a missing task id or a segment that failed twice, and
     * "finish" once every segment from startIndex on has downloaded.
     */
    @Override
    public String doInBackground(String... params) {
        if(segments == null || segments.size() == 0) {
            Timber.tag(TAG).d("taskDetailList is null.");
            return null;
        }
        if(taskId == null) {
            Timber.tag(TAG).d("taskId is null.");
            return null;
        }
        // Only the first segment's folder is created here; each download writes to that segment's
        // own getFullPath.
        String savePath = segments.get(0).getDir();
        Timber.tag(TAG).d("dir = " + savePath);
        File f = new File(savePath);
        if(!f.exists()) {
            f.mkdirs();
        }
        Timber.tag(TAG).d("create dir success");
        String msg = "";
        for(int index = startIndex; index < segments.size(); index++) {
            SegmentInfo taskDetailData = segments.get(index);
            String startMsg = "Start downloading " + taskDetailData.getDir() + "/" + taskDetailData.getFileName();
            // A cancel between segments leaves the loop; AsyncTask then delivers the result to
            // onCancelled instead of onPostExecute.
            if(this.isCancelled()){
                break;
            }
            // Two attempts per segment: a success breaks with i still positive, while two failures
            // leave i at 0 and end the task with null.
            int i = 2;
            for (; i > 0; i--) {
                Timber.tag(TAG).d("download url = " + taskDetailData.getUrl());
                msg = this.downloadFile(taskDetailData.getUrl(), taskDetailData.getFullPath());
                if("stop".equals(msg)){
                    return null;
                }
                if(msg != null){
                    if(listener != null){
                        // index + 1 counts segments done from the start of the list, e.g. 5 after
                        // the segment at index 4.
                        listener.onProgressUpdated(taskId, index + 1);
                    }
                    break;
                }
            }
            if(i > 0 && msg != null){
                continue;
            }
            return null;
        }
        msg = "finish";
        return msg;
    }

    /**
     * 下载完成之后最终回调
     */
    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread; any non-null result, including "finish", is reported through
        // onTaskStopped.
        if(result == null){
            if(listener != null){
                listener.onTaskError(taskId);
            }
        }else{
            if(listener != null){
                listener.onTaskStopped(taskId);
            }
        }
    }

    /**
     * Negative start indexes are clamped to 0. executeOnExecutor runs the task on the shared pool
     * so several downloads can run in parallel; as with any AsyncTask, an instance can be started
     * only once.
     */
    public void startDownload(String taskId, List<SegmentInfo> segments, int startIndex) {
        this.taskId = taskId;
        this.segments = segments;
        this.startIndex = startIndex;
        if(startIndex < 0) {
            this.startIndex = 0;
        }
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Speed is bytes since lastPos over milliseconds since lastTime, so bytes per millisecond is
     * shown as K/s and values above 1000 as M/s. For example, 200000 bytes in 1000 ms gives
     * "200K/s", and 2500000 bytes gives "2.5M/s". The integer division drops the fraction before
     * the value is widened to double.
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int pos = values[0];
        int len = values[1];
        int totalLen = values[2];
        // Equal timestamps would divide by zero, so the previous string is kept.
        if(System.currentTimeMillis() == lastTime) {
            speed = this.speed;
        }else {
            double speedNum = (pos - lastPos) / (System.currentTimeMillis() - lastTime);
            if(speedNum > 1000) {
                speed = df.format(speedNum/1000) + "M/s";
            }else {
                speed = ((int)speedNum) + "K/s";
            }
        }
        this.speed = speed;
        Timber.tag("robinCache").d("lastPos: " + lastPos + ", lastTime: " + lastTime + "  strSpeed: " + speed);
        listener.onTsSizeUpdated(taskId, speed, totalLen);
        // The baseline moves to the time of the latest read and to this position for the next
        // sample.
        lastTime = nowTime;
        lastPos = pos;
    }
}
