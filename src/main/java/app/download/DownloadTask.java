/*
 * Downloads one program item's video over HTTP into a local file on its own thread, resuming from
 * the byte count saved in its row and reporting each state change to a DownloadDispatcher. bind
 * derives the task id and the .download path from the url and saves the row; start then spawns the
 * thread. run either completes a row that is already finished or begins a ranged copy from the
 * saved offset. The volatile pause flag, raised by releaseTask or cancel, stops the copy loop,
 * which calls finish to report the task paused or removed. Each state change is stored both in
 * DownloadInfoTable and, through setDownloadProviderInfo, in the download table.
 */
package app.download;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteException;

import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

import app.cache3.DiskCache;
import app.db.DatabaseManager;
import app.download.listener.DownloadDispatcher;
import app.entity.storage.StoragePaths;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.report.util.Logger2;

public class DownloadTask implements Runnable, DownloadTarget {

    /**
     * Number of reads between progress refreshes in updateProgress.
     */
    private static int throttle = 1024;
    /**
     * Static, so one counter is shared by every task: concurrent downloads advance and reset the
     * same count.
     */
    public static int throttleCounter = 0;
    /**
     * Stays -1 until a size is known; startDownload treats any negative size as a failure.
     */
    public int totalSize = -1;

    public int downloadedBytes = 0;

    public boolean running = false;
    public boolean started = false;

    /**
     * The partial file, named from the url's hash with a .mp4.download suffix; complete renames
     * it.
     */
    public File fullPath;

    public String taskId = null;
    public String currentState = "idle";

    public Thread thread;

    public BeanTableProgramInfoItem bfGetBigTimeCode;

    public DownloadDispatcher listener;
    /**
     * Volatile because other threads set it to stop the copy loop running on this task's thread.
     */
    public volatile boolean pause = false;
    public boolean cancelled = false;
    public long lastDownloadTime = 0;
    /**
     * Despite its name, this holds the seconds between the last two refreshes, not a speed.
     */
    public double avgDownloadSpeed = 0;
    /**
     * Downloaded byte count at the last refresh, used to find how many bytes arrived since then.
     */
    public int totalDataRead = 0;
    public int avgDownloadBytes = 0;



    @SuppressLint("SimpleDateFormat")
    public void bind(BeanTableProgramInfoItem bfGetBigTimeCode, DownloadDispatcher handler) {
        this.bfGetBigTimeCode = bfGetBigTimeCode;
        String url = this.bfGetBigTimeCode.urlInfo.selectUrls(false, Integer.valueOf(this.bfGetBigTimeCode.getUrlIndex()))[0];
        taskId = Md5Util.md5Hex(url.getBytes());
        fullPath = new File(StoragePaths.downloadPath + File.separator + Md5Util.md5Hex(url.getBytes()) + ".mp4.download");
        // Only a fresh row (statusInit) is stamped with id, file name, time and path, has its
        // sizes zeroed and moves to statusIdle; a resumed row keeps its saved sizes so
        // startDownload can continue from them.
        if (this.bfGetBigTimeCode.getStatus().equals("statusInit")) {
            Date date = new Date();
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyMMddHHmmss");
            this.bfGetBigTimeCode.setTaskId(taskId);
            this.bfGetBigTimeCode.setFileName(taskId + ".mp4");
            this.bfGetBigTimeCode.setCreateTime(simpleDate.format(date));
            this.bfGetBigTimeCode.setSavePath(StoragePaths.downloadPath);
            this.bfGetBigTimeCode.setStatus("statusIdle");
            this.bfGetBigTimeCode.setStateCode(2);
            this.bfGetBigTimeCode.setTotalSize(0);
            this.bfGetBigTimeCode.setDownloadedSize(0);
        }

        listener = handler;
        // Saves the row to the download table before putting it into the in-memory table.
        setDownloadProviderInfo();
        DownloadInfoTable.getInstance().put(bfGetBigTimeCode);
    }

    public void setState(String state) {
        currentState = state;
    }

    public void setRunning(boolean isRunning) {
        running = isRunning;
    }

    /**
     * Reads the content length over a separate connection and stores it in totalSize and in the
     * row; errors are only logged, which leaves totalSize unchanged.
     */
    public final void obtainDownloadSize() {
        try {
            String url = this.bfGetBigTimeCode.urlInfo.selectUrls(false, Integer.valueOf(this.bfGetBigTimeCode.getUrlIndex()))[0];
            URLConnection conn = new URL(url + "?sid=123456").openConnection();
            totalSize = conn.getContentLength();
            // Only the headers were needed, so the HTTP connection is closed at once.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
            // The size is fetched only when the row has none, so the count starts again from zero.
            downloadedBytes = 0;
            bfGetBigTimeCode.setTotalSize(totalSize);
        } catch (MalformedURLException e) {
            Logger2.tag("DownloadTask").error(e, "Exception");
            Logger2.error(e);
        } catch (IOException e) {
            Logger2.tag("DownloadTask").error(e, "Exception");
            Logger2.error(e);
        }
    }

    /**
     * Copies bytes from offset from up to the end using an HTTP Range request, writing at the same
     * offset in the partial file so an interrupted download resumes in place.
     */
    public final void startDownload(int from) {
        RandomAccessFile randomAccessFile = null;
        BufferedInputStream bis = null;
        try {
            int to;
            byte[] buffer = new byte[65536];
            String url = this.bfGetBigTimeCode.urlInfo.selectUrls(false, Integer.valueOf(this.bfGetBigTimeCode.getUrlIndex()))[0];
            // The connection is opened here but configured only after the size lookup; its request
            // properties must be set before getInputStream connects it.
            URLConnection conn = new URL(url + "?sid=123456").openConnection();

            // A saved size of 0 means the row was never sized; otherwise the saved sizes restore
            // the counters so progress and speed carry on from where they stopped.
            if (this.bfGetBigTimeCode.getTotalSize() == 0) {
                obtainDownloadSize();
            } else {
                totalSize = this.bfGetBigTimeCode.getTotalSize();
                downloadedBytes = this.bfGetBigTimeCode.getDownloadedSize();
                totalDataRead = downloadedBytes;
            }
            // getContentLength returns -1 when the length is unknown, and that is reported as a
            // failure.
            if (totalSize < 0) {
                reset();
                return;
            }
            // A partial file already at full length is completed without a request; otherwise the
            // range ends at the last byte, e.g. size 1000 from offset 400 asks for bytes=400-999.
            if (from == totalSize) {
                complete();
                return;
            } else {
                to = totalSize - 1;
            }
            conn.setAllowUserInteraction(true);
            bfGetBigTimeCode.setStatus("statusProgress");
            setDownloadProviderInfo();
            conn.setRequestProperty("Range", "bytes=" + from + "-" + to);
            randomAccessFile = new RandomAccessFile(fullPath, "rw");
            randomAccessFile.seek(from);
            bis = new BufferedInputStream(conn.getInputStream());

            // Each pass reads up to 64 KB, and pause is checked before every read, so a pause
            // takes effect once the current read returns.
            while (from < totalSize) {
                int bytesRead;
                if (!pause) {
                    bytesRead = bis.read(buffer, 0, 65536);
                } else {
                    started = false;
                    // Saves the offset reached so the next start resumes from there.
                    bfGetBigTimeCode.setDownloadedSize(from);
                    finish();
                    break;
                }

                // End of stream before totalSize counts as a pause, not a failure, and the row
                // keeps its downloaded size.
                if (bytesRead == -1) {
                    finish();
                    break;
                } else {
                    randomAccessFile.write(buffer, 0, bytesRead);
                    from += bytesRead;
                    updateProgress(bytesRead);
                    Thread.yield();
                }
            }

            // Only a copy that reached full length is completed and renamed; a paused or short one
            // keeps its .download name.
            if (from == totalSize) {
                complete();
            }

            randomAccessFile.close();
        } catch (MalformedURLException e) {
            Logger2.tag("DownloadTask").error(e, "Exception");
            Logger2.error(e);
            // Any network or file error sets the row to statusIdle with state code 1 and reports
            // onFailed.
            reset();
        } catch (IOException e) {
            Logger2.tag("DownloadTask").error(e, "Exception");
            Logger2.error(e);
            reset();
        } finally {
            // Runs on every exit, the error paths included.
            DiskCache.closeQuietly(bis);
            DiskCache.closeQuietly(randomAccessFile);
        }
    }

    /**
     * Every read updates the counters and the row; the speed, the table save and the listener call
     * run only on throttled passes.
     */
    public final void updateProgress(int bytesRead) {
        throttleCounter++;
        downloadedBytes += bytesRead;
        bfGetBigTimeCode.setDownloadedSize(downloadedBytes);
        // Speed, stored progress and the listener are refreshed once per 1024 reads
        if (throttleCounter >= throttle) {
            // Seconds elapsed since the previous refresh; e.g. 2500 ms gives 2.5.
            avgDownloadSpeed = (System.currentTimeMillis() - lastDownloadTime) / 1000.0;
            lastDownloadTime = System.currentTimeMillis();

            // Bytes received since the previous refresh; e.g. 5,000,000 bytes over 2.5 s stores a
            // speed of 2,000,000 bytes per second.
            avgDownloadBytes = downloadedBytes - totalDataRead;
            totalDataRead = downloadedBytes;

            // Skips the division when both refreshes fall in the same millisecond.
            if (avgDownloadSpeed != 0) {
                bfGetBigTimeCode.setSpeed((int) (avgDownloadBytes / avgDownloadSpeed));
            }

            setDownloadProviderInfo();
            throttleCounter = 0;
            listener.onProgressChanged(this, downloadedBytes);
        }
    }

    /**
     * Inserts or updates the row in the download table, keyed by program id and item id, and
     * leaves that same where clause and its arguments on the shared DownloadInfoTable instance;
     * SQLite errors are only logged.
     */
    public void setDownloadProviderInfo() {
        String[] whereArgs = new String[2];
        whereArgs[0] = bfGetBigTimeCode.programId;
        whereArgs[1] = bfGetBigTimeCode.programItemId;
        DownloadInfoTable.getInstance().whereClause = "programId = ? and programItemId = ?";
        DownloadInfoTable.getInstance().whereArgs = whereArgs;

        try {
            DatabaseManager.getInstance().insertOrUpdateAsync("download", DownloadInfoTable.columns, "programId = ? and programItemId = ?", whereArgs, "_id", DownloadInfoTable.getInstance().toContentValues(bfGetBigTimeCode));
        } catch (SQLiteException e) {
            Logger2.tag("DownloadTask").error(e, "Exception");
            Logger2.error(e);
        }
    }

    /**
     * cancelled is set first because a running copy loop sees pause, calls finish, and finish then
     * reports onRemoved; a task that has not started is reported removed at once.
     */
    public void cancel() {
        running = false;
        cancelled = true;
        if (started) {
            releaseTask();
        } else {
            listener.onRemoved(this);
        }
    }

    public boolean isActive() {
        return this.running;
    }

    public BeanTableProgramInfoItem getItem() {
        return this.bfGetBigTimeCode;
    }

    public boolean isStarted() {
        return this.started;
    }

    public String getState() {
        return this.currentState;
    }

    /**
     * Stops the task, renames the .download file to the final .mp4 name, records statusFinish with
     * state code 0 and reports onFinished.
     */
    public final void complete() {
        running = false;
        started = false;
        pause = true;
        String url = this.bfGetBigTimeCode.urlInfo.selectUrls(false, Integer.valueOf(this.bfGetBigTimeCode.getUrlIndex()))[0];
        File nextName = new File(StoragePaths.downloadPath + File.separator + Md5Util.md5Hex(url.getBytes()) + ".mp4");
        fullPath.renameTo(nextName);
        bfGetBigTimeCode.setStatus("statusFinish");
        bfGetBigTimeCode.setStateCode(0);
        DownloadInfoTable.getInstance().put(bfGetBigTimeCode);
        setDownloadProviderInfo();
        listener.onFinished(this);
    }

    /**
     * Failure path: stops the task, returns the row to statusIdle with state code 1 and reports
     * onFailed, while the partial file and its saved size stay for a retry.
     */
    public final void reset() {
        running = false;
        started = false;
        pause = true;
        bfGetBigTimeCode.setStatus("statusIdle");
        bfGetBigTimeCode.setStateCode(1);
        DownloadInfoTable.getInstance().put(bfGetBigTimeCode);
        setDownloadProviderInfo();
        listener.onFailed(this);
    }

    /**
     * Ends the copy loop after a pause or end of stream: a cancelled task is reported removed
     * without saving the row, and any other task is saved as idle and reported paused.
     */
    public final void finish() {
        running = false;
        started = false;
        pause = true;
        if (cancelled) {
            listener.onRemoved(this);
        } else {
            bfGetBigTimeCode.setStatus("statusIdle");
            bfGetBigTimeCode.setStateCode(1);
            DownloadInfoTable.getInstance().put(bfGetBigTimeCode);
            setDownloadProviderInfo();
            listener.onPaused(this);
        }
    }

    /**
     * Clears pause and runs the task on a new thread; started is set before the thread starts, so
     * a cancel made from then on takes the releaseTask path.
     */
    public void start() {
        pause = false;
        thread = new Thread(this);
        started = true;
        thread.start();
    }

    /**
     * Stopping works only by raising pause; the copy loop notices it before its next read.
     */
    public void releaseTask() {
        pause = true;
    }

    @Override
    public DownloadTask getInstance() {
        return this;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    /**
     * A finished row is completed again (renamed and reported finished); an idle row is announced
     * with onAdded and downloaded from its saved size; any other status does nothing.
     */
    @Override
    public void run() {
        if (bfGetBigTimeCode.getStatus().equals("statusFinish")) {
            complete();
        } else if (bfGetBigTimeCode.getStatus().equals("statusIdle")) {
            listener.onAdded(this);
            bfGetBigTimeCode.setStatus("statusProgress");
            startDownload(bfGetBigTimeCode.getDownloadedSize());
        }
    }

    // The VOD detail screen fills a new task field by field before DownloadManager starts it.
    // The values go into the task's download row, which is created on first use.

    /** The play url the download was authorised with (the url before its query is the local one). */
    public String cachePlayUrl;

    /**
     * Creates the row on first use, so the setters below work before bind has run.
     */
    public final BeanTableProgramInfoItem row() {
        if (bfGetBigTimeCode == null) {
            bfGetBigTimeCode = new BeanTableProgramInfoItem();
        }
        return bfGetBigTimeCode;
    }

    /**
     * Keeps the task's id and the row's id the same.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
        row().setTaskId(taskId);
    }

    public void setProgramId(String programId) {
        row().programId = programId;
    }

    public void setProgramName(String programName) {
        row().programName = programName;
    }

    public void setItemId(String itemId) {
        row().programItemId = itemId;
    }

    public void setItemName(String itemName) {
        row().titleName = itemName;
    }

    public void setCachePlayUrl(String url) {
        cachePlayUrl = url;
    }

    public void setLocalPlayUrl(String url) {
        row().setLocalPath(url);
    }

    public void setProgress(int progress) {
        row().setDownloadProgressSize(progress);
    }

    public void setCreateTime(String createTime) {
        row().setCreateTime(createTime);
    }

    public void setMovieUrl(String url) {
        // Wraps the single url as the only entry of a DPrivateUrl.
        row().movieUrl = new DPrivateUrl(new String[] { url });
    }

    /** The first url of the movie, or "" when none was set. */
    public String getMovieUrl() {
        return row().movieUrl == null ? "" : row().movieUrl.getDefaultUrls()[0];
    }

    public void setDefinition(String definition) {
        row().setDefinition(definition);
    }

    public String getDefinition() {
        return row().definition;
    }

    public void setImage(DPrivateUrl poster) {
        row().posterUrl = poster;
    }

    public void setMovieAssetId(String movieAssetId) {
        row().movieAssetId = movieAssetId;
    }

    public String getMovieAssetId() {
        return row().movieAssetId;
    }

    /** The first download url of the row, or "" when it has none. */
    public String getDownloadUrl() {
        return row().downloadUrl == null ? "" : row().downloadUrl.getDefaultUrls()[0];
    }

    public void setProgramType(String programType) {
        row().typeFlag = programType;
    }

    public String getStatus() {
        return row().getStatus();
    }
}
